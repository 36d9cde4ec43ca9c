/*
 * Dismisses the dialog when any of its buttons is clicked; the button index is ignored, so every
 * button behaves the same.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

    /** Owner object reference */
    final NoteFragment owner;

    /**
     * @param owner
     *            The owner.
     */
    DismissClickListener2(NoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
