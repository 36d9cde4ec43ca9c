/*
 * Runs when each row's height collapse ends and counts down the shared pendingAnimations. Only
 * when the count reaches zero does it report every queued position at once through
 * DismissCallbacks.onDismiss. It then restores each queued view's alpha, translation and height so
 * the views can be reused.
 */
package council.belfast.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;

class PendingDismissListener extends AnimatorListenerAdapter {

	SwipeDismissTouchListener listener;
	int height;

	PendingDismissListener(SwipeDismissTouchListener listener, int height) {
		this.listener = listener;
		this.height = height;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// pendingAnimations was incremented in onTouch when the slide-out began, so a batch closes
		// only once every started dismissal has collapsed.
		--listener.pendingAnimations;
		if (listener.pendingAnimations == 0) {
			// No active animations, process all pending dismisses.
			// Sort by descending position
			Collections.sort(listener.pendingDismisses);

			int[] dismissPositions = new int[listener.pendingDismisses.size()];
			// Filling the array from the end does not change the order: index 0 still holds the
			// highest position, as onDismiss expects.
			for (int i = listener.pendingDismisses.size() - 1; i >= 0; i--) {
				dismissPositions[i] = listener.pendingDismisses.get(i).position;
			}
			listener.callbacks.onDismiss(listener.listView, dismissPositions);

			// Reset view presentation
			for (PendingDismiss pendingDismiss : listener.pendingDismisses) {
				pendingDismiss.view.setAlpha(1f);
				pendingDismiss.view.setTranslationX(0);
				ViewGroup.LayoutParams lp = pendingDismiss.view
						.getLayoutParams();
				// Uses the original height captured when animateDismiss created this listener.
				lp.height = height;
				pendingDismiss.view.setLayoutParams(lp);
			}

			// Emptying the queue lets the next batch of dismissals start fresh.
			listener.pendingDismisses.clear();
		}
	}
}
