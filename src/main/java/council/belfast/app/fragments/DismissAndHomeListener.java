/*
 * Dialog button handler for the report list that closes the dialog first, then switches the static
 * tab host in MainActivity to its first tab.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class DismissAndHomeListener implements DialogInterface.OnClickListener {
	
	final ReportListFragment reportList;

	DismissAndHomeListener(ReportListFragment reportlistfragment) {
		super();
		reportList = reportlistfragment;

	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		MainActivity.tabHost.setCurrentTab(0);
	}
	
}
