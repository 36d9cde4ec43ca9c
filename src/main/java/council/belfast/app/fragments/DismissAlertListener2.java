/*
 * Dialog button handler that only dismisses the dialog; it stores the grid fragment but never
 * reads it when clicked.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissAlertListener2 implements DialogInterface.OnClickListener{
    final TabGridFragment fragment;

    DismissAlertListener2(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
