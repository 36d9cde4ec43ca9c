/*
 * Dialog button handler for the note screen that opens the system wireless settings through the
 * fragment's activity, so the user can restore a connection; it does not dismiss the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenConnectivityWirelessSettingsListener implements DialogInterface.OnClickListener {

    final NoteFragment fragment;

    OpenConnectivityWirelessSettingsListener(NoteFragment paramNoteFragment) {
        fragment = paramNoteFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.fragment.activity.startActivity(intent);
    }
}
