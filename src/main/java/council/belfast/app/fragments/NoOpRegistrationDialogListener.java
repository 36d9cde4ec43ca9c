/*
 * Button handler for registration dialogs whose button needs no follow-up; its click performs no
 * action of its own.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpRegistrationDialogListener implements DialogInterface.OnClickListener {

    final RegistrationFragment fragment;

    NoOpRegistrationDialogListener(RegistrationFragment paramRegistrationFragment) {
        fragment = paramRegistrationFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
    }
}
