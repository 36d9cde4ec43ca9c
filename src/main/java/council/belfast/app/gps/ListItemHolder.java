package council.belfast.app.gps;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of one list row so a recycled row skips the findViewById lookups.
 */
class ListItemHolder {
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	LinearLayout rowLayout;
}
