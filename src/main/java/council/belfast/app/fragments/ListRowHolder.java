/*
 * Holds one report list row's icon, title and detail views so they can be reused.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class ListRowHolder {
		ImageView iconView;
		TextView titleView, detailView;
	}
