/*
 * Handles a date picked in a DatePickerDialog by saving the year, zero-based month and day on the
 * owning FormFragment, logging the date in both display formats, and writing it into the target
 * field.
 */
package council.belfast.app.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import council.belfast.app.ValidatedEditText;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSelectionListener implements DatePickerDialog.OnDateSetListener {
	final FormFragment owner;
	final ValidatedEditText field;

	DateSelectionListener(FormFragment owner, ValidatedEditText field) {
		this.owner = owner;
		this.field = field;
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
		owner.selectedIndex = year;
		owner.pendingRequestCode = month;
		owner.retryCount = day;
		Calendar cal = Calendar.getInstance();
		// Calendar.getInstance starts at the current moment, and set changes only year, month and
		// day, so the Date keeps the present hour and minute.
		cal.set(year, month, day);
		Date date = cal.getTime();
		AppLog.error(getClass(), "input Format--->" + date);
		AppLog.error(getClass(), "=====Display Date=====:" + AppUtils.formatDateTime(date));
		AppLog.error(getClass(), "==Display DateTime====" + AppUtils.formatDateDmy(date));
		AppLog.error(getClass(), "================************++++++++++++++++++++++++");
		// A field typed DATETIME, in any letter case, gets formatDateTime; every other field, or
		// one with no type, gets formatDateDmy.
		if (field.getI_KEYBOARD_TYPE() != null && field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
			field.setText(AppUtils.formatDateTime(date));
		else
			field.setText(AppUtils.formatDateDmy(date));
	}
}
