/*
 * Handles the confirm button of the logout dialog. With a network connection and no pending sync
 * flag, it logs the activity out and then starts ServerSyncTask. With the flag set, it only warns
 * that data must be synced first. Without a network, it offers the wireless settings through
 * WirelessSettingsListener2, or nothing through NoOpDialogListener.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import council.belfast.app.utils.AppUtils;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	LogoutConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		if (AppUtils.isNetworkAvailable(activity)) {
			// Reads the flag from the default shared preferences. It is treated as false when it
			// was never stored.
			boolean isSyncRequired = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_is_sync_required", false);
			if(isSyncRequired)
			{
				activity.showMessageDialog("You have unsaved data in mobile worker. Please sync and then logout.");
			}
			else
			{
				// The logout runs before the sync task starts. The pressed button index is passed
				// as the task's argument.
				activity.logout();
				ServerSyncTask serverSyncTask = new ServerSyncTask(activity);
				serverSyncTask.execute(which);
			}
        }
        else
        {
        	// Both listeners receive this instance as their owner. WirelessSettingsListener2
        	// reaches the activity through it.
        	activity.showConfirmDialog(activity.textMessages.getCOMMON_MESSAGE(), activity.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsListener2(this), new NoOpDialogListener(this));
        }
	}
}
