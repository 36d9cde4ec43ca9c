/*
 * Dialog button handler for the web view screen that closes the dialog and then selects the first
 * tab of MainActivity's static tab host.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class DismissHomeTabListener implements DialogInterface.OnClickListener {
	final WebViewFragment fragment;

	DismissHomeTabListener(WebViewFragment webviewfragment) {
		super();
		fragment = webviewfragment;
		
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		MainActivity.tabHost.setCurrentTab(0);
	}
}
