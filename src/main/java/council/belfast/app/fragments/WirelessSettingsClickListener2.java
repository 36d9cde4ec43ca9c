/*
 * Dialog button handler that opens the system wireless settings screen through the fragment's
 * activity; it does not dismiss the dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener2 implements DialogInterface.OnClickListener {
    final ReportFormFragment fragment;
    WirelessSettingsClickListener2(ReportFormFragment f) { fragment = f; }
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        fragment.activity.startActivity(intent);
    }
}
