package council.belfast.app.myreports;

import android.view.View;

import council.belfast.app.utils.AppUtils;

/**
 * Sequence of steps implemented on tap of refresh button.
 * First, device network availability is checked and then call is made to "iSyncIncidents"
 * through {@link SyncIncidentsTask}, which reloads the reports when it ends.
 */
class ReportsRefreshListener implements View.OnClickListener {
    /**
     * Reference of enclosing activity.
     */
    final MyReportsActivity activity;

    /**
     * Constructor taking activity as parameter.
     *
     * @param activity see {@link #activity}.
     */
    ReportsRefreshListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A sync is started only when the device reports a network.
        if (AppUtils.isNetworkAvailable(activity)) {
            // The task reloads the list itself when it ends.
            SyncIncidentsTask syncTask = new SyncIncidentsTask(activity);
            syncTask.execute();
        } else {
            // offer wireless settings.
            activity.showAlert(activity.messages
                            .getCOMMON_MESSAGE(),
                    activity.messages
                            .getCOMMON_CHECK_YOUR_INTERNET(),
                    new OpenWirelessSettingsListener(this), new NoOpDialogListener(this));
        }
    }

}
