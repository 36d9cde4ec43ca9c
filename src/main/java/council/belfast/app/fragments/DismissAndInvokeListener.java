/*
 * On each click, closes the given dialog and then asks the owning ReportFormFragment to open its
 * map screen, in that order.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndInvokeListener implements View.OnClickListener {
	final ReportFormFragment owner;
	final Dialog dialog;

	DismissAndInvokeListener(ReportFormFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.openMapActivity();
	}
}
