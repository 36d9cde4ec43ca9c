/*
 * Fills the inside of the map's marker info windows from a layout whose note text shows the marker
 * title, while the default window frame is kept.
 */
package council.belfast.app.gps;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import council.plymouth.mobile.android.app.R;

class InfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final MCSMapActivity activity;

    InfoWindowAdapter(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {

        // Returning null makes the map fall back to getInfoContents inside its default window
        // frame.
        return null;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        View v = activity.getLayoutInflater().inflate(R.layout.marker_info_layout, null);
        TextView text = (TextView) v.findViewById(R.id.note);
        // When marker.getTitle() is null, the note keeps its layout text. Otherwise the value is rendered
        // as HTML.
        if (marker.getTitle() != null) {
            text.setText(Html.fromHtml(marker.getTitle()));
        }
        return v;
    }
}
