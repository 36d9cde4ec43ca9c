/*
 * Confirms a combined date and time dialog: a click copies both pickers' values into the field as
 * day-month-year followed by hour:minute, then closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import council.belfast.app.ValidatedEditText;

class DateTimeConfirmListener implements View.OnClickListener {
	final FormFragment owner;
	final ValidatedEditText dateTimeField;
	final DatePicker datePicker;
	final TimePicker timePicker;
	final Dialog pickerDialog;

	DateTimeConfirmListener(FormFragment owner, ValidatedEditText dateTimeField, DatePicker datePicker,
			TimePicker timePicker, Dialog pickerDialog) {
		this.owner = owner;
		this.dateTimeField = dateTimeField;
		this.datePicker = datePicker;
		this.timePicker = timePicker;
		this.pickerDialog = pickerDialog;
	}

	public void onClick(View view) {
		// getMonth is zero-based, hence the +1; no part is zero-padded, so month index 2 with time
		// 9:05 shows as 3 and 9:5.
		dateTimeField.setText(datePicker.getDayOfMonth() + "-" + (datePicker.getMonth() + 1) + "-"
				+ datePicker.getYear() + " " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
		pickerDialog.dismiss();
	}
}
