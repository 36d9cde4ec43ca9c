/*
 * Imports JSON export files into the local SQLite tables and reads some of those tables back into
 * plain objects. importFile picks a target class from the file name, parses the stream with
 * JsonParser and passes the result to saveToDatabase. saveToDatabase branches on the parsed
 * object's runtime type and writes each record into the matching table, usually updating when the
 * id already exists and inserting otherwise. Each load method gets a cursor from a private query
 * helper and copies every non-null column into a new object. The class holds no state of its own;
 * everything goes through the database reached via the DatabaseManager singleton.
 */
package council.belfast.app.mobileWorker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.database.CitizenTable;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.MrEvidenceTable;
import council.belfast.app.database.MrNoteTable;
import council.belfast.app.database.MrQuestionAnswerTable;
import council.belfast.app.database.MrReportTable;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.database.QuestionAnswerTable;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.mobileWorker.pojos.Citizen;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Evidences;
import council.belfast.app.mobileWorker.pojos.MREvidence;
import council.belfast.app.mobileWorker.pojos.MRNote;
import council.belfast.app.mobileWorker.pojos.MRQueAns;
import council.belfast.app.mobileWorker.pojos.MRReport;
import council.belfast.app.mobileWorker.pojos.MRReports;
import council.belfast.app.mobileWorker.pojos.MWCitizens;
import council.belfast.app.mobileWorker.pojos.MWEvidences;
import council.belfast.app.mobileWorker.pojos.MWNotes;
import council.belfast.app.mobileWorker.pojos.MWQueAns;
import council.belfast.app.mobileWorker.pojos.MWReports;
import council.belfast.app.mobileWorker.pojos.MWTasks;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.Notes;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.mobileWorker.pojos.QueAnss;
import council.belfast.app.mobileWorker.pojos.Report;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.mobileWorker.pojos.TaskProgress;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.JsonParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static, so callers use the class directly and each call opens its own database
 * handle through DatabaseManager.getInstance.
 */
public class MobileWorkerSync {

	/**
	 * Returns the parsed object, or null when no file-name rule matches. saveToDatabase is called
	 * in both cases; with null, no instanceof branch applies, so it only opens and closes the
	 * database. A non-null return does not prove the rows were written, because save failures are
	 * caught below.
	 */
	public static Object importFile(Context ctx, String fileName,
			InputStream inputStream, boolean push) {
		Object object = null;
		AppLog.error(MobileWorkerSync.class,"File Name:" + fileName);
		// The "MR" file names contain the plain names, so they are checked first
		if (fileName.contains("MRReport")) {
			object = JsonParser.fromStream(inputStream, MRReports.class);
		} 
		else if (fileName.contains("Report")) {
			object = JsonParser.fromStream(inputStream, MWReports.class);
		}
		else if (fileName.contains("Citizen")) {
			
			object = JsonParser.fromStream(inputStream, MWCitizens.class);
		} else if (fileName.contains("MREvidence")) {
			object = JsonParser.fromStream(inputStream, Evidences.class);
		} 
		else if (fileName.contains("Evidence")) {
			object = JsonParser.fromStream(inputStream, MWEvidences.class);
		} 
		else if (fileName.contains("MRNote")) {
			object = JsonParser.fromStream(inputStream, Notes.class);
		} 
		else if (fileName.contains("Note")) {
			object = JsonParser.fromStream(inputStream, MWNotes.class);
		} 
		else if (fileName.contains("MRQueAns")) {
			object = JsonParser.fromStream(inputStream, QueAnss.class);
		} 
		else if (fileName.contains("QueAns")) {
			object = JsonParser.fromStream(inputStream, MWQueAns.class);
		} 
		else if (fileName.contains("TaskProgress")) {
			AppLog.error(MobileWorkerSync.class,"-----task progress file found-----------");
			object = JsonParser.fromStream(inputStream, TaskProgress.class);
		} else if (fileName.equalsIgnoreCase("Task.json")) {
			object = JsonParser.fromStream(inputStream, MWTasks.class);
		}else if(fileName.contains("Deleted")){
			object = JsonParser.fromStream(inputStream, REJECT_REPORTS_TASKS.class);
		}
		// Any exception while saving is printed and swallowed. The caller still receives the
		// parsed object and cannot tell from the return value whether the write succeeded.
		try {
			saveToDatabase(ctx, object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}


	/**
	 * Builds one Task per cursor row from queryTasksCursor, in cursor order. Returns an empty list
	 * when the cursor is null or has no rows.
	 */
	public static ArrayList<Task> loadTasks(Context _context) {
		Cursor mTask = queryTasksCursor(_context);
		ArrayList<Task> mList = new ArrayList<Task>();

		if (mTask != null) {

			AppLog.error(MobileWorkerSync.class,
					"mTask Curson Size------------>" + mTask.getCount());
			// moveToNext starts before the first row and returns false after the last one, so an
			// empty cursor skips the loop entirely.
			while (mTask.moveToNext()) {
				Task task = new Task();

				// Each column is first read as a string only to test for SQL NULL. A null column
				// leaves the Task field at its default, and numeric fields are then read with
				// getInt.
				try {
					if (mTask.getString(mTask.getColumnIndex("subject")) != null) {
						task.setSubject(mTask.getString(mTask
								.getColumnIndex("subject")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("actual_end")) != null) {
						task.setActual_end(mTask.getString(mTask
								.getColumnIndex("actual_end")));
					}

					if (mTask
							.getString(mTask
									.getColumnIndex("actual_start")) != null) {
						task.setActual_start(mTask.getString(mTask
								.getColumnIndex("actual_start")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("address")) != null) {
						task.setAddress(mTask.getString(mTask
								.getColumnIndex("address")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("contributor")) != null) {
						task.setContributor(mTask.getString(mTask
								.getColumnIndex("contributor")));
					}

					if (mTask
							.getString(mTask
									.getColumnIndex("contributor_type")) != null) {
						task.setContributor_type(mTask.getString(mTask
								.getColumnIndex("contributor_type")));

					}

					// For example, a stored disp_seq of "5" passes the null check and getInt
					// yields 5. A NULL value skips the setter, so the default stays in place.
					if (mTask.getString(mTask
							.getColumnIndex("disp_seq")) != null) {
						task.setDisp_seq(mTask.getInt(mTask
								.getColumnIndex("disp_seq")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("latitude")) != null) {
						task.setLatitude(mTask.getString(mTask
								.getColumnIndex("latitude")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("longitude")) != null) {
						task.setLongitude(mTask.getString(mTask
								.getColumnIndex("longitude")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("owner")) != null) {
						task.setOwner(mTask.getString(mTask
								.getColumnIndex("owner")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("owner_type")) != null) {
						task.setOwner_type(mTask.getString(mTask
								.getColumnIndex("owner_type")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("per_complete")) != null) {
						task.setPer_complete(mTask.getInt(mTask
								.getColumnIndex("per_complete")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("planned_end")) != null) {
						task.setPlanned_end(mTask.getString(mTask
								.getColumnIndex("planned_end")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("planned_start")) != null) {
						task.setPlanned_start(mTask.getString(mTask
								.getColumnIndex("planned_start")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("priority")) != null) {
						task.setPriority(mTask.getInt(mTask
								.getColumnIndex("priority")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("report_id")) != null) {
						task.setReport_id(mTask.getInt(mTask
								.getColumnIndex("report_id")));
					}

					if (mTask
							.getString(mTask
									.getColumnIndex("scheduled_end")) != null) {
						task.setScheduled_end(mTask.getString(mTask
								.getColumnIndex("scheduled_end")));
					}

					if (mTask
							.getString(mTask
									.getColumnIndex("scheduled_start")) != null) {
						task.setScheduled_start(mTask.getString(mTask
								.getColumnIndex("scheduled_start")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("status")) != null) {
						task.setStatus(mTask.getInt(mTask
								.getColumnIndex("status")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("subject")) != null) {
						task.setSubject(mTask.getString(mTask
								.getColumnIndex("subject")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("sync_status")) != null) {
						task.setSync_status(mTask.getString(mTask
								.getColumnIndex("sync_status")));
					}

					if (mTask
							.getString(mTask
									.getColumnIndex("task_description")) != null) {
						task.setTask_description(mTask.getString(mTask
								.getColumnIndex("task_description")));
					}

					// task_id is filled here from the row. saveToDatabase uses this same value, as
					// a string, to decide between update and insert for tasks.
					if (mTask.getString(mTask
							.getColumnIndex("task_id")) != null) {
						task.setTask_id(mTask.getInt(mTask
								.getColumnIndex("task_id")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("type")) != null) {
						task.setType(mTask.getInt(mTask
								.getColumnIndex("type")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("user_confirmation")) != null) {
						task.setUser_confirmation(mTask.getInt(mTask
								.getColumnIndex("user_confirmation")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("created_by")) != null) {
						task.setCreated_by(mTask.getString(mTask
								.getColumnIndex("created_by")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("created_on")) != null) {
						task.setCreated_on(mTask.getString(mTask
								.getColumnIndex("created_on")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("updated_by")) != null) {
						task.setUpdated_by(mTask.getString(mTask
								.getColumnIndex("updated_by")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("updated_on")) != null) {
						task.setUpdated_on(mTask.getString(mTask
								.getColumnIndex("updated_on")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("contact_name")) != null) {
						task.setContact_name(mTask.getString(mTask
								.getColumnIndex("contact_name")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("contact_phone")) != null) {
						task.setContact_phone(mTask.getString(mTask
								.getColumnIndex("contact_phone")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("signature")) != null) {
						task.setSignature(mTask.getString(mTask
								.getColumnIndex("signature")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("form_id")) != null) {
						task.setForm_id(mTask.getString(mTask
								.getColumnIndex("form_id")));
					}

					if (mTask.getString(mTask
							.getColumnIndex("category_id")) != null) {
						task.setCategory_id(mTask.getString(mTask
								.getColumnIndex("category_id")));
					}
				} catch (Exception e) {
				}

				// If any read throws, for example because a named column is missing from the
				// cursor, the rest of the fields are skipped. The partly filled task is still
				// logged and added to the list.
				AppLog.error(MobileWorkerSync.class, "map:" + task);
				mList.add(task);
			}
		}
		return mList;
	}

	/**
	 * Writes every record of whichever parsed type matched; at most one branch runs per call. One
	 * ContentValues instance is reused across all records. This works because each branch puts
	 * every one of its keys again for each record.
	 */
	private static void saveToDatabase(Context ctx, Object object) {
		// If any put in a loop becomes conditional, a value left over from the previous record
		// would be written with the next one.
		ContentValues contentValues = new ContentValues();
		DatabaseManager dbHelper = DatabaseManager.getInstance(ctx);
		// The writable database is closed only once, at the end. An exception inside a loop skips
		// that close and propagates to importFile. No transaction is opened here, so rows already
		// written before the failure stay in place.
		SQLiteDatabase db = dbHelper.openWritableDatabase();
		if (object instanceof MWReports) {
			AppLog.error(MobileWorkerSync.class,""+((MWReports) object).getReport().size());
			for (Report p : ((MWReports) object).getReport()) {
				contentValues.put("report_id",
						p.getReport_id());

				contentValues.put("category_id",
						p.getCategory_id());
				contentValues.put("category_name",
						p.getCategory_name());
				contentValues.put("client_id",
						p.getClient_id());

				contentValues.put("council_id",
						p.getCouncil_id());
				contentValues.put("council_name",
						p.getCouncil_name());
				contentValues.put("council_rate",
						p.getCouncil_rate());

				contentValues.put("created_on",
						p.getCreated_on());
				contentValues.put("created_by",
						p.getCreated_by());

				contentValues.put("incident_latitude",
						p.getIncident_latitude());
				contentValues.put("incident_location",
						p.getIncident_location());
				contentValues.put("incident_longitude",
						p.getIncident_longitude());

				// The owner user id goes into the column key incident_ownrer_user_id, written
				// exactly as the MR branch below also writes it.
				contentValues.put(
						"incident_submission_date",
						p.getIncident_submission_date());
				contentValues.put("incident_ownrer_user_id",
						p.getOwner_user_id());
				contentValues.put("priority",
						p.getPriority());

				contentValues.put("reject_comment",
						p.getReject_comment());
				contentValues.put("report_close_date",
						p.getReport_close_date());
				contentValues.put("report_date",
						p.getReport_date());
				contentValues.put("reported_from",
						p.getReported_from());
				contentValues.put("status",
						p.getStatus());
				contentValues.put("sync_status",
						p.getSync_status());
				contentValues.put("test_report",
						p.getTest_report());
				contentValues.put("updated_by",
						p.getUpdated_by());
				contentValues.put("updated_on",
						p.getUpdated_on());
				contentValues.put("user_id", p.getUser_id());
				contentValues.put("ward_id", p.getWard_id());
				contentValues.put("ward_name",
						p.getWard_name());
				contentValues.put("lifecycle_id",
						p.getLifecycle_id());
				// is_final is always written as "false". Because updates use the same values, an
				// existing report is reset to "false" on every import.
				contentValues
						.put("is_final", "false");

				// cnt holds what updateRow or insertRow returned and is used only in the log line.
				long cnt = 0;
				ReportTable mTable = new ReportTable();
				// Upsert by report_id: if the table already has the id, that row is updated with
				// the full value set; otherwise a new row is inserted.
				if (mTable.hasReport(db, p.getReport_id())) {
					cnt = dbHelper.updateRow(db, ReportTable.tableName,
							contentValues, p.getReport_id());
				} else {
					cnt = dbHelper
							.insertRow(db, ReportTable.tableName, contentValues);
				}
				AppLog.info(MobileWorkerSync.class," ReportTable rowCount" + cnt);

			}

		}else if(object instanceof MRReports){
			AppLog.error(MobileWorkerSync.class,""+((MRReports) object).getMRReport().size());
			for(MRReport p:((MRReports) object).getMRReport())
			{
				// Unlike plain reports, MR reports also carry incident_date, disp_report_id,
				// report_sub_date, delete_flag, evidence and allow_note_add.
				contentValues.put("report_id", p.getReport_id());
					
				contentValues.put("category_id", p.getCategory_id());
				contentValues.put("category_name", p.getCategory_name());
				contentValues.put("client_id", p.getClient_id());
					
				contentValues.put("council_id", p.getCouncil_id());
				contentValues.put("council_name", p.getCouncil_name());
				contentValues.put("council_rate", p.getCouncil_rate());
					
				contentValues.put("created_on", p.getCreated_on());
				contentValues.put("created_by", p.getCreated_by());
					
				contentValues.put("incident_latitude", p.getIncident_latitude());
				contentValues.put("incident_location", p.getIncident_location());
				contentValues.put("incident_longitude", p.getIncident_longitude());
				contentValues.put("incident_date", p.getIncident_date());
				contentValues.put("disp_report_id", p.getDisp_report_id());
				
				contentValues.put("incident_submission_date", p.getIncident_submission_date());
				contentValues.put("incident_ownrer_user_id", p.getOwner_user_id());
				contentValues.put("priority", p.getPriority());
					
				contentValues.put("reject_comment", p.getReject_comment());
				contentValues.put("report_close_date", p.getReport_close_date());
				contentValues.put("report_date", p.getReport_date());
				contentValues.put("report_sub_date", p.getReport_sub_date());
				contentValues.put("reported_from", p.getReported_from());
				contentValues.put("status", p.getStatus());
				contentValues.put("sync_status", p.getSync_status());
				contentValues.put("test_report", p.getTest_report());
				contentValues.put("updated_by", p.getUpdated_by());
				contentValues.put("updated_on", p.getUpdated_on());
				contentValues.put("user_id", p.getUser_id());
				contentValues.put("ward_id", p.getWard_id());
				contentValues.put("ward_name", p.getWard_name());
				contentValues.put("lifecycle_id", p.getLifecycle_id());
				contentValues.put("is_final", "false");
				contentValues.put("delete_flag", p.getDelete_flag());
				contentValues.put("evidence", p.getEvidence());
				contentValues.put("allow_note_add", p.getAllow_note_add());
				long cnt = 0;
				
				  // hasReport runs twice, once for this log and once for the decision below.
				  // Nothing writes between the two calls, so both see the same answer.
				  AppLog.error(MobileWorkerSync.class.getClass(),
						  ">>>>"+new MrReportTable().hasReport(db, p .getReport_id()));
				  
				// Same update-or-insert rule as plain reports, keyed on report_id, but against
				// MrReportTable.
				if (new MrReportTable().hasReport(db, p.getReport_id())) { cnt =
						dbHelper.updateRow(db, MrReportTable.tableName,
								contentValues, p.getReport_id()); } else { cnt =
										dbHelper.insertRow(db, MrReportTable.tableName, contentValues); }
				 
				AppLog.info(MobileWorkerSync.class," ReportTable rowCount" + cnt+" "+p.getAllow_note_add());
				
					
			}

				
			
		}
		else if (object instanceof MWCitizens) {
			AppLog.error(MobileWorkerSync.class,""+((MWCitizens)object).getCitizen().size());
			for (Citizen _citizen : ((MWCitizens) object).getCitizen()) {
				contentValues.put("address",
						_citizen.getAddress());
				contentValues.put("email",
						_citizen.getEmail());
				contentValues.put("firstname",
						_citizen.getFirstname());
				contentValues.put("lastname",
						_citizen.getLastname());
				contentValues.put("home_phone",
						_citizen.getHome_phone());
				contentValues.put("mobile",
						_citizen.getMobile());
				contentValues.put("title",
						_citizen.getTitle());
				contentValues.put("updated_on",
						_citizen.getUpdated_on());
				contentValues.put("user_id",
						_citizen.getUser_id());
				// Unlike the other branches, citizens are inserted without an existence check.
				// Importing the same file again calls insertRow once more for every citizen.
				long cnt = dbHelper.insertRow(db, CitizenTable.tableName,
						contentValues);

				AppLog.info(MobileWorkerSync.class," CitizenTable rowCount" + cnt);
			}

		} else if (object instanceof MWQueAns) {
			// Question answers are upserted by qa_id, and no row count is logged for them.
			for (QueAns p : ((MWQueAns) object).getQueAns()) {
				contentValues.put("qa_id",
						p.getQa_id());
				contentValues.put("question",
						p.getQuestion());
				contentValues.put("answer",
						p.getAnswer());
				contentValues.put("report_id",
						p.getReport_id());
				QuestionAnswerTable qaTable = new QuestionAnswerTable();
				if (qaTable.hasAnswer(db, p.getQa_id())) {
					dbHelper.updateRow(db, QuestionAnswerTable.tableName,
							contentValues, p.getQa_id());
				} else {
					dbHelper.insertRow(db, QuestionAnswerTable.tableName,
							contentValues);
				}

			}
		} else if (object instanceof QueAnss) {
			// MR question answers use hasQna on MrQuestionAnswerTable for the same
			// update-or-insert choice, keyed on qa_id.
			for (MRQueAns p : ((QueAnss) object).getMRQueAns()) {
				contentValues.put("qa_id",
						p.getQa_id());
				contentValues.put("question",
						p.getQuestion());
				contentValues.put("answer",
						p.getAnswer());
				contentValues.put("report_id",
						p.getReport_id());
				MrQuestionAnswerTable qaTable = new MrQuestionAnswerTable();
				if (qaTable.hasQna(db, p.getQa_id())) {
					dbHelper.updateRow(db, MrQuestionAnswerTable.tableName,
							contentValues, p.getQa_id());
				} else {
					dbHelper.insertRow(db, MrQuestionAnswerTable.tableName,
							contentValues);
				}

			}
		} else if (object instanceof MWTasks) {
			AppLog.error(MobileWorkerSync.class,""+((MWTasks)object).getTask().size());
			for (Task p : ((MWTasks) object).getTask()) {
				contentValues.put("actual_end", p.getActual_end());
				contentValues.put("actual_start", p.getActual_start());
				contentValues.put("address", p.getAddress());
				contentValues.put("contributor", p.getContributor());
				contentValues.put("contributor_type",
						p.getContributor_type());
				contentValues.put("created_by", p.getCreated_by());
				contentValues.put("created_on", p.getCreated_on());
				contentValues.put("disp_seq", p.getDisp_seq());
				contentValues.put("latitude", p.getLatitude());
				contentValues.put("longitude", p.getLongitude());
				contentValues.put("owner", p.getOwner());
				contentValues.put("owner_type", p.getOwner_type());

				contentValues.put("per_complete", p.getPer_complete());
				contentValues.put("planned_end", p.getPlanned_end());
				contentValues.put("planned_start", p.getPlanned_start());
				contentValues.put("priority", p.getPriority());
				contentValues.put("report_id", p.getReport_id());
				contentValues.put("scheduled_end", p.getScheduled_end());

				contentValues.put("scheduled_start",
						p.getScheduled_start());
				contentValues.put("status", p.getStatus());
				contentValues.put("subject", p.getSubject());
				contentValues.put("sync_status", p.getSync_status());
				contentValues.put("task_description",
						p.getTask_description());
				contentValues.put("task_id", p.getTask_id());
				contentValues.put("type", p.getType());
				contentValues.put("updated_by", p.getUpdated_by());
				contentValues.put("updated_on", p.getUpdated_on());
				contentValues.put("user_confirmation",
						p.getUser_confirmation());
				contentValues.put("form_id", p.getForm_id());
				contentValues.put("category_id", p.getCategory_id());
				contentValues.put("lifecycle_id", p.getLifecycle_id());
				// As with reports, every imported task gets is_final reset to "false", whether it
				// is inserted or updated.
				contentValues.put("is_final", "false");
				contentValues.put("contact_name", p.getContact_name());
				contentValues
						.put("contact_phone", p.getContact_phone());

				TaskTable mTable = new TaskTable();
				// The integer task id is turned into a string with "" + for both the lookup and
				// the update key; for example, 42 becomes "42".
				if (mTable.hasTask(db, "" + p.getTask_id())) {
					dbHelper.updateRow(db, TaskTable.tableName, contentValues,
							"" + p.getTask_id());
				} else {
					dbHelper.insertRow(db, TaskTable.tableName, contentValues);
				}

			}

		}  else if (object instanceof MWEvidences) {
			// Plain evidence rows are upserted by evidence_id into EvidenceTable. The same eight
			// keys are written whether the row is new or existing.
			for (Evidence p : ((MWEvidences) object).getEvidence()) {
				contentValues.put("evidence_date", p.getEvidence_date());
				contentValues.put("evidence_id", p.getEvidence_id());
				contentValues.put("evidence_type", p.getEvidence_type());
				contentValues.put("file_url", p.getFile_url());
				contentValues.put("report_id", p.getReport_id());
				contentValues.put("sync_status", p.getSync_status());
				contentValues.put("file_name", p.getFile_name());
				contentValues.put("mime_type", p.getMime_type());
				
				EvidenceTable noteTable = new EvidenceTable();
				if (noteTable.hasEvidence(db, p.getEvidence_id())) {
					dbHelper.updateRow(db, EvidenceTable.tableName,
							contentValues, p.getEvidence_id());
				} else {
					dbHelper.insertRow(db, EvidenceTable.tableName,
							contentValues);
				}
			}
		}
		else if (object instanceof Evidences) {
			for (MREvidence p : ((Evidences) object).getMREvidence()) {
				contentValues.put("evidence_date", p.getEvidence_date());
				contentValues.put("evidence_id", p.getEvidence_id());
				contentValues.put("evidence_type", p.getEvidence_type());
				contentValues.put("file_url", p.getFile_url());
				contentValues.put("report_id", p.getReport_id());
				contentValues.put("sync_status", p.getSync_status());
				contentValues.put("file_name", p.getFile_name());
				contentValues.put("mime_type", p.getMime_type());
				
				// The full value set and the file URL of each MR evidence record are logged at
				// error level before it is written.
				AppLog.error(MobileWorkerSync.class,"Evidence:"+contentValues);
				AppLog.error(MobileWorkerSync.class,"Evidence URL:"+p.getFile_url());
			
				// Same upsert by evidence_id, this time against MrEvidenceTable.
				MrEvidenceTable noteTable = new MrEvidenceTable();
				if (noteTable.hasEvidence(db, p.getEvidence_id())) {
					dbHelper.updateRow(db, MrEvidenceTable.tableName,
							contentValues, p.getEvidence_id());
				} else {
					dbHelper.insertRow(db, MrEvidenceTable.tableName,
							contentValues);
				}
			}
		}
		else if (object instanceof MWNotes) {
			// Notes are upserted by note_id. Existing rows get all nine columns overwritten with
			// the file's values.
			for (Note p : ((MWNotes) object).getNote()) {
				contentValues.put("created_on", p.getCreated_on());
				contentValues.put("note_id", p.getNote_id());
				contentValues.put("note_matter", p.getNote_matter());
				contentValues.put("note_title", p.getNote_title());
				contentValues.put("note_type", p.getNote_type());
				contentValues.put("note_visibility",
						p.getNote_visibility());
				contentValues.put("report_id", p.getReport_id());
				contentValues.put("sync_status", p.getSync_status());
				contentValues.put("user_id", p.getUser_id());

				NoteTable noteTable = new NoteTable();
				if (noteTable.hasNote(db, p.getNote_id())) {
					dbHelper.updateRow(db, NoteTable.tableName, contentValues,
							p.getNote_id());
				} else {
					dbHelper.insertRow(db, NoteTable.tableName, contentValues);
				}
			}
		}
		else if (object instanceof Notes) {
			// MR notes use the same columns and the same note_id rule, against MrNoteTable.
			for (MRNote p : ((Notes) object).getMRNote()) {
				contentValues.put("created_on", p.getCreated_on());
				contentValues.put("note_id", p.getNote_id());
				contentValues.put("note_matter", p.getNote_matter());
				contentValues.put("note_title", p.getNote_title());
				contentValues.put("note_type", p.getNote_type());
				contentValues.put("note_visibility",
						p.getNote_visibility());
				contentValues.put("report_id", p.getReport_id());
				contentValues.put("sync_status", p.getSync_status());
				contentValues.put("user_id", p.getUser_id());

				MrNoteTable noteTable = new MrNoteTable();
				if (noteTable.hasNote(db, p.getNote_id())) {
					dbHelper.updateRow(db, MrNoteTable.tableName, contentValues,
							p.getNote_id());
				} else {
					dbHelper.insertRow(db, MrNoteTable.tableName, contentValues);
				}
			}
		}
		else if (object instanceof TaskProgress) {
			AppLog.error(MobileWorkerSync.class, "instance of taskprogress*********************");
			for (Progres p : ((TaskProgress) object).getProgress()) {
				contentValues.put("created_by",
						p.getCreated_by());
				contentValues.put("created_on",
						p.getCreated_on());
				contentValues.put("progress", p.getProgress());
				contentValues.put("progress_id",
						p.getProgress_id());
				contentValues.put("task_id", p.getTask_id());
				// Every imported progress row gets sync_status "0", whatever state the file
				// carried; the value is not taken from the record.
				contentValues.put("sync_status", "0");

				TaskProgressTable taskProgressTable = new TaskProgressTable();
				// Upsert by progress_id: an existing progress row is overwritten and a new one is
				// inserted.
				if (taskProgressTable.hasProgress(db, p.getProgress_id())) {
					dbHelper.updateRow(db, TaskProgressTable.tableName,
							contentValues, p.getProgress_id());
				} else {
					dbHelper.insertRow(db, TaskProgressTable.tableName,
							contentValues);
				}
			}
		}

		db.close();
	}
	/**
	 * Builds one Note per cursor row from queryNotesCursor. Returns an empty list when the cursor
	 * is null or has no rows.
	 */
	public static ArrayList<Note> loadNotes(Context _context) {
		Cursor mNote = queryNotesCursor(_context);
		ArrayList<Note> mList = new ArrayList<Note>();
		if (mNote != null) {

			while (mNote.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();

				Note note = new Note();
				try {
					// As in loadTasks, a string read tests for NULL before each setter. report_id
					// and user_id are then read with getInt.
					if (mNote.getString(mNote
							.getColumnIndex("created_on")) != null) {
						note.setCreated_on(mNote.getString(mNote
								.getColumnIndex("created_on")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("note_id")) != null) {
						note.setNote_id(mNote.getString(mNote
								.getColumnIndex("note_id")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("note_matter")) != null) {
						note.setNote_matter(mNote.getString(mNote
								.getColumnIndex("note_matter")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("note_title")) != null) {
						note.setNote_title(mNote.getString(mNote
								.getColumnIndex("note_title")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("note_type")) != null) {
						note.setNote_type(mNote.getString(mNote
								.getColumnIndex("note_type")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("note_visibility")) != null) {
						note.setNote_visibility(mNote.getString(mNote
								.getColumnIndex("note_visibility")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("report_id")) != null) {
						note.setReport_id(mNote.getInt(mNote
								.getColumnIndex("report_id")));
					}

					if (mNote.getString(mNote
							.getColumnIndex("user_id")) != null) {
						note.setUser_id(mNote.getInt(mNote
								.getColumnIndex("user_id")));
					}

					mNote.getString(mNote
							.getColumnIndex("user_notes"));
				} catch (Exception e) {
				}

				// A read that throws leaves the later fields unset, but the note is still added to
				// the list.
				mList.add(note);
			}
		}
		return mList;
	}
	
	/**
	 * Builds one Progres per cursor row from queryTaskProgressCursor. Returns an empty list when
	 * the cursor is null or has no rows.
	 */
	public static ArrayList<Progres> loadTaskProgress(Context _context) {
		Cursor mProgress = queryTaskProgressCursor(_context);
		ArrayList<Progres> mList = new ArrayList<Progres>();
		if (mProgress != null) {

			while (mProgress.moveToNext()) {
				Progres progres = new Progres();
				try {
					if (mProgress
							.getString(mProgress
									.getColumnIndex("created_on")) != null) {
						progres.setCreated_on(mProgress
								.getString(mProgress
										.getColumnIndex("created_on")));
					}

					if (mProgress
							.getString(mProgress
									.getColumnIndex("created_by")) != null) {
						progres.setCreated_by(mProgress
								.getString(mProgress
										.getColumnIndex("created_by")));
					}

					if (mProgress
							.getString(mProgress
									.getColumnIndex("progress")) != null) {
						progres.setProgress(mProgress
								.getString(mProgress
										.getColumnIndex("progress")));
					}

					if (mProgress.getString(mProgress
							.getColumnIndex("progress_id")) != null) {
						progres.setProgress_id(mProgress
								.getString(mProgress
										.getColumnIndex("progress_id")));
					}

					if (mProgress
							.getString(mProgress
									.getColumnIndex("task_id")) != null) {
						// task_id is parsed with Integer.parseInt instead of getInt, so "12" gives
						// 12 but "12a" throws NumberFormatException. That exception is caught
						// below, and since task_id is read last, the other fields are already set.
						progres.setTask_id(Integer.parseInt(mProgress
								.getString(mProgress
										.getColumnIndex("task_id"))));
					}
				} catch (Exception e) {
					// Unlike the other loaders, this one prints the stack trace when a row fails,
					// then still adds the partly filled object.
					e.printStackTrace();
				}

				mList.add(progres);

			}
		}
		return mList;
	}

	/**
	 * Calls DatabaseManager.queryByTaskKey with the fixed argument "1" and logs the row count
	 * before closing the database. loadNotes is its only caller in this class.
	 */
	private static Cursor queryNotesCursor(Context _context) {
		Cursor mNote = null;

		DatabaseManager dbHelper = DatabaseManager.getInstance(_context);
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		mNote = dbHelper.queryByTaskKey(db, "1");

		AppLog.info(MobileWorkerSync.class,"Notes COUNT===>" + mNote.getCount());
		db.close();
		return mNote;
	}
	
	/**
	 * Calls DatabaseManager.queryEvidenceByTask with the fixed argument "1". loadTaskProgress
	 * reads the columns created_on, created_by, progress, progress_id and task_id from this cursor
	 * by name.
	 */
	private static Cursor queryTaskProgressCursor(Context _context) {
		Cursor mEvidence = null;
		DatabaseManager dbHelper = DatabaseManager.getInstance(_context);
		SQLiteDatabase db = dbHelper.openReadableDatabase();
		mEvidence = dbHelper.queryEvidenceByTask(db, "1");

		AppLog.info(MobileWorkerSync.class,"Task Progress COUNT===>" + mEvidence.getCount());
		db.close();
		return mEvidence;
	}

	/**
	 * Calls DatabaseManager.queryReportByKey with the fixed argument "1". loadTasks reads the task
	 * columns from this cursor by name, so any column it lacks makes that row's reads stop early.
	 */
	private static Cursor queryTasksCursor(Context _context) {
		Cursor mTask = null;

		DatabaseManager dbHelper = DatabaseManager.getInstance(_context);
		SQLiteDatabase db = dbHelper.openReadableDatabase();

		mTask = dbHelper.queryReportByKey(db, "1");

		AppLog.info(MobileWorkerSync.class,"Task COUNT===>" + mTask.getCount());
		db.close();
		return mTask;
	}
	

}
