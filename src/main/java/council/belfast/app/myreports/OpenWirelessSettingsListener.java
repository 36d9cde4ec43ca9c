package council.belfast.app.myreports;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Positive button of the no-network dialog, which opens the system wireless settings screen.
 */
class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the {@link ReportsRefreshListener} that shows the dialog.
     */
    final ReportsRefreshListener owner;

    /**
     * Single-argument constructor.
     *
     * @param reportsRefListener see {@link #owner}.
     */
    OpenWirelessSettingsListener(ReportsRefreshListener reportsRefListener) {
        this.owner = reportsRefListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The refresh is not retried automatically, so the user taps refresh again after
        // reconnecting.
        owner.activity.startActivity(new Intent(
                Settings.ACTION_WIRELESS_SETTINGS));
    }
}
