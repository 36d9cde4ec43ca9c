/*
 * Caches one row's views so adapters avoid repeated findViewById lookups; GridTabAdapter2 leaves
 * contentView unset.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabViewHolder2 {
    TextView titleView;
    TextView contentView;
    ImageView imageView;
    LinearLayout parentLayout;

}
