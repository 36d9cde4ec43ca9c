/*
 * Detects a press on the right-hand compound drawable of a text view and hands it to the
 * subclass's onDrawableTouched. The drawable is captured once in the constructor. onTouch tests an
 * ACTION_DOWN against a band near the view's right edge, widened by a 10-pixel slop. Touches
 * outside the band, or any touch when no right drawable existed, return false so the view handles
 * them as usual.
 */
package council.belfast.app.fragments;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Listen touch events on the right side icon for text-view input panel.
 *
 */
public abstract class DrawableTouchListener implements View.OnTouchListener {
    final FormViewBuilder fragment;
    private int touchSlop;
    Drawable drawable;

    public abstract boolean onDrawableTouched(MotionEvent event);

    public DrawableTouchListener(FormViewBuilder fragment, TextView textView) {
        this.fragment = fragment;
        this.touchSlop = 10;
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables != null && drawables.length == 4) {
            // Index 2 is the right drawable in the left, top, right, bottom order; a drawable set
            // later is not picked up.
            this.drawable = drawables[2];
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.drawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect bounds = drawable.getBounds();
            // Example: getWidth 500, drawable width 40, slop 10 gives x from 410 up to 510 minus
            // right padding. Only ACTION_DOWN is checked.
            if (x >= (v.getWidth() - bounds.width() * 2 - touchSlop) &&
                    x <= (v.getWidth() - v.getPaddingRight() + touchSlop)
                    && y >= (v.getPaddingTop() - touchSlop)
                    && y <= (v.getHeight() - v.getPaddingBottom() + touchSlop)) {
                // The subclass's return value decides whether the event is consumed.
                return onDrawableTouched(event);
            }
        }
        return false;
    }
}
