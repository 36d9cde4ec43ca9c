/*
 * Handles the confirm button of HtmlTabFragment's login-required dialog: it closes the dialog and
 * switches the main tab host to its first tab, moving the user away from the protected content.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.MainActivity;

class LoginRequiredClickListener
        implements android.content.DialogInterface.OnClickListener {
    final HtmlTabFragment fragment;

    LoginRequiredClickListener(HtmlTabFragment htmltabfragment) {
        super();
        fragment = htmltabfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        MainActivity.tabHost.setCurrentTab(0);
    }
}
