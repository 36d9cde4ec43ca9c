/*
 * A date picker dialog that keeps the chosen date inside a range: each time the picker changes, a
 * date past the upper bound is snapped to that bound, and a date before the lower bound is snapped
 * to the lower one. The upper bound fields are static and so shared by every instance, while the
 * lower bound belongs to each dialog; setDateRange sets both.
 */
package council.belfast.app.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class BoundedDatePickerDialog extends DatePickerDialog {

    // region Fields

    static int maxYear = 2113;
    static int maxMonth = 7;
    static int maxDay = 18;

    /**
     * Months here are compared with DatePicker's month values, where 0 is January.
     */
    int minYear = 1893;
    int minMonth = 7;
    int minDay = 18;

    // endregion

    // region Constructors

    public BoundedDatePickerDialog(Context context,
                                   DatePickerDialog.OnDateSetListener callBack, int year,
                                   int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    // endregion

    // region Public Methods

    public void setDateRange(int minYear, int minMonth, int minDay, int maxYear,
                             int maxMonth, int maxDay) {
        this.minDay = minDay;
        this.minMonth = minMonth;
        this.minYear = minYear;
        BoundedDatePickerDialog.maxDay = maxDay;
        BoundedDatePickerDialog.maxMonth = maxMonth;
        BoundedDatePickerDialog.maxYear = maxYear;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // Compares year, then month, then day, so a later field only matters when the earlier ones
        // equal the bound. With an upper bound of year Y, month 5, day 10, picking Y, 6, 1 fails
        // the month test and snaps back to the bound, while Y-1, 11, 31 is left alone.
        if (year > maxYear
                || month > maxMonth && year == maxYear
                || day > maxDay && year == maxYear && month == maxMonth)
            view.updateDate(maxYear, maxMonth, maxDay);
        else if (year < minYear || month < minMonth && year == minYear
                || day < minDay && year == minYear && month == minMonth)
            view.updateDate(minYear, minMonth, minDay);
    }

    // endregion
}
