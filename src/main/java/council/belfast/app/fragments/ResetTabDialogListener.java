/*
 * Dialog button handler that dismisses the dialog and then switches the static MainActivity tab
 * host back to its first tab, index 0.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class ResetTabDialogListener implements DialogInterface.OnClickListener{
    final TabGridFragment fragment;

    ResetTabDialogListener(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
