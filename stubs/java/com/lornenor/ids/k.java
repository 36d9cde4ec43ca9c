// Stand-in for Android-PullToRefresh's PullToRefreshBase.OnPullEventListener under its obfuscated
// name (com.lornenor.ids.k): told of every state change of a pull.
package com.lornenor.ids;

import android.view.View;

public interface k<V extends View> {

    /** onPullEvent */
    void a(e<V> refreshView, q state, j direction);
}
