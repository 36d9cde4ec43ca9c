// Stand-in for Android-PullToRefresh's PullToRefreshBase.Mode under its obfuscated name
// (com.lornenor.ids.j): the direction of a pull. The stand-in views are pulled from the start.
package com.lornenor.ids;

public enum j {
    /**
     * The library's Mode also has DISABLED, PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY.
     */
    PULL_FROM_START
}
