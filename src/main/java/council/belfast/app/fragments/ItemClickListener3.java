/*
 * Forwards a click on an adapter view item to MoreFragment.onTabSelected using only the item's
 * position. The clicked view and the id are ignored.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements AdapterView.OnItemClickListener {

	final MoreFragment fragment;

	ItemClickListener3(MoreFragment moreFragmentNew) {
		super();
		fragment = moreFragmentNew;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		fragment.onTabSelected(position);
	}

}
