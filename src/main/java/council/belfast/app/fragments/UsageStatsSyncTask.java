/*
 * Sends the stored tap history to the usage-stats web service and then starts UpdateCheckTask for
 * the same fragment, so the two run one after the other. doInBackground builds a WS_PARAMS
 * request, serialises it with Gson through WsParamsTypeToken, encrypts it and calls the service. A
 * please-wait dialog is shown before the call and hidden after it.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.SplashScreenActivity;
import council.belfast.app.pojos.WS_PARAMS;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class UsageStatsSyncTask extends AsyncTask<Void, Void, Boolean> {
    ProgressDialog progressDialog;
    
    UsageStatsSyncTask(TabContentFragment owner) {
        this.owner = owner;
    }
    final TabContentFragment owner;
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            final WebServiceClient webClient = new WebServiceClient(owner.activity);
            WS_PARAMS statsRequest = new WS_PARAMS();
            statsRequest.setP_ACCESS_KEY(AppUtils.getAccessKey(owner.activity));
            // The version string is parsed as a float, formatted with AppUtils.decimalFormat and
            // parsed back, so the request carries the version as a number in that format.
            statsRequest.setP_APP_VERSION(Double.valueOf(AppUtils.decimalFormat.format(Float
                    .parseFloat(MCSApplication.client.getAPP_VERSION()))));
            statsRequest.setP_CLIENT_ID(AppUtils.getClientId(owner.activity));
            statsRequest.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(owner.activity));
            statsRequest.setP_WS_NAME("iUsageStats");
            statsRequest.setP_TAP_HISTORY(SplashScreenActivity.loadTapHistory(owner.activity));
            Type type = new WsParamsTypeToken(this).getType();
            String jsonData = new Gson().toJson(statsRequest, type);
            // When AppUtils reports no stored keys, the client zip is synced before the request is
            // encrypted.
            if (!AppUtils.hasStoredKeys(owner.activity)) {
                AppUtils.syncClientZip(owner.activity);
            }
            JSONObject jsoResult = webClient.callWebService(AppUtils.encryptRequest(owner.activity,
                    jsonData));
            AppLog.error(getClass(), "=======json response======" + jsoResult);
            // Only P_RESULT 1 clears the council cache and returns true; any other P_RESULT
            // returns false. A null response, a response without P_RESULT, or a JSONException
            // falls through to true.
            if (jsoResult != null && jsoResult.has("P_RESULT")) {
                if (jsoResult.getInt("P_RESULT") == 1) {
                    // return success
                    AppUtils.clearCouncilCache(owner.activity);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //return true, ignoring error
        return true;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(owner.activity, "",
                owner.messages.getCOMMON_PLEASE_WAIT());
    }
    @Override
    protected void onPostExecute(Boolean result) {
        // The Boolean result is not checked, so the update check runs whatever the stats call
        // returned.
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // check for update -
        new UpdateCheckTask(owner).execute();
    }
}
