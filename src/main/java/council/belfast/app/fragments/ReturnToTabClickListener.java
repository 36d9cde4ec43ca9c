/*
 * Dialog button handler that closes the dialog and then switches the static MainActivity.tabHost
 * to its first tab, index 0, whichever button was pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class ReturnToTabClickListener implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    ReturnToTabClickListener(UserDetailsFragment2 returnToTabDialogListener) {
        owner = returnToTabDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int buttonId) {
        dialogInterface.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
