/*
 * Turns the activity's nearby incident reports into map markers. For each report it downloads the
 * marker icon, doubles its size, takes the info text and coordinates, and builds a MarkerOptions.
 * Options are collected first, then each one is passed to the UI thread through runOnUiThread and
 * AddMarkerRunnable. The intermediate values are written into activity fields (url, bitmap,
 * overlayBitmap, pendingAddress, latLngCache) that it shares with the activity.
 */
package council.belfast.app.gps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.utils.AppLog;

import java.net.URL;
import java.util.ArrayList;

class MarkerLoaderTask implements Runnable {

    final MCSMapActivity activity;

    MarkerLoaderTask(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null report set adds no markers; once the set exists, getREPORTS() must return a list.
        if (activity.nearbyIncidents != null) {
            ArrayList<MarkerOptions> nearbyMarkers = new ArrayList<>();
            for (int i = 0; i < activity.nearbyIncidents.getREPORTS().size(); i++) {

                AppLog.error(getClass(), "date reported::::::::" + activity.nearbyIncidents.getREPORTS().get(i).getDATE_REPORTED());
                try {
                    activity.url = new URL(activity.nearbyIncidents.getREPORTS().get(i).getMARKER_URL());
                    // The icon is read over a blocking connection. A failed download throws, and
                    // an undecodable stream gives a null bitmap that fails on the next line; both
                    // end in the catch below.
                    activity.bitmap = BitmapFactory.decodeStream(activity.url.openConnection().getInputStream());
                    // Scaled to twice the width and height without filtering; for example 24x32
                    // becomes 48x64.
                    activity.overlayBitmap = Bitmap.createScaledBitmap(activity.bitmap, activity.bitmap.getWidth() * 2, activity.bitmap.getHeight() * 2, false);

                    // When a report has no info string, pendingAddress is cleared so the marker
                    // shows no text.
                    if (activity.nearbyIncidents != null && activity.nearbyIncidents.getREPORTS().get(i).getINFO_STRING() != null) {
                        activity.pendingAddress = activity.nearbyIncidents.getREPORTS().get(i).getINFO_STRING();
                    } else {
                        activity.pendingAddress = "";
                    }
                    // Latitude and longitude arrive as strings; a null or non-numeric value
                    // throws, and that report gets no marker.
                    activity.latLngCache = new LatLng(Double.parseDouble(activity.nearbyIncidents.getREPORTS().get(i).getLATITUDE()),
                            Double.parseDouble(activity.nearbyIncidents.getREPORTS().get(i).getLONGITUDE()));
                    AppLog.error(getClass(), "====Address===" + activity.nearbyIncidents.getREPORTS().get(i).getDATE_REPORTED());
                    // Each </tr> gets a <br> after it, so when the info window renders the title
                    // as HTML every table row ends with a line break.
                    nearbyMarkers.add(new MarkerOptions()
                            .position(activity.latLngCache)
                            .title(activity.pendingAddress.replace("</tr>", "</tr><br>"))
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(activity.overlayBitmap)).draggable(false));
                } catch (Exception e) {
                    // A failure only skips the current report; the loop goes on with the next one,
                    // and markers already built are still added.
                    e.printStackTrace();
                }
            }
            // markers must be added to the map on the UI thread
            for (MarkerOptions m : nearbyMarkers) {
                activity.runOnUiThread(new AddMarkerRunnable(this, m));
            }
        }
    }
}
