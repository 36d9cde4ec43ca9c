/*
 * Applies a newly chosen language and then routes the user onward. In the background it loads
 * client parameters and text messages from the language's folder under the app files directory.
 * Non-empty colour and theme values are copied into static fields of MCSApplication. Any exception
 * during loading is printed, and the navigation step still runs. On the UI thread it closes the
 * progress dialog. If no guest or user id is stored, it opens the feature list. Otherwise it
 * aligns the stored role id with the role name and restarts MainActivity.
 */
package council.belfast.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import council.belfast.app.config.PrefKeys;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;

class LanguageSyncTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    final StartupActivity activity;

    LanguageSyncTask(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    protected Void loadClientParams(Void... params) {
        AppLog.error(getClass(), "-------------Default language--------" + this.activity.languageCodes[this.activity.selectedIndex]);
        String folderName = AppUtils.getLanguageCode(this.activity.context);
        // The path is files dir, then PrefKeys.secretKeyK, then the lowercased language code with
        // a trailing slash. For example, a code of CY resolves to .../cy/.
        String languageFolderLocation = AppUtils.getFilesDirectory(this.activity.context) + "/" + PrefKeys.secretKeyK + "/" + folderName.toLowerCase() + "/";
        AppLog.error(getClass(), "-----filepath-----" + languageFolderLocation);
        try {
            // Both loads read the same folder, and the loaded texts replace the static
            // MCSApplication.textMessages.
            CLIENT_PARAMS client_PARAMS = this.activity.fragment.loadClientParams(languageFolderLocation);
            MCSApplication.textMessages = this.activity.fragment.loadTextMessages(languageFolderLocation);
            // Most values are copied only when present and non-empty, and otherwise the previous
            // static value stays. The background colour only needs a non-null value.
            if (!(client_PARAMS.getFONT_COLOUR() == null || client_PARAMS.getFONT_COLOUR().getVALUE().equals(""))) {
                MCSApplication.fontColour = client_PARAMS.getFONT_COLOUR().getVALUE();
            }
            if (client_PARAMS.getBACKGROUND_COLOUR().getVALUE() != null) {
                MCSApplication.backgroundColour = client_PARAMS.getBACKGROUND_COLOUR().getVALUE();
            }
            if (!(client_PARAMS.getIOS_APP_THEME() == null || client_PARAMS.getIOS_APP_THEME().getVALUE() == null || client_PARAMS.getIOS_APP_THEME().getVALUE().equals(""))) {
                MCSApplication.iosAppTheme = client_PARAMS.getIOS_APP_THEME().getVALUE();
                AppLog.error(getClass(), "===MCSApplication.APP_THEME_COLOR===" + client_PARAMS.getIOS_APP_THEME().getVALUE());
            }
            if (!(client_PARAMS.getTAB_SELECT_BACKGROUND() == null || client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE().equals(""))) {
                AppLog.error(getClass(), "client_PARAMS.getTAB_SELECT_BACKGROUND()---->" + client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE());
                MCSApplication.tabSelectBackground = client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE();
            }
            if (!(client_PARAMS.getTAB_SELECT_FONT() == null || client_PARAMS.getTAB_SELECT_FONT().getVALUE().equalsIgnoreCase(""))) {
                MCSApplication.tabSelectFont = client_PARAMS.getTAB_SELECT_FONT().getVALUE();
            }
            if (!(client_PARAMS.getTITLE_FONT_COLOR() == null || client_PARAMS.getTITLE_FONT_COLOR().getVALUE().equalsIgnoreCase(""))) {
                MCSApplication.titleFontColour = client_PARAMS.getTITLE_FONT_COLOR().getVALUE();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onSyncComplete(Void result) {
        // The dialog comes from onPreExecute, and this check skips dismissal if it is already
        // gone.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        int guestUserId = AppPreferences.getGuestUserId(this.activity);
        int loggedInUserId = AppPreferences.getUserId(this.activity);
        // Zero for both ids means no guest or user id is stored, so the feature list opens instead
        // of the main screen and this activity is not finished here.
        if (guestUserId == 0 && loggedInUserId == 0) {
            this.activity.openFeaturesList();
            return;
        }
        String userRoleIdStr = AppUtils.getUserRoleId(this.activity);
        // The role id is kept in step with the role name: CITIZEN maps to "2" and COUNCIL to "1".
        // A matching id or any other role name leaves the preference unchanged.
        if (!userRoleIdStr.equals("2") && AppUtils.getUserRole(this.activity).equalsIgnoreCase("CITIZEN")) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("pref_user_role_id", "2");
            edit.commit();
        } else if (!userRoleIdStr.equals("1") && AppUtils.getUserRole(this.activity).equalsIgnoreCase("COUNCIL")) {
            SharedPreferences.Editor edit2 = preferences.edit();
            edit2.putString("pref_user_role_id", "1");
            edit2.commit();
        }
        Intent intent = new Intent(this.activity.context, MainActivity.class);
        // MainActivity starts on a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadClientParams(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSyncComplete(result);
    }

    @Override
    protected void onPreExecute() {
        // Shown on the UI thread before loading starts, using the activity's textMessages as they
        // are at that moment.
        this.progressDialog = ProgressDialog.show(this.activity, "", this.activity.textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
        super.onPreExecute();
    }
}
