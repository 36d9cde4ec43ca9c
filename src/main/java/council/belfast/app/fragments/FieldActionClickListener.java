/*
 * Opens the owning FormFragment's date and time picker for the given field whenever the view this
 * listener is attached to is clicked.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.ValidatedEditText;

class FieldActionClickListener implements View.OnClickListener {
	final FormFragment owner;
	final ValidatedEditText field;

	FieldActionClickListener(FormFragment owner, ValidatedEditText field) {
		this.owner = owner;
		this.field = field;
	}

	@Override
	public void onClick(View view) {
		owner.showDateTimePicker(field);
	}
}
