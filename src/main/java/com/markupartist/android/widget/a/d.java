package com.markupartist.android.widget.a;

/**
 * Layout resource id of the pull to refresh header.
 */
public final class d {

    /**
     * This is a layout id, separate from the view id of the same name in class c.
     */
    public static final int pull_to_refresh_header = 2130903120;

}
