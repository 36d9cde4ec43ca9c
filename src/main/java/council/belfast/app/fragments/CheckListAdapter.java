/*
 * Backs a searchable checklist of route items for the auto-route screen. It keeps a full copy of
 * the items and a filtered copy. filter() rebuilds both the filtered copy and the fragment's items
 * list, which getCount and the check state in getView read, and then refreshes the fragment's
 * listAdapter. A row's check mark comes from the fragment's selectedRoutes map, keyed by item id.
 * Its checkbox is enabled only for items with coordinates or once the fragment is finalised.
 */
package council.belfast.app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

class CheckListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    CheckListViewHolder holder;
    /**
     * The subset currently shown; getView reads row text and coordinates from it.
     */
    private List<RouteItem> filteredItems = new ArrayList<RouteItem>();
    /**
     * Snapshot taken at construction; filter always starts from it, so later changes to the passed
     * list are not picked up.
     */
    private ArrayList<RouteItem> allItems;

    final AutoRouteFragment fragment;

    CheckListAdapter(AutoRouteFragment paramAutoRouteFragment, ArrayList<RouteItem> paramArrayList) {
        fragment = paramAutoRouteFragment;
        inflater = LayoutInflater.from(fragment.activity);

        AppLog.error(getClass(), "======" + paramAutoRouteFragment.items.size());
        filteredItems.addAll(paramArrayList);

        allItems = new ArrayList<>();
        allItems.addAll(filteredItems);

        // Building the adapter resets the fragment's selectedPositions to a new empty list.
        this.fragment.selectedPositions = new ArrayList<Integer>();
    }

    // Filters the list by the given text
    public void filter(String charText) {
        // Lower-casing both the query and each field makes the match case-insensitive, so "MAIN"
        // matches the title "Main Street".
        charText = charText.toLowerCase();
        filteredItems.clear();
        fragment.items.clear();

        // An empty query restores every item.
        if (charText.length() == 0) {
            filteredItems.addAll(allItems);
            fragment.items.addAll(allItems);

        } else {
            for (RouteItem item : allItems) {
                // An item matches when any non-null field among title, id, note, status and
                // location contains the query; null fields are skipped.
                if ((item.getTitle() != null
                        && item.getTitle().toLowerCase().contains(charText))
                        || (item.getId() != null && item.getId().toLowerCase().contains(charText))
                        || (item.getNote() != null && item.getNote().toLowerCase().contains(charText))
                        || (item.getStatus() != null && item.getStatus().toLowerCase().contains(charText))
                        || (item.getLocation() != null && item.getLocation().toLowerCase().contains(charText))
                        ) {
                    AppLog.error(this.getClass(),"filterrrrrrrrrr" + item.getId());

                    filteredItems.add(item);
                }
            }
            fragment.items.addAll(filteredItems);
        }
        fragment.listAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        AppLog.error(getClass(), "serach list size:" + filteredItems.size());
        // The count comes from the fragment's items, which filter fills with the same items as
        // filteredItems.
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view and holder are made only when none is offered, otherwise
        // the holder kept in the view's tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mw_report_checkbox_list_item_layout, parent, false);
            holder = new CheckListViewHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.report_address);
            holder.checkBox = (CheckedTextView) convertView.findViewById(R.id.checkList);

            convertView.setTag(holder);
        } else {
            holder = (CheckListViewHolder) convertView.getTag();
        }

        AppLog.error(getClass(), "" + String.valueOf(this.fragment.selectedRoutes));
        AppLog.error(getClass(), "Current list irem report id:" + this.fragment.items.get(position).getId());

        // selectedRoutes maps an item id to a comma-separated string whose first part is that id,
        // so for id "42" a value starting with "42," checks the box.
        if (this.fragment.selectedRoutes != null && this.fragment.selectedRoutes.get(this.fragment.items.get(position).getId()) != null) {

            String str = this.fragment.selectedRoutes.get(this.fragment.items.get(position).getId());
            String[] strData = str.split(",");
            AppLog.error(getClass(), "strData[0]:" + strData[0]);

            if (strData[0].equalsIgnoreCase(this.fragment.items.get(position).getId())) {
                holder.checkBox.setChecked(true);
                AppLog.error(getClass(), "checked true");

            }
        } else {
            // Rows without an entry are unchecked explicitly, because a recycled view keeps its
            // earlier state.
            holder.checkBox.setChecked(false);
            AppLog.error(getClass(), "checked false");
        }


        // Since && binds tighter than ||, the box is enabled when latitude and longitude are both
        // non-empty, or whenever the fragment is finalised.
        if ((filteredItems.get(position).getLatitude() != null && !filteredItems.get(position).getLatitude().equals("")) && (filteredItems.get(position).getLongitude() != null && !filteredItems.get(position).getLongitude().equals("")) || fragment.isFinalized) {
            holder.checkBox.setEnabled(true);
        } else {
            holder.checkBox.setEnabled(false);
        }

        holder.checkBox.setText(filteredItems.get(position).getTitle());
        holder.titleView.setText(filteredItems.get(position).getLocation());

        return convertView;
    }

}
