// Stand-in for HockeySDK's UpdateManager.
// Update checks are a remote service that is not rebuilt, so registering does nothing. The app
// only calls it when AppConfig.debugEnabled is true.
package net.hockeyapp.android;

import android.app.Activity;

public final class UpdateManager {

    private UpdateManager() {
    }

    /** No update checks are made. */
    public static void register(Activity activity, String appId) {
    }
}
