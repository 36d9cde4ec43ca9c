/*
 * Dialog button handler that cancels the dialog and then immediately pops the top entry off the
 * host activity's fragment back stack, leaving the current screen.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class CancelDialogListener4 implements DialogInterface.OnClickListener{
    final TabGridFragment fragment;

    CancelDialogListener4(TabGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.hostActivity.getSupportFragmentManager().popBackStackImmediate();

    }
}
