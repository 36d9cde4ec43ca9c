/*
 * Sends a forgot-password request for the address typed in the activity and shows the server's
 * reply. onPreExecute shows a progress dialog before the background work starts. doInBackground
 * builds and encrypts the request JSON and calls the web service through the activity's
 * taskHelper. onPostExecute then dismisses the dialog and shows P_MESSAGE in an alert.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ForgotPasswordTask extends AsyncTask {

    ProgressDialog progressDialog;
    final ForgotPasswordActivity activity;

    ForgotPasswordTask(final ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the service response, or null if a JSONException is thrown before it is assigned;
     * the params are not read.
     */
    protected JSONObject requestPasswordReset(Void... params) {
        JSONObject responseJson = null;
        try {
            JSONObject reqJson = new JSONObject();

            reqJson.put("P_EMAIL", activity.usernameField.getText().toString());
            reqJson.put("P_CLIENT_ID", AppUtils.getClientId(activity));
            reqJson.put("P_LANGUAGE_CODE",
                    AppUtils.getLanguageCode(activity));
            reqJson.put("P_WS_NAME", "iForgotPasswordRequest");
            reqJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
            reqJson.put("P_DEVICE_DETAIL",
                    AppUtils.buildDeviceDetailJson(activity));

            // Keys are synced before encryptRequest runs whenever hasStoredKeys reports none
            // stored.
            if (!AppUtils.hasStoredKeys(activity)) {
                AppUtils.syncClientZip(activity);
            }

            String request = AppUtils.encryptRequest(activity, reqJson.toString());

            responseJson = activity.taskHelper.callWebService(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson;

    }

    protected void handleResponse(JSONObject jsonObject) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (jsonObject != null) {
            // The alert appears only when both keys are present; the value of P_RESULT is not
            // checked, and a null response shows nothing.
            if (jsonObject.has("P_RESULT")
                    && jsonObject.has("P_MESSAGE")) {
                try {
                    activity.showAlert(jsonObject.getString("P_MESSAGE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Called with no arguments, so requestPasswordReset receives an empty varargs array.
        return requestPasswordReset();
    }

    @Override
    protected void onPostExecute(Object object) {
        handleResponse((JSONObject)object);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "",
                activity.textMessages.getACTIVITY_UPDATING());
        super.onPreExecute();
    }
}
