/*
 * Turns horizontal swipes on ListView rows into dismissals. onTouch follows one row from
 * ACTION_DOWN: a hit test finds the touched child, and DismissCallbacks.canDismiss decides whether
 * to track it. ACTION_MOVE slides and fades the row once the finger passes touch slop, and
 * ACTION_UP either animates it off screen or springs it back. A dismissed row goes through
 * DismissAnimatorListener to animateDismiss, which collapses it and queues a PendingDismiss;
 * PendingDismissListener reports the batch when pendingAnimations returns to zero.
 * ListScrollListener blocks drags during touch scrolling through setDragAllowed.
 */
package council.belfast.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissTouchListener implements View.OnTouchListener {
	/**
	 * Starts below 2 so that the first onTouch reads the list's width. It serves as the slide-out
	 * distance and the scale for fading.
	 */
	private int viewWidth = 1;
	/**
	 * Holds rows whose collapse has started. PendingDismissListener sorts, reports and clears this
	 * list once every collapse has ended.
	 */
	List<PendingDismiss> pendingDismisses = new ArrayList<PendingDismiss>();
    /**
     * Counts slide-outs that have begun but not yet finished collapsing. ACTION_UP increments it
     * and PendingDismissListener decrements it.
     */
    int pendingAnimations = 0;
    private long animationDuration;
    ListView listView;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    DismissCallbacks callbacks;
   
    /**
     * Set through setDragAllowed. While true, ACTION_DOWN tracks no row and ACTION_MOVE does
     * nothing.
     */
    private boolean dragBlocked;
    /**
     * The row being tracked from ACTION_DOWN to ACTION_UP; null after ACTION_UP resets it.
     */
    private View downView;
    private int downPosition;
    private float downRawX;
    /**
     * Non-null only while an accepted row is tracked. ACTION_MOVE and ACTION_UP skip all work
     * without it.
     */
    private VelocityTracker velocityTracker;
    /**
     * Becomes true once horizontal movement exceeds touchSlop. From then on, moves slide the row
     * and are consumed.
     */
    private boolean swiping;

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given list view.
     *
     * @param listView  The list view whose items should be dismissable.
     * @param callbacks The callback to trigger when the user has indicated that she would like to
     *                  dismiss one or more list items.
     */
    public SwipeDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum fling speed, so a row dragged less than half the width
        // needs a fast fling to be dismissed.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The same duration is used for the slide-out, the spring-back and the height collapse.
        animationDuration = listView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Shrinks the row from its current height to 1 over animationDuration.
     * HeightAnimatorUpdateListener applies each frame and PendingDismissListener handles the end.
     * The row is queued before start() so the end listener finds it in pendingDismisses.
     */
    final void animateDismiss(final View dismissView, final int dismissPosition) {
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new PendingDismissListener(this, originalHeight));

        animator.addUpdateListener(new HeightAnimatorUpdateListener(this, lp, dismissView));
        pendingDismisses.add(new PendingDismiss(this, dismissPosition, dismissView));
        animator.start();
    }

    /**
     * Returns an {@link AbsListView.OnScrollListener} to be added to the {@link
     * ListView} using {@link ListView#setOnScrollListener(AbsListView.OnScrollListener)}.
     * If a scroll listener is already assigned, the caller should still pass scroll changes through
     * to this listener. This will ensure that this {@link SwipeDismissTouchListener} is
     * paused during list view scrolling.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new ListScrollListener(this);
    }

    /**
     * Stores the inverse, so setDragAllowed(false) blocks dragging.
     */
    public void setDragAllowed(boolean value) {
        dragBlocked = !value;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The list may not be laid out when the listener is constructed, so its width is read at
        // touch time. A width below 2 is read again on the next touch.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            // Every path in this case returns false, so the ListView still receives the down event
            // for its own click and scroll handling.
            case MotionEvent.ACTION_DOWN: {
                // Find the child view that was touched (perform a hit test)

                if (dragBlocked || listView == null) {
                    return false;
                }
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoords = new int[2];
                listView.getLocationOnScreen(listViewCoords);
                // Converts raw screen coordinates to list-local ones, because getHitRect reports
                // child bounds in the list's coordinates.
                int x = (int) motionEvent.getRawX() - listViewCoords[0];
                int y = (int) motionEvent.getRawY() - listViewCoords[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }



                AppLog.error(getClass(),"=====mListView=====:"+listView);
                AppLog.error(getClass(),"=====mDownView=====:"+downView);

                if (downView != null) {
                    downRawX = motionEvent.getRawX();
                    try {
						downPosition = listView.getPositionForView(downView);
					} catch (Exception e) {
						e.printStackTrace();
					}

                    // Only a row the callback accepts gets a VelocityTracker. A refused row is
                    // dropped, so later move and up events ignore it.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        downView = null;
                    }
                }


                return false;
            }

            case MotionEvent.ACTION_UP: {
                // No tracker means no row was accepted on ACTION_DOWN, so the up event is left
                // alone.
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downRawX;
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, the unit of the ViewConfiguration fling
                // limits.
                velocityTracker.computeCurrentVelocity(1000);
                float absVelocityX = Math.abs(velocityTracker.getXVelocity());
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // The distance rule is checked first. For example, with viewWidth 1080 a drag of
                // -600 exceeds 540 and dismisses to the left at any speed.
                if (Math.abs(deltaX) > viewWidth / 2) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityTracker.getXVelocity() < 0) == (deltaX < 0);
                    // The direction follows the fling; the line above already requires it to match
                    // the drag direction before dismissing.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    final View downView1 = downView; // downView gets null'd before animation ends
                    final int downPosition1 = downPosition;
                    // Counted at the start of the slide-out. PendingDismissListener reports only
                    // when the matching collapse brings the count back to 0.
                    ++pendingAnimations;

                    // Slides the row one full width off screen while fading it.
                    // DismissAnimatorListener then starts the height collapse.
                    downView1.animate().translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new DismissAnimatorListener(this, downView1, downPosition1));
                } else {
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                // Resets all per-gesture state whether or not the row was dismissed. The saved
                // copies above keep the dismissed row for its animation.
                velocityTracker.recycle();
                velocityTracker = null;
                downRawX = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored when no row is tracked or when a touch scroll has blocked
                // dragging.
                if (velocityTracker == null || dragBlocked) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downRawX;
                if (Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    // Asks the list and its parents not to intercept the remaining events of this
                    // gesture.
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The cancel keeps the pointer-index bits of the original event.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    // The row follows the finger, and alpha falls linearly with distance. For
                    // example, viewWidth 1080 and deltaX 270 give 1 - 540/1080 = 0.5; alpha
                    // reaches 0 at half the width and is clamped to 0..1.
                    downView.setTranslationX(deltaX);
                    downView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    // Consuming the move keeps the ListView from also scrolling.
                    return true;
                }
                break;
            }
        }
        // Events not consumed above, and actions without a case here, return false.
        return false;
    }
}
