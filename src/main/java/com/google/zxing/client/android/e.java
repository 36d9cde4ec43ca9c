/*
 * Holds int constants used as layout resource ids. Each field is public static final, so it is a
 * compile-time constant that the compiler copies into any code that reads it.
 */
package com.google.zxing.client.android;

/**
 * Layout resource ids.
 */
public final class e {
	
    public static final int bookmark_picker_list_item = 2130903047;
    public static final int capture = 2130903048;
    public static final int encode = 2130903059;
    public static final int help = 2130903074;
    public static final int history_list_item = 2130903075;
    public static final int search_book_contents = 2130903126;
    public static final int search_book_contents_header = 2130903127;
    public static final int search_book_contents_list_item = 2130903128;
    public static final int share = 2130903131;
}
