package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views so that recycled rows skip the findViewById lookups.
 */
class TabViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    LinearLayout gridLayout;
}
