/*
 * LoginOptionsAdapter stores one of these in the tag of each row it inflates, so the four child
 * views are looked up once per row and then reused.
 */
package council.belfast.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Helper class which holds the views that are displayed in each list item.
 */
class ListItemHolder {
	TextView titleView;
	TextView contentView;
	ImageView imageView;
	LinearLayout parentLayout;
}
