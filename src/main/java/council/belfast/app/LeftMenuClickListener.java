/*
 * Passes each tap on a left-menu row to the activity's content fragment, marked "LEFT_MENU" so the
 * fragment can tell it from the right menu.
 */
package council.belfast.app;

import android.view.View;
import android.widget.AdapterView;

class LeftMenuClickListener implements AdapterView.OnItemClickListener {
	final MobileWorkerActivity activity;

	LeftMenuClickListener(MobileWorkerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		activity.contentFragment.onItemAction(view, position, "LEFT_MENU");
	}
}
