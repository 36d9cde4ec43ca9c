/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button index
 * arrives, and does nothing else.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CloseDialogClickListener2 implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    CloseDialogClickListener2(UserDetailsFragment2 userDetailsFragment) {
        owner = userDetailsFragment;
    }

    public void onClick(DialogInterface dialogInterface, int buttonId) {
        dialogInterface.dismiss();
    }
}
