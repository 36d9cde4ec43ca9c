// Stand-in for markupartist android-pulltorefresh's
// com.markupartist.android.widget.PullToRefreshListView: a small working pull-to-refresh ListView.
// Its first row is the library's header (layout pull_to_refresh_header, whose ids the library's
// resource classes com.markupartist.android.widget.a.c and d pin). The header's contents are hidden
// until the user pulls down while the list shows its first row: the header then says "Pull to
// refresh..." and, past the threshold, "Release to refresh..."; releasing there starts a refresh
// (the header shows "Loading..." with its progress spinner) and calls the refresh listener.
// onRefreshComplete hides the header again.
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullToRefreshListView extends ListView {

    private static final float FRICTION = 2f;
    /**
     * No tap-to-refresh state here; the library's list also refreshes when its header is tapped.
     */
    private static final int IDLE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private View header;
    private TextView text;
    private ImageView image;
    private ProgressBar progress;
    private TextView updatedAt;
    private OnRefreshListener refreshListener;
    private int state = IDLE;
    private float pullStartY = Float.NaN;
    private float releaseDistance;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        releaseDistance = 48 * getResources().getDisplayMetrics().density;
        FrameLayout headerRow = new FrameLayout(context);
        header = LayoutInflater.from(context).inflate(
                com.markupartist.android.widget.a.d.pull_to_refresh_header, headerRow, false);
        text = (TextView) header.findViewById(com.markupartist.android.widget.a.c.pull_to_refresh_text);
        image = (ImageView) header.findViewById(com.markupartist.android.widget.a.c.pull_to_refresh_image);
        progress = (ProgressBar) header.findViewById(com.markupartist.android.widget.a.c.pull_to_refresh_progress);
        updatedAt = (TextView) header.findViewById(com.markupartist.android.widget.a.c.pull_to_refresh_updated_at);
        headerRow.addView(header);
        // The header's contents are hidden here; the library keeps the header shown and scrolls
        // the list past it with setSelection(1).
        header.setVisibility(GONE);
        addHeaderView(headerRow, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Shows when the list was last updated under the header's text; null hides it. */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated != null) {
            updatedAt.setVisibility(VISIBLE);
            updatedAt.setText(lastUpdated);
        } else {
            updatedAt.setVisibility(GONE);
        }
    }

    /** hides the header. */
    public void onRefreshComplete() {
        setState(IDLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = showsFirstRow() ? event.getY() : Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == REFRESHING) {
                    break;
                }
                if (Float.isNaN(pullStartY)) {
                    if (showsFirstRow()) {
                        pullStartY = event.getY();
                    }
                    break;
                }
                // Only the label changes here; the library's header also stretches with the pull
                // by raising its top padding.
                float pulled = (event.getY() - pullStartY) / FRICTION;
                if (pulled >= releaseDistance) {
                    setState(RELEASE_TO_REFRESH);
                } else if (pulled > 0) {
                    setState(PULL_TO_REFRESH);
                } else {
                    setState(IDLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = Float.NaN;
                if (state == RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (state != REFRESHING) {
                    setState(IDLE);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean showsFirstRow() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        switch (newState) {
            case PULL_TO_REFRESH:
            case RELEASE_TO_REFRESH:
                text.setText(newState == PULL_TO_REFRESH ? "Pull to refresh..." : "Release to refresh...");
                // A fixed rotation here; the library turns the arrow with an animation.
                image.setRotation(newState == PULL_TO_REFRESH ? 0f : 180f);
                image.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                header.setVisibility(VISIBLE);
                break;
            case REFRESHING:
                text.setText("Loading...");
                image.setVisibility(GONE);
                progress.setVisibility(VISIBLE);
                header.setVisibility(VISIBLE);
                break;
            default:
                header.setVisibility(GONE);
                break;
        }
    }

    public interface OnRefreshListener {

        /** The user started a refresh. */
        void onRefresh();
    }
}
