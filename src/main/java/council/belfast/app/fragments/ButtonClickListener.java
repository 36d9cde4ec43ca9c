package council.belfast.app.fragments;

import android.view.View;

/**
 * This interface is used to get button click events..
 * based on the implementation of this interface you can select the
 * necessary actions for the desired situation.
 */
public interface ButtonClickListener {

    /**
     * This method is used for get the button click events.
     *
     * @param v : View of the clicked button.
     */
    void onButtonClicked(View v);
}
