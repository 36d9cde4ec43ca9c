// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.Marker. A marker
// keeps the options it was added with (position, title, snippet, icon, draggable) and whether its
// info window is shown; the map it belongs to is told when it is removed or its info window is
// shown or hidden. Markers are made only by the map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    /**
     * Icon and draggable are fixed at creation here; the library's Marker can change them with
     * setIcon and setDraggable.
     */
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.draggable = options.draggable;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            map.markerRemoved(this);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** the map shows one info window at a time. */
    public void showInfoWindow() {
        if (!removed) {
            infoWindowShown = true;
            map.infoWindowChanged(this, true);
        }
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.infoWindowChanged(this, false);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Moves the marker (the map does this while the user drags it). */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet
                + ", icon=" + icon + ", draggable=" + draggable + "}";
    }
}
