/*
 * Keeps the owning FormFragment in step with a DatePicker while the user scrolls it: the year,
 * zero-based month and day go into selectedIndex, pendingRequestCode and retryCount, and the date
 * formatted by AppUtils.formatDateDmy goes into councilId.
 */
package council.belfast.app.fragments;

import android.widget.DatePicker;

import council.belfast.app.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateChangedListener implements DatePicker.OnDateChangedListener {
	final FormFragment owner;

	DateChangedListener(FormFragment owner) {
		this.owner = owner;
	}

	public void onDateChanged(DatePicker view, int year, int month, int day) {
		owner.selectedIndex = year;
		owner.pendingRequestCode = month;
		owner.retryCount = day;
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, day);
		Date date = cal.getTime();
		owner.councilId = AppUtils.formatDateDmy(date);
	}
}
