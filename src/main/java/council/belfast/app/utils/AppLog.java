/*
 * Forwards each message to android.util.Log at the matching level, tagged with the simple name of
 * the class passed in, but only while AppConfig.loggingEnabled is true. Callers still build the
 * message string before the check, even when logging is off.
 */
package council.belfast.app.utils;

import android.util.Log;

import council.belfast.app.config.AppConfig;

public class AppLog {

    public static void error(Class clazz, String message) {
        if (AppConfig.loggingEnabled) {
            Log.e(clazz.getSimpleName(), message);
        }
    }

    public static void warn(Class clazz, String message) {
        if (AppConfig.loggingEnabled) {
            Log.w(clazz.getSimpleName(), message);
        }
    }

    public static void debug(Class clazz, String message) {
        if (AppConfig.loggingEnabled) {
            Log.d(clazz.getSimpleName(), message);
        }
    }

    public static void info(Class clazz, String message) {
        if (AppConfig.loggingEnabled) {
            Log.i(clazz.getSimpleName(), message);
        }
    }
}
