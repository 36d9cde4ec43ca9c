// Stand-in for Google Play services Maps' com.google.android.gms.maps.GoogleMap. Maps is a
// renderer, so this map draws nothing: it keeps what the app gives it (markers with their options,
// the camera position that camera updates move, the map type, the UI settings, tile overlays with
// their providers, padding and the listeners). Its MapView turns taps and drags into the
// library's events: a tapped marker goes to the marker click listener and then, unless that
// handled it, shows its info window and centres the camera; a tapped info window goes to the info
// window click listener; a tap elsewhere hides the info window; dragging a draggable marker after
// a long press goes to the marker drag listener; dragging the map pans the camera. Every camera
// move is reported to the camera change listener.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, it has no clear(), polylines, polygons or circles.
 */
public final class GoogleMap {

    /**
     * The library's MAP_TYPE_NONE (0) and MAP_TYPE_TERRAIN (3) are not defined here, and
     * setMapType stores any int unchecked.
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    /** The view showing this map, if any. */
    MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<TileOverlay> tileOverlays = new ArrayList<TileOverlay>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    final int[] padding = new int[4]; // left, top, right, bottom
    InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private Marker infoWindowMarker;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored: no location layer or button appears and no permission is checked, whereas
        // the library throws SecurityException without a location permission.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        // Never called here, since this map has no my-location button.
        myLocationButtonClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A marker needs a position, as in the library. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        if (marker.getPosition() == null) {
            throw new IllegalArgumentException("no position");
        }
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.applyTo(camera));
    }

    /** Moves at once, since nothing is drawn. */
    public void animateCamera(CameraUpdate update) {
        moveTo(update.applyTo(camera));
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    // Called by the stand-in's markers and overlays (another package, hence public).

    /** A marker of this map was removed. */
    public void markerRemoved(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) {
            infoWindowMarker = null;
            if (view != null) {
                view.hideInfoWindow();
            }
        }
    }

    /** A marker's info window was shown or hidden; one info window is shown at a time. */
    public void infoWindowChanged(Marker marker, boolean shown) {
        if (shown) {
            if (infoWindowMarker != null && infoWindowMarker != marker) {
                Marker previous = infoWindowMarker;
                infoWindowMarker = null;
                previous.hideInfoWindow();
            }
            infoWindowMarker = marker;
            if (view != null) {
                view.showInfoWindow(marker, infoWindowAdapter);
            }
        } else if (marker == infoWindowMarker) {
            infoWindowMarker = null;
            if (view != null) {
                view.hideInfoWindow();
            }
        }
    }

    /** A tile overlay of this map was removed. */
    public void tileOverlayRemoved(TileOverlay overlay) {
        tileOverlays.remove(overlay);
    }

    // Used by MapView for the user's taps and drags.

    void moveTo(CameraPosition position) {
        camera = position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
    }

    void onMarkerTap(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        if (marker.getTitle() != null) {
            marker.showInfoWindow();
        }
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /**
     * The library also reports such taps to a map click listener; this map has none.
     */
    void onMapTap() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
    }

    void onInfoWindowTap(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** The topmost marker drawn within reach of the point of the view, or null. */
    Marker markerAt(float x, float y, int width, int height) {
        // The hit area is a fixed circle of radius 24 dp centred 24 dp above the position,
        // whatever the marker's icon and anchor, whereas the library tests the drawn icon.
        float reach = 24 * Resources.getSystem().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float[] point = toScreen(marker.getPosition(), width, height);
            // the marker's image stands above its position
            float dx = point[0] - x;
            float dy = point[1] - reach - y;
            if (dx * dx + dy * dy <= reach * reach) {
                return marker;
            }
        }
        return null;
    }

    /** The position under a point of the view. */
    LatLng latLngAt(float x, float y, int width, int height) {
        double scale = scale();
        double cx = worldX(camera.target.longitude) + (x - centreX(width)) / scale;
        double cy = worldY(camera.target.latitude) + (y - centreY(height)) / scale;
        return new LatLng(latitudeAt(cy), longitudeAt(cx));
    }

    /** Moves the camera target by a drag of dx, dy pixels, without reporting it yet. */
    void panBy(float dx, float dy) {
        double scale = scale();
        double cx = worldX(camera.target.longitude) - dx / scale;
        double cy = worldY(camera.target.latitude) - dy / scale;
        camera = new CameraPosition(new LatLng(latitudeAt(cy), longitudeAt(cx)), camera.zoom);
    }

    private float[] toScreen(LatLng position, int width, int height) {
        double scale = scale();
        double x = (worldX(position.longitude) - worldX(camera.target.longitude)) * scale + centreX(width);
        double y = (worldY(position.latitude) - worldY(camera.target.latitude)) * scale + centreY(height);
        return new float[] {(float) x, (float) y};
    }

    private float centreX(int width) {
        return padding[0] + (width - padding[0] - padding[2]) / 2f;
    }

    private float centreY(int height) {
        return padding[1] + (height - padding[1] - padding[3]) / 2f;
    }

    /** Pixels per world width at the camera's zoom (256 dp tiles). */
    private double scale() {
        return 256 * Resources.getSystem().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    // Web Mercator: the world is a unit square, x to the east and y to the south.

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeAt(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitudeAt(double worldY) {
        return 90 - 360 * Math.atan(Math.exp((worldY - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Keeps the map's padding; the camera centres in the padded area. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** Makes the info window of a marker. */
    public interface InfoWindowAdapter {

        /** The whole info window of the marker, or null for the default frame. */
        View getInfoWindow(Marker marker);

        /** The contents of the default frame, or null for title and snippet. */
        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {

        /** True when the click is handled and the default behaviour must not run. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {

        /** True when handled and the camera must not move. */
        boolean onMyLocationButtonClick();
    }
}
