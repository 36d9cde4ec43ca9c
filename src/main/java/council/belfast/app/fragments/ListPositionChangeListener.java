/*
 * Swipe-dismiss callback for the report list that lets every row be dismissed. Instead of removing
 * rows, it records the swiped position as the fragment's selected index and invalidates the shared
 * adapter.
 */
package council.belfast.app.fragments;

import android.widget.ListView;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.DismissCallbacks;

class ListPositionChangeListener implements DismissCallbacks {

	final ReportListFragment reportList;

	ListPositionChangeListener(ReportListFragment reportlistfragment) {
		super();
		reportList = reportlistfragment;
		
	}

	@Override
	public boolean canDismiss(int i) {
		return true;
	}

	@Override
	public void onDismiss(ListView listview, int positions[]) {
		int position;
		int k;
		
		if (positions.length > 0) {
			AppLog.error(getClass(), (new StringBuilder(String.valueOf(positions[0])))
					.append("--Position REcieved from listener").toString());
		}
		int count = positions.length;
		
		k = 0;
		for (; k < count; k++) {
			position = positions[k];
			AppLog.error(getClass(), (new StringBuilder(
					"-----switpe listener=====")).append(position).toString());
			// Stored one lower than the list position: a swipe on position 3 sets selectedIndex to
			// 2. When several positions arrive, the last one wins.
			reportList.selectedIndex = position - 1;
			ReportListFragment.reportAdapter.notifyDataSetInvalidated();
		}
	}
}
