/*
 * Dialog button listener that opens the system wireless settings through the host
 * WebViewFragment's activity; it serves as the no-connection alert's positive button and needs the
 * host attached, because onAttach sets that activity.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener3 implements DialogInterface.OnClickListener {

        final WebViewFragment host;

        WifiSettingsClickListener3(final WebViewFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            host.activity.startActivity(new Intent(
                    Settings.ACTION_WIRELESS_SETTINGS));
        }

    }
