/*
 * Dialog button handler that opens the system wireless settings screen through the fragment's
 * activity, without dismissing the dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;

    WifiSettingsClickListener(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
