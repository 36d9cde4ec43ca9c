/*
 * Date picker callback that writes the chosen date into a ValidatedEditText, formatted by
 * AppUtils, and records the picked parts on the shared FormViewBuilder.
 */
package council.belfast.app.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import council.belfast.app.ValidatedEditText;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener{
	final FormViewBuilder formViewBuilder;
	final ValidatedEditText editText;
	
	DateSetListener2(FormViewBuilder formViewBuilder,ValidatedEditText editText) {
		this.formViewBuilder = formViewBuilder;
		this.editText = editText;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		  // The year, zero-based month and day are kept in widthOffset, heightOffset and spacing
		  // as they stand.
		  formViewBuilder.widthOffset=year;
		  formViewBuilder.heightOffset=monthOfYear;
		  formViewBuilder.spacing=dayOfMonth;
         
	      Calendar calendar = Calendar.getInstance();
	      // Only the date is set, so the current time of day is kept; month 0 is January.
	      calendar.set(year, monthOfYear, dayOfMonth);
	      
	      
		  Date date=calendar.getTime();
		  AppLog.error(getClass(), "input Format--->"+date);
		  AppLog.error(getClass(),"=====Display Date=====:"+AppUtils.formatDateTime(date));
		  AppLog.error(getClass(),"==Display DateTime===="+ AppUtils.formatDateDmy(date));
		  AppLog.error(getClass(),"================************++++++++++++++++++++++++");
		  // A keyboard type of DATETIME, in any case, gets the date-time format; any other type,
		  // or none, gets the day-month-year format.
		  if(editText.getI_KEYBOARD_TYPE()!=null&&editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
			  editText.setText(AppUtils.formatDateTime(date));
	        }
		 else editText.setText( AppUtils.formatDateDmy(date));
	}
}
