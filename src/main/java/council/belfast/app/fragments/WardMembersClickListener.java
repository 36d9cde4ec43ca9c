/*
 * Click handler for a ward row's location view. The view id is the row position, so it picks the
 * ward whose id and name are passed to openWardMembers.
 */
package council.belfast.app.fragments;

import android.view.View;

class WardMembersClickListener implements View.OnClickListener {
	final WardsAdapter wardsAdapter;

	WardMembersClickListener(WardsAdapter wardsAdapter) {
		this.wardsAdapter = wardsAdapter;
	}

	@Override
	public void onClick(View v) {
		wardsAdapter.fragment.openWardMembers(wardsAdapter.fragment.wards.getWARDS().get(v.getId()).getWARD_ID(),
				wardsAdapter.fragment.wards.getWARDS().get(v.getId()).getWARD_NAME(), v.getId());
	}
}
