/*
 * Sends a user update through the owner's web service off the main thread and reports the outcome
 * in an AlertDialogFragment. It shares the owner's progressDialog, textMessages and jsonObject.
 * onPreExecute shows the progress dialog, the background step turns the response into a string,
 * and the result handler dismisses the dialog, keeps the parsed response on the owner and shows
 * its P_MESSAGE.
 */
package council.belfast.app.fragments;

import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class UserUpdateTask extends AsyncTask {
    final UserDetailsFragment2 owner;

    UserUpdateTask(UserDetailsFragment2 userDetailsFragment) {
        super();
        owner = userDetailsFragment;
    }

    private void showMessage(String title) {
        AlertDialogFragment.newInstance(owner.textMessages.getCOMMON_MESSAGE(), title, false, owner.negativeListener).show(owner.activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * A null response becomes the empty string, so the result handler treats it as a failure.
     */
    protected String requestUpdate(String tags[]) {
        AppLog.error(getClass(), new StringBuilder("Parameter to AsyncTask---->").append(tags[0]).toString());
        JSONObject jsonObject1 = owner.invokeWebService(tags[0]);
        if(jsonObject1 != null) {
            return jsonObject1.toString();
        } else {
            return "";
        }
    }

    protected void handleUpdateResult(String result) {
        if(owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        AppLog.error(getClass(), new StringBuilder("Asynctask Result-------->").append(result).toString());
        // A null or empty result shows the USER_UPDATE_FAILURE text instead of a server message.
        if(result == null || result.isEmpty()) {
            showMessage(owner.textMessages.getUSER_UPDATE_FAILURE());
        } else {
            owner.tokener = new JSONTokener(result);
            try {
                // The response is kept on the owner, where RegistrationResultListener reads it. If
                // P_MESSAGE is missing, the exception is only printed and no dialog appears.
                owner.jsonObject = new JSONObject(owner.tokener);
                showMessage(owner.jsonObject.getString("P_MESSAGE"));
            } catch(JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return requestUpdate((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleUpdateResult((String)obj);
    }


    @Override
    protected void onPreExecute() {
        // owner.progressDialog and owner.textMessages must already exist; this task only sets the
        // message and shows the dialog.
        owner.progressDialog.setMessage(owner.textMessages.getACTIVITY_UPDATING());
        owner.progressDialog.show();
        super.onPreExecute();
    }
}
