/*
 * Positive-button handler for the offline dialog. It starts the system wireless settings screen
 * from the fragment's host activity.
 */
package council.belfast.app.safetyapp;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsListener implements android.content.DialogInterface.OnClickListener {

    final QrScanFragment wvw;

    OpenWirelessSettingsListener(QrScanFragment webviewfragment) {
        wvw = webviewfragment;
    }

    /**
     * on Click Positive: open wireless internet settings
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        wvw.host.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
