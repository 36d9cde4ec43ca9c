/*
 * Writes the time chosen in a TimePickerDialog into the field as 24-hour hourOfDay:minute with no
 * zero padding, so 14:05 appears as 14:5.
 */
package council.belfast.app.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import council.belfast.app.ValidatedEditText;

class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
	final FormFragment owner;
	final ValidatedEditText field;

	TimeSetListener2(FormFragment owner, ValidatedEditText field) {
		this.owner = owner;
		this.field = field;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		field.setText(hourOfDay + ":" + minute);
	}
}
