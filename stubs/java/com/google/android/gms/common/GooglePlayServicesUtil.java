// Stand-in for Google Play services' availability check (com.google.android.gms.common.
// GooglePlayServicesUtil). The stand-ins of this tree are always present, so the check reports
// success.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /** Play services are bundled with the app as stand-ins, so they are always available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error code can be fixed by the user here, since none other than SUCCESS is reported. */
    public static boolean isUserRecoverableError(int errorCode) {
        // The library returns true for fixable codes such as SERVICE_MISSING.
        return false;
    }

    /** A plain dialog naming the error code; null for SUCCESS, as in the library. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        // Unlike the library's, this dialog offers no fix.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
