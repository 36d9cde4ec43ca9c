/*
 * When a swiped row finishes sliding off screen, passes that row and its saved list position to
 * SwipeDismissTouchListener.animateDismiss, which then collapses its height.
 */
package council.belfast.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DismissAnimatorListener extends AnimatorListenerAdapter {

	SwipeDismissTouchListener listener;
	View view;
    int position;

    DismissAnimatorListener(SwipeDismissTouchListener listener,View view, int position) {
    	this.listener = listener;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		listener.animateDismiss(view, position);
	}
}
