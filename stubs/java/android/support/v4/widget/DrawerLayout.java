/*
 * Stand-in for the Android support library v4 class android.support.v4.widget.DrawerLayout
 * (written for this app over the framework's FrameLayout, which reads android:layout_gravity).
 * The child without a horizontal layout_gravity is the content; a child with layout_gravity
 * left/right/start/end is the drawer of that side. A closed drawer is invisible; opening it (by
 * gravity) shows it over the dimmed content, closing hides it, and the drawer listener is told.
 * Lock modes keep a side closed or open; a tap on the dimmed content closes unlocked drawers.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    private static final int SCRIM_COLOR = 0x99000000;

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        /**
         * The real DrawerListener also has onDrawerSlide and onDrawerStateChanged; only these two
         * are called here.
         */
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private boolean leftOpen;
    private boolean rightOpen;
    private int leftLockMode = LOCK_MODE_UNLOCKED;
    private int rightLockMode = LOCK_MODE_UNLOCKED;
    private Drawable leftShadow;
    private Drawable rightShadow;
    private DrawerListener listener;
    private boolean scrimTouch;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Gravity.LEFT or Gravity.RIGHT for a gravity that may be relative (START/END). */
    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** The side of a child: Gravity.LEFT, Gravity.RIGHT, or 0 for the content. */
    private int sideOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = side(gravity);
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private View findDrawer(int side) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) == side) {
                return child;
            }
        }
        return null;
    }

    private boolean isOpen(int side) {
        return side == Gravity.LEFT ? leftOpen : side == Gravity.RIGHT && rightOpen;
    }

    private void setOpen(int side, boolean open) {
        if (side == Gravity.LEFT) {
            leftOpen = open;
        } else if (side == Gravity.RIGHT) {
            rightOpen = open;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int side = sideOf(child);
        if (side != 0 && !isOpen(side)) {
            child.setVisibility(INVISIBLE);
        }
    }

    /** Opens the drawer of the gravity (also when its side is locked: locks stop only the user). */
    public void openDrawer(int gravity) {
        int side = side(gravity);
        View drawer = findDrawer(side);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        // The drawer appears at once with no slide, unlike the real layout, so onDrawerOpened is
        // called now rather than when an animation ends.
        drawer.setVisibility(VISIBLE);
        if (!isOpen(side)) {
            setOpen(side, true);
            invalidate();
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    /** Closes the drawer of the gravity. */
    public void closeDrawer(int gravity) {
        int side = side(gravity);
        View drawer = findDrawer(side);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        drawer.setVisibility(INVISIBLE);
        if (isOpen(side)) {
            setOpen(side, false);
            invalidate();
            if (listener != null) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        int side = side(gravity);
        return findDrawer(side) != null && isOpen(side);
    }

    /** Locks both sides (LOCK_MODE_*); a side locked closed or open is closed or opened now. */
    public void setDrawerLockMode(int lockMode) {
        setDrawerLockMode(lockMode, Gravity.LEFT);
        setDrawerLockMode(lockMode, Gravity.RIGHT);
    }

    /** Locks the side of the gravity (LOCK_MODE_*). */
    public void setDrawerLockMode(int lockMode, int gravity) {
        int side = side(gravity);
        if (side == Gravity.LEFT) {
            leftLockMode = lockMode;
        } else if (side == Gravity.RIGHT) {
            rightLockMode = lockMode;
        }
        if (findDrawer(side) == null) {
            return;
        }
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawer(side);
        } else if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            openDrawer(side);
        }
    }

    /** The shadow drawn along the inner edge of the open drawer of the gravity. */
    public void setDrawerShadow(int resId, int gravity) {
        Drawable shadow = getContext().getDrawable(resId);
        int side = side(gravity);
        if (side == Gravity.LEFT) {
            leftShadow = shadow;
        } else if (side == Gravity.RIGHT) {
            rightShadow = shadow;
        }
        invalidate();
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        listener = drawerListener;
    }

    // ---- drawing: the content is dimmed, with the shadow beside the open drawer ----

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (sideOf(child) == 0 && (leftOpen || rightOpen)) {
            canvas.save();
            // The scrim covers the content's whole bounds, where the real layout clips it to the
            // part beside the open drawers, so a drawer that is an earlier child than the content
            // is dimmed here.
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawColor(SCRIM_COLOR);
            View left = leftOpen ? findDrawer(Gravity.LEFT) : null;
            if (left != null && leftShadow != null) {
                leftShadow.setBounds(left.getRight(), left.getTop(),
                        left.getRight() + leftShadow.getIntrinsicWidth(), left.getBottom());
                leftShadow.draw(canvas);
            }
            View right = rightOpen ? findDrawer(Gravity.RIGHT) : null;
            if (right != null && rightShadow != null) {
                rightShadow.setBounds(right.getLeft() - rightShadow.getIntrinsicWidth(), right.getTop(),
                        right.getLeft(), right.getBottom());
                rightShadow.draw(canvas);
            }
            canvas.restore();
        }
        return more;
    }

    // ---- touch: a tap outside the open drawers closes the unlocked ones ----

    private boolean onScrim(float x, float y) {
        boolean anyOpen = false;
        for (int side : new int[] {Gravity.LEFT, Gravity.RIGHT}) {
            View drawer = isOpen(side) ? findDrawer(side) : null;
            if (drawer != null) {
                anyOpen = true;
                if (x >= drawer.getLeft() && x < drawer.getRight() && y >= drawer.getTop() && y < drawer.getBottom()) {
                    return false;
                }
            }
        }
        return anyOpen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No edge swipe is handled, so the user cannot open a drawer here, unlike the real layout;
        // a drawer opens only through openDrawer, directly or through LOCK_MODE_LOCKED_OPEN.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrimTouch = onScrim(ev.getX(), ev.getY());
        }
        return scrimTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrimTouch) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            if (leftOpen && leftLockMode == LOCK_MODE_UNLOCKED) {
                closeDrawer(Gravity.LEFT);
            }
            if (rightOpen && rightLockMode == LOCK_MODE_UNLOCKED) {
                closeDrawer(Gravity.RIGHT);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrimTouch = false;
        }
        return true;
    }
}
