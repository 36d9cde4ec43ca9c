package council.belfast.app.gps;

import com.google.android.gms.maps.model.UrlTileProvider;

import council.belfast.app.utils.AppLog;

import java.net.URL;

public abstract class BaseTileProvider extends UrlTileProvider {
    /**
     * Half-width of the EPSG:3857 square in metres; x and y share the same range.
     */
    private static final double mercatorExtent[] = { -20037508.34789244,20037508.34789244};
    private String label = "";
    /**
     * Creates a new UrlTileProvider with the specified tile width and tile height.
     *
     * @param width  the width of the tiles provided by this TileProvider.
     * @param height the height of the tiles provided by this TileProvider.
     */
    public BaseTileProvider(int width, int height) {
        super(width, height);
    }

    /**
     * Returns minx, maxx, miny, maxy for tile x,y at zoom z, with y counted down from the top. For
     * example, z=1, x=0, y=0 gives tileSide 20037508.34 and bounds -20037508.34, 0, 0,
     * 20037508.34. z must stay below 31, or the int shift overflows.
     */
    protected double[] computeTileBounds(int x, int y, int z) {

        int numTiles = 1 << z;
        AppLog.error(getClass(), "===============ZOOOM==============="+z);
        double tileSide = (2.0 * mercatorExtent[1]) / numTiles;
        double minx = mercatorExtent[0] + tileSide * x;
        double maxx = mercatorExtent[0] + tileSide * (x + 1);
        double miny = mercatorExtent[1] - tileSide * (y + 1);
        double maxy = mercatorExtent[1] - tileSide * (y);
        double[] bounds = new double[4];
        bounds[0] = minx;
        bounds[1] = maxx;
        bounds[2] = miny;
        bounds[3] = maxy;
        return bounds;

    }

    @Override
    public URL getTileUrl(int x, int y, int z) {
        // Subclasses override this. A null URL means the map shows no tile.
        return null;
    }
}
