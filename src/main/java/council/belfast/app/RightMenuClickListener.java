/*
 * Passes each tap on a right-menu row to the activity's content fragment, marked "RIGHT_MENU" so
 * the fragment can tell it from the left menu.
 */
package council.belfast.app;

import android.view.View;
import android.widget.AdapterView;

class RightMenuClickListener implements AdapterView.OnItemClickListener {

	final MobileWorkerActivity activity;

	RightMenuClickListener(MobileWorkerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.contentFragment.onItemAction(view, position, "RIGHT_MENU");
	}
}
