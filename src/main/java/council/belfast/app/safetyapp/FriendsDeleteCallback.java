/*
 * Bridges swipe-to-dismiss on the friends list to a confirmation dialog: every row may be swiped,
 * and swiped positions go to FriendsFragment.showDeleteConfirm.
 */
package council.belfast.app.safetyapp;

import android.widget.ListView;

import council.belfast.app.utils.DismissCallbacks;

class FriendsDeleteCallback implements DismissCallbacks {

	final FriendsFragment safety;

	FriendsDeleteCallback(FriendsFragment frag) {
		this.safety = frag;
	}

	@Override
	public boolean canDismiss(int position) {
		return true;
	}

	@Override
	public void onDismiss(ListView listView, final int[] reverseSortedPositions) {
		safety.showDeleteConfirm(safety.messages.getDRAFT_DELETE_ALERT(),
				reverseSortedPositions);

	}
}
