/*
 * Binds LocationsTabFragment.locationList to ward list rows. It reads the owner's list directly,
 * so the count and the rows follow each rebuild in onResume. Rows reuse their views through a
 * LocationViewHolder kept as the row tag, and only the location name is shown.
 */
package council.belfast.app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.Location;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class LocationsAdapter extends BaseAdapter {
    final LocationsTabFragment owner;
    LayoutInflater inflater;
    LocationViewHolder holder;

    @Override
    public int getCount() {
        return owner.locationList.size();
    }

    LocationsAdapter(LocationsTabFragment owner) {
        this.owner = owner;
        inflater = LayoutInflater.from(owner.host);
    }

    /**
     * getItem returns null and getItemId returns 0, so the owner's click handler works from the
     * position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.wards_list_item_layout, parent, false);
            holder = new LocationViewHolder();
            holder.wardName = (TextView) convertView.findViewById(R.id.ward_name);
            holder.wardLocation = (TextView) convertView.findViewById(R.id.ward_location);
            holder.contactCouncil = (TextView) convertView.findViewById(R.id.ward_contact_council);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);

            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }
        // The typeface is applied again on every bind, to new and recycled rows alike.
        ViewTypefaceHelper.applyTypeface(holder.parentLayout);

        holder.wardName.setText(owner.locationList.get(position).getLOCATION());
        // Both extra text views are hidden on every bind, so recycled rows never show them.
        holder.contactCouncil.setVisibility(View.GONE);
        holder.wardLocation.setVisibility(View.GONE);
        return convertView;
    }
}
