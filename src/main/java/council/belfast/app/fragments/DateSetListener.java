/*
 * Writes a date chosen in a DatePickerDialog into a form field, after saving the year, zero-based
 * month and day on the owning FormFragment and logging both formatted versions.
 */
package council.belfast.app.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import council.belfast.app.ValidatedEditText;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final FormFragment owner;
	final ValidatedEditText field;

	DateSetListener(FormFragment owner, ValidatedEditText field) {
		this.owner = owner;
		this.field = field;
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
		owner.selectedIndex = year;
		owner.pendingRequestCode = month;
		owner.retryCount = day;
		Calendar cal = Calendar.getInstance();
		// The month passed in is zero-based, as Calendar expects, so it goes in unchanged; the
		// hour and minute stay at the current time.
		cal.set(year, month, day);
		Date date = cal.getTime();
		AppLog.error(getClass(), "input Format--->" + date);
		AppLog.error(getClass(), "=====Display Date=====:" + AppUtils.formatDateTime(date));
		AppLog.error(getClass(), "==Display DateTime====" + AppUtils.formatDateDmy(date));
		AppLog.error(getClass(), "================************++++++++++++++++++++++++");
		// The field's I_KEYBOARD_TYPE picks the format: DATETIME in any case uses formatDateTime,
		// anything else or null uses formatDateDmy.
		if (field.getI_KEYBOARD_TYPE() != null && field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
			field.setText(AppUtils.formatDateTime(date));
		else
			field.setText(AppUtils.formatDateDmy(date));
	}
}
