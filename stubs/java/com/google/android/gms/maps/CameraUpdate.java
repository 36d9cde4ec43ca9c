// Stand-in for Google Play services Maps' com.google.android.gms.maps.CameraUpdate. The factories
// make every update. An update says how it moves a camera: to a target and zoom, to a target, to
// a zoom, or to fit a box into a given size.
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;       // null: keep the camera's target
    private final Float zoom;          // null: keep the camera's zoom
    private final LatLngBounds bounds; // non-null: fit these bounds
    private final int width, height, padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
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
            double north = GoogleMap.worldY(bounds.northeast.latitude);
            double south = GoogleMap.worldY(bounds.southwest.latitude);
            double west = GoogleMap.worldX(bounds.southwest.longitude);
            double east = GoogleMap.worldX(bounds.northeast.longitude);
            LatLng centre = new LatLng(GoogleMap.latitudeAt((north + south) / 2), GoogleMap.longitudeAt((west + east) / 2));
            double tile = 256 * Resources.getSystem().getDisplayMetrics().density;
            double fitWidth = Math.max(1, width - 2 * padding) / (tile * Math.max(east - west, 1e-9));
            double fitHeight = Math.max(1, height - 2 * padding) / (tile * Math.max(south - north, 1e-9));
            float fitZoom = (float) (Math.log(Math.min(fitWidth, fitHeight)) / Math.log(2));
            return new CameraPosition(centre, GoogleMap.clampZoom(fitZoom));
        }
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? GoogleMap.clampZoom(zoom) : current.zoom);
    }
}
