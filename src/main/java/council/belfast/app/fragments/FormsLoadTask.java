/*
 * Fills a TaskDetailsFragment with the data its update form needs, working off the UI thread
 * behind a progress dialog. doInBackground writes the owner's dbHelper, taskInfoMap, lovValues,
 * client, pageBuilder, rootComponent and category fields. onPostExecute only hides the dialog, so
 * the owner should read those fields once the task has finished.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import council.belfast.app.database.DatabaseManager;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;

// Loads the task details and the task update form
class FormsLoadTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    FormsLoadTask(TaskDetailsFragment owner) {
        this.owner = owner;
    }
    final TaskDetailsFragment owner;
    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(owner.hostActivity, "",
                owner.texts.getACTIVITY_UPDATING());
    }
    @Override
    protected Void doInBackground(Void... params) {
        // load details
        DatabaseManager databaseManager = DatabaseManager
                .getInstance(owner.hostActivity);
        owner.dbHelper = new DataFileLoader(owner.hostActivity);
        SQLiteDatabase database = databaseManager.openReadableDatabase();
        // get task details
        if (owner.taskId != null) {
            owner.taskInfoMap = databaseManager.getTaskDetails(database,
                    owner.taskId);
        }
        // The database is closed straight after the details query, because nothing later in this
        // method uses it.
        database.close();
        // load form
        owner.lovValues = AppUtils
                .getLookupValues(owner.hostActivity);
        owner.client = AppUtils.getClient(owner.hostActivity);
        owner.pageBuilder = new FormViewBuilder(owner.hostActivity, owner);
        // The stored form tree is looked up by ROOT_COMPONENT's simple name, with the key suffix
        // "_" plus the client's MOBILE_WORKER_FORMS value.
        owner.rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(
                ROOT_COMPONENT.class.getSimpleName(), owner.hostActivity, "_"
                        + owner.client.getForms().getMOBILE_WORKER_FORMS());
        // get forms
        if (owner.rootComponent.getFORMS() != null
                && owner.rootComponent.getFORMS().getCATEGORIES() != null) {
            for (int i = 0; i < owner.rootComponent.getFORMS().getCATEGORIES()
                    .size(); i++) {
                // The first category whose C_CODE equals "MW_TASK_UPDATE", ignoring case, becomes
                // owner.category; if none matches, owner.category is left unchanged.
                if (owner.rootComponent.getFORMS().getCATEGORIES().get(i)
                        .getC_CODE()
                        .equalsIgnoreCase("MW_TASK_UPDATE")) {
                    owner.category = owner.rootComponent.getFORMS()
                            .getCATEGORIES().get(i);
                    break;
                }
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        // hide loader
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
