// Stand-in for HockeySDK's CrashManager.
// Crash reporting is a remote service that is not rebuilt, so registering does nothing. The app
// only calls it when AppConfig.debugEnabled is true.
package net.hockeyapp.android;

import android.content.Context;

public final class CrashManager {

    private CrashManager() {
    }

    /** No crash reports are collected. */
    public static void register(Context context, String appId) {
    }
}
