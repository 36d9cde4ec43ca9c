/*
 * Runs a login against the web service as an AsyncTask. onPreExecute puts a progress dialog in the
 * activity's progressDialog field. doInBackground builds a JSON request from the email and
 * password arguments plus client, device and language data, encrypts it and posts it.
 * onPostExecute then closes that dialog on the UI thread. On a response carrying P_USER_ID and
 * P_ROLE it saves the password, user id and role values and starts UserDetailsTask; otherwise it
 * shows the server's P_MESSAGE or a generic invalid-login text.
 */
package council.belfast.app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask that performs the login request to the web service in the background.
 */
class LoginTask extends AsyncTask<String, Void, JSONObject> {

    final UserLoginActivity activity;

    LoginTask(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... logininfo) {
        // Runs off the main thread, so requestLogin must not touch views. Showing and dismissing
        // the dialog happen in the UI-thread callbacks.
        return requestLogin(logininfo);
    }

    @Override
    protected void onPostExecute(final JSONObject loginJsonResponse) {
        handleLoginResponse(loginJsonResponse);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity rather than in this task, so handleLoginResponse
        // can find and dismiss it later.
        activity.progressDialog = ProgressDialog.show(activity, "",
            activity.textMessages.getLOGIN_VALIDATING());
    }

    /**
     * logininfo[0] is the email and logininfo[1] the password. Any exception, such as too few
     * arguments, a client id that is not numeric, or a failure while encrypting or calling the
     * service, is swallowed and leaves the result null. The caller then reports this as an invalid
     * login.
     */
    protected JSONObject requestLogin(String[] logininfo) {
        JSONObject loginJsonResponse = null;
        try {
            WebServiceClient webServiceClient = new WebServiceClient(activity, null);

            JSONObject loginJsonRequest = new JSONObject();
            loginJsonRequest.put("P_EMAIL", logininfo[0]);
            // Integer.parseInt throws NumberFormatException when the client id is not numeric. The
            // catch below turns that into a null response.
            loginJsonRequest.put("P_CLIENT_ID", Integer.parseInt(activity.client.getCLIENT_ID()));
            loginJsonRequest.put("P_PASSWORD", logininfo[1]);
            loginJsonRequest.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
            loginJsonRequest.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
            loginJsonRequest.put("P_WS_NAME", "iCheckLogin");
            loginJsonRequest.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
            // When AppUtils.hasStoredKeys reports false, syncClientZip runs first. It always
            // finishes before encryptRequest is called on the next line.
            if (!AppUtils.hasStoredKeys(activity)) {
            	AppUtils.syncClientZip(activity);
            }
            String encryptedRequest = AppUtils.encryptRequest(activity, loginJsonRequest.toString());
            loginJsonResponse = webServiceClient.callWebService(encryptedRequest);
        } catch (Exception e) {
        }
        AppLog.info(getClass(), "loginJsonResponse " + loginJsonResponse);
        // Null here means the request was never sent or the call threw.
        return loginJsonResponse;
    }

    protected void handleLoginResponse(final JSONObject loginJsonResponse) {
        // The dialog is dismissed and cleared first, before any outcome is handled. Every path,
        // success, failure or JSON error, then starts with no progress dialog showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

        if (loginJsonResponse == null) {
            activity.showMessage(activity.textMessages.getINVALID_LOGIN());
        } else {
            try {

                // Success needs both P_USER_ID and P_ROLE. If either is missing, the server's
                // message or the generic text is shown instead.
                if (loginJsonResponse.has("P_USER_ID") && loginJsonResponse.has("P_ROLE"))
                {
                	SharedPreferences.Editor editor = activity.preferences.edit();
                	AppLog.error(getClass(), "------Login Successfull-----");
                	/**
                     * Setting Password on Login success..
                     */
                	AppPreferences.setPassword(activity, activity.passwordEdit.getText().toString());
                	// getInt throws JSONException when P_USER_ID is not an integer. That sends
                	// control to the catch below before any role is written.
                	AppPreferences.setUserId(activity, loginJsonResponse.getInt("P_USER_ID"));
                	// A real login sets the guest user id to 0.
                	AppPreferences.setGuestUserId(activity, 0);
                	if(loginJsonResponse.has("P_ROLE"))
                	{
                		editor.putString("User_Role", loginJsonResponse.getString("P_ROLE"));
                		AppLog.error(getClass(), "===P_ROLE====="+loginJsonResponse.getString("P_ROLE"));
                	}
                	
                	/**
                	 * Storing Role ID...
                	 */
                	if(loginJsonResponse.has("P_ROLE_ID"))
                	{
                		editor.putString("pref_user_role_id", loginJsonResponse.getString("P_ROLE_ID"));
                		AppLog.error(getClass(), "===P_ROLE_ID=====" + loginJsonResponse.getString("P_ROLE_ID"));
                	}
                	
                	if(loginJsonResponse.has("P_ACCESS_ROLES"))
                	{
                		// When P_ACCESS_ROLES is absent, an empty string is written. This keeps
                		// access roles from an earlier login from remaining in the preferences.
                		editor.putString("pref_access_role_ids", loginJsonResponse.getString("P_ACCESS_ROLES"));
                		AppLog.error(getClass(), "===P_ROLE_ID=====" + loginJsonResponse.getString("P_ACCESS_ROLES"));
                	}
                	else
                	{
                		editor.putString("pref_access_role_ids","");
                	}
                	// commit writes synchronously, so the role values are saved before
                	// UserDetailsTask is started on the next lines.
                	editor.commit();
                    UserDetailsTask userDetailsTask = new UserDetailsTask(activity);
                    userDetailsTask.execute();
                }

                // login failed
                else {
                    // Prefer the server's own failure text when it sends one.
                    if (loginJsonResponse.has("P_MESSAGE")) {
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                            activity.progressDialog = null;
                        }
                        activity.showMessage(loginJsonResponse.getString("P_MESSAGE"));
                    }
                    else {
                        activity.showMessage(activity.textMessages.getINVALID_LOGIN());
                    }
                }

            }
            catch (JSONException jsonException) {
                // A malformed field is only logged. The dialog has already been dismissed, so the
                // UI is not left blocked.
                jsonException.printStackTrace();

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
            }
        }
    }
}
