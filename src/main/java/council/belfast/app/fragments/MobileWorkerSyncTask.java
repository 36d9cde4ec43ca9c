/*
 * Sends the mobile worker's locally recorded reports, tasks, notes, progress, rejections and
 * survey form data to the iMWSync service, and clears local state after a non-empty reply. The
 * background step gathers the data into a SURVAY_POJO through the fragment and MobileWorkerSync.
 * It wraps that in a SYNC_POJO with client, council, user and device details, then serializes it
 * with Gson, encrypts it and posts it through the fragment's evidenceUploader. onPostExecute
 * empties the local tables, marks saved survey forms as not updated and applies deletions from
 * files under iMWIncident. It then resets the sync preferences and refreshes the fragment's list.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import council.belfast.app.database.DatabaseManager;
import council.belfast.app.mobileWorker.MobileWorkerSync;
import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.pojos.Report;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEST;
import council.belfast.app.pojos.Task;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MobileWorkerSyncTask extends AsyncTask<Void, Void, String> {
    final ReportListFragment fragment;
    /**
     * startTime is stamped when the background step begins, and totalTime is set in onPostExecute.
     * Together they give the full round trip in milliseconds for the log.
     */
    long startTime = 0L;
    long totalTime = 0L;

    MobileWorkerSyncTask(final ReportListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        AppLog.error(getClass(), "Mobile Worker Data SYnc started....");
    }

    protected String uploadSyncData(final Void[] params) {
        String syncResultStr = null;
        try {
            startTime = System.currentTimeMillis();
            SURVAY_POJO pojo = new SURVAY_POJO();
            // Report and task ids come from the fragment, while MobileWorkerSync reads notes,
            // progress and tasks through the host activity.
            pojo.setLOCAL_REPORT_IDS(fragment.getReportIds());
            pojo.setLOCAL_TASK_IDS(fragment.getFinalTaskIds());

            pojo.setNote(MobileWorkerSync.loadNotes(this.fragment.hostActivity));

            pojo.setProgress(MobileWorkerSync.loadTaskProgress(this.fragment.hostActivity));
            pojo.setREJECT_REPORT_IDS(fragment.getSubmittedReportIds());
            pojo.setREJECT_TASK_IDS(fragment.getRejectedTaskIds());
            pojo.setTask(MobileWorkerSync.loadTasks(this.fragment.hostActivity));

            // The fragment's surveyForms list is attached here and cleared in onPostExecute after
            // a reply is received.
            pojo.setTASK_FORM_DATA(fragment.surveyForms);

            // When AppUtils reports no stored keys, syncClientZip runs before the request is
            // encrypted.
            if (!AppUtils.hasStoredKeys(this.fragment.hostActivity)) {
                AppUtils.syncClientZip(this.fragment.hostActivity);
            }
            SYNC_POJO sync_pojo = new SYNC_POJO();
            sync_pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(this.fragment.hostActivity));
            sync_pojo.setP_CLIENT_ID(AppUtils.getClientId(this.fragment.hostActivity));
            sync_pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(this.fragment.hostActivity)));
            // The current location is sent as blank strings.
            sync_pojo.setP_CUR_LAT( "");
            sync_pojo.setP_CUR_LNG( "");
            sync_pojo.setP_DATA(new TEST());

            sync_pojo.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(this.fragment.hostActivity));
            sync_pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(this.fragment.hostActivity));
            sync_pojo.setP_INPUT_FORMAT("JSON");

            // A sync id of "0" sends a new, unfilled SURVAY_POJO instead of the collected data;
            // any other id sends pojo. The same string is then parsed as P_SYNC_ID, so a
            // non-numeric id throws and the task returns null.
            if (AppUtils.getMwSyncId().equals("0")) {
                sync_pojo.setP_SYNC_DATA(new SURVAY_POJO());
            } else {
                sync_pojo.setP_SYNC_DATA(pojo);
            }
            sync_pojo.setP_SYNC_ID(Integer.parseInt(AppUtils.getMwSyncId()));
            sync_pojo.setP_USER_ID(AppUtils
                    .getUserId(this.fragment.hostActivity));
            sync_pojo.setP_WS_NAME("iMWSync");
            // SyncPojoTypeToken3 supplies SYNC_POJO as the declared type, and Gson serializes with
            // that type.
            Type postSrvReqptype = new SyncPojoTypeToken3(this).getType();
            String jsonPostRequest = new com.google.gson.Gson().toJson(sync_pojo, postSrvReqptype);
            String encodedstr = AppUtils.encryptRequest(
                    this.fragment.hostActivity, jsonPostRequest);
            // An exception at any step above leaves syncResultStr null, which onPostExecute
            // reports as an error from the server.
            syncResultStr = fragment.evidenceUploader.syncMwDataStore(encodedstr);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return syncResultStr;
    }

    @Override
    protected String doInBackground(final Void... params) {
        return uploadSyncData(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        AppLog.error(getClass(), "=========" + result);
        // Only a null or empty reply counts as failure. Any other text takes the clearing path.
        final Boolean isResultFailOrNull = (result == null)
                || result.isEmpty();
        if (!isResultFailOrNull) {
            SharedPreferences.Editor edit = fragment.prefs.edit();
            try {
                final DatabaseManager dm = DatabaseManager
                        .getInstance(this.fragment.hostActivity);
                // These helper calls run in order on one writable connection, which is closed
                // before the file loop below opens its own.
                SQLiteDatabase db = dm.openWritableDatabase();
                dm.logDeletedTaskCount(db);
                dm.logDeletedNoteCount(db);
                dm.deleteTaskProgress(db);
                dm.clearTasks(db);
                dm.clearReports(db);
                dm.deleteEvidence(db);
                db.close();

                fragment.surveyForms.clear();
                // Saved survey forms are stored per user under a suffix of _ plus the user id, so
                // user 42 gives _42. Each saved entry gets IS_UPDATED set to 0, and the object is
                // written back under the same key. A missing object skips this step.
                SurveyFormsData surveyFormsData = ((SurveyFormsData) ObjectStorage
                        .loadObject(SurveyFormsData.class.getSimpleName(),
                                fragment.hostActivity, "_"
                                        + AppUtils.getUserId(
                                        fragment.hostActivity)));
                if (surveyFormsData != null) {
                    final ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = surveyFormsData
                            .getListofSavedSurveyformDetails();
                    for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
                        listofSavedSurveyformDetails.get(i)
                                .put("IS_UPDATED", "0");
                    }
                    surveyFormsData
                            .setListofSavedSurveyformDetails(listofSavedSurveyformDetails);

                    ObjectStorage.saveObject(surveyFormsData,
                            fragment.hostActivity, "_"
                                    + AppUtils.getUserId(fragment.hostActivity));
                }
                // Every file in the iMWIncident folder under the app files directory is imported
                // through ReportListFragment.currentActivity.
                File folder = new File(AppUtils.getFilesDirectory(ReportListFragment.currentActivity)
                        + "/iMWIncident");
                AppLog.error(getClass(), folder.listFiles() + "");
                for (File file : folder.listFiles()) {
                    Object o = MobileWorkerSync.importFile(ReportListFragment.currentActivity,
                            file.getName(), new FileInputStream(file), true);
                    String reportIDs = "";
                    // Only imports that produce REJECT_REPORTS_TASKS lead to deletions here. Other
                    // results are imported with no further action.
                    if (o instanceof REJECT_REPORTS_TASKS) {
                        REJECT_REPORTS_TASKS obj = (REJECT_REPORTS_TASKS) o;

                        List<Report> reports = obj.getDeleted().getReport();
                        for (int i = 0; i < reports
                                .size(); i++) {
                            // Ids are joined with commas and the last comma is trimmed below, so
                            // reports 5 and 9 give 5,9. An empty list gives an empty string.
                            reportIDs += (reports.get(i)
                                    .getReport_id()) + ",";
                        }
                        List<Task> tasks = obj.getDeleted().getTask();
                        String taskIDs = "";
                        for (int i = 0; i < tasks.size(); i++) {
                            taskIDs += (tasks.get(i).getTask_id()) + ",";
                        }
                        // drop the trailing comma
                        if (reportIDs.length() > 0) {
                            reportIDs = reportIDs.substring(0, reportIDs
                                    .length() - 1);
                        }
                        if (taskIDs.length() > 0) {
                            taskIDs = taskIDs.substring(0, taskIDs.length() - 1);
                        }
                        AppLog.error(getClass(), "Report Ids to be delted:" + reportIDs);
                        AppLog.error(getClass(), "Task Ids to be delted:" + taskIDs);
                        // A new connection is opened for each file because the earlier one was
                        // closed.
                        db = dm.openWritableDatabase();
                        dm.deleteReports(db, reportIDs, null);
                        dm.deleteTasks(db, taskIDs, null);
                        db.close();
                    }
                }
                // The flags and the rejected task ids are reset only after every step above
                // completes. An exception skips this reset, leaving pref_is_sync_required as it
                // was.
                edit.putBoolean("pref_is_reject_all_reports_selected", false);
                edit.putBoolean("pref_is_reject_all_tasks_selected", false);
                edit.putBoolean("pref_is_sync_required", false);
                edit.putString("pref_reject_task_ids", "");
                edit.commit();
                totalTime = System.currentTimeMillis() - startTime;
                AppLog.error(getClass(), "====##Total Time###=====" + totalTime);
                // Ends the pull-to-refresh state of the fragment's list and then reloads the list
                // after the sync.
                fragment.listView.onRefreshComplete();
                fragment.refreshListAfterSync();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            // On failure, local data and preferences are left untouched and only a toast is shown.
            Toast.makeText(this.fragment.hostActivity, "Error from server",
                    Toast.LENGTH_LONG).show();
        }

    }

}
