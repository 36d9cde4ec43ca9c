/*
 * Holds public static final int view ids for the parts of a pull to refresh header: the header
 * itself, its image, progress, text and updated-at label.
 */
package com.markupartist.android.widget.a;

/**
 * View ids of the pull to refresh header.
 */
public final class c {

    public static final int pull_to_refresh_header = 2131624318;
    public static final int pull_to_refresh_image = 2131624320;
    public static final int pull_to_refresh_progress = 2131624319;
    public static final int pull_to_refresh_text = 2131624321;
    public static final int pull_to_refresh_updated_at = 2131624322;

}
