/*
 * Looks up a street address for the last known location so the SMS and email texts can quote it. A
 * progress dialog shows on the UI thread, the network call runs in the background through
 * ContactDetailsFragment.reverseGeocode, and the result is written back into the fragment's
 * address field.
 */
package council.belfast.app.safetyapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.Result;
import council.belfast.app.utils.AppLog;

class ReverseGeocodeTask extends AsyncTask<Void, Void, Object> {
	final ContactDetailsFragment frag;
	private ProgressDialog progress_dialog;


	ReverseGeocodeTask(ContactDetailsFragment frag) {
		this.frag = frag;
	}

	@Override
	protected Object doInBackground(Void... params) {
		REVERSEGEOCODING reverseGecodeOBJ = null;
		// Without stored coordinates no request is made and null is returned.
		if (HomeFragment.latitude != null && HomeFragment.longitude != null) {
			reverseGecodeOBJ = frag.reverseGeocode(
					Double.parseDouble(HomeFragment.latitude),
					Double.parseDouble(HomeFragment.longitude));
		}
		return reverseGecodeOBJ;

	}

	@Override
	protected void onPostExecute(Object result) {

		if (progress_dialog != null) {
			progress_dialog.dismiss();
			progress_dialog = null;
		}
		REVERSEGEOCODING reverseGecodeOBJ = (REVERSEGEOCODING) result;

		// The address changes only for a non-null response whose status is OK in any letter case
		// and that has at least one result; the first result's formatted address is used.
		if (reverseGecodeOBJ != null) {
			if (reverseGecodeOBJ.getStatus() != null
					&& reverseGecodeOBJ.getStatus().equalsIgnoreCase("ok")) {
				if (reverseGecodeOBJ.getResults().size() > 0) {
					frag.address = ((Result) reverseGecodeOBJ
							.getResults().get(0)).getFormatted_address();
					AppLog.error(getClass(),
							"====mAddress from Reverse geocoding====="
									+ frag.address);
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {

		progress_dialog = ProgressDialog
				.show(frag.contactDetailsActivity,
						"", "");
	}

}
