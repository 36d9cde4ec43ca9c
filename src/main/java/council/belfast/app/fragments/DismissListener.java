/*
 * Closes the dialog it is attached to and does nothing else; the fragment reference is only
 * stored.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final AutoRouteFragment fragment;

    DismissListener(AutoRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
