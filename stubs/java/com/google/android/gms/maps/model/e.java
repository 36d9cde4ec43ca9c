// Stand-in for Google Play services Maps' Marker under its obfuscated name
// (com.google.android.gms.maps.model.e); Marker extends it and every map marker is a Marker. A
// marker keeps the options it was added with (position, title, snippet, icon, draggable) and
// whether its info window is shown; the map it belongs to is told when it is removed or its info
// window is shown or hidden.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.c;

public class e {

    private final c map;
    private LatLng position;
    private String title;
    private String snippet;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private boolean infoWindowShown;
    private boolean removed;

    e(c map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.draggable = options.draggable;
    }

    /** remove */
    public void a() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            map.markerRemoved((Marker) this);
        }
    }

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** getPosition */
    public LatLng b() {
        return position;
    }

    /** setSnippet */
    public void b(String snippet) {
        this.snippet = snippet;
    }

    /** getTitle */
    public String c() {
        return title;
    }

    /** getSnippet */
    public String d() {
        return snippet;
    }

    /** showInfoWindow: the map shows one info window at a time. */
    public void e() {
        if (!removed) {
            infoWindowShown = true;
            map.infoWindowChanged((Marker) this, true);
        }
    }

    /** hideInfoWindow */
    public void f() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.infoWindowChanged((Marker) this, false);
        }
    }

    /** isInfoWindowShown */
    public boolean g() {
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
