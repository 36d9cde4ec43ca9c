/*
 * Collects the database file name and version, plus the SQL run against the report, task, note,
 * evidence, question-answer, progress and tap-history tables and the MR_ copies of several of
 * them. Most queries are built at class load by joining a table class's tableName field into the
 * text. Each "?" is a bind placeholder that the caller fills with selection arguments. The has*
 * methods of the evidence, note and question-answer classes run the *ByIdQuery strings and check
 * only whether at least one row comes back.
 */
package council.belfast.app.database;

import council.belfast.app.fragments.ReportListFragment;

/**
 * 
 * <p>
 * Description: Database file name, version, table names and the queries run
 * against the tables.
 * </p>
 * 
 */
public class DbConstants {

	public static String dbFileName = "mcs_db.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade when a stored database has a lower version than the one the
	 * helper is given. If this value is used as that version, raising it runs DbHelper.onUpgrade
	 * on existing installs.
	 */
	public static int dbVersion = 8;
	/**
	 * The queries below read tableName from the table classes, not from these name fields.
	 * Changing a name here does not change any query.
	 */
	public static String citizenTableName = "Citizen";
	public static String evidenceTableName = "Evidence";
	public static String qnaTableName = "QtnAns";
	public static String noteTableName = "Note";
	public static String taskTableName = "Task";
	/**
	 * This query writes the Report table and its alias r directly instead of using
	 * ReportTable.tableName. ReportListFragment.priorityCaseClause is placed between two column
	 * names, so it must be empty or end with a comma. report_id is selected twice, the second time
	 * as _id, the column name CursorAdapter requires. The trailing space keeps any text appended
	 * to the query a separate token.
	 */
	public final static String reportSummaryQuery = "SELECT r.report_id, r.incident_latitude,r.is_final, "
			+ "r.incident_longitude, r.priority ,r.report_id as _id,r.incident_submission_date,"
			+ ReportListFragment.priorityCaseClause
			+ "r.incident_location,r.category_name,r.status FROM Report r  ";

	/**
	 * Holds the same SQL text as allReportRowsQuery below.
	 */
	public final static String allReportsQuery = "SELECT * from "
			+ ReportTable.tableName;
	public final static String allTasksQuery = "SELECT * from "
			+ TaskTable.tableName;
	public final static String reportIdsQuery = "SELECT report_id from "
			+ ReportTable.tableName;
	public final static String taskIdsQuery = "SELECT task_id from "
			+ TaskTable.tableName;

	/**
	 * qa_id is renamed _id so the cursor can back a CursorAdapter. The single placeholder takes
	 * the report id as a string.
	 */
	public final static String questionsByReportQuery = "SELECT qa_id as _id, question,answer from "
			+ QuestionAnswerTable.tableName + " where report_id= ?";
	/**
	 * Same as the query above, but it reads the MR_ question-answer table.
	 */
	public final static String mrQuestionsByReportQuery = "SELECT qa_id as _id, question,answer from "
			+ MrQuestionAnswerTable.tableName + " where report_id= ?";

	public final static String tasksByReportQuery = "SELECT * from "
			+ TaskTable.tableName + " where report_id = ? ";
	/**
	 * sync_status is compared through a bound string. In the evidence tables, "1" is the value
	 * used for pending rows.
	 */
	public final static String tasksBySyncStatusQuery = "SELECT * from "
			+ TaskTable.tableName + " where sync_status = ?";
	public final static String taskByIdQuery = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ? ";
	public final static String notesByReportQuery = "SELECT * from "
			+ NoteTable.tableName + " where report_id = ? ";
	public final static String mrNotesByReportQuery = "SELECT * from "
			+ MrNoteTable.tableName + " where report_id = ? ";
	public final static String notesBySyncStatusQuery = "SELECT * from "
			+ NoteTable.tableName + " where sync_status = ? ";
	public final static String allSyncQuery = "SELECT * from "
			+ TapHistoryTable.tableName + " ";
	public final static String progressBySyncStatusQuery = "SELECT * from "
			+ TaskProgressTable.tableName + " where sync_status = ? ";

	/**
	 * Selects the same five columns as incidentSummaryByIdQuery, from the Report table instead of
	 * the MR_ report table.
	 */
	public final static String reportSummaryByIdQuery = "SELECT report_id as _id,incident_name,"
			+ "incident_location, incident_latitude,incident_longitude FROM "
			+ ReportTable.tableName + " where report_id = ?";

	public final static String incidentSummaryByIdQuery = "SELECT report_id as _id,incident_name,"
			+ "incident_location, incident_latitude,incident_longitude FROM "
			+ MrReportTable.tableName + " where report_id = ?";

	/**
	 * The second argument is a LIKE pattern, so the caller supplies any wildcard. For example,
	 * "image/%" matches "image/jpeg".
	 */
	public final static String imageFilesByReportQuery = "SELECT file_url FROM "
			+ EvidenceTable.tableName
			+ " where report_id = ? and mime_type like ?";

	/**
	 * Given the same pattern as imageFilesByReportQuery, this returns the other rows for that
	 * report. A row whose mime_type is NULL matches neither query, because both LIKE and NOT LIKE
	 * yield NULL on it.
	 */
	public final static String otherFilesByReportQuery = "SELECT file_url,file_name,mime_type FROM "
			+ EvidenceTable.tableName
			+ " where report_id = ? and mime_type not like  ?";

	public final static String mrOtherFilesByReportQuery = "SELECT file_url,file_name,mime_type FROM "
			+ MrEvidenceTable.tableName
			+ " where report_id = ? and mime_type not like  ?";

	/**
	 * Differs from reportDetailQuery only in trailing spaces.
	 */
	public final static String reportByIdQuery = "SELECT * from "
			+ ReportTable.tableName + " where report_id = ? ";

	public final static String allReportRowsQuery = "SELECT * from "
			+ ReportTable.tableName;

	public final static String taskFinalByIdQuery = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ? and is_final = ? ";

	public final static String reportDetailQuery = "SELECT * from "
			+ ReportTable.tableName + " where report_id = ?  ";

	public final static String taskDetailQuery = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ?  ";

	/**
	 * EvidenceTable.hasEvidence runs this query to check whether an evidence_id exists.
	 */
	public final static String evidenceByIdQuery = "SELECT * from "
			+ EvidenceTable.tableName + " where evidence_id = ?  ";

	public final static String noteByIdQuery = "SELECT * from "
			+ NoteTable.tableName + " where note_id = ?  ";

	public final static String progressByIdQuery = "SELECT * from "
			+ TaskProgressTable.tableName + " where progress_id = ?  ";

	public final static String qnaByIdQuery = "SELECT * from "
			+ QuestionAnswerTable.tableName + " where qa_id = ?  ";

	public final static String incidentByReportQuery = "SELECT * from "
			+ MrReportTable.tableName + " where report_id = ?  ";

	public final static String mrEvidenceByIdQuery = "SELECT * from "
			+ MrEvidenceTable.tableName + " where evidence_id = ?  ";

	public final static String mrNoteByIdQuery = "SELECT * from "
			+ MrNoteTable.tableName + " where note_id = ?  ";

	public final static String mrQnaByIdQuery = "SELECT * from "
			+ MrQuestionAnswerTable.tableName + " where qa_id = ?  ";
	public final static String mrImageFilesByReportQuery = "SELECT file_url FROM "
			+ MrEvidenceTable.tableName
			+ " where report_id = ? and mime_type like ?";
}
