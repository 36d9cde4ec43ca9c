/*
 * Runs AppUtils.syncZipVersion in the background and uses its Boolean as whether an update is
 * available, which decides between two version dialogs. onPreExecute shows a please-wait dialog.
 * onPostExecute stops the owner's pull-to-refresh display, hides that dialog and picks the message
 * text and the listener from the result.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;

class UpdateCheckTask extends AsyncTask<Void, Void, Boolean> {
    ProgressDialog progressDialog;
    final TabContentFragment owner;
    UpdateCheckTask(TabContentFragment owner){
        this.owner=owner;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        return AppUtils.syncZipVersion(AppUtils.getClient(owner.activity), owner.activity, false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(owner.activity,
                "", owner.messages.getCOMMON_PLEASE_WAIT());
    }

    @Override
    protected void onPostExecute(Boolean updateAvailable) {
        // turn off sync ui
        owner.pullToRefresh.d();
        // super
        super.onPostExecute(updateAvailable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // available dialog
        DialogHelper dialogHelper = new DialogHelper(owner.activity);
        TEXT_MESSAGES textMessages = AppUtils.getTextMessages(owner.activity);
        CLIENT client = AppUtils.getClient(owner.activity);
        if (updateAvailable) {
            String message;
            // When no text messages are stored, no dialog is shown for an available update.
            if (textMessages != null) {
                String mesg = textMessages.getZIP_UPDATE_ALERT_BODY();
                // The body text is kept up to the first "#", and the version is appended as
                // APP_VERSION.ZIP_VERSION. With the body "Now on #" and versions "2.0" and "7",
                // the dialog reads "Now on 2.0.7".
                message = mesg.substring(0,mesg.indexOf("#"));
                message=message + client.getAPP_VERSION()+"."+client.getZIP_VERSION();
                // Pressing this dialog's button runs owner.loginListener; the no-update dialog
                // below uses owner.dismissListener instead.
                dialogHelper.showDialog(textMessages.getCOMMON_MESSAGE(), message,
                        textMessages.getOK_BUTTON(), owner.loginListener);
            }
        }else
        {
            // no update available
            String mesg = textMessages.getZIP_NO_UPDATE_ALERT_BODY();
            String message = mesg.substring(0,mesg.indexOf("#"));
            message= message + client.getAPP_VERSION()+"."+client.getZIP_VERSION();
            dialogHelper.showDialog(textMessages.getCOMMON_MESSAGE(), message,
                    textMessages.getOK_BUTTON(), owner.dismissListener);
        }
    }
}
