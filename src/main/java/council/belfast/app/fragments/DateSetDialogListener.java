/*
 * Receives the date chosen in a DatePickerDialog, stores its year, zero-based month and day in the
 * owning FormFragment's selectedIndex, pendingRequestCode and retryCount, logs it in both formats,
 * and sets the field's text.
 */
package council.belfast.app.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import council.belfast.app.ValidatedEditText;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetDialogListener implements DatePickerDialog.OnDateSetListener {
	final FormFragment owner;
	final ValidatedEditText field;

	DateSetDialogListener(FormFragment owner, ValidatedEditText field) {
		this.owner = owner;
		this.field = field;
	}

	@Override
	public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
		owner.selectedIndex = selectedYear;
		owner.pendingRequestCode = selectedMonth;
		owner.retryCount = selectedDay;
		Calendar cal = Calendar.getInstance();
		// Only the date parts are set, so the time of day in the resulting Date is whatever the
		// clock read when getInstance ran.
		cal.set(selectedYear, selectedMonth, selectedDay);
		Date date = cal.getTime();
		AppLog.error(getClass(), "input Format--->" + date);
		AppLog.error(getClass(), "=====Display Date=====:" + AppUtils.formatDateTime(date));
		AppLog.error(getClass(), "==Display DateTime====" + AppUtils.formatDateDmy(date));
		AppLog.error(getClass(), "================************++++++++++++++++++++++++");
		// DATETIME fields, matched without regard to case, show formatDateTime output; all others,
		// including fields with a null type, show formatDateDmy output.
		if (field.getI_KEYBOARD_TYPE() != null && field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
			field.setText(AppUtils.formatDateTime(date));
		else
			field.setText(AppUtils.formatDateDmy(date));
	}
}
