/*
 * Child views looked up once per inflated row and kept as the row's tag by both tab adapters.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	TextView title;
	TextView content;
	ImageView icon;
	LinearLayout parent;
}
