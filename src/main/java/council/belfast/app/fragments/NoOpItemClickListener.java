/*
 * Handles list item clicks for the fragment by doing nothing, so selecting any row triggers no
 * action from this listener.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {

    final MobileWorkFragment fragment;

    NoOpItemClickListener(final MobileWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
