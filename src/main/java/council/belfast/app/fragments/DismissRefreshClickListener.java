/*
 * The Cancel handler for SettingsRefreshListener's no-network dialog. It calls d() on the
 * fragment's pullToRefresh, reached through the listener, and then closes the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissRefreshClickListener implements DialogInterface.OnClickListener {
	final SettingsRefreshListener settingsListener;

	DismissRefreshClickListener(SettingsRefreshListener obj) {
		this.settingsListener=obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		settingsListener.fragment.pullToRefresh.d();
		dialog.dismiss();
		
	}
}
