package council.belfast.app.gps;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system location settings. The dialog is not dismissed here, and the activity stays
 * open.
 */
class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    final MCSMapActivity activity;

    OpenLocationSettingsListener(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
