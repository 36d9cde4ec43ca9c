package council.belfast.app.fragments;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Passes a press on the right-hand compound drawable to onIconTouched. Any other touch returns
 * false, so the view's normal handling continues.
 */
public abstract class DrawableTouchListener2 implements View.OnTouchListener {
    private int touchSlop;
    final FormFragment owner;
    Drawable iconDrawable;

    public DrawableTouchListener2(FormFragment form, TextView view) {
        owner = form;
        touchSlop = 10;
        Drawable[] drawables = view.getCompoundDrawables();
        if (drawables != null && drawables.length == 4) {
            iconDrawable = drawables[2];
        }
    }

    public abstract boolean onIconTouched(MotionEvent motionEvent);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press inside the right-hand compound drawable area is handled
        if (event.getAction() == 0 && this.iconDrawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect bounds = this.iconDrawable.getBounds();
            // The hit area spans twice the icon width from v.getWidth(), widened on each side by
            // the 10 px slop. For example, a 24 px icon accepts x from width - 58.
            if (x >= (v.getWidth() - (bounds.width() * 2)) - this.touchSlop && x <= (v.getWidth() - v.getPaddingRight()) + this.touchSlop && y >= v.getPaddingTop() - this.touchSlop && y <= (v.getHeight() - v.getPaddingBottom()) + this.touchSlop) {
                return onIconTouched(event);
            }
        }
        return false;
    }
}
