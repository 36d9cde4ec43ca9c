/*
 * Dialog button handler for the registration screen that opens the system wireless settings
 * through the fragment's activity, so a connection can be restored; it does not dismiss the
 * dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenRegistrationWirelessSettingsListener implements DialogInterface.OnClickListener {

    final RegistrationFragment fragment;

    OpenRegistrationWirelessSettingsListener(RegistrationFragment paramRegistrationFragment) {
        fragment = paramRegistrationFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.fragment.activity.startActivity(intent);
    }
}
