/*
 * Dialog button handler bound to one CustomEditText: any button press dismisses the dialog and
 * then requests input focus on that field, so typing resumes there.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusEditTextClickListener2 implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;
    final CustomEditText editText;

    FocusEditTextClickListener2(UserDetailsFragment2 registrationResultListener, CustomEditText customEditText) {
        owner = registrationResultListener;
        editText = customEditText;
    }

    public void onClick(DialogInterface dialogInterface, int buttonId) {
        dialogInterface.dismiss();
        editText.requestFocus();
    }
}
