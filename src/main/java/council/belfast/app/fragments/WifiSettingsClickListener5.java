/*
 * Dialog button handler that opens the system wireless settings screen through the owner
 * fragment's startActivity; it does not dismiss the dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener5 implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    WifiSettingsClickListener5(UserDetailsFragment2 wirelessSettingsClickListener2) {
    	owner = wirelessSettingsClickListener2;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    	owner.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
