/*
 * Click handler in a registration dialog that dismisses the dialog and moves the form's view pager
 * to its second page, at index 1.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;

class ShowSecondPageListener implements View.OnClickListener {

    final RegistrationFragment fragment;
    final Dialog dialog;

    ShowSecondPageListener(RegistrationFragment paramRegistrationFragment,
                           Dialog paramDialog) {
        fragment = paramRegistrationFragment;
        dialog = paramDialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        fragment.viewPager.setCurrentItem(1);
    }
}
