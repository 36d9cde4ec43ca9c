/*
 * Dialog button handler that opens the system wireless settings screen through the
 * android.settings.WIRELESS_SETTINGS action. The login activity is not finished.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    WirelessSettingsListener(UserLoginActivity userLoginActivity) {
        this.activity = userLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
