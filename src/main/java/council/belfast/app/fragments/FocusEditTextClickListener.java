/*
 * Dialog button handler that dismisses the dialog and then moves input focus to the given edit
 * text, so the user can correct that field.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusEditTextClickListener implements DialogInterface.OnClickListener {
   final ReportFormFragment fragment;
    final CustomEditText editText;
    FocusEditTextClickListener(ReportFormFragment f, CustomEditText editText) {fragment = f;this.editText = editText;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        editText.requestFocus();
    }
}
