/*
 * Routes a click on a form field's button: a field whose I_KEYBOARD_TYPE is TASK_STATUS, in any
 * letter case, goes to the fragment's buttonListener, and any other field, including one with no
 * type, opens the selection dialog.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.CustomEditText;

class ButtonTaskStatusClickListener implements View.OnClickListener {
	final FormFragment owner;
	final CustomEditText field;

	ButtonTaskStatusClickListener(FormFragment owner, CustomEditText field) {
		this.owner = owner;
		this.field = field;
	}

	public void onClick(View view) {
		if (field.getI_KEYBOARD_TYPE() != null && field.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))
			owner.buttonListener.onButtonClicked(view);
		else
			owner.showSelectionDialog(view);
	}
}
