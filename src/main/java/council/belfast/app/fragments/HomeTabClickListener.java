/*
 * Dialog button listener that switches MainActivity's static tab host to its first tab, index 0;
 * WebViewFragment uses it for the no-connection alert's negative button.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class HomeTabClickListener implements DialogInterface.OnClickListener
    {

        final WebViewFragment host;

        HomeTabClickListener(final WebViewFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            MainActivity.tabHost.setCurrentTab(0);
        }
    }
