// Stand-in for Google Play services Maps' CameraUpdate under its obfuscated name
// (com.google.android.gms.maps.a_2); CameraUpdate extends it and the factories make only
// CameraUpdates. An update says how it moves a camera: to a target and zoom, to a target, to a
// zoom, or to fit a box into a given size.
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class a_2 {

    private final LatLng target;       // null: keep the camera's target
    private final Float zoom;          // null: keep the camera's zoom
    private final LatLngBounds bounds; // non-null: fit these bounds
    private final int width, height, padding;

    a_2(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera position after this update is applied to the current one. */
    CameraPosition applyTo(CameraPosition current) {
        if (bounds != null) {
            double north = c.worldY(bounds.northeast.latitude);
            double south = c.worldY(bounds.southwest.latitude);
            double west = c.worldX(bounds.southwest.longitude);
            double east = c.worldX(bounds.northeast.longitude);
            LatLng centre = new LatLng(c.latitudeAt((north + south) / 2), c.longitudeAt((west + east) / 2));
            double tile = 256 * Resources.getSystem().getDisplayMetrics().density;
            double fitWidth = Math.max(1, width - 2 * padding) / (tile * Math.max(east - west, 1e-9));
            double fitHeight = Math.max(1, height - 2 * padding) / (tile * Math.max(south - north, 1e-9));
            float fitZoom = (float) (Math.log(Math.min(fitWidth, fitHeight)) / Math.log(2));
            return new CameraPosition(centre, c.clampZoom(fitZoom));
        }
        return new CameraPosition(target != null ? target : current.a,
                zoom != null ? c.clampZoom(zoom) : current.zoom);
    }
}
