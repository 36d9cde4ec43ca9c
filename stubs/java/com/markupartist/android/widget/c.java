// Stand-in for markupartist android-pulltorefresh's PullToRefreshListView.OnRefreshListener under
// its obfuscated name (com.markupartist.android.widget.c).
package com.markupartist.android.widget;

public interface c {

    /** onRefresh: the user started a refresh. */
    void a();
}
