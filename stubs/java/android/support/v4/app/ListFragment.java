/*
 * Stand-in for the Android support library v4 class android.support.v4.app.ListFragment.
 * A support Fragment (so the framework runs its lifecycle) whose content view, made by the
 * subclass, holds a ListView with the id @android:id/list. The stand-in finds that list once the
 * view is made, gives it the adapter (also one set before the view exists) and the
 * @android:id/empty view, and reports item clicks to onListItemClick.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {

    private ListView list;
    private ListAdapter adapter;

    public ListFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findList(view);
    }

    @Override
    public void onDestroyView() {
        list = null;
        super.onDestroyView();
    }

    private void findList(View root) {
        // A subclass without onCreateView gets no view and so no list here; the real ListFragment
        // makes a default view holding its own ListView.
        if (root == null) {
            return;
        }
        View found = root instanceof ListView && root.getId() == android.R.id.list
                ? root : root.findViewById(android.R.id.list);
        if (found == null) {
            throw new RuntimeException(
                    "Your content must have a ListView whose id attribute is 'android.R.id.list'");
        }
        if (!(found instanceof ListView)) {
            throw new RuntimeException(
                    "Content has view with id attribute 'android.R.id.list' that is not a ListView class");
        }
        list = (ListView) found;
        View empty = root.findViewById(android.R.id.empty);
        if (empty != null) {
            list.setEmptyView(empty);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick((ListView) parent, v, position, id);
            }
        });
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    /** The list of the content view (null until the view is made). */
    public ListView getListView() {
        // Before the view exists this gives null, where the real ListFragment throws
        // IllegalStateException.
        if (list == null && getView() != null) {
            findList(getView());
        }
        return list;
    }

    /** Sets the list's adapter; kept and given to the list once it exists. */
    public void setListAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        ListView listView = getListView();
        if (listView != null) {
            listView.setAdapter(listAdapter);
        }
    }

    /** Called when an item of the list is clicked. */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

}
