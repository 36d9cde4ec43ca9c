/*
 * Fills a map marker's info window by splitting the marker title into a note and an address.
 */
package council.belfast.app.safetyapp;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final MapActivity activity;

	MarkerInfoWindowAdapter(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes the map draw its default window frame and ask getInfoContents for
		// what goes inside.
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = null;
		view = activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
		TextView note = (TextView) view.findViewById(R.id.note);
		TextView address = (TextView) view.findViewById(R.id.address);
		if (marker.getSnippet() != null) {
		}
		if (marker.getTitle() != null) {
			AppLog.error(getClass(), "Marker Title:" + marker.getTitle());
			// A title such as "Library:12 High St" gives note "Library" and address "12 High St";
			// a title without a colon leaves both views with the layout's own text.
			if (marker.getTitle().contains(":")) {
				String s[] = marker.getTitle().split(":");
				if (s[0] != null)
					note.setText(s[0]);
				if (s.length > 1 && s[1] != null)
					address.setText(s[1]);
			}
		}
		return view;
	}
}
