/*
 * A dialog button handler that only closes its dialog; TabContentFragment keeps one as
 * dismissListener.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissOnlyClickListener implements android.content.DialogInterface.OnClickListener {
	final TabContentFragment fragment;
	DismissOnlyClickListener(TabContentFragment obj){
		this.fragment=obj;
	}
	@Override
	public void onClick(final DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
