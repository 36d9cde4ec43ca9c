/*
 * Button handler holding a NoteFragment; its onClick is empty, so a press adds no action of its
 * own.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final NoteFragment fragment;

    NoOpClickListener(NoteFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
