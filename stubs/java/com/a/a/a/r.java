// Stand-in for Android-PullToRefresh's PullToRefreshScrollView under its obfuscated name
// (com.a.a.a.r): the pull-to-refresh container of com.lornenor.ids.e around a ScrollView, which
// holds the views added to it. A pull starts when the ScrollView is scrolled to its top.
package com.a.a.a;

import android.content.Context;
import android.widget.ScrollView;

import com.lornenor.ids.e;

public class r extends e<ScrollView> {

    public r(Context context) {
        super(context);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }
}
