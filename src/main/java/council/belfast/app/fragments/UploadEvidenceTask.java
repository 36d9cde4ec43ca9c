/*
 * Uploads one evidence file off the main thread while a progress dialog, kept on the fragment, is
 * shown. DraftReportsFragment.submitSingleReport starts one task per path. Each task picks the
 * upload type from the fragment's primaryFlag and hands the path and the shared answerBuffer to
 * the fragment's uploader.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class UploadEvidenceTask extends AsyncTask<String, Void, Void> {
    final DraftReportsFragment fragment;

    UploadEvidenceTask(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    // UPLOAD FILE
    protected Void uploadFile(String... params) {

        final Map<String, String> fileUploadMap = new HashMap<>();
        String type;
        // Only a primaryFlag of "1", in any case, selects REPORT_EVI; null or any other value
        // selects REPORT_QA_EVI.
        if (fragment.primaryFlag != null && fragment.primaryFlag.equalsIgnoreCase("1")) {
            fileUploadMap.put("P_TYPE", "REPORT_EVI");
            type = "REPORT_EVI";
        } else {
            fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
            type = "REPORT_QA_EVI";
        }
        if (params[0].endsWith(".mp4")) {

            fileUploadMap.put("P_FILE_NAME", "video.mp4");
            fileUploadMap.put("P_MIME_TYPE", "video/mp4");
        } else if (params[0].endsWith(".3gp")) {
            fileUploadMap.put("P_FILE_NAME", "video.3gp");
            fileUploadMap.put("P_MIME_TYPE", "video/3gp");
        } else {
            fileUploadMap.put("P_FILE_NAME", "sample.png");
            fileUploadMap.put("P_MIME_TYPE", "image/*");
        }

        AppLog.error(getClass(), "fileUploadMap:" + fileUploadMap);

        // Every upload of a report passes the same answerBuffer; onFileUploaded later trims its
        // trailing ":" and sends it as the evidence answer.
        fragment.uploader.uploadFile(params[0], fragment.answerBuffer, -1, type);
        return null;
    }


    protected void onUploadDone(Void result) {

        // HIDE THE PROGRESS DIALOG
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
    }


    /**
     * Runs on a background thread, so the dialog is handled only in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    @Override
    protected Void doInBackground(String... params) {
        return uploadFile(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onUploadDone(result);
    }

    @Override
    protected void onPreExecute() {
        // SHOW A PROGRESS DIALOG
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        } else if (fragment.progressDialog == null) {
            fragment.progressDialog = ProgressDialog.show(fragment.activity, "", fragment.messages.getSUBMIT_REPORT_INFO());
        }
    }
}
