/*
 * Dialog listener that opens the system wireless settings screen. It reaches the activity through
 * the LogoutConfirmListener that created it.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener2 implements DialogInterface.OnClickListener {

    final LogoutConfirmListener owner;

    WirelessSettingsListener2(LogoutConfirmListener logoutconfirmlistener) {
        owner = logoutconfirmlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The action string is the value of Settings.ACTION_WIRELESS_SETTINGS. The dialog itself
        // is not dismissed here.
        owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
