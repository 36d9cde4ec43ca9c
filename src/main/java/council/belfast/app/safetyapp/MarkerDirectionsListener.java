/*
 * Dismisses a marker dialog and starts Google Maps with directions from the activity's userLatLng
 * to a position read from the marker's snippet.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

class MarkerDirectionsListener implements android.view.View.OnClickListener {

	final MapActivity mapActivity;
	final Dialog dialog;
	final Marker marker;

	MarkerDirectionsListener(MapActivity mapactivity, Dialog dialog, Marker marker) {
		this.mapActivity = mapactivity;
		this.dialog = dialog;
		this.marker = marker;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The string from getSnippet() needs at least two ':'-separated parts, or s[1] throws. "a:b" gives
		// daddr=a,b.
		String s[] = marker.getSnippet().split(":");
		// The destination comes from the snippet text, not the marker's own position, so the
		// snippet must hold latitude and longitude in that order; userLatLng must be non-null for
		// the start point.
		String maps_url = "http://maps.google.com/maps?saddr=" + mapActivity.userLatLng.latitude + "," + mapActivity.userLatLng.longitude + "&daddr=" + s[0] + "," + s[1];
		Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(maps_url));
		i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		mapActivity.startActivity(i);

	}
}
