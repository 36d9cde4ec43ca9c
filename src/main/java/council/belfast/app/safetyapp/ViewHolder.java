/*
 * Caches one row's views so the adapters can rebind recycled rows without searching again.
 */
package council.belfast.app.safetyapp;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

    TextView contentView;
    ImageView iconView;
    LinearLayout parentLayout;
    TextView titleView;

    ViewHolder() {
    }
}
