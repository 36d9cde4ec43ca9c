/*
 * Prepares the app at launch. In the background it unpacks the bundled zip from assets when its
 * folder is absent or the installed version code is newer than the saved one. It then stores the
 * client id and access key, loads servers, and tries push registration for a signed-in user.
 * Finally it returns whether AppUtils.syncZipVersion reports an update. On the UI thread, a true
 * result shows an update alert whose OK goes to the activity's clickListener. A false result goes
 * on to usage stats or StartupActivity.
 */
package council.belfast.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import council.belfast.app.config.PrefKeys;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.GcmRegistrationHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class SplashLoadTask extends AsyncTask<Void, Void, Boolean> {
    final SplashScreenActivity activity;

    SplashLoadTask(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    protected Boolean initialize(Void... params) {

        File dir;
        try {
            // This is the folder the zip is unpacked into; if it is missing, extraction runs even
            // when the version code is unchanged.
            dir = new File(AppUtils.getFilesDirectory(this.activity.context) + "/" + PrefKeys.secretKeyK);
            int versionCode = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
            int prevVersionCode = AppUtils.getAppVersionCode(this.activity);
            AppLog.error(getClass(), "####updatedVersionCode####" + versionCode);
            AppLog.error(getClass(), "####prevVersionCode####" + prevVersionCode);
            // For example, a saved code of 12 and an installed code of 13 forces extraction. The
            // new code is saved first, so after a failed extraction only a missing folder triggers
            // another try.
            if ((dir != null && !dir.exists()) || versionCode > prevVersionCode) {
                AppUtils.saveAppVersionCode(this.activity, versionCode);
                try {
                    InputStream inputStream = activity.getResources().getAssets().open(PrefKeys.zipFileNameRaw);
                    byte[] inBuf = new byte[inputStream.available()];
                    inputStream.read(inBuf);
                    AppUtils.decryptAndExtractZip(inBuf, this.activity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            // Failures here are printed only, and loading continues to the client check below.
            e2.printStackTrace();
        }

        CLIENT clientObj = AppUtils.getClient(this.activity.context);
        // Without a client the task returns false, so showResult takes the no-update path.
        if (clientObj == null) {
            return false;
        }
        this.activity.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity.context);
        // CLIENT_ID must be a numeric string; otherwise parseInt throws.
        this.activity.preferences.edit().putInt("client_id", Integer.parseInt(clientObj.getCLIENT_ID())).commit();
        this.activity.preferences.edit().putString("ACCESS_KEY", clientObj.getACCESS_KEY()).commit();
        AppUtils.loadServers(this.activity);
        // Registration is only attempted for a signed-in user (non-zero id) who lacks a token or a
        // registration id; it needs the client and its servers loaded above.
        if ((AppUtils.getItvTokenId(this.activity).isEmpty() || GcmRegistrationHelper.getRegistrationId(this.activity).isEmpty()) && AppUtils.getUserId(this.activity) != 0) {
            if (GcmRegistrationHelper.checkPlayServices(this.activity)) {
                if (GcmRegistrationHelper.getRegistrationId(this.activity).isEmpty()) {
                    GcmRegistrationHelper.register(this.activity);
                }
            } else {
                AppLog.error(getClass(), "No valid Google Play Services APK found.");
            }
        }
        AppLog.error(getClass(), "CLient Access key is------------>" + (this.activity.preferences.getString("ACCESS_KEY", "").isEmpty() ? "" : "****"));
        AppLog.info(getClass(), "==ZipVersion Before Sync= " + clientObj.getZIP_VERSION());
        // The result decides which path showResult takes: the update alert for true, or onward
        // navigation for false.
        return AppUtils.syncZipVersion(clientObj, this.activity.context, false);
    }

    protected void showResult(Boolean zipUpdatedSuccess) {
        // The progress bar is hidden first, on every path.
        this.activity.progressBar.setVisibility(View.GONE);
        TEXT_MESSAGES textMessages;
        if (zipUpdatedSuccess) {
            textMessages = AppUtils.getTextMessages(this.activity);
            if (textMessages != null) {
                DialogHelper dialogHelper = new DialogHelper(this.activity);
                CLIENT clientClass1 = AppUtils.getClient(this.activity.context);
                String zipUpdateBody = textMessages.getZIP_UPDATE_ALERT_BODY();
                // The body is cut at its first '#', so it must contain one. Then " 6." and the
                // client's zip version are appended. For example, "Updated to #" with zip version
                // 4 becomes "Updated to  6.4".
                dialogHelper.showDialog(textMessages.getCOMMON_MESSAGE(), zipUpdateBody.substring(0, zipUpdateBody.indexOf("#")) + " 6." + clientClass1.getZIP_VERSION(), textMessages.getOK_BUTTON(), this.activity.clickListener);
                return;
            }
            // With no text messages, nothing more happens here and the splash screen stays open.
            return;
        }
        CLIENT clientObj = AppUtils.getClient(this.activity);
        // This is the same rule as the splash alert's OK button: the tap history is sent only when
        // usage collection is "1" and the count is above zero.
        if (clientObj == null || clientObj.getUSAGE_COLLECTION() == null || !clientObj.getUSAGE_COLLECTION().equals("1") || this.activity.getTapHistoryCount() <= 0) {
            Intent intent = new Intent(this.activity.context, StartupActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        new UsageStatsTask(this.activity).execute(new Void[0]);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return initialize(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
