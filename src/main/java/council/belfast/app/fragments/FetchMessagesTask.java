/*
 * Fetches the notification history for a MessagesFragment from the web service and shows it.
 * onPreExecute opens a progress dialog on the UI thread. doInBackground builds a JSON request from
 * stored client, council, user and device values, then encrypts and posts it. onPostExecute turns
 * the reply into a MessagesAdapter or a dialog, then dismisses the progress dialog. The fragment's
 * textMessages must be loaded before execute is called, because onPreExecute reads it.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchMessagesTask extends
        AsyncTask<Void, Void, JSONObject> {
    ProgressDialog progressDialog;
    final MessagesFragment messagesFragment;

    FetchMessagesTask(
            final MessagesFragment messagesFragment) {
        super();
        this.messagesFragment = messagesFragment;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(
                messagesFragment.hostActivity, "",
                messagesFragment.textMessages.getACTIVITY_UPDATING());

    }

    @Override
    protected void onPostExecute(
            final JSONObject messageJsonObject) {
        JSONArray messagesJson;
        try {
            // The message list arrives as a string under P_APN_MESSAGES, which is parsed again as
            // a JSON object. A reply carrying only P_MESSAGE goes to showMessage. A null reply, as
            // returned after a failed call, shows nothing.
            if ((messageJsonObject != null) && messageJsonObject.has("P_APN_MESSAGES")) {
                JSONObject pushMessageapnmessage = new JSONObject(messageJsonObject
                        .getString("P_APN_MESSAGES"));
                if ((pushMessageapnmessage != null) && pushMessageapnmessage.has("MESSAGES")) {
                    messagesJson = pushMessageapnmessage.getJSONArray("MESSAGES");
                    if (messagesJson.length() > 0) {
                        messagesFragment.setListAdapter(new MessagesAdapter(
                                messagesFragment,
                                messagesJson));
                    } else {
                        // An empty MESSAGES array leaves the list without an adapter and opens the
                        // no-messages dialog through showMessage.
                        messagesFragment.showMessage(messagesFragment.textMessages.getNO_MESSAGES());
                    }
                }
            } else if ((messageJsonObject != null) && messageJsonObject.has("P_MESSAGE")) {
                messagesFragment.showMessage(messageJsonObject.getString("P_MESSAGE"));
            }
        } catch (JSONException e1) {
            // A malformed reply is only logged, and the dismissal step below still runs.
            e1.printStackTrace();
        }

        // Dismissal comes after the parse, so the dialog is also closed after a null reply or a
        // JSONException.
        if ((progressDialog != null) && progressDialog
                .isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected JSONObject doInBackground(
            final Void... arg0) {
        JSONObject json = null;
        JSONObject request = new JSONObject();
        try {
            request.put("P_CLIENT_ID", AppUtils
                    .getClientId(messagesFragment.hostActivity));
            // Council id and message limit are stored as strings and parsed to integers here. A
            // non-numeric value throws NumberFormatException, which is caught below, and the task
            // returns null.
            request.put("P_COUNCIL_ID", Integer
                    .parseInt(
                            AppUtils
                                    .getCouncilId(messagesFragment.hostActivity)));
            request.put("P_USER_ID", AppUtils
                    .getUserId(messagesFragment.hostActivity));
            request.put("P_NO_OF_MSG", Integer.parseInt(
                    AppUtils.getMessageLimit(
                            messagesFragment.hostActivity)));
            request.put("P_WS_NAME", "iNotificationHistory");
            request.put("P_ACCESS_KEY", AppUtils
                    .getAccessKey(messagesFragment.hostActivity));
            request.put("P_LANGUAGE_CODE",
                    AppUtils.getLanguageCode(messagesFragment.hostActivity));
            request.put("P_DEVICE_DETAIL",
                    AppUtils.buildDeviceDetailJson(messagesFragment.hostActivity));
            WebServiceClient webClient = new WebServiceClient(
                    messagesFragment.hostActivity, null);
            // When AppUtils reports no stored keys, syncClientZip runs before the request is
            // encrypted and sent.
            if (!AppUtils.hasStoredKeys(messagesFragment.hostActivity)) {
                AppUtils.syncClientZip(messagesFragment.hostActivity);
            }
            json = webClient.callWebService(AppUtils.encryptRequest(
                    messagesFragment.hostActivity, request
                            .toString()));
        } catch (Exception e) {
            // A failure in building, encrypting or calling leaves json null, and onPostExecute
            // treats null as nothing to show.
            e.printStackTrace();
        }
        AppLog.info(getClass(), "==messagesJSON==" + json);
        return json;
    }
}
