/*
 * Opens MapActivity for the grid cell clicked in NearByListFragment, passing the cell position as
 * index and the tab id as an int; a non-numeric tab id makes Integer.parseInt throw
 * NumberFormatException.
 */
package council.belfast.app.safetyapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NearByItemClickListener implements AdapterView.OnItemClickListener {

	final NearByListFragment fragment;

	NearByItemClickListener(NearByListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.activity, MapActivity.class);
		intent.putExtra("index", position);
		intent.putExtra("tab_id", Integer.parseInt(fragment.tab.getTAB_ID()));
		fragment.startActivity(intent);

	}
}
