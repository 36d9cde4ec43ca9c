/*
 * Turns one address string into a map position off the main thread. onPreExecute locks the drawer
 * and shows a progress dialog. doInBackground asks the activity for a "lat,lng" string.
 * onPostExecute dismisses the dialog and stores the parsed position as the activity's
 * currentLatLng, then shows it on the map, or raises an alert when the last geocode found nothing.
 * Finally it unlocks the drawer.
 */
package council.belfast.app.gps;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.utils.AppLog;

class HomeLocationTask extends AsyncTask<String, Void, String> {
	final MCSMapActivity activity;
	private ProgressDialog progressDialog;

	HomeLocationTask(MCSMapActivity activity) {
		this.activity = activity;
	}

	// Geocodes the given address into a "lat,lng" string
	protected String loadLocation(String... address) {

		// Only the first argument is read, so execute must be given at least one address.
		String latLng = activity.geocodeAddress(address[0]);
		return latLng;
	}

	protected void onLocationLoaded(String latLng) {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (latLng != null) {

			String[] latLongArray = latLng.split(",");

			// Parses only a value that splits into exactly two non-empty parts: "1.5,2.5" gives
			// latitude 1.5 and longitude 2.5. Any other non-null string leaves currentLatLng as it
			// was, but the map is still shown.
			if (latLongArray.length > 0 && latLongArray.length == 2
					&& latLongArray[0] != null
					&& !latLongArray[0].equals("") && latLongArray[1] != null
					&& !latLongArray[1].equals("")) {
				double latitude = Double.parseDouble(latLongArray[0]);
				double longitude = Double.parseDouble(latLongArray[1]);

				AppLog.error(getClass(), "Home "
						+ "After" + latitude + " "
						+ longitude);

				activity.currentLatLng = new LatLng(latitude, longitude);

			}

			activity.showLocationOnMap(false);
		}
		// no location found: show an alert when the geocoder
		// returned no results
		else if (MCSMapActivity.lastGeocodeResult != null
				&& MCSMapActivity.lastGeocodeResult.equals("ZERO_RESULTS")) {
			activity.showAlert(latLng);
		}
		// Runs on every outcome, matching the lockDrawer call made in onPreExecute.
		activity.unlockDrawer();

	}

	@Override
	protected String doInBackground(String... address) {
		return loadLocation(address);
	}

	@Override
	protected void onPostExecute(String latLng) {
		onLocationLoaded(latLng);
	}

	/**
	 * The dialog stays up until onLocationLoaded dismisses and clears it.
	 */
	@Override
	protected void onPreExecute() {
		activity.lockDrawer();
		progressDialog = ProgressDialog.show(activity, "",
				activity.textMessages.getMAP_FETCH_LOCATION_DETAILS());
	}
}
