/*
 * Closes its dialog on any button press and ignores the button index; it holds a reference to a
 * UserDetailsFragment2 passed at construction.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener5 implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    DismissClickListener5(UserDetailsFragment2 userDetailsFragment) {
        owner = userDetailsFragment;
    }

    public void onClick(DialogInterface dialogInterface, int buttonId) {
    	dialogInterface.dismiss();
    }
}
