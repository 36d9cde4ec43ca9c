/*
 * Sends the fragment's report data to the server as an encrypted sync request on a background
 * thread. Afterwards, on the UI thread, it clears local tasks and reports and re-imports the files
 * in the incident folder. onPreExecute shows the progress dialog stored on the fragment,
 * doInBackground sets the synced flag, and handleSyncResult reads that flag and finally dismisses
 * the dialog. doInBackground always returns null, so the outcome travels only through the synced
 * field.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import council.belfast.app.database.DatabaseManager;
import council.belfast.app.mobileWorker.MobileWorkerSync;
import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.REJECT_REPORTS_TASKS;
import council.belfast.app.pojos.Report;
import council.belfast.app.pojos.Task;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SyncDataTask extends AsyncTask<String, Void, JSONObject> {
    final MobileWorkFragment fragment;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground has finished.
     */
    private boolean synced;

    SyncDataTask(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    protected JSONObject doInBackground(String... as) {
        try {
            SYNC_POJO sync_pojo = new SYNC_POJO();
            sync_pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(fragment.activity));
            sync_pojo.setP_CLIENT_ID(AppUtils.getClientId(fragment.activity));
            sync_pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(fragment.activity)));
            sync_pojo.setP_CUR_LAT(HomeFragment.latitude);
            sync_pojo.setP_CUR_LNG(HomeFragment.longitude);
            sync_pojo.setP_DATA(fragment.reportData);
            sync_pojo.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(fragment.activity));
            // The request is sent with a sync id of 0; the id that counts is the one the server
            // returns.
            sync_pojo.setP_SYNC_ID(0);
            sync_pojo.setP_USER_ID(AppUtils.getUserId(fragment.activity));
            sync_pojo.setP_WS_NAME("iMWSync");
            sync_pojo.setP_INPUT_FORMAT("JSON");
            sync_pojo.setP_SYNC_DATA(new SURVAY_POJO());
            sync_pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(fragment.activity));
            // The TypeToken subclass gives Gson the exact SYNC_POJO type to serialise.
            Type type = new SyncPojoTypeToken2(this).getType();
            String s = new Gson().toJson(sync_pojo, type);
            // Keys are fetched through the client zip when none are stored, and this must happen
            // before encryptRequest runs on the next line.
            if (!AppUtils.hasStoredKeys(fragment.activity))
                AppUtils.syncClientZip(fragment.activity);
            s = AppUtils.encryptRequest(fragment.activity, s);
            String syncId = fragment.workLoader.syncMwDataStore(s);
            // Success means a non-null, non-empty sync id; any exception skips this line and
            // leaves synced false.
            synced = syncId != null && !syncId.isEmpty();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground, whether or not the request succeeded. When the
     * server answered with a sync id, all local tasks and reports are deleted before the files are imported.
     */
    protected void handleSyncResult(JSONObject jsonobject) {
        try {
            // Throwing here jumps to the catch, which skips all deletion, importing and the
            // back-stack pop; the progress dialog below is still dismissed.
            if (!synced)
                throw new IllegalStateException("Sync request was not answered");
            DatabaseManager databasemanager = DatabaseManager.getInstance(fragment.activity);
            SQLiteDatabase sqlitedatabase = databasemanager.openWritableDatabase();
            // Counts are logged before anything is deleted, then task progress, tasks and reports
            // are cleared in that order.
            databasemanager.logDeletedTaskCount(sqlitedatabase);
            databasemanager.logDeletedNoteCount(sqlitedatabase);
            databasemanager.deleteTaskProgress(sqlitedatabase);
            databasemanager.clearTasks(sqlitedatabase);
            databasemanager.clearReports(sqlitedatabase);
            sqlitedatabase.close();
            // Every file in the iMWIncident folder under the app's files directory is passed to
            // MobileWorkerSync.importFile. Only results of type REJECT_REPORTS_TASKS lead to
            // further deletions.
            File file = new File((new StringBuilder()).append(AppUtils.getFilesDirectory(fragment.activity)).append("/iMWIncident").toString());
            AppLog.error(getClass(), (new StringBuilder()).append("Test:").append(file.exists()).toString());
            AppLog.error(getClass(), (new StringBuilder()).append("").append(file.listFiles()).toString());
            for (File file1 : file.listFiles()) {
                Object obj = MobileWorkerSync.importFile(fragment.activity, file1.getName(), new FileInputStream(file1), true);
                String s1 = "";
                if (obj instanceof REJECT_REPORTS_TASKS) {
                    REJECT_REPORTS_TASKS reject_reports_tasks = (REJECT_REPORTS_TASKS) obj;
                    // Ids are joined with commas and the trailing comma is trimmed; for example,
                    // reports 12 and 15 give "12,15".
                    List reports = reject_reports_tasks.getDeleted().getReport();
                    for (int k = 0; k < reports.size(); k++)
                        s1 = (new StringBuilder()).append(s1).append(((Report) reports.get(k)).getReport_id()).append(",").toString();

                    List tasks = reject_reports_tasks.getDeleted().getTask();
                    String s = "";
                    for (int l = 0; l < tasks.size(); l++)
                        s = (new StringBuilder()).append(s).append(((Task) tasks.get(l)).getTask_id()).append(",").toString();

                    if (s1.length() > 0)
                        s1 = s1.substring(0, s1.length() - 1);
                    if (s.length() > 0)
                        s = s.substring(0, s.length() - 1);
                    AppLog.error(getClass(), (new StringBuilder()).append("Report Ids to be delted:").append(s1).toString());
                    AppLog.error(getClass(), (new StringBuilder()).append("Task Ids to be delted:").append(s).toString());
                    SQLiteDatabase database = databasemanager.openReadableDatabase();
                    databasemanager.deleteReports(database, s1, null);
                    databasemanager.deleteTasks(database, s, null);
                }
            }
            // After all files are imported, the two reject-all flags and the sync-required flag
            // are reset to false. The screen is then popped off the back stack.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit();
            editor.putBoolean("pref_is_reject_all_reports_selected", false);
            editor.putBoolean("pref_is_reject_all_tasks_selected", false);
            editor.putBoolean("pref_is_sync_required", false);
            editor.commit();
            fragment.activity.getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Runs on both success and failure, because it sits outside the try block.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    protected void onPostExecute(JSONObject jsonobject) {
        handleSyncResult(jsonobject);
    }

    protected void onPreExecute() {
        fragment.progressDialog = ProgressDialog.show(fragment.activity, "", fragment.texts.getACTIVITY_UPDATING());
    }
}
