// Stand-in for Google Play services Maps' com.google.android.gms.maps.MapView: a plain view that
// hands its map (the GoogleMap stand-in) to the app. It draws no map. It shows the info window of
// the marker whose info window is open (the app's adapter view, or the marker's title and snippet)
// and turns the user's taps and drags into the map's events (see c).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private final GoogleMap map;
    private View infoWindow;

    // the current touch gesture
    private float downX, downY, lastX, lastY;
    private long downTime;
    private Marker touchedMarker;
    private boolean panning, dragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new GoogleMap();
        map.view = this;
    }

    /** A view for a map that outlives it (SupportMapFragment keeps its map across its views). */
    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
    }

    /**
     * Never null here; the library's getMap may return null when the map can't be made.
     */
    public GoogleMap getMap() {
        return map;
    }

    /**
     * Empty here, and this stub's map works without any lifecycle calls, while the library's
     * MapView must be passed its activity's lifecycle calls to show a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** the map no longer shows in this view. */
    public void onDestroy() {
        hideInfoWindow();
        if (map.view == this) {
            map.view = null;
        }
    }

    /**
     * The window is placed at the top centre of this view, not above the marker as in the library.
     */
    void showInfoWindow(final Marker marker, GoogleMap.InfoWindowAdapter adapter) {
        hideInfoWindow();
        View window = adapter != null ? adapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = adapter != null ? adapter.getInfoContents(marker) : null;
            if (contents == null) {
                TextView text = new TextView(getContext());
                text.setTextColor(Color.BLACK);
                String title = marker.getTitle();
                String snippet = marker.getSnippet();
                text.setText(snippet == null || snippet.isEmpty() ? title
                        : title == null || title.isEmpty() ? snippet : title + "\n" + snippet);
                contents = text;
            }
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        window.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onInfoWindowTap(marker);
            }
        });
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                downTime = event.getEventTime();
                touchedMarker = map.markerAt(x, y, getWidth(), getHeight());
                panning = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panning && !dragging) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (Math.hypot(x - downX, y - downY) <= slop) {
                        return true;
                    }
                    if (touchedMarker != null && touchedMarker.isDraggable()
                            && event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                        dragging = true;
                        if (map.markerDragListener != null) {
                            map.markerDragListener.onMarkerDragStart(touchedMarker);
                        }
                    } else {
                        panning = true;
                    }
                }
                if (dragging) {
                    touchedMarker.setPosition(map.latLngAt(x, y, getWidth(), getHeight()));
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDrag(touchedMarker);
                    }
                } else {
                    map.panBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragEnd(touchedMarker);
                    }
                } else if (panning) {
                    map.moveTo(map.getCameraPosition());
                } else if (touchedMarker != null) {
                    map.onMarkerTap(touchedMarker);
                } else {
                    map.onMapTap();
                }
                touchedMarker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && map.markerDragListener != null) {
                    map.markerDragListener.onMarkerDragEnd(touchedMarker);
                } else if (panning) {
                    map.moveTo(map.getCameraPosition());
                }
                touchedMarker = null;
                panning = false;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
