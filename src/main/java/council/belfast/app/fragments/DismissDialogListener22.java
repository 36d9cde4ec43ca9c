/*
 * Dialog button handler that closes the dialog it is attached to, whichever button was pressed,
 * and does nothing else.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissDialogListener22 implements DialogInterface.OnClickListener {
    DismissDialogListener22(TaskDetailsFragment owner) {
        this.owner = owner;
    }

    final TaskDetailsFragment owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss dialog
        dialog.dismiss();
    }
}
