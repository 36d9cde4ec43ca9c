/*
 * Cancel button for the no-network alert raised during a pull-to-refresh: it ends the list's
 * refresh state and tells the report list the refresh was aborted before closing.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissRetryListener implements DialogInterface.OnClickListener {
	final RefreshSyncListener syncListener;
	DismissRetryListener(final RefreshSyncListener refreshsynclistener) {
		super();
		syncListener = refreshsynclistener;

	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		syncListener.reportList.listView.onRefreshComplete();
		syncListener.reportList.onRefreshAborted();
		dialoginterface.dismiss();
	}
}
