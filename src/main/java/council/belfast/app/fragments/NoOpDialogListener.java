/*
 * Dialog button handler whose click runs no code of its own, for buttons that need no extra
 * action.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{
    final TabGridFragment fragment;

    NoOpDialogListener(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No op
    }
}
