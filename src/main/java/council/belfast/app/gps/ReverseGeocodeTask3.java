/*
 * Reverse geocodes one map position and shows the resulting address in the activity's address text
 * and its marker's info window. onPreExecute locks the drawer and shows a progress dialog.
 * doInBackground stores the position as currentLatLng and asks the activity to reverse geocode it.
 * onPostExecute dismisses the dialog, keeps the result in reverseGeocoding, chooses the address
 * text and unlocks the drawer.
 */
package council.belfast.app.gps;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.utils.AppLog;

/**
 * Does the reverse geocoding (for the selected location) and updates the marker
 * info
 * 
 *
 */
class ReverseGeocodeTask3 extends AsyncTask<LatLng, Void, Object> {
	final MCSMapActivity activity;
	private ProgressDialog progressDialog;
	LatLng latLng;

	ReverseGeocodeTask3(MCSMapActivity activity) {
		this.activity = activity;
	}

	protected Object reverseGeocode(LatLng... param) {
		// Only the first position is used, and currentLatLng is set on the background thread
		// before the lookup runs.
		latLng = param[0];

		activity.currentLatLng = latLng;
		AppLog.error(getClass(), "currentLatLng:" + activity.currentLatLng);
		Object obj = activity.reverseGeocode(
				latLng.latitude, latLng.longitude);
		return obj;
	}

	protected void onLocationReverseGeocoded(Object exc) {
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The cast throws ClassCastException unless activity.reverseGeocode returned a
		// REVERSEGEOCODING or null.
		activity.reverseGeocoding = (REVERSEGEOCODING) exc;
		// If the status is "ok" and there are results, set the first
		// formatted address as Current Address
		// else set currentAddress as No Location available
		if (activity.reverseGeocoding != null
				&& (activity.reverseGeocoding.getStatus() != null)
				&& (activity.reverseGeocoding.getStatus()
						.equalsIgnoreCase("ok"))
				&& activity.reverseGeocoding.getResults().size() > 0) {
			// The status check ignores case, so "OK" passes, and only the first result's formatted
			// address is used.
			activity.currentAddress = activity.reverseGeocoding.getResults()
					.get(0).getFormatted_address();
			AppLog.error(getClass(), "====mAddress from Reverse geocoding=====" + activity.currentAddress);

		} else {
			activity.currentAddress = activity.textMessages
					.getNO_LOCATION_AVAILABLE();
		}
		activity.addressText.setText(activity.currentAddress);
		// Refresh the marker's info window with the address
		if (activity.marker != null) {
			// The window is hidden and then shown again so it is redrawn with the new title.
			if (activity.marker.isInfoWindowShown()) {
				activity.marker.hideInfoWindow();
			}
			activity.marker.setTitle(activity.currentAddress);
			activity.marker.showInfoWindow();
		}

		// Runs on both outcomes, matching the lockDrawer call in onPreExecute.
		activity.unlockDrawer();

	}

	@Override
	protected Object doInBackground(LatLng... param) {
		return reverseGeocode(param);
	}

	@Override
	protected void onPostExecute(Object exc) {
		onLocationReverseGeocoded(exc);
	}

	@Override
	protected void onPreExecute() {
		// Locks the drawer before the dialog appears so the menu cannot start another action while
		// the lookup runs.
		activity.lockDrawer();
		progressDialog = ProgressDialog.show(activity, "",
				activity.textMessages.getMAP_FETCH_LOCATION_DETAILS());
	}
}
