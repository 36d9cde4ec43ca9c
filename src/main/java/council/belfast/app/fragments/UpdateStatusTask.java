/*
 * Sends a report status change to the web service and applies the result to the details screen.
 * onPreExecute shows a progress dialog, doInBackground builds and encrypts the request through
 * updateStatus, and onPostExecute passes the reply to showResult. updateStatus stores the display
 * values in fields that showResult reads later, so both belong to a single execute call.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;

import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;

import org.json.JSONObject;

class UpdateStatusTask extends AsyncTask {

		final ReportDetailsFragment reportDetails;

		UpdateStatusTask(ReportDetailsFragment reportdetailsfragment) {
			super();
			reportDetails = reportdetailsfragment;
			
		}

		ProgressDialog progressDialog;
		String reportId = "";
		String statusCode = "";
		String statusText = "";
		String colorCode = "";
		String isFinal = "";
		@Override
		protected Object doInBackground(Object[] params) {
			
			return updateStatus((String[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showResult((JSONObject) obj);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(reportDetails.activity, "", "Updating...");
		}

		protected JSONObject updateStatus(String args[]) {
			JSONObject jsonObject = null;
			// Positions are 0 new status code, 1 old status, 2 report id, 3 status text, 4 colour
			// code, 5 final flag. For example, args[0] "4", args[1] "2" and args[2] "17" send new
			// status 4, old status 2 and report 17.
			reportId = args[2];
			statusCode = args[0];
			statusText = args[3];
			colorCode = args[4];
			isFinal = args[5];
			try {
				JSONObject mParams = new JSONObject();
				mParams.put("P_STATUS_CHANGE_NOTE", "");
				// parseInt throws on a non-numeric code or id. The catch then leaves the result
				// null, which showResult reports as a connection problem.
				mParams.put("P_NEW_STATUS", Integer.parseInt(args[0]));
				mParams.put("P_OLD_STATUS", Integer.parseInt(args[1]));
				mParams.put("P_REPORT_ID", Integer.parseInt(args[2]));
				mParams.put("P_UPDATED_BY", AppPreferences.getUserEmail(reportDetails.activity));
				mParams.put("P_CLIENT_ID", AppUtils.getClientId(reportDetails.activity));
				mParams.put("P_USER_ID", AppUtils.getUserId(reportDetails.activity));
				mParams.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(reportDetails.activity));
				mParams.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(reportDetails.activity)));
				mParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(reportDetails.activity));
				mParams.put("P_WS_NAME", "iUpdateSRStatus");
				mParams.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(reportDetails.activity));
				if (!AppUtils.hasStoredKeys(reportDetails.activity))
					AppUtils.syncClientZip(reportDetails.activity);
				String encrypt = AppUtils.encryptRequest(reportDetails.activity, mParams.toString());
				jsonObject = reportDetails.session.callWebService(encrypt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonObject;
		}

		protected void showResult(JSONObject jsonObject) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (jsonObject == null) {
				reportDetails.showMessageDialog(reportDetails.texts.getCOMMON_CHECK_YOUR_INTERNET(), "");
				return;
			}
			try {
				// Only a P_RESULT of exactly 1 counts as success. The label and colour then change
				// and the fragment's updateStatus receives the server's P_MESSAGE. An invalid
				// colour string throws after the text is already set and is caught below.
				if (jsonObject.has("P_RESULT")
						&& jsonObject
								.getInt("P_RESULT") == 1) {
					reportDetails.statusText.setText(statusText);
					reportDetails.statusText.setTextColor(Color.parseColor(colorCode));
					reportDetails.updateStatus(reportId, statusCode, jsonObject
							.getString("P_MESSAGE"), isFinal);

				} else {
					reportDetails.showMessageDialog(jsonObject
							.getString("P_MESSAGE"), "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
