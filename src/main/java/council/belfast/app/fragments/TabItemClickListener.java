/*
 * Passes a tap on an item to the fragment's openTabAt with the tapped position; the view and id
 * arguments go unused.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class TabItemClickListener implements AdapterView.OnItemClickListener{
    final TabGridFragment fragment;

    TabItemClickListener(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?>  adapterView, View view, int position, long arg) {

        fragment.openTabAt(position);
    }
}
