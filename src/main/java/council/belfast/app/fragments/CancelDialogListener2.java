/*
 * Dialog button handler that only dismisses the dialog it was clicked in, leaving the owning
 * fragment untouched.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final ReportListFragment owner;

    CancelDialogListener2(ReportListFragment reportListFragment2) {
        this.owner = reportListFragment2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
