// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.TileOverlay: a tile
// layer on a map, kept with its provider until it is removed.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class TileOverlay {

    private final GoogleMap map;
    private final UrlTileProvider tileProvider;

    public TileOverlay(GoogleMap map, TileOverlayOptions options) {
        this.map = map;
        this.tileProvider = options.tileProvider;
    }

    public void remove() {
        map.tileOverlayRemoved(this);
    }
}
