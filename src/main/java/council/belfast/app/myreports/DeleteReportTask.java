/*
 * Deletes one report through the "iDeleteReport" web service and shows the outcome in
 * MyReportsActivity. onPreExecute shows the activity's shared progress dialog. doInBackground
 * parses the id, then builds, encrypts and sends a JSON request through
 * activityHelper.callWebService. onPostExecute passes the reply to handleDeleteResult, which hides
 * the dialog and then either updates the report's status or shows the server's message.
 */
package council.belfast.app.myreports;

import android.os.AsyncTask;

import council.belfast.app.utils.AppUtils;

import org.json.JSONObject;

/**
 * Asks the "iDeleteReport" web service to delete a report.
 */
class DeleteReportTask extends AsyncTask<String, Void, JSONObject> {

    /** Reference for enclosing activity. */
    final MyReportsActivity activity;

    /** Report id of report to delete. */
    int reportId = 0;

    /**
     * Single argument constructor.
     * @param activity see {@link #activity}.
     */
    DeleteReportTask(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        String params = "";
        try {
            // The parsed id is kept in the reportId field so that handleDeleteResult, which
            // AsyncTask runs after this method, can pass it to updateReportStatus.
            reportId = Integer.parseInt(strings[0]);
            JSONObject paramJSONObject = new JSONObject();
            paramJSONObject.put("P_REPORT_ID", reportId);
            paramJSONObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
            paramJSONObject.put("P_USER_ID", AppUtils.getUserId(activity));
            paramJSONObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
            paramJSONObject.put("P_WS_NAME", "iDeleteReport");
            paramJSONObject.put("P_CLIENT_ID", AppUtils.getClientId(activity));
            paramJSONObject.put("P_LANGUAGE_CODE", "REPORT_NOTE");

            // Client keys are synced only when none are stored, and this step comes before
            // encryptRequest.
            if (!AppUtils.hasStoredKeys(activity)) {
                AppUtils.syncClientZip(activity);
            }

            params = AppUtils.encryptRequest(activity, paramJSONObject.toString());
        } catch (Exception ignored) {
        }

        return activity.activityHelper.callWebService(params);
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {

        handleDeleteResult(jsonObject);
    }

    /**
     * Handles the web service response.
     * @param result JSONObject containing response.
     */
    protected void handleDeleteResult(JSONObject result) {
        super.onPostExecute(result);
        if (activity.progressdialog.isShowing()) {
            activity.progressdialog.dismiss();
        }

        if (result != null) {
            try {
                // Only a P_RESULT of 1 counts as success. A success without P_STATUS changes
                // nothing, and a failure without P_MESSAGE throws into the catch below.
                if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {
                    if (result.has("P_STATUS")) {
                        activity.updateReportStatus(reportId, result.getString("P_STATUS"));
                    }
                } else {
                    activity.showMessage(result.getString("P_MESSAGE"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressdialog.setMessage(activity.messages.getCOMMON_PLEASE_WAIT());
        activity.progressdialog.show();

    }
}
