/*
 * Dialog button handler that dismisses the dialog it is attached to on any click, whichever button
 * was pressed.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
	final FormViewBuilder formViewBuilder;

	AlertDismissListener(FormViewBuilder formViewBuilder) {
		this.formViewBuilder = formViewBuilder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
