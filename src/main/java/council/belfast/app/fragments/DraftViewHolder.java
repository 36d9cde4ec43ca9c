/*
 * Caches one draft row's views, kept as the row's tag so getView can reuse them without repeated
 * lookups.
 */
package council.belfast.app.fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DraftViewHolder{
    TextView title;
    TextView createdDate;
    ImageView image, statusImage;
    RelativeLayout parentLayout;
}
