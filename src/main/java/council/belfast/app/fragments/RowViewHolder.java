/*
 * Holds a list row's views so that a recycled row skips the findViewById lookups.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RowViewHolder
{
	TextView nameView;
	TextView addressView;
	ImageView photoView;
	ImageView callButton;
	ImageView emailButton;
	ImageView arrowButton;
	LinearLayout parentLayout;
}
