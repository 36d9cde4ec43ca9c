/*
 * Fetches the user's details in the background. onPreExecute shows a wait dialog, and
 * doInBackground calls the owner's web service with the first string argument. onPostExecute
 * closes the dialog, saves the USER_DETAILS object to preferences and gives the pager a new
 * PagesAdapter for the USER_DETAILS form.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsTask extends AsyncTask
{
	ProgressDialog progressDialog;
    final UserDetailsFragment2 owner;

    UserDetailsTask(UserDetailsFragment2 userDetailsFragment)
    {
        super();
    	owner = userDetailsFragment;
    }

    protected JSONObject loadUserDetails(String as[])
    {
        // Only the first element of the argument array is used as the service call name.
        return owner.invokeWebService(as[0]);
    }

    protected void showUserDetails(JSONObject jsonObject)
    {
    	// The wait dialog is dismissed and cleared before the result is handled, even when the
    	// result is null.
    	if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // A null response leaves the pager unchanged. A response without USER_DETAILS throws
        // JSONException, which is only printed, and no adapter is set.
        if(jsonObject != null)
        {
            try
            {
                // Saved first because the PagesAdapter constructor reads the user details back
                // from AppPreferences.
                AppPreferences.setUserDetails(owner.activity, jsonObject.getJSONObject("USER_DETAILS").toString());
                owner.viewPager.setAdapter(new PagesAdapter(owner, owner.activity, "USER_DETAILS"));
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadUserDetails((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showUserDetails((JSONObject)obj);
    }

    @Override
    protected void onPreExecute()
    {
    	owner.textMessages = AppUtils.getTextMessages(owner.activity);
    	// textMessages is refreshed on the owner just before use, so the wait text is available
    	// even if the owner had not loaded it.
    	progressDialog = ProgressDialog.show(owner.activity, "", owner.textMessages.getCOMMON_PLEASE_WAIT());
    }
}
