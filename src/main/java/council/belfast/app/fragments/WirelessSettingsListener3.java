/*
 * Dialog button handler that starts the system wireless settings screen
 * (Settings.ACTION_WIRELESS_SETTINGS) from the host activity; it does not dismiss or cancel the
 * dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener3 implements DialogInterface.OnClickListener{
    final TabGridFragment fragment;

    WirelessSettingsListener3(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        fragment.hostActivity.startActivity(i);
    }
}
