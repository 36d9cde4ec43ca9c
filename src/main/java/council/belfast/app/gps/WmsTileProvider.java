package council.belfast.app.gps;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Fills the template's four %f slots with each tile's EPSG:3857 bounds.
 */
final class WmsTileProvider extends BaseTileProvider {
    final String wmsUrl;
    /**
     * Creates a new UrlTileProvider with the specified tile width and tile height.
     *
     * @param width  the width of the tiles provided by this TileProvider.
     * @param height the height of the tiles provided by this TileProvider.
     */
    WmsTileProvider(int width, int height, String template) {
        super(width, height);
        wmsUrl = template;
    }

    @Override
    public synchronized URL getTileUrl(int x, int y, int z) {
        double bounds[] = this.computeTileBounds(x,y,z);
        // Bounds arrive as minx, maxx, miny, maxy and are reordered to the BBOX order minx, miny,
        // maxx, maxy. Locale.UK forces '.' decimals, which a comma locale would otherwise break.
        String url = String.format(Locale.UK, wmsUrl, bounds[0], bounds[2], bounds[1], bounds[3]);
        Log.d("WMSDEMO",url);
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            // Fails hard, since a bad template breaks every tile.
            throw new AssertionError(e);
        }
    }
}
