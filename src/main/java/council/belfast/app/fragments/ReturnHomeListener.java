/*
 * Handles the login-required dialog that DraftReportsFragment opens when no user is logged in, by
 * returning to tab 0.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class ReturnHomeListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    ReturnHomeListener(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
