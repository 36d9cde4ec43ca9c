/*
 * Runs a language change in three steps: a progress dialog with the update message is shown on the
 * UI thread, ThemeLoader.applyAppTheme runs on a background thread, and once that finishes the
 * dialog is closed and MainActivity is started.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.ThemeLoader;

class LanguageUpdateTask extends AsyncTask<Void, Void, Void> {
    final FormFragment owner;
    ProgressDialog progressDialog;

    LanguageUpdateTask(FormFragment form) {
        owner = form;
    }

    /**
     * Called from doInBackground on the worker thread; it takes no input and always returns null.
     */
    protected Void runUpdate(Void... t) {
        ThemeLoader.applyAppTheme(owner.context);
        return null;
    }

    protected void onUpdateDone(Void result) {
        // Null and visibility are checked so dismiss is called only on a dialog still on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(owner.context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.context.startActivity(intent);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runUpdate((Void[]) params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onUpdateDone(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(owner.context, "", owner.textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
        super.onPreExecute();
    }
}
