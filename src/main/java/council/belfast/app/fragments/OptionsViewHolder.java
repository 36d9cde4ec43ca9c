/*
 * Caches one options row's views, stored as the row's tag so recycled rows skip findViewById
 * lookups.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OptionsViewHolder {
    TextView titleView, contentView, dateView, noteView;
    ImageView icon;
    LinearLayout rootLayout, itemParent;
}
