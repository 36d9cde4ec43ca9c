/*
 * Fetches reported incidents near a latitude and longitude and rebuilds the map markers for them.
 * onPreExecute locks the drawer and shows a loading dialog. doInBackground builds a JSON request
 * from the launching intent's extras and the two coordinates, sends it encrypted through
 * WebServiceClient, and stores the Gson-parsed reply in the activity's nearbyIncidents.
 * onPostExecute dismisses the dialog, removes and clears nearbyMarkers, starts updateRunnable on a
 * new thread and unlocks the drawer.
 */
package council.belfast.app.gps;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;

import council.belfast.app.pojos.NEAR_BY_INCIDENTS;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONObject;

/**
 * 
 * AsyncTask that calls a service to fetch the nearby incidents for a given
 * latLng, then clears the existing markers and starts the map update.
 * 
 *
 */
public class NearbyIncidentsTask extends AsyncTask<String, Void, Void> {
	final MCSMapActivity activity;
	ProgressDialog progressDialog;

	public NearbyIncidentsTask(MCSMapActivity activity) {
		this.activity = activity;
	}

	protected Void fetchNearbyIncidents(String... latLng) {
		// Category and council are optional filters taken from the intent, but P_ITEM_ID is parsed
		// on every call.
		String categoryId = activity.getIntent().getStringExtra(
				"I_NEARBY_CATEGORY_ID");
		String councilId = activity.getIntent()
				.getStringExtra("I_NEARBY_COUNCIL");
		String itemId = activity.getIntent().getStringExtra("P_ITEM_ID");

		WebServiceClient webService = new WebServiceClient(activity);
		JSONObject objectBody = new JSONObject();
		// Any exception while building the body is swallowed below, so the fields after the
		// failing put are left out and the request is still sent. For example, a missing P_ITEM_ID
		// extra makes parseInt throw, so no device, category or council fields are added.
		try {
			objectBody.put("P_WS_NAME", "iGetNearByReports");
			objectBody.put("P_ACCESS_KEY",
					AppUtils.getAccessKey(activity.context));
			objectBody.put("P_CLIENT_ID",
					AppUtils.getClientId(activity));
			objectBody.put("P_LANGUAGE_CODE",
					AppUtils.getLanguageCode(activity.context));
			// The coordinates go out exactly as the strings passed to execute, latitude first and
			// longitude second.
			objectBody.put("P_LATITUDE", latLng[0]);
			objectBody.put("P_LONGITUDE", latLng[1]);
			objectBody.put("P_ITEM_ID", Integer.parseInt(itemId));
			objectBody.put("P_DEVICE_DETAIL",
					AppUtils.buildDeviceDetailJson(activity));

			if (!(categoryId == null || categoryId.equals(""))) {
				objectBody.put("P_CATEGORY_ID",
						Integer.parseInt(categoryId));
			}

			if (!(councilId == null || councilId.equals(""))) {
				objectBody.put("P_COUNCIL_ID",
						Integer.parseInt(councilId));
			}
			// This sync runs before encryptRequest below, and only when no keys are stored yet.
			if (!AppUtils.hasStoredKeys(activity.context)) {
				AppUtils.syncClientZip(activity.context);
			}

		} catch (Exception e) {
			// do nothing
		}

		// A null response leaves nearbyIncidents holding whatever an earlier run stored.
		JSONObject json = webService.callWebService(AppUtils.encryptRequest(activity.context, objectBody
				.toString()));

		AppLog.error(
				getClass(),
				"--------Get Near By Incidents  WebService Response is---------"
						+ json);
		if (json != null) {
			AppLog.error(getClass(), "P_RESULT>>" + json.toString());
			Gson gson = new Gson();
			activity.nearbyIncidents = gson.fromJson(json.toString(),
					NEAR_BY_INCIDENTS.class);
			// The log lines below read only the first report and run only when the list is
			// non-empty.
			if (activity.nearbyIncidents != null
					&& activity.nearbyIncidents.getREPORTS().size() > 0) {

				AppLog.error(getClass(), "near by reports size:" + activity.nearbyIncidents
						.getREPORTS().size());

				AppLog.error(getClass(), "Report name:" + activity.nearbyIncidents.getREPORTS()
						.get(0).getUNAME());

				AppLog.error(getClass(), "Marker url:" + activity.nearbyIncidents.getREPORTS()
						.get(0).getMARKER_URL());

				AppLog.error(getClass(), "Category name:" + activity.nearbyIncidents.getREPORTS()
						.get(0).getCATEGORY());

				AppLog.error(getClass(), "Date reported:" + activity.nearbyIncidents.getREPORTS()
						.get(0).getDATE_REPORTED());

			}
		}

		// Returns null because the result is delivered through activity.nearbyIncidents, not
		// through the task result.
		return null;
	}

	protected void refreshMap(Void result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Remove the existing markers, then start the map update
		if (activity.nearbyMarkers != null && activity.nearbyMarkers.size() > 0) {
			// Removes each non-null marker from the map and skips null entries.
			for (int i = 0; i < activity.nearbyMarkers.size(); i++) {
				AppLog.error(getClass(), "======Test==  Removed ====="+i);
				if(activity.nearbyMarkers.get(i)!=null)
				{
					activity.nearbyMarkers.get(i).remove();
				}
				AppLog.error(getClass(), "======Test== Marker Removed ====="+i);
				
			}
		}
		// The list is emptied even when it was already empty, so it holds only markers added after
		// this point.
		activity.nearbyMarkers.clear();
		// updateRunnable runs on a new plain thread rather than the UI thread, and only after the
		// marker list is empty.
		new Thread(activity.updateRunnable).start();
		activity.unlockDrawer();
	}

	@Override
	protected Void doInBackground(String... latLng) {
		return fetchNearbyIncidents(latLng);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshMap(result);
	}

	@Override
	protected void onPreExecute() {
		activity.lockDrawer();
		// The loading dialog stays up until refreshMap dismisses it.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(activity, "",
					activity.textMessages.getCOMMON_LOADING());
		}
	}
}
