// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.TileOverlayOptions
// (real class name, obfuscated member name): the tile provider of a new tile overlay.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    UrlTileProvider tileProvider;

    public TileOverlayOptions() {
    }

    /** tileProvider */
    public TileOverlayOptions a(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
