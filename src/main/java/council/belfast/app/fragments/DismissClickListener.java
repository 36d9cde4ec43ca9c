/*
 * Cancel-button handler for the submit-all confirmation built in confirmSubmitAll; it dismisses
 * the dialog and submits nothing.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    DismissClickListener(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
