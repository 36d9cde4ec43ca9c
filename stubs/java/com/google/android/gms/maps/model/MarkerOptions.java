// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.MarkerOptions (real
// class name; members under real and obfuscated names): what a new marker looks like.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** position */
    public MarkerOptions a(LatLng position) {
        return position(position);
    }

    /** title */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** snippet */
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** icon */
    public MarkerOptions a(BitmapDescriptor icon) {
        return icon(icon);
    }

    /** draggable */
    public MarkerOptions a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
