/*
 * Turns the WMS tile layer on or off from a dialog switch. Turning it on builds a tile provider
 * from the ITEM in the activity's launch intent, adds it as an overlay and keeps the handle in
 * tileOverlay; turning it off removes that overlay. The dialog closes in both cases.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.google.android.gms.maps.model.TileOverlayOptions;

import council.belfast.app.pojos.ITEM;

class TileOverlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MCSMapActivity mapActivity;
    final Dialog dialog;

    TileOverlayCheckedListener(MCSMapActivity activity, Dialog dialog) {
        this.mapActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            mapActivity.overlayDefaultShown = true;
            WmsTileProvider tileProvider = WmsOverlayFactory.buildWmsProvider((ITEM) mapActivity.getIntent().getSerializableExtra("ITEM"));
            mapActivity.tileOverlay = mapActivity.map.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

        } else {
            mapActivity.overlayDefaultShown = false;
            // Needs an overlay added by an earlier switch-on, since tileOverlay is used directly.
            mapActivity.tileOverlay.remove();
        }

        dialog.dismiss();
    }
}
