/*
 * Fetches the signed-in user's profile from the iGetUserDetails service and copies it into
 * preferences. The background step builds a JSON request from the stored user id, client id and
 * access key. If no keys are stored it syncs them, then encrypts the body and posts it through the
 * activity's loginHelper. The UI step closes the shared progress dialog and stores each field the
 * USER_DETAILS object contains. It also saves the whole object as JSON. It starts PostLoginTask
 * when a user id is stored.
 */
package council.belfast.app;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsTask extends AsyncTask<Void, Void, JSONObject> {
    final UserLoginActivity activity;

    UserDetailsTask(UserLoginActivity userLoginActivity) {
        this.activity = userLoginActivity;
    }

    protected JSONObject fetchUserDetails(Void... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("P_USER_ID", AppUtils.getUserId(this.activity));
            jObj.put("P_CLIENT_ID", AppUtils.getClientId(this.activity));
            jObj.put("P_OUTPUT_FORMAT", "JSON");
            jObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(this.activity));
            jObj.put("P_WS_NAME", "iGetUserDetails");
            jObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(this.activity));
        } catch (Exception e) {
        }
        AppLog.error(getClass(), "=====Input Params for iGetUserDetails======" + jObj.toString());
        // When no keys are stored, the client zip is synced before the body is encrypted below.
        if (!AppUtils.hasStoredKeys(this.activity)) {
            AppUtils.syncClientZip(this.activity);
        }
        return this.activity.loginHelper.callWebService(AppUtils.encryptRequest(this.activity, jObj.toString()));
    }

    protected void applyUserDetails(JSONObject result) {
        JSONObject UserDetailsJSONObject = null;
        // The dialog from onPreExecute is closed and the field cleared before any response
        // handling, so it also closes on a null result.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }
        if (result != null) {
            try {
                AppLog.error(getClass(), "====get user details response=====" + result);
                SharedPreferences.Editor editor = this.activity.preferences.edit();
                // A response without USER_DETAILS throws here. The catch then skips every field
                // and leaves UserDetailsJSONObject null, so no details are saved.
                UserDetailsJSONObject = result.getJSONObject("USER_DETAILS");
                // Each field is written only when its key is present; absent keys keep whatever
                // value was stored before.
                if (UserDetailsJSONObject.has("USER_COUNTRY")) {
                    AppLog.error(getClass(), "jsonObject2.getStringUSER_COUNTRY--->" + UserDetailsJSONObject.getString("USER_COUNTRY"));
                    editor.putString("user_selected_country_code", UserDetailsJSONObject.getString("USER_COUNTRY"));
                    editor.commit();
                }
                if (UserDetailsJSONObject.has("COUNCIL_ID")) {
                    AppLog.error(getClass(), "council id--->" + UserDetailsJSONObject.getString("COUNCIL_ID"));
                    // COUNCIL_ID is stored under both the council name key and the council code
                    // key.
                    editor.putString("user_selected_council_name", UserDetailsJSONObject.getString("COUNCIL_ID"));
                    editor.putString("user_selected_council_code", UserDetailsJSONObject.getString("COUNCIL_ID"));
                    editor.commit();
                }
                if (UserDetailsJSONObject.has("REGION_ID")) {
                    editor.putString("user_region_id", UserDetailsJSONObject.getString("REGION_ID").toString());
                    editor.commit();
                }
                if (UserDetailsJSONObject.has("FIRST_NAME")) {
                    AppPreferences.setUserFirstName(this.activity, UserDetailsJSONObject.getString("FIRST_NAME"));
                }
                if (UserDetailsJSONObject.has("LAST_NAME")) {
                    AppPreferences.setUserLastName(this.activity, UserDetailsJSONObject.getString("LAST_NAME").toString());
                }
                if (UserDetailsJSONObject.has("MOBILE")) {
                    AppPreferences.setUserMobileNo(this.activity, UserDetailsJSONObject.getString("MOBILE").toString());
                }
                if (UserDetailsJSONObject.has("ADDR1")) {
                    AppPreferences.setUserAddr1(this.activity, UserDetailsJSONObject.getString("ADDR1"));
                }
                if (UserDetailsJSONObject.has("ADDR2")) {
                    AppPreferences.setUserAddr2(this.activity, UserDetailsJSONObject.getString("ADDR2"));
                }
                if (UserDetailsJSONObject.has("CITY")) {
                    AppPreferences.setUserCity(this.activity, UserDetailsJSONObject.getString("CITY"));
                }
                if (UserDetailsJSONObject.has("POSTCODE")) {
                    AppPreferences.setUserPostcode(this.activity, UserDetailsJSONObject.getString("POSTCODE"));
                }
                if (UserDetailsJSONObject.has("EMAIL")) {
                    AppPreferences.setUserEmail(this.activity, UserDetailsJSONObject.getString("EMAIL").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is set only once USER_DETAILS was read. The whole object is then saved even if a
        // later field step threw.
        if (UserDetailsJSONObject != null) {
            AppLog.error(getClass(), "User type-------------->" + UserDetailsJSONObject.toString());
            AppLog.error(getClass(), "User Details---->" + UserDetailsJSONObject.toString());
            AppPreferences.setUserDetails(this.activity, UserDetailsJSONObject.toString());
        }
        // A stored user id of zero ends the flow here without PostLoginTask, and the main screen
        // is not opened.
        if (AppPreferences.getUserId(this.activity) != 0) {
            new PostLoginTask(this.activity).execute(new Void[0]);
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return fetchUserDetails(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        applyUserDetails(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so applyUserDetails can close it; PostLoginTask
        // later puts its own dialog in the same field.
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.textMessages.getCOMMON_PLEASE_WAIT());
    }
}
