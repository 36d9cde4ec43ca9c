/*
 * Reacts to the nearby-reports switch in a dialog. Turning it on sets nearbyDefaultShown and, when
 * a current position is known and reporting is enabled, starts a background fetch of nearby
 * incidents. Turning it off removes every nearby marker from the map and empties nearbyMarkers.
 * Either way the dialog is then dismissed.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.widget.CompoundButton;

import council.belfast.app.utils.AppLog;

class LocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MCSMapActivity mapActivity;
    final Dialog dialog;

    LocationCheckedListener(MCSMapActivity activity, Dialog dialog) {
        this.mapActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppLog.error(getClass(), "isChecked:" + isChecked);
        AppLog.error(getClass(), "Current Lat Long:" + (mapActivity.currentLatLng != null ? mapActivity.currentLatLng.latitude : null));
        if (isChecked) {
            mapActivity.nearbyDefaultShown = true;
            // The fetch starts only when nearbyReportFlag is exactly "1"; a null or other flag
            // leaves the switch on with no markers loaded.
            if (mapActivity.currentLatLng != null && mapActivity.nearbyReportFlag != null && mapActivity.nearbyReportFlag.equals("1")) {
                try {
                    new NearbyIncidentsTask(mapActivity).execute(mapActivity.currentLatLng.latitude + "", mapActivity.currentLatLng.longitude + "");
                } catch (Exception e) {
                }

            }
        } else {
            mapActivity.nearbyDefaultShown = false;
            if (mapActivity.nearbyMarkers != null && mapActivity.nearbyMarkers.size() > 0) {
                for (int i = 0; i < mapActivity.nearbyMarkers.size(); i++) {
                    if (mapActivity.nearbyMarkers.get(i) != null)
                        mapActivity.nearbyMarkers.get(i).remove();
                }
            }
            mapActivity.nearbyMarkers.clear();
        }

        dialog.dismiss();
    }
}
