/*
 * Stand-in for the Android support library v4 class android.support.v4.widget.CursorAdapter.
 * It is the framework's android.widget.CursorAdapter, which does all the work (same
 * constructor and the same newView/bindView for subclasses).
 */
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

public abstract class CursorAdapter extends android.widget.CursorAdapter {

    public CursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }
}
