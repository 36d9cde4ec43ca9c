/*
 * Sends a note for the owning NoteFragment's report to a web service off the UI thread and reports
 * the result in dialogs. onPreExecute shows owner.progressDialog. doInBackground calls sendNote,
 * which builds and encrypts a JSON request from the fragment's title, description, visibility and
 * report id plus stored app settings. onPostExecute passes the reply to handleResult, which closes
 * the dialog and shows either the success message or the server's message. The task reads the
 * owner's fields while running in the background, so they need to be filled in before execute is
 * called.
 */
package council.belfast.app.fragments;

import android.os.AsyncTask;

import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONObject;

class AddNoteTask extends AsyncTask {
	final NoteFragment owner;

	AddNoteTask(NoteFragment owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Puts the report, user, device, client and language values and the note's title, body and
	 * visibility into one JSON object, then encrypts its text. If any step throws, encryptedReq
	 * keeps its empty-string start value and is still passed to callWebService.
	 */
	protected JSONObject sendNote(String... urls) {
		String encryptedReq = "";
		WebServiceClient webserviceclient = new WebServiceClient(owner.activity, owner.selfRef);
		try {
			JSONObject reqObj = new JSONObject();
			reqObj.put("P_REPORT_ID", owner.reportId);
			reqObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(owner.activity));
			reqObj.put("P_USER_ID", AppUtils.getUserId(owner.activity));
			reqObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(owner.activity));
			reqObj.put("P_NOTE_VISIBILITY", owner.visibility);
			reqObj.put("P_WS_NAME", "iAddNote");
			reqObj.put("P_NOTE_MATTER", owner.descriptionField.getText().toString());
			reqObj.put("P_NOTE_TITLE", owner.titleField.getText().toString());
			reqObj.put("P_NOTE_TYPE", "REPORT_NOTE");
			reqObj.put("P_CLIENT_ID", AppUtils.getClientId(owner.activity));
			reqObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(owner.activity));
			// syncClientZip runs only when hasStoredKeys is false, and always before
			// encryptRequest.
			if (!AppUtils.hasStoredKeys(owner.activity))
				AppUtils.syncClientZip(owner.activity);
			encryptedReq = AppUtils.encryptRequest(owner.activity, reqObj.toString());
		} catch (Exception ex) {
		}
		return webserviceclient.callWebService(encryptedReq);
	}

	protected void handleResult(JSONObject object) {
		// The dialog is closed before the null check, so a call that returned nothing still clears
		// the progress indicator.
		super.onPostExecute(object);
		if (owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		if (object == null)
			return;
		try {
			// Success needs P_RESULT equal to 1. The success message appears only when P_NOTE_ID is present
			// and the local insert returns a positive value.
			if (object.has("P_RESULT") && object.getInt("P_RESULT") == 1) {
				if (object.has("P_NOTE_ID")
						&& owner.updateNote(Integer.parseInt(object.getString("P_NOTE_ID"))) > 0L)
					owner.showMessageDialog(owner.textMessages.getMW_ADD_NOTE_SUCCESSFUL());
			} else {
				// Any other reply, including one with no P_RESULT, shows P_MESSAGE; if that key is
				// absent, getString throws and the catch below only prints the trace.
				owner.showErrorDialog(object.getString("P_MESSAGE"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Runs on a worker thread; params are ignored.
		return sendNote();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((JSONObject) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.progressDialog.setMessage(owner.textMessages.getCOMMON_PLEASE_WAIT());
		owner.progressDialog.show();
	}
}
