/*
 * Dialog button handler with an empty onClick: the press runs no code of its own, and both
 * arguments are ignored.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener5 implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    NoOpClickListener5(UserDetailsFragment2 negativeListener) {
        owner = negativeListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
