package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for handling events related to item click listener.
 *
 */
public interface ItemSelectionCallback {
    /**
     * Same argument order as AdapterView.OnItemClickListener.onItemClick.
     */
    void onItemChosen(AdapterView<?> parent, View view, int position, long id);

}
