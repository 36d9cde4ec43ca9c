package council.belfast.app.fragments;

import android.view.View;

/**
 * Callback for handling click events on views.
 *
 */
public interface ViewClickCallback {
    /**
     * Receives the clicked view; implementers can branch on its id.
     */
    void onViewClick(View view);
}
