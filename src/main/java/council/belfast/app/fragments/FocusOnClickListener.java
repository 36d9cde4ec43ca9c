/*
 * Dialog button handler that puts focus back on the given text field; it makes no dismiss call
 * itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

class FocusOnClickListener implements DialogInterface.OnClickListener {
	final FormFragment owner;
	final CustomEditText textField;

	FocusOnClickListener(FormFragment owner, CustomEditText textField) {
		this.owner = owner;
		this.textField = textField;
	}

	public void onClick(DialogInterface dialog, int which) {
		textField.requestFocus();
	}
}
