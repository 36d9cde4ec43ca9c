/*
 * Row reject-button handler that asks the fragment to confirm rejecting the row at the position
 * captured at construction, in whichever segment is selected at tap time.
 */
package council.belfast.app.fragments;

import android.view.View;

class RejectAlertClickListener implements View.OnClickListener {
    final int position;
    final ReportListFragment owner;

    RejectAlertClickListener(ReportListFragment reportListFragment2, int i) {
        this.owner = reportListFragment2;
        this.position = i;
    }

    public void onClick(View v) {
        this.owner.showRejectConfirm(this.owner.messages.getMW_REJECT_ALERT_MSG(), this.position, ReportListFragment.selectedSegment);
    }
}
