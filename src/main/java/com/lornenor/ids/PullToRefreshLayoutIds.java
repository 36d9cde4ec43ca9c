package com.lornenor.ids;

/**
 * Layout resource ids of the pull to refresh headers.
 */
public final class PullToRefreshLayoutIds {
	
    /**
     * Values must match the ids in the app's generated resource table.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903121;
    public static final int pull_to_refresh_header_vertical = 2130903122;
    
}
