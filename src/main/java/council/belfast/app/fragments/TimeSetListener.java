/*
 * Writes a picked time into a form field as hour and minute joined by a colon, with no zero
 * padding, so 9:05 appears as "9:5" and 14:30 as "14:30".
 */
package council.belfast.app.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import council.belfast.app.ValidatedEditText;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	
	final FormViewBuilder owner;
	final ValidatedEditText timeField;
	TimeSetListener(FormViewBuilder formViewBuilder,
			ValidatedEditText timeField) {
		
		owner = formViewBuilder;
		this.timeField = timeField;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		timeField.setText(hourOfDay +":"+minute);
		
	}

}
