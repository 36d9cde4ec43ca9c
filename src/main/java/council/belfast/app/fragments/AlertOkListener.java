/*
 * Dialog button handler that, on any click, requests input focus for the CustomEditText it was
 * built with; the click never dismisses the dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class AlertOkListener implements DialogInterface.OnClickListener {
	final FormViewBuilder formViewBuilder;
	final CustomEditText editText;

	AlertOkListener(FormViewBuilder formViewBuilder, CustomEditText editText) {
		this.formViewBuilder = formViewBuilder;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		editText.requestFocus();
	}
}
