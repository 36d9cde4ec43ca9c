/*
 * Button handler for registration dialogs that only dismisses the dialog and leaves the fragment
 * and its form as they are.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissRegistrationDialogListener implements DialogInterface.OnClickListener {

    final RegistrationFragment fragment;

    DismissRegistrationDialogListener(RegistrationFragment paramRegistrationFragment) {
        fragment = paramRegistrationFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
