/*
 * Caches one ward row's views in its tag, so WardsAdapter reuses them without looking them up
 * again.
 */
package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

class WardViewHolder {
	
	TextView nameView;
	TextView locationView;
	TextView contactView;
	LinearLayout parentLayout;
}
