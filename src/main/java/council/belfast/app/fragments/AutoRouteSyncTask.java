/*
 * Sends the fragment's auto-route location list to the "iGetRoute" web service on a background
 * thread and reports the outcome in dialogs. onPreExecute shows a progress dialog and stores it on
 * the fragment. doInBackground builds a SYNC_POJO, serialises it with Gson, encrypts it and posts
 * it through the fragment's routeHelper. onPostExecute closes that dialog and shows either the
 * server's reply or a failure alert, so the fragment's progressDialog field is the state shared
 * between the UI-thread callbacks.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

class AutoRouteSyncTask extends AsyncTask<String, Integer, JSONObject> {

    final AutoRouteFragment fragment;

    AutoRouteSyncTask(AutoRouteFragment paramAutoRouteFragment) {
        fragment = paramAutoRouteFragment;
    }

    @Override
    protected JSONObject doInBackground(String... params) {

        // Stays null when the route list is empty, the network is down or any step throws;
        // onPostExecute treats null as a failed request.
        JSONObject jsonResponse = null;

        // An empty route list skips the request entirely; buildAutoRouteList is called again below
        // to fill the payload.
        if (fragment.buildAutoRouteList().getmAutoRouteList().size() != 0) {

            if (AppUtils.isNetworkAvailable(fragment.activity)) {

                try {

                    String accessKey = AppUtils.getAccessKey(fragment.activity);
                    int userId = AppUtils.getUserId(fragment.activity);
                    SYNC_POJO pojoObj = new SYNC_POJO();

                    pojoObj.setP_ACCESS_KEY(accessKey);
                    pojoObj.setP_CLIENT_ID(AppUtils.getClientId(fragment.activity));
                    pojoObj.setP_CUR_LAT(MCSApplication.customUrl);
                    pojoObj.setP_CUR_LNG(MCSApplication.customTitle);
                    pojoObj.setP_WS_NAME("iGetRoute");
                    pojoObj.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(fragment.activity));
                    pojoObj.setP_LOC_DATA(fragment.buildAutoRouteList());
                    pojoObj.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(fragment.activity));
                    pojoObj.setP_USER_ID(userId);

                    // Integer.parseInt throws NumberFormatException on a non-numeric council id;
                    // the catch below only prints it, so the task returns null.
                    pojoObj.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(fragment.activity)));

                    // The TypeToken subclass captures SYNC_POJO as the type Gson serialises
                    // against.
                    Type type = new SyncPojoTypeToken(this).getType();
                    Gson gson = new Gson();
                    String json = gson.toJson(pojoObj, type);

                    // syncClientZip is called only when no keys are stored, and it runs before
                    // encryptRequest.
                    boolean hasKeys = AppUtils.hasStoredKeys(fragment.activity);

                    if (hasKeys == false) {
                        AppUtils.syncClientZip(fragment.activity);
                    }

                    String cipherText = AppUtils.encryptRequest(fragment.activity, json);

                    jsonResponse = fragment.routeHelper.callWebService(cipherText);

                    if (jsonResponse != null) {
                        AppLog.error(getClass(), "P_RESULT>>" + jsonResponse.toString());
                    }

                } catch (Exception e) {
                    // Failures are only printed; jsonResponse keeps the value it had, which is
                    // null unless the web call already returned.
                    e.printStackTrace();
                }
            } else {
                // When offline, a dialog offers the wireless settings or dismissal, and null is
                // still returned, so the failure alert follows in onPostExecute.
                fragment.showDialogWithCancel(fragment.messages.getCOMMON_MESSAGE(),
                        fragment.messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener(this), new DismissAutoRouteErrorListener(this));
            }
        }
        return jsonResponse;
    }

    @Override
    protected void onPostExecute(JSONObject jsonResponse) {

        // Dismisses the dialog only when one exists and is still showing.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        if (jsonResponse != null) {
            try {
                AppLog.error(getClass(), "jsonResponse>>>>" + jsonResponse);

                // When the reply carries both P_MESSAGE and P_RET_DATA they are shown first, and
                // the generic success dialog with the raw reply text is shown after them as well.
                if (jsonResponse.has("P_MESSAGE")
                        && jsonResponse.has("P_RET_DATA")) {

                    fragment.showConfirmDialog(jsonResponse.getString("P_MESSAGE"),
                            jsonResponse.getString("P_RET_DATA"));
                }

                fragment.showConfirmDialog(fragment.messages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), jsonResponse.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // A null result, whether from an empty list, no network or an exception, ends in this
            // alert.
            fragment.showDialog(fragment.messages.getCOMMON_ALERT(), "Request Failed...", new DismissAutoRouteFailedListener(this));
        }
    }

    @Override
    protected void onPreExecute() {
        // Stored on the fragment so that onPostExecute can close it.
        fragment.progressDialog = ProgressDialog.show(fragment.activity, "", fragment.messages.getACTIVITY_UPDATING());
    }

}
