package council.belfast.app.gps;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.utils.AppLog;

/**
 * Does the reverse geocoding (for the selected location) and shows the
 * address text
 * 
 *
 */
class ReverseGeocodeMarkerTask extends AsyncTask<LatLng, Void, Object> {
	/**
	 * Same lookup as ReverseGeocodeTask3, but it only updates the address label and leaves the
	 * marker untouched.
	 */
	private ProgressDialog progressDialog;
	final MCSMapActivity activity;
	LatLng latLng;

	ReverseGeocodeMarkerTask(MCSMapActivity activity) {
		this.activity = activity;
	}

	protected Object reverseGeocode(LatLng... param) {
		latLng = param[0];

		// Set before the lookup, so currentLatLng holds the new position even when geocoding
		// yields nothing.
		activity.currentLatLng = latLng;
		AppLog.error(getClass(), "currentLatLng:" + activity.currentLatLng);
		Object obj = activity.reverseGeocode(
				latLng.latitude, latLng.longitude);
		return obj;
	}

	/**
	 * If the status is "ok" and there are results, set the first formatted
	 * address as current address else set currentAddress as No Location
	 * available
	 * 
	 * @param exc the reverse geocoding result
	 */
	protected void onLocationReverseGeocoded(Object exc) {
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Cast without a check, so reverseGeocode must return a REVERSEGEOCODING or null.
		activity.reverseGeocoding = (REVERSEGEOCODING) exc;
		if (activity.reverseGeocoding != null
				&& (activity.reverseGeocoding.getStatus() != null)
				&& (activity.reverseGeocoding.getStatus()
						.equalsIgnoreCase("ok"))
				&& activity.reverseGeocoding.getResults().size() > 0) {
			activity.currentAddress = activity.reverseGeocoding.getResults()
					.get(0).getFormatted_address();
			AppLog.error(getClass(), "====mAddress from Reverse geocoding====="
					+ activity.currentAddress);

		} else {
			activity.currentAddress = activity.textMessages
					.getNO_LOCATION_AVAILABLE();
		}

		// The label is forced visible here, unlike in ReverseGeocodeTask3, which only sets its
		// text.
		activity.addressText.setVisibility(View.VISIBLE);
		activity.addressText.setText(activity.currentAddress);
		// Reached on every path, pairing with lockDrawer in onPreExecute.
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
		activity.lockDrawer();
		progressDialog = ProgressDialog.show(activity, "",
				activity.textMessages.getMAP_FETCH_LOCATION_DETAILS());
	}
}
