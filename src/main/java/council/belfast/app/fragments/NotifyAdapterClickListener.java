/*
 * Dialog button handler that closes the dialog and asks the shared report adapter to redraw; that
 * static adapter must be non-null.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NotifyAdapterClickListener implements DialogInterface.OnClickListener {
    final ReportListFragment owner;

    NotifyAdapterClickListener(ReportListFragment reportListFragment2) {
        this.owner = reportListFragment2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ReportListFragment.reportAdapter.notifyDataSetChanged();
    }
}
