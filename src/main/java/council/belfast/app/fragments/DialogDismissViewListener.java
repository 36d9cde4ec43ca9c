/*
 * View click listener that closes the Dialog it was built with when the bound view is tapped.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class DialogDismissViewListener implements View.OnClickListener {

	final ReportFormFragment owner;
	final Dialog dialog;

	DialogDismissViewListener(ReportFormFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
