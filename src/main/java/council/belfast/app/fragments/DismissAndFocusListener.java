package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;

/**
 * Dismisses the dialog and moves the focus back to the edit text.
 */
class DismissAndFocusListener implements android.content.DialogInterface.OnClickListener {

	final AddProductFragment owner;
	final CustomEditText editText;

	DismissAndFocusListener(AddProductFragment owner, CustomEditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// The dialog is dismissed first, and then the edit text asks for focus again so typing can
		// continue there.
		dialog.dismiss();
		editText.requestFocus();

	}

}
