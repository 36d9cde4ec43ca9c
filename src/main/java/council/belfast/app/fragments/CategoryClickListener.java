/*
 * Forwards taps on the fragment's category GridView to NestedTabsFragment2.openCategory, passing
 * the tapped position and view, which opens that category's form.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
        final NestedTabsFragment2 fragment;

        CategoryClickListener(NestedTabsFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment.openCategory(position,view);
        }
    }
