/*
 * Applies the app theme off the main thread and then restarts MainActivity. onPreExecute shows a
 * progress dialog with the fragment's language-update message. doInBackground calls
 * ThemeLoader.applyAppTheme through updateData. onPostExecute dismisses the dialog if it is
 * showing and starts MainActivity with the CLEAR_TOP and CLEAR_TASK flags.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import council.belfast.app.MainActivity;
import council.belfast.app.utils.ThemeLoader;

class UpdateTask extends AsyncTask<Void, Void, Void> {


    final FormViewBuilder fragment;
    ProgressDialog progressDialog;

    UpdateTask(FormViewBuilder fragment) {
        this.fragment = fragment;
    }

    protected Void updateData(Void... params) {
        ThemeLoader.applyAppTheme(this.fragment.context);

        return null;

    }

    protected void onUpdateFinished(Void result) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        Intent intent = new Intent(this.fragment.context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.context.startActivity(intent);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.updateData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onUpdateFinished((Void) result);
    }

    @Override
    protected void onPreExecute() {

        // fragment.messages must already be loaded, because its text is read here on the main
        // thread before the work starts.
        progressDialog = ProgressDialog.show(this.fragment.context, "", this.fragment.messages.getSETTING_LANGUAGE_UPDATE_INFO());

        super.onPreExecute();
    }

}
