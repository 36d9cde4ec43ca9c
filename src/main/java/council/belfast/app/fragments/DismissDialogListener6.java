/*
 * Dialog button handler that only closes the dialog it is attached to, whichever button was
 * pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener6 implements DialogInterface.OnClickListener {
    DismissDialogListener6(TaskDetailsFragment owner) {
        this.owner = owner;
    }

    final TaskDetailsFragment owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
