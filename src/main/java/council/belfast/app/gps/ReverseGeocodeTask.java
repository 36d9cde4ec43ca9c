/*
 * Reverse-geocodes one map position in the background, then returns it to MCSMapActivity's caller
 * with the address found. The drawer is locked and a progress dialog shown from start until the
 * result is delivered.
 */
package council.belfast.app.gps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.utils.AppLog;

class ReverseGeocodeTask extends AsyncTask<LatLng, Void, Object> {
	final MCSMapActivity mapActivity;
	private ProgressDialog progressDialog;

	ReverseGeocodeTask(MCSMapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	protected Object doInBackground(LatLng... params) {
		LatLng latlng = params[0];
		// Stored before the lookup so onPostExecute can put the same position in the result
		// intent.
		mapActivity.currentLatLng = latlng;
		AppLog.error(getClass(), "currentLatLng:" + mapActivity.currentLatLng);
		return mapActivity.reverseGeocode(latlng.latitude, latlng.longitude);
	}

	@Override
	protected void onPostExecute(Object result) {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		mapActivity.reverseGeocoding = (REVERSEGEOCODING) result;
			// On a missing result or a status other than "ok" (ignoring case), currentAddress
			// keeps its previous value.
			if (mapActivity.reverseGeocoding!=null&&mapActivity.reverseGeocoding.getStatus().equalsIgnoreCase("ok")) {
				mapActivity.currentAddress = mapActivity.reverseGeocoding.getResults().get(0).getFormatted_address();
			}
			mapActivity.addressText.setText(mapActivity.currentAddress);
		AppLog.error(getClass(), "result:" + result);
		// The result intent is sent with RESULT_OK even when geocoding failed, carrying the
		// position as {latitude, longitude}.
		Intent intent = new Intent();
		intent.putExtra("location", new double[] { mapActivity.currentLatLng.latitude,
				mapActivity.currentLatLng.longitude });
		intent.putExtra("address", mapActivity.currentAddress);
		intent.putExtra("Object", mapActivity.reverseGeocoding);
		mapActivity.setResult(Activity.RESULT_OK, intent);
		mapActivity.finish();
		mapActivity.unlockDrawer();
	}

	@Override
	protected void onPreExecute() {
		mapActivity.lockDrawer();
		progressDialog = ProgressDialog.show(mapActivity,
				"", mapActivity.textMessages
				.getMAP_FETCH_LOCATION_DETAILS());
	}
}
