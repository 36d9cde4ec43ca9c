/*
 * Time helpers that give the current time in epoch milliseconds and parse day-month-year strings
 * with a 24-hour time, using the default time zone.
 */
package council.belfast.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String DATE_FORMAT_PATTERN = "dd-MM-yyyy HH:mm";

    public static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static long parseToMillis(final String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN);
        long milliseconds = 0;
        try {
            Date d = sdf.parse(date);
            milliseconds = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string yields the current time rather than zero, so callers can't
            // tell a failed parse from a timestamp of now.
            milliseconds = new Date().getTime() ;
        }
        return milliseconds;
    }
}
