/*
 * Pairs a dismissed row's view with its list position and orders instances by descending position.
 * Sorting a list of them therefore puts the highest position first.
 */
package council.belfast.app.utils;

import android.view.View;

class PendingDismiss implements Comparable<PendingDismiss> {
	
	SwipeDismissTouchListener listner;
	
	public PendingDismiss(SwipeDismissTouchListener listner,int position, View view) {
		this.listner = listner;
		this.position = position;
		this.view = view;
	}

	public int position;
    public View view;

    /**
     * For example, this at 2 and the other at 5 gives 5 - 2 = 3, which places 5 ahead of 2.
     */
    public int comparePositionDesc(PendingDismiss pendingDismiss) {
        // Sort by descending position
        return pendingDismiss.position - position;
    }

	@Override
	public int compareTo(PendingDismiss another) {
		// Sort by descending position
		return comparePositionDesc(another);
	}
}
