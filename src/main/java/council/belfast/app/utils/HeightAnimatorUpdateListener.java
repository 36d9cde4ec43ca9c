/*
 * On each frame of the height animation built in animateDismiss, copies the animated int into the
 * row's layout height and re-applies the params, shrinking the row step by step. The Integer cast
 * holds because that animator is built with ValueAnimator.ofInt.
 */
package council.belfast.app.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {
	SwipeDismissTouchListener listener;
	ViewGroup.LayoutParams layoutParams;
	View view;

	HeightAnimatorUpdateListener(SwipeDismissTouchListener listener, ViewGroup.LayoutParams layoutParams, View view) {
		this.listener = listener;
		this.layoutParams = layoutParams;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		view.setLayoutParams(layoutParams);
	}
}
