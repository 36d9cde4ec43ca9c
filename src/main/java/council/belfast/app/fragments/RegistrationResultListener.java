/*
 * Dialog button handler that dismisses the dialog and then branches on the server response the
 * owner keeps in jsonObject.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.AppLog;

class RegistrationResultListener implements DialogInterface.OnClickListener {
    final UserDetailsFragment2 owner;

    RegistrationResultListener(UserDetailsFragment2 dismissClickListener) {
        owner = dismissClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Success needs a non-null response holding both P_IS_UPDATED and P_MESSAGE. Otherwise the
        // pager goes back to page 0. On success a UserDetailsTask runs the iGetUserDetails call
        // and the main tab host switches to tab 0.
        if(owner.jsonObject == null || !owner.jsonObject.has("P_IS_UPDATED") || !owner.jsonObject.has("P_MESSAGE"))
        {
            AppLog.info(getClass(), "---Registratio failed---");
            owner.viewPager.setCurrentItem(0);
        }
        else
        {
            // The user-details task runs in the background while the tab switches to 0.
            UserDetailsTask task = new UserDetailsTask(owner);
            task.execute(new String[] {"iGetUserDetails"});
            MainActivity.tabHost.setCurrentTab(0);
        }
    }
}
