/*
 * The Cancel handler for RefreshListener2's no-network dialog. It calls d() on the fragment's
 * pullToRefresh and then closes the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class SyncDismissClickListener implements DialogInterface.OnClickListener {
	
	final RefreshListener2 refreshListener;

	SyncDismissClickListener(RefreshListener2 obj) {
		this.refreshListener=obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		refreshListener.fragment.pullToRefresh.d();
		dialog.dismiss();
		
	}
}
