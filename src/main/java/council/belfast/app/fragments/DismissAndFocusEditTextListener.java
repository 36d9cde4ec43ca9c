/*
 * Dialog button handler for the registration form that closes the dialog and then moves focus to
 * the given field, so input resumes in that field.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class DismissAndFocusEditTextListener implements DialogInterface.OnClickListener {

    final RegistrationFragment fragment;

    final CustomEditText editText;

    DismissAndFocusEditTextListener(RegistrationFragment paramRegistrationFragment, CustomEditText paramEditText) {
        fragment = paramRegistrationFragment;
        editText = paramEditText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        editText.requestFocus();
    }
}
