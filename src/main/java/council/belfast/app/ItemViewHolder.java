/*
 * Plain holder for one menu row's title, subtitle, icon, thumbnail and container views, tied to
 * the MenuAdapter that created it.
 */
package council.belfast.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one side-menu row of MenuAdapter, so they are looked up once and reused.
 */
class ItemViewHolder {
	final MenuAdapter adapter;
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	ImageView thumbnailView;
	LinearLayout container;

	ItemViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}
}
