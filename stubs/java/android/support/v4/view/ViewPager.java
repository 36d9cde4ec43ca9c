/*
 * Stand-in for the Android support library v4 class android.support.v4.view.ViewPager (written
 * for this app over the framework's ViewGroup; the framework has no pager). It shows the
 * PagerAdapter's current page, keeping the pages next to it made (one each side) and laid out
 * beside it off screen; setCurrentItem, or a horizontal swipe, moves to another page and tells
 * the page change listener; the adapter's notifyDataSetChanged refreshes the pages.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    /** Listener of page changes. */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    /** Pages kept made on each side of the current one. */
    private static final int OFFSCREEN_PAGES = 1;

    private PagerAdapter adapter;
    private int current;
    private OnPageChangeListener listener;
    /** Key objects of the pages that are made, by position. */
    private final SparseArray<Object> items = new SparseArray<>();

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /** Shows the pages of the adapter, from the first; the pages of the former adapter go. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.setPager(null);
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.setPager(this);
            populate();
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Moves to the page (no animation) and tells the listener when the page changed. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (target == current && items.get(target) != null) {
            return;
        }
        current = target;
        populate();
        // Pages are laid out relative to the current one, so at rest the scroll is 0 here; in the
        // real pager getScrollX() is the current page index times the page width.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
        if (listener != null) {
            listener.onPageSelected(target);
            // The listener may have moved the pager on again.
            listener.onPageScrolled(current, 0f, 0);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Called by the adapter's notifyDataSetChanged: pages that moved or went are updated. */
    void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        SparseArray<Object> kept = new SparseArray<>();
        int newCurrent = current;
        for (int i = 0; i < items.size(); i++) {
            int position = items.keyAt(i);
            Object key = items.valueAt(i);
            int newPosition = adapter.getItemPosition(key);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                kept.put(position, key);
            } else if (newPosition == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, position, key);
            } else {
                kept.put(newPosition, key);
                if (position == current) {
                    newCurrent = newPosition;
                }
            }
        }
        items.clear();
        for (int i = 0; i < kept.size(); i++) {
            items.put(kept.keyAt(i), kept.valueAt(i));
        }
        int count = adapter.getCount();
        current = count == 0 ? 0 : Math.max(0, Math.min(newCurrent, count - 1));
        populate();
        requestLayout();
    }

    /** Makes the pages around the current one and takes the others down. */
    private void populate() {
        int count = adapter.getCount();
        int first = Math.max(0, current - OFFSCREEN_PAGES);
        int last = Math.min(count - 1, current + OFFSCREEN_PAGES);
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (position < first || position > last) {
                Object key = items.valueAt(i);
                items.removeAt(i);
                adapter.destroyItem(this, position, key);
            }
        }
        for (int position = first; position <= last; position++) {
            if (items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
    }

    private int positionOf(View child) {
        if (adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                if (adapter.isViewFromObject(child, items.valueAt(i))) {
                    return items.keyAt(i);
                }
            }
        }
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + (positionOf(child) - current) * width;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    // ---- swiping: a horizontal drag of more than the paging slop moves one page ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // This stub only shifts the scroll while dragging and never reports
                    // onPageScrolled, unlike the real pager, which reports offsets as the pages
                    // move.
                    scrollTo((int) -dx, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                scrollTo(0, 0);
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Any drag past the paging slop moves one page, however short or slow; the
                    // real pager weighs fling velocity and distance, so a short slow drag there
                    // snaps back.
                    if (dx < -touchSlop && current < adapter.getCount() - 1) {
                        setCurrentItem(current + 1);
                    } else if (dx > touchSlop && current > 0) {
                        setCurrentItem(current - 1);
                    }
                }
                if (wasDragging && listener != null) {
                    // The state goes straight from dragging to idle; the real pager reports a
                    // settling state between them while the page animates.
                    listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        if (dragging) {
            return;
        }
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }
}
