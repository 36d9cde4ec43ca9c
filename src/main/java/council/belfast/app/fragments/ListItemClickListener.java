/*
 * Forwards a tap on a row's status icon to the fragment, passing the view id, which getView sets
 * to the row position.
 */
package council.belfast.app.fragments;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {
    final MobileWorkerListAdapter adapter;

    ListItemClickListener(MobileWorkerListAdapter mobileWorkerListAdapter) {
        this.adapter = mobileWorkerListAdapter;
    }

    public void onClick(View v) {
        this.adapter.owner.openItemDetail(v.getId(), v);
    }
}
