/*
 * Adapter for CouncillorsFragment2's ward list, drawing one row per ward in the fragment's wards.
 * It reads the fragment's tabColors to colour the rows and wires each row's location and contact
 * views to click listeners. The listeners call back into the fragment through the fragment field.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class WardsAdapter extends BaseAdapter {
	
	final CouncillorsFragment2 fragment;
	/**
	 * Reassigned on every getView call; it only describes the row currently being bound.
	 */
	WardViewHolder holder;
	LayoutInflater inflater;
	
    WardsAdapter(CouncillorsFragment2 frag) {
		this.fragment=frag;
		this.inflater=LayoutInflater.from(fragment.host);
	}

	@Override
	public int getCount() {
		// Requires wards to be loaded, which the fragment checks before attaching this adapter.
		return fragment.wards.getWARDS().size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null and 0 because rows are bound by position straight from fragment.wards.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		if(convertView==null) {
			// A new row is inflated only when there is no recycled view; the holder lookups happen
			// here once.
			convertView=inflater.inflate(R.layout.wards_list_item_layout, parent, false);
			holder=new WardViewHolder();
			holder.nameView=(TextView) convertView.findViewById(R.id.ward_name);
			holder.locationView=(TextView) convertView.findViewById(R.id.ward_location);
			holder.contactView=(TextView) convertView.findViewById(R.id.ward_contact_council);
			holder.parentLayout=(LinearLayout) convertView.findViewById(R.id.parent_layout);
			convertView.setTag(holder);
		}
		else holder=(WardViewHolder) convertView.getTag();
		ViewTypefaceHelper.applyTypeface(holder.parentLayout);
		// Colours cycle by position: with colours A,B,C, row 4 gets B, and its texts turn white.
		// With no colours, nothing is set.
		if(fragment.tabColors.size()>0) {
			int colorPos=pos%fragment.tabColors.size();
			holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.tabColors.get(colorPos)));
			holder.nameView.setTextColor(Color.WHITE);
			holder.contactView.setTextColor(Color.WHITE);
			holder.locationView.setTextColor(Color.WHITE);
		}
		AppLog.error(getClass(),""+fragment.wards.getWARDS().get(pos).getWARD_NAME());
		holder.nameView.setText(fragment.wards.getWARDS().get(pos).getWARD_NAME());
         
		// The ids are overwritten with the row position so the click listeners can find the ward.
		// The holder is why later lookups by layout id are not needed.
		holder.contactView.setId(pos);
		holder.locationView.setId(pos);
		// New listeners are made on each bind, but they read the view id at click time, so a
		// recycled row opens its current ward.
		holder.locationView.setOnClickListener(new WardMembersClickListener(this));
		holder.contactView.setOnClickListener(new WardDetailClickListener(this));
		return convertView;
	}

}
