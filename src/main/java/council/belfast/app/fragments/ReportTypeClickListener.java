/*
 * Confirm handler that finalizes the item at the stored position, as a report when the type is
 * "Reports" and as a task for any other type.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class ReportTypeClickListener implements DialogInterface.OnClickListener {
    final int position;
    final String type;
    final ReportListFragment owner;

    ReportTypeClickListener(ReportListFragment reportListFragment2, String str, int i) {
        this.owner = reportListFragment2;
        this.type = str;
        this.position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // equals is case-sensitive, so "reports" takes the task branch.
        if (this.type.equals("Reports")) {
            this.owner.finalizeReportAt(this.position);
        } else {
            this.owner.finalizeTaskAt(this.position);
        }
    }
}
