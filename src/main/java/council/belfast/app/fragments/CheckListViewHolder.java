/*
 * Caches a checklist row's title and checkbox views between getView calls.
 */
package council.belfast.app.fragments;

import android.widget.CheckedTextView;
import android.widget.TextView;

class CheckListViewHolder {

    TextView titleView;

    CheckedTextView checkBox;
}
