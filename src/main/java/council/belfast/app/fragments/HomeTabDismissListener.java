/*
 * Neutral-button handler for DraftReportsFragment.showAlert; it closes the alert and switches the
 * main tab host to its first tab, index 0.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class HomeTabDismissListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    HomeTabDismissListener(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
