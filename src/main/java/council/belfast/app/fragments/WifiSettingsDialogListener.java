/*
 * Dialog button handler that launches the system wireless settings screen using the fragment's
 * activity; the dialog is left to its default handling.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsDialogListener
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;

    WifiSettingsDialogListener(MobileWorkFragment mobileworkfragment) {
        super();
        fragment = mobileworkfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
