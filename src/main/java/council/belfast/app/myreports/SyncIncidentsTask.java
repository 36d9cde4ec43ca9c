/*
 * Refreshes the reports list from the "iSyncIncidents" web service. onPreExecute shows a progress
 * dialog. doInBackground builds a SYNC_POJO from stored credentials and device details, serialises
 * it with Gson, encrypts it and sends it through activityHelper.syncMwData. onPostExecute logs the
 * reply, hides the dialog and starts a LoadReportsTask, which imports the files under iMyReports
 * and rebuilds the list.
 */
package council.belfast.app.myreports;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;

import council.belfast.app.mobileWorker.pojos.SURVAY_POJO;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.pojos.TEST;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.lang.reflect.Type;

@SuppressWarnings({ "deprecation", "unchecked" })
class SyncIncidentsTask extends AsyncTask<Void, Void, String> {

    /** Reference of enclosing activity. */
    final MyReportsActivity activity;

    long lastRunTime = 0;

    long startTime = 0;

    ProgressDialog progressDialog;

    /**
     * Constructor takes reference of enclosing as activity {@link #activity}.
     * @param rptsActivity MyReportsActivity reference.
     */
    SyncIncidentsTask(MyReportsActivity rptsActivity) {
        activity = rptsActivity;
    }

    /**
     * Sequence of steps implemented here for asynchronous run.
     *
     * @param params no params passed currently.
     * @return result of execution.
     */
    protected String syncInBackground(Void... params) {
        String result = null;

        try {
            startTime = System.currentTimeMillis();

            // Keys are synced only when none are stored, and this happens before encryptRequest
            // runs.
            if (!AppUtils.hasStoredKeys(activity)) {
                AppUtils.syncClientZip(activity);
            }

            SYNC_POJO syncPojo = new SYNC_POJO();
            syncPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
            syncPojo.setP_CLIENT_ID(AppUtils.getClientId(activity));
            // A council id that is not numeric throws NumberFormatException here, and the catch
            // then leaves result null.
            syncPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
            syncPojo.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(activity));
            syncPojo.setP_SYNC_ID(AppUtils.getStoredSyncId());
            syncPojo.setP_USER_ID(AppUtils.getUserId(activity));
            syncPojo.setP_WS_NAME("iSyncIncidents");
            syncPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));

            // Empty SURVAY_POJO and TEST objects fill the P_SYNC_DATA and P_DATA slots of the
            // request.
            SURVAY_POJO surveyPojo = new SURVAY_POJO();
            syncPojo.setP_SYNC_DATA(surveyPojo);
            TEST test = new TEST();
            syncPojo.setP_DATA(test);

            // The TypeToken subclass gives Gson the declared SYNC_POJO type to serialise against.
            Type listType = new SyncPojoTypeToken(this).getType();

            String data = new Gson().toJson(syncPojo, listType);
            data = AppUtils.encryptRequest(activity, data);

            result = activity.activityHelper.syncMwData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sequence of steps to execute when {@link #syncInBackground} method ends.
     * @param result value returned from asynchronous part of task.
     */
    protected void onSyncDone(String result) {
        AppLog.error(getClass(), "=========" + result);

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // The reload runs whatever the result, including null after a failed request, so the list
        // is rebuilt from local data either way.
        new LoadReportsTask(activity).execute();
    }

    @Override
    protected String doInBackground(Void... params) {

        return syncInBackground(params);
    }

    @Override
    protected void onPostExecute(String s) {

        onSyncDone(s);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", activity.messages.getACTIVITY_UPDATING());
    }
}
