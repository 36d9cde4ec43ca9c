/*
 * Caches the title view and root layout of one list row, so that a recycled row skips the
 * findViewById lookups.
 */
package council.belfast.app.safetyapp;

import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
    TextView titleView;
    LinearLayout parentLayout;
}
