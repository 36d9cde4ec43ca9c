/*
 * Caches one news row's views so NewsListAdapter looks them up only once per row.
 */
package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

public class NewsViewHolder
{
    public TextView titleView;
    public TextView descView;
    public TextView dateView;
	LinearLayout parentLayout;
}
