/*
 * Stand-in for the Android support library v4 class NotificationCompat.BigTextStyle, under the
 * obfuscated name android.support.v4.app.bn that the app uses. It hands on to the framework's
 * android.app.Notification.BigTextStyle.
 */
package android.support.v4.app;

import android.app.Notification;

public class bn {

    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public bn() {
    }

    /** Obfuscated bigText(CharSequence). */
    public bn a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
