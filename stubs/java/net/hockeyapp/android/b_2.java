// Stand-in for HockeySDK's CrashManager under its obfuscated name (net.hockeyapp.android.b_2).
// Crash reporting is a remote service that is not rebuilt, so registering does nothing. The app
// only calls it when AppConfig.debugEnabled is true.
package net.hockeyapp.android;

import android.content.Context;

public final class b_2 {

    private b_2() {
    }

    /** register(Context, appId): no crash reports are collected. */
    public static void a(Context context, String appId) {
    }
}
