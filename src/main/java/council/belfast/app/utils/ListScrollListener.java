/*
 * Blocks swipe dragging on the shared SwipeDismissTouchListener while the list is being scrolled
 * by touch. Any other scroll state allows dragging again.
 */
package council.belfast.app.utils;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	SwipeDismissTouchListener listener;
	

	ListScrollListener(SwipeDismissTouchListener listener) {
		this.listener = listener;
	}
	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		listener.setDragAllowed(scrollState != SCROLL_STATE_TOUCH_SCROLL);
	}
}
