/*
 * Manages a Google Cloud Messaging registration ID, kept in the default SharedPreferences together
 * with the app version code it was obtained under. register fetches a new ID, passes it to
 * AppUtils.registerToken and then stores it. getRegistrationId returns the ID only while the
 * version code still matches, and an empty string otherwise. checkPlayServices must be given an
 * Activity, because it either shows a dialog on it or finishes it.
 */
package council.belfast.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.IOException;

public final class GcmRegistrationHelper {

    // region Public Methods

    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("PREF_GCM_REG_ID", "");
        // An empty string, never null, means there is no usable ID.
        if (registrationId.isEmpty()) {
            AppLog.info(context.getClass(), "Registration not found.");
            return "";
        }
        // A registration ID stored under another app version is discarded. Its version has a key
        // of its own: "pref_app_version_code" is SplashLoadTask's, which re-extracts the bundled
        // content when the app's version code has grown.
        int registeredVersion = prefs.getInt("PREF_GCM_APP_VERSION", Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode(context);
        // With the MIN_VALUE default, an ID saved without a version counts as stale.
        if (registeredVersion != currentVersion) {
            AppLog.info(context.getClass(), "App version changed.");
            return "";
        }
        return registrationId;
    }

    public static void storeRegistrationId(Context context,
                                           String registrationId) {
        final SharedPreferences prefs = getPreferences(context);
        int appVersion = getAppVersionCode(context);
        AppLog.error(context.getClass(), "Saving regId on app version "
                + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        // Both values go into one commit, so the ID and its version code are written together.
        editor.putString("PREF_GCM_REG_ID", registrationId);
        editor.putInt("PREF_GCM_APP_VERSION", appVersion);
        editor.commit();
    }

    public static SharedPreferences getPreferences(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c);
    }

    public static void register(final Context activityContext) {

        com.google.android.gms.gcm.GoogleCloudMessaging gcm = null;

        String regid = "";

        try {
            if (gcm == null) {
                gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activityContext);
            }
            // GoogleCloudMessaging.register blocks on the network, so this method must run off the
            // main thread.
            regid = gcm.register("YOUR_GCM_SENDER_ID");
            String msg = "Device registered, registration ID=" + regid;

            AppLog.error(activityContext.getClass(), "GCM " + msg);
            // The token goes to AppUtils.registerToken before it is stored locally, so if that
            // call throws an unchecked exception, nothing is saved.
            AppUtils.registerToken(activityContext, regid);
            storeRegistrationId(activityContext, regid);
        } catch (IOException ex) {
            // On IOException nothing is stored, so getRegistrationId keeps returning the empty
            // string.
            String messge = "Error :" + ex.getMessage();
        }
    }

    public static boolean checkPlayServices(Context activityContext) {
        // Only ConnectionResult.SUCCESS counts as available.
        int status = com.google.android.gms.common.GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(activityContext);
        if (status != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            // A recoverable status shows Google Play services' own error dialog on the activity;
            // otherwise the activity is finished. Both paths return false.
            if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(status)) {
                com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(status,
                        (Activity) activityContext,
                        9000).show();
            } else {
                // The device is not supported!
                AppLog.info(activityContext.getClass(),
                        "This device is not supported.");
                ((Activity) activityContext).finish();
            }
            return false;
        }
        return true;
    }

    // endregion

    // region Private Methods

    private static int getAppVersionCode(Context context) {
        try {
            // versionCode is the value that storeRegistrationId saves and getRegistrationId
            // compares. The package looked up is the app's own, so NameNotFoundException is
            // wrapped as unchecked instead of being handled.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // endregion
}
