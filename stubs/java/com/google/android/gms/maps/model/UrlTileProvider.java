// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.UrlTileProvider: gives
// the URL of each map tile of the given size. The map stand-in draws no tiles; it only keeps the
// provider of each tile overlay.
package com.google.android.gms.maps.model;

import java.net.URL;

/**
 * The library's class also implements TileProvider.getTile and fetches each URL; this stub never
 * fetches.
 */
public abstract class UrlTileProvider {

    private final int width;
    private final int height;

    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The URL of tile x, y at the zoom level, or null for no tile. */
    public abstract URL getTileUrl(int x, int y, int zoom);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + width + "x" + height + "}";
    }
}
