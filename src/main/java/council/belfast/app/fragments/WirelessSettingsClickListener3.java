/*
 * On any button press, launches the android.settings.WIRELESS_SETTINGS screen using the owner
 * fragment to start the activity; the dialog is left for its own handling.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener3 implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    WirelessSettingsClickListener3(UserDetailsFragment2 userDetailsFragment2Holder) {
        owner = userDetailsFragment2Holder;
    }

    public void onClick(DialogInterface dialogInterface, int buttonId) {
    	owner.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
