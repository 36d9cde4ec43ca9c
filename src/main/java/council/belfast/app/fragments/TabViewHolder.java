package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views so that recycled rows skip the findViewById lookups.
 * Holds a grid cell's views, stored in its tag so getView avoids repeated lookups.
 */
class TabViewHolder {

	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	LinearLayout gridLayout;
}
