/*
 * Sets up push messaging off the UI thread. When Play Services are available and a registration id
 * is stored, it sends that id to the server through registerToken. When no id is stored it
 * registers afresh. Without Play Services it only logs.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.GcmRegistrationHelper;

class PlayServicesCheckTask extends AsyncTask<Void, Void, Void> {

    final RegistrationFragment fragment;

    PlayServicesCheckTask(RegistrationFragment paramRegistrationFragment) {
        fragment = paramRegistrationFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Context context = fragment.activity.getApplicationContext();

        // Check device for Play Services APK.
        if (GcmRegistrationHelper.checkPlayServices(fragment.activity)) {

            String regId = GcmRegistrationHelper.getRegistrationId(context);

            // An empty id means none is stored, so a new registration is requested instead of
            // sending a token.
            if (regId.isEmpty()) {

                GcmRegistrationHelper.register(fragment.activity);

            } else {

                AppUtils.registerToken(fragment.activity, regId);
            }

        } else {

            AppLog.error(getClass(), "No valid Google Play Services APK found.");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Neither UI-thread callback adds anything to AsyncTask's defaults.
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
