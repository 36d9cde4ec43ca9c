// Stand-in for HockeySDK's UpdateManager under its obfuscated name (net.hockeyapp.android.t).
// Update checks are a remote service that is not rebuilt, so registering does nothing. The app
// only calls it when AppConfig.debugEnabled is true.
package net.hockeyapp.android;

import android.app.Activity;

public final class t {

    private t() {
    }

    /** register(Activity, appId): no update checks are made. */
    public static void a(Activity activity, String appId) {
    }
}
