package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * This interface is used to get item click events..
 * based on the implementation of this interface you can select the
 * necessary actions for the desired situation.
 */
public interface ItemClickListener2 {

    /**
     * This method is used for get the item click events.
     */
    void onItemClick(AdapterView<?> parent, View view, int pos, long id);
}
