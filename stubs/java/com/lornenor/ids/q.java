// Stand-in for Android-PullToRefresh's PullToRefreshBase.State under its obfuscated name
// (com.lornenor.ids.q): the states a pull-to-refresh view goes through.
package com.lornenor.ids;

public enum q {
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    /**
     * The library's State also has MANUAL_REFRESHING and OVERSCROLLING.
     */
    REFRESHING
}
