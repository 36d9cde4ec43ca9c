// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.TileOverlayOptions:
// the tile provider of a new tile overlay.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    UrlTileProvider tileProvider;

    public TileOverlayOptions() {
    }

    /**
     * Takes only a UrlTileProvider here; the library accepts any TileProvider.
     */
    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
