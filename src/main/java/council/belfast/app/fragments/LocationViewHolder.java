/*
 * Holds one list row's views, so LocationsAdapter looks them up only when the row is inflated.
 */
package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

class LocationViewHolder {
    TextView wardName;
    TextView wardLocation;
    TextView contactCouncil;
    LinearLayout parentLayout;
}
