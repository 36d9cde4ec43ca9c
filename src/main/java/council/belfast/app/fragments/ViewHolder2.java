/*
 * Caches the four child views of a category row, so getView avoids repeated lookups.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder2 {
        TextView titleView;
        TextView contentView;
        ImageView icon;
        LinearLayout parentLayout;




    }
