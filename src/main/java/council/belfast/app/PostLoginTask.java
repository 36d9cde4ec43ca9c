/*
 * Runs the last step after login. In the background it checks that Google Play Services is
 * available and registers for push messages when no registration id is stored. Back on the UI
 * thread it closes the activity's shared progress dialog and opens the main screen. The dialog
 * lives on the activity, so onPreExecute stores it there and proceedAfterLogin clears it.
 */
package council.belfast.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.GcmRegistrationHelper;

class PostLoginTask extends AsyncTask<Void, Void, Void> {
    final UserLoginActivity activity;

    PostLoginTask(UserLoginActivity userLoginActivity) {
        this.activity = userLoginActivity;
    }

    protected Void checkServices(Void... params) {
        // The returned token id is discarded; only the call itself is made here.
        AppUtils.getItvTokenId(this.activity);
        if (GcmRegistrationHelper.checkPlayServices(this.activity)) {
            if (GcmRegistrationHelper.getRegistrationId(this.activity).isEmpty()) {
                GcmRegistrationHelper.register(this.activity);
            }
        } else {
            AppLog.error(getClass(), "No valid Google Play Services APK found.");
        }
        return null;
    }

    protected void proceedAfterLogin(Void aVoid) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            // The field is nulled so later checks of this shared field on the activity see no open
            // dialog.
            this.activity.progressDialog = null;
        }
        this.activity.openMainScreen();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkServices(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        proceedAfterLogin(result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.textMessages.getACTIVITY_UPDATING());
    }
}
