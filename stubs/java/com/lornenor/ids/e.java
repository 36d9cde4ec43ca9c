// Stand-in for Android-PullToRefresh's PullToRefreshBase under its obfuscated name
// (com.lornenor.ids.e). A small working pull-to-refresh container: it holds a refreshable view (a
// subclass makes it; views added to the container go into it) under a header. Pulling down while
// the refreshable view is at its top shows the header ("Pull to refresh..." and, past the
// threshold, "Release to refresh..."); releasing past the threshold starts a refresh: the header
// shows the refreshing label with a progress spinner and the refresh listener is called. The
// header hides again when the app calls d() (onRefreshComplete). Every state change is reported to
// the pull event listener.
package com.lornenor.ids;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class e<T extends View> extends LinearLayout {

    private static final float FRICTION = 2f;

    private final LinearLayout header;
    private final ProgressBar progress;
    private final TextView label;
    private final T refreshableView;
    private final LoadingLayoutProxy loadingLayoutProxy = new LoadingLayoutProxy();
    private final int touchSlop;
    /**
     * A fixed 48dp of pull, after friction, here; the library's threshold is the header's height.
     */
    private final float releaseDistance;

    private CharSequence pullLabel = "Pull to refresh...";
    private CharSequence releaseLabel = "Release to refresh...";
    private CharSequence refreshingLabel = "Loading...";
    private q state = q.RESET;
    private k<T> pullEventListener;
    private l<T> refreshListener;
    private float downX, downY;
    private boolean beingDragged;

    /**
     * Only a Context constructor here; the library's class also has one taking an AttributeSet,
     * which layout inflation needs.
     */
    protected e(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = 48 * density;

        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        header.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = pad;
        header.addView(label, labelParams);
        header.setVisibility(GONE);

        refreshableView = createRefreshableView(context);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Makes the view whose content is refreshed. */
    protected abstract T createRefreshableView(Context context);

    /** Whether the refreshable view shows its start, so that a pull down starts a refresh. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Views added to the container go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(refreshableView instanceof ViewGroup)) {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final void setOnPullEventListener(k<T> listener) {
        pullEventListener = listener;
    }

    public final void setOnRefreshListener(l<T> listener) {
        refreshListener = listener;
    }

    /** onRefreshComplete: hides the header of a running refresh. */
    public final void d() {
        if (state == q.REFRESHING) {
            // The header hides at once here; the library scrolls it back smoothly on reset.
            setState(q.RESET);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return state != q.REFRESHING && isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (beingDragged) {
                    // The header only changes its label here and doesn't follow the finger; the
                    // library's container scrolls the header into view as it is pulled.
                    float pulled = (event.getY() - downY) / FRICTION;
                    setStateIfChanged(pulled >= releaseDistance ? q.RELEASE_TO_REFRESH : q.PULL_TO_REFRESH);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && state == q.RELEASE_TO_REFRESH) {
                        setState(q.REFRESHING);
                        if (refreshListener != null) {
                            refreshListener.a(this);
                        }
                    } else {
                        setState(q.RESET);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDragIfPulled(MotionEvent event) {
        if (beingDragged || state == q.REFRESHING || !isReadyForPullStart()) {
            return;
        }
        float dy = event.getY() - downY;
        float dx = event.getX() - downX;
        if (dy > touchSlop && dy > Math.abs(dx)) {
            beingDragged = true;
        }
    }

    private void setStateIfChanged(q newState) {
        if (newState != state) {
            setState(newState);
        }
    }

    private void setState(q newState) {
        state = newState;
        switch (newState) {
            case RESET:
                header.setVisibility(GONE);
                break;
            case PULL_TO_REFRESH:
                showHeader(pullLabel, false);
                break;
            case RELEASE_TO_REFRESH:
                showHeader(releaseLabel, false);
                break;
            case REFRESHING:
                showHeader(refreshingLabel, true);
                break;
        }
        if (pullEventListener != null) {
            pullEventListener.a(this, newState, j.PULL_FROM_START);
        }
    }

    private void showHeader(CharSequence text, boolean refreshing) {
        label.setText(text);
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        header.setVisibility(VISIBLE);
    }

    /** The labels of the header (ILoadingLayout in the library). */
    public final class LoadingLayoutProxy {

        private LoadingLayoutProxy() {
        }

        /** The label shown while a refresh runs. */
        public void setRefreshingLabel(CharSequence refreshing) {
            refreshingLabel = refreshing;
            if (state == q.REFRESHING) {
                label.setText(refreshing);
            }
        }
    }
}
