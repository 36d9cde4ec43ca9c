// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.LatLngBounds: the
// smallest latitude/longitude box around a set of points, made by its Builder (the obfuscated d).
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /** Builder under its real name: the obfuscated d. */
    public static final class Builder extends d {

        public Builder() {
        }

        public Builder include(LatLng point) {
            a(point);
            return this;
        }
    }
}
