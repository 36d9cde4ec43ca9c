/*
 * Positive-button handler of the auto-route sync task's no-network dialog; it reaches the activity
 * through the task's fragment and opens the system wireless settings.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {

    final AutoRouteSyncTask task;

    OpenWirelessSettingsListener(AutoRouteSyncTask paramAutoRouteSyncTask) {
        task = paramAutoRouteSyncTask;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.task.fragment.activity.startActivity(intent);
    }
}
