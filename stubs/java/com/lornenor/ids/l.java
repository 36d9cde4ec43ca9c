// Stand-in for Android-PullToRefresh's PullToRefreshBase.OnRefreshListener under its obfuscated
// name (com.lornenor.ids.l): told when the user starts a refresh.
package com.lornenor.ids;

import android.view.View;

public interface l<V extends View> {

    /** onRefresh */
    void a(e<V> refreshView);
}
