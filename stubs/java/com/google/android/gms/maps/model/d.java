// Stand-in for Google Play services Maps' LatLngBounds.Builder under its obfuscated name
// (com.google.android.gms.maps.model.d); LatLngBounds.Builder extends it.
package com.google.android.gms.maps.model;

public class d {

    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public d() {
    }

    /** include */
    public d a(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        west = Math.min(west, point.longitude);
        east = Math.max(east, point.longitude);
        return this;
    }

    /** build: fails when no point was included, as in the library. */
    public LatLngBounds a() {
        if (south > north) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
