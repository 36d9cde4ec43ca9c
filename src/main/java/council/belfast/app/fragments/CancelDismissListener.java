/*
 * Cancel-button handler for the delete confirmation dialog built in
 * DraftReportsFragment.confirmDelete; it only dismisses and leaves every draft untouched.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    CancelDismissListener(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
