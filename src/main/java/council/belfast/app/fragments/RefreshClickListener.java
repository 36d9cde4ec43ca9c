/*
 * Row status-button handler that only asks the shared report adapter to redraw its rows; the
 * stored adapter is never read.
 */
package council.belfast.app.fragments;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MobileWorkerListAdapter adapter;

    RefreshClickListener(MobileWorkerListAdapter mobileWorkerListAdapter) {
        this.adapter = mobileWorkerListAdapter;
    }

    public void onClick(View v) {
        ReportListFragment.reportAdapter.notifyDataSetChanged();
    }
}
