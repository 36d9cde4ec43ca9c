/*
 * Opens directions from the stored current position to the shown category's coordinates, using
 * fields that NearByCategoryDetails fills in onCreate.
 */
package council.belfast.app.safetyapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CategoryDirectionsListener implements android.view.View.OnClickListener {


	final NearByCategoryDetails details;


	CategoryDirectionsListener(NearByCategoryDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		String maps_url = "http://maps.google.com/maps?saddr=" + details.currentLat + "," + details.currentLng + "&daddr=" + details.categoryInfo.getLAT() + "," + details.categoryInfo.getLONG();
		Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(maps_url));
		// Setting the class sends the intent straight to the Google Maps app instead of letting
		// the system choose a handler.
		i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		details.startActivity(i);

	}
}
