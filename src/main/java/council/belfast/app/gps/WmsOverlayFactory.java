/*
 * Builds a WMS GetMap URL template for an item's layers and wraps it in a 256-pixel tile provider.
 */
package council.belfast.app.gps;

import council.belfast.app.pojos.ITEM;

public class WmsOverlayFactory {
    public static WmsTileProvider buildWmsProvider(ITEM wmsInfo) {
        String layerNames = "";
        String stylesTokens = "";
        for(int i=0; i < wmsInfo.getI_LAYERS().size(); ++i) {
            layerNames += wmsInfo.getI_LAYERS().get(i).getI_OL_LAYER_CODE()+",";
            stylesTokens += "default" + ",";
        }
        // One layer per entry with matching "default" style; e.g. layers "a","b" give "a,b" and
        // "default,default".
        layerNames = layerNames.endsWith(",") ? layerNames.substring(0,layerNames.length() - 1) : layerNames;
        stylesTokens = stylesTokens.endsWith(",") ? stylesTokens.substring(0, stylesTokens.length() - 1) : stylesTokens;
        // The overlay URL is prefixed directly, so it must already end where a query parameter can
        // start; the four %f slots receive each tile's minx, miny, maxx, maxy.
        String wmsUrl =
                wmsInfo.getI_MAP_OVERLAY_URL() + "Service=WMS&version=1.3.0&request=GetMap&layers=" + layerNames + "&BBOX=%f,%f,%f,%f&width=256&height=256&format=image/png&reproject=true&Styles="+stylesTokens+"&CRS=EPSG:3857&transparent=true";
        return new WmsTileProvider(256, 256, wmsUrl);
    }
}
