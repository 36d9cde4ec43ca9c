/*
 * Opens the system wireless settings screen, started from the held activity, when the dialog
 * button is clicked.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {

    final ForgotPasswordActivity activity;

    WirelessSettingsClickListener(final ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is not dismissed here; the settings screen is launched from the current
        // activity.
        Intent wifiIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(wifiIntent);
    }
}
