/*
 * Handles a dialog button by dismissing the dialog and then switching the main activity's static
 * tab host to its first tab, index 0.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class BackToHomeClickListener implements DialogInterface.OnClickListener {
	final NewsFeedFragment fragment;

	BackToHomeClickListener(final NewsFeedFragment newsfeedfragment) {
		super();
		fragment = newsfeedfragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		MainActivity.tabHost.setCurrentTab(0);
	} 
}
