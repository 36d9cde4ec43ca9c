/*
 * Forwards each item tap in an AdapterView to the HomeFragment's selectTab with the tapped
 * position; the view and id arguments are not passed on.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;
	ItemClickListener(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		fragment.selectTab(position);
	}
}
