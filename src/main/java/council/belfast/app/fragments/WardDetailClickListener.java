/*
 * Click handler for a ward row's contact view. The view id is the row position set by
 * WardsAdapter, and it selects the ward passed to openWard.
 */
package council.belfast.app.fragments;

import android.view.View;

class WardDetailClickListener implements View.OnClickListener {
	final WardsAdapter wardsAdapter;

	WardDetailClickListener(WardsAdapter wardsAdapter) {
		this.wardsAdapter = wardsAdapter;
	}

	@Override
	public void onClick(View v) {
		wardsAdapter.fragment.openWard(wardsAdapter.fragment.wards.getWARDS().get(v.getId()).getWARD_ID(),
				v.getId());
	}
}
