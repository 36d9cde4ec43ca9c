/*
 * Sends the stored tap history to the iUsageStats web service and then always moves from the
 * splash to StartupActivity. The request is built as a WS_PARAMS object and serialised to JSON
 * with Gson through WsParamsTypeToken. It is then encrypted by AppUtils and posted through
 * WebServiceClient. If no client keys are stored, they are synced first.
 */
package council.belfast.app;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;

import council.belfast.app.pojos.WS_PARAMS;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class UsageStatsTask extends AsyncTask<Void, Void, Boolean> {
    final SplashScreenActivity activity;

    UsageStatsTask(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    protected Boolean sendUsageStats(Void... params) {
        try {
            WebServiceClient webServiceClient = new WebServiceClient(this.activity);
            WS_PARAMS ws_params = new WS_PARAMS();
            ws_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
            // APP_VERSION is parsed as a float and formatted through AppUtils.decimalFormat before
            // becoming a Double, so a non-numeric version string makes parseFloat throw.
            ws_params.setP_APP_VERSION(Double.valueOf(AppUtils.decimalFormat.format(Float.parseFloat(MCSApplication.client.getAPP_VERSION()))));
            ws_params.setP_CLIENT_ID(AppUtils.getClientId(this.activity));
            ws_params.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(this.activity));
            ws_params.setP_WS_NAME("iUsageStats");
            ws_params.setP_TAP_HISTORY(SplashScreenActivity.loadTapHistory(this.activity));
            Type wsParamsType = new WsParamsTypeToken(this).getType();
            String str = new Gson().toJson(ws_params, wsParamsType);
            // When no keys are stored, the client zip is synced before the request body is
            // encrypted below.
            if (!AppUtils.hasStoredKeys(this.activity)) {
                AppUtils.syncClientZip(this.activity);
            }
            JSONObject jsonResponse = webServiceClient.callWebService(AppUtils.encryptRequest(activity, str));
            AppLog.error(getClass(), "=======json response======" + jsonResponse);
            // Only a P_RESULT of 1 clears the council cache and returns true, and any other
            // P_RESULT returns false. A null response, a response without P_RESULT or a
            // JSONException all fall through to true.
            if (jsonResponse != null && jsonResponse.has("P_RESULT")) {
                if (jsonResponse.getInt("P_RESULT") == 1) {
                    AppUtils.clearCouncilCache(this.activity);
                    return true;
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    protected void onUsageResult(Boolean aBoolean) {
        // The result is not checked: StartupActivity opens and the splash finishes whether or not
        // the upload succeeded.
        super.onPostExecute(aBoolean);
        Intent intent = new Intent(this.activity.context, StartupActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return sendUsageStats(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUsageResult(result);
    }
}
