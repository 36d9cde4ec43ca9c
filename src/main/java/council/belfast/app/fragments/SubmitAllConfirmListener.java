/*
 * OK-button handler for the submit-all confirmation; after dismissing, it calls
 * reloadPendingReports, which submits the first unsubmitted draft.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class SubmitAllConfirmListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    SubmitAllConfirmListener(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        fragment.reloadPendingReports();
    }
}
