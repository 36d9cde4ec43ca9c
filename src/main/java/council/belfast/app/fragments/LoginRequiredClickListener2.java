/*
 * Handles OK on the login-required dialog by closing it and switching the main tab host to its
 * first tab, index 0.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class  LoginRequiredClickListener2 implements DialogInterface.OnClickListener {
    final NestedTabsFragment2 fragment;

    LoginRequiredClickListener2(NestedTabsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
