/*
 * Runs the registration web call off the UI thread and turns the reply into dialogs. onPreExecute
 * shows the fragment's progress dialog. doInBackground passes its first argument to the fragment's
 * callWebService and returns the reply as text. onPostExecute closes the dialog, stores the parsed
 * reply on the fragment and shows either the mail-check dialog or a plain message. The fragment's
 * progressDialog, tokener and jsonResponse are shared state, and RegistrationSuccessListener later
 * reads jsonResponse.
 */
package council.belfast.app.fragments;

import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class WebServiceTask extends AsyncTask<String, Integer, String> {

    final RegistrationFragment fragment;

    WebServiceTask(RegistrationFragment paramRegistrationFragment) {
        fragment = paramRegistrationFragment;
    }

    /**
     * Shows a non-cancelable-flagged message dialog titled with the common message text, whose
     * button runs the fragment's dismissListener.
     */
    private void showMessage(String message) {
        AlertDialogFragment.newInstance(fragment.textMessages.getCOMMON_MESSAGE(),
                message, false,
                fragment.dismissListener).show(fragment.activity.getSupportFragmentManager(),
                "dialog");
    }


    @Override
    protected String doInBackground(String... params) {
        // An empty string, not null, marks a missing reply; onPostExecute then only closes the
        // progress dialog.
        String result = "";
        AppLog.error(getClass(), "Web Service Name is====>"
                + params[0]);
        JSONObject jsonObject = this.fragment.callWebService(params[0]);
        if (jsonObject != null) {
            result = jsonObject.toString();
            AppLog.error(getClass(), "doInBackground()-------->result>" + result);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }

        AppLog.error(getClass(), "result" + result);

        try {
            if (result != null && !result.isEmpty()) {

                // Push setup starts only when a non-zero user id is stored.
                if (AppPreferences.getUserId(this.fragment.activity) != 0) {
                    new PlayServicesCheckTask(this.fragment).execute();
                }

                this.fragment.tokener = new JSONTokener(result);
                this.fragment.jsonResponse = new JSONObject(this.fragment.tokener);


                // getInt throws JSONException when P_IS_REGISTERED is absent, and the catch then
                // shows no dialog; a value of 1 leads to the mail-check dialog.
                if (this.fragment.jsonResponse.getInt("P_IS_REGISTERED") == 1) {
                    this.fragment.showMailCheckDialog(this.fragment.jsonResponse.getString("P_MESSAGE"));
                } else {
                    showMessage(this.fragment.jsonResponse.getString("P_MESSAGE"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {

        this.fragment.progressDialog.setMessage(this.fragment.textMessages.getREGISTER_INFO_REGISTERING());
        this.fragment.progressDialog.show();
    }


}
