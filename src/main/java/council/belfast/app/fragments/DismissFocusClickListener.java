/*
 * Dialog button handler that dismisses the dialog and then moves input focus to the given text
 * field. The dismiss comes first, so the field is focused after the dialog closes.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class DismissFocusClickListener
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;
    final CustomEditText cetDocumentsTypeOfAny;

    DismissFocusClickListener(MobileWorkFragment mobileworkfragment, CustomEditText customedittext) {
        super();
        fragment = mobileworkfragment;
        cetDocumentsTypeOfAny = customedittext;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        cetDocumentsTypeOfAny.requestFocus();
    }
}
