package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached child views of one list row, stored as that row view's tag.
 */
class ItemViewHolder2 {

		// Use a Holder class to retain handles to expensive operations in the list view
		TextView headingText;
		TextView descText;
		LinearLayout detailsLayout;
		
	};
