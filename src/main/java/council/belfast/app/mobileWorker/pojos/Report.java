/*
 * Carries one report as flat String fields covering category, council, ward, incident place and
 * time, owner, status flags and audit stamps, with one getter and one setter per field. Nothing is
 * parsed or checked here: dates, coordinates and flags stay as text, every field starts null, and
 * each setter stores its argument as given. Callers that need numbers or dates must convert the
 * strings themselves and handle null.
 */
package council.belfast.app.mobileWorker.pojos;

public class Report {
	/**
	 * category_id and category_name are kept side by side with no link between them, so setting
	 * one does not update the other; the same holds for council_id with council_name and ward_id
	 * with ward_name.
	 */
	private String category_id;
	private String category_name;
	private String client_id;
	private String council_id;
	private String council_name;
	private String council_rate;
	private String created_by;
	/**
	 * created_on, created_by, updated_on and updated_by are never filled in by this class itself;
	 * they hold only what a caller or parser assigned.
	 */
	private String created_on;
	/**
	 * delete_flag, sync_status, test_report and status are free text; no allowed values are
	 * defined here, so any checks against them happen in calling code.
	 */
	private String delete_flag;
	private String evidence;
	/**
	 * No shared format is enforced across the date fields (incident_date,
	 * incident_submission_date, report_date, report_sub_date, report_close_date), so two of them
	 * may hold text in different layouts.
	 */
	private String incident_date;
	/**
	 * Latitude and longitude are strings. A caller converting them with Double.parseDouble gets a
	 * NumberFormatException on empty or non-numeric text and a NullPointerException on null.
	 */
	private String incident_latitude;
	private String incident_location;
	private String incident_longitude;
	private String incident_submission_date;
	private String lifecycle_id;
	/**
	 * owner_user_id and user_id are separate fields; nothing here copies one into the other or
	 * keeps them equal.
	 */
	private String owner_user_id;
	/**
	 * priority is text too, so ordering by it with String comparison puts "10" before "9"; numeric
	 * order needs a parse first.
	 */
	private String priority;
	private String reject_comment;
	private String report_close_date;
	private String report_date;
	/**
	 * report_id is a String, so ids "7" and "07" differ under equals. The class defines no equals
	 * or hashCode, so two Report objects compare by identity even when every field matches.
	 */
	private String report_id;
	private String report_sub_date;
	private String reported_from;
	private String status;
	private String sync_status;
	private String test_report;
	private String updated_by;
	private String updated_on;
	private String user_id;
	private String ward_id;
	private String ward_name;

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getClient_id() {
		return client_id;
	}

	public String getCouncil_id() {
		return council_id;
	}

	public String getCouncil_name() {
		return council_name;
	}

	public String getCouncil_rate() {
		return council_rate;
	}

	public String getCreated_by() {
		return created_by;
	}

	public String getCreated_on() {
		return created_on;
	}

	public String getDelete_flag() {
		return delete_flag;
	}

	public String getEvidence() {
		return evidence;
	}

	public String getIncident_date() {
		return incident_date;
	}

	public String getIncident_latitude() {
		return incident_latitude;
	}

	public String getIncident_location() {
		return incident_location;
	}

	public String getIncident_longitude() {
		return incident_longitude;
	}

	public String getIncident_submission_date() {
		return incident_submission_date;
	}

	public String getLifecycle_id() {
		return lifecycle_id;
	}

	public String getOwner_user_id() {
		return owner_user_id;
	}

	public String getPriority() {
		return priority;
	}

	public String getReject_comment() {
		return reject_comment;
	}

	public String getReport_close_date() {
		return report_close_date;
	}

	public String getReport_date() {
		return report_date;
	}

	public String getReport_id() {
		return report_id;
	}

	public String getReport_sub_date() {
		return report_sub_date;
	}

	public String getReported_from() {
		return reported_from;
	}

	public String getStatus() {
		return status;
	}

	public String getSync_status() {
		return sync_status;
	}

	public String getTest_report() {
		return test_report;
	}

	public String getUpdated_by() {
		return updated_by;
	}

	public String getUpdated_on() {
		return updated_on;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getWard_id() {
		return ward_id;
	}

	public String getWard_name() {
		return ward_name;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public void setCouncil_id(String council_id) {
		this.council_id = council_id;
	}

	public void setCouncil_name(String council_name) {
		this.council_name = council_name;
	}

	public void setCouncil_rate(String council_rate) {
		this.council_rate = council_rate;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setDelete_flag(String delete_flag) {
		this.delete_flag = delete_flag;
	}

	public void setEvidence(String evidence) {
		this.evidence = evidence;
	}

	public void setIncident_date(String incident_date) {
		this.incident_date = incident_date;
	}

	public void setIncident_latitude(String incident_latitude) {
		this.incident_latitude = incident_latitude;
	}

	public void setIncident_location(String incident_location) {
		this.incident_location = incident_location;
	}

	public void setIncident_longitude(String incident_longitude) {
		this.incident_longitude = incident_longitude;
	}

	public void setIncident_submission_date(String incident_submission_date) {
		this.incident_submission_date = incident_submission_date;
	}

	public void setLifecycle_id(String lifecycle_id) {
		this.lifecycle_id = lifecycle_id;
	}

	public void setOwner_user_id(String owner_user_id) {
		this.owner_user_id = owner_user_id;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setReject_comment(String reject_comment) {
		this.reject_comment = reject_comment;
	}

	public void setReport_close_date(String report_close_date) {
		this.report_close_date = report_close_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

	public void setReport_sub_date(String report_sub_date) {
		this.report_sub_date = report_sub_date;
	}

	public void setReported_from(String reported_from) {
		this.reported_from = reported_from;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}

	public void setTest_report(String test_report) {
		this.test_report = test_report;
	}

	public void setUpdated_by(String updated_by) {
		this.updated_by = updated_by;
	}

	public void setUpdated_on(String updated_on) {
		this.updated_on = updated_on;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setWard_id(String ward_id) {
		this.ward_id = ward_id;
	}

	public void setWard_name(String ward_name) {
		this.ward_name = ward_name;
	}

}
