/*
 * Uploads one evidence file in the background; the file path is the first argument. The worker
 * thread picks the process code REPORT_EVI when the fragment's isPrimary equals "1" ignoring case,
 * and REPORT_QA_EVI otherwise. It then passes the path, the fragment's answer buffer, -1 and that
 * code to the fragment's file utility upload. The UI-thread steps only call the base AsyncTask
 * methods.
 */
package council.belfast.app.fragments;

import android.os.AsyncTask;

import java.util.HashMap;

class UploadEvidenceTask3 extends AsyncTask<String, Void, Void> {
    final ReportFormFragment fragment;
    UploadEvidenceTask3(ReportFormFragment f) { fragment = f; }

    protected Void uploadFile(String... strings) {
        HashMap<String, String> mAttachedFileDetailMap = new HashMap<String, String>();
        String iProcessCode = "";
        // A null isPrimary also takes the REPORT_QA_EVI branch.
        if (fragment.isPrimary != null && fragment.isPrimary.equalsIgnoreCase("1")) {
            iProcessCode = "REPORT_EVI";
            mAttachedFileDetailMap.put("P_TYPE", iProcessCode);
        } else {
            iProcessCode = "REPORT_QA_EVI";
            mAttachedFileDetailMap.put("P_TYPE", iProcessCode);
        }
        if (strings[0].endsWith(".mp4")) {
            mAttachedFileDetailMap.put("P_FILE_NAME", "video.mp4");
            mAttachedFileDetailMap.put("P_MIME_TYPE", "video/mp4");
        } else if (strings[0].endsWith(".3gp")) {
            mAttachedFileDetailMap.put("P_FILE_NAME", "video.3gp");
            mAttachedFileDetailMap.put("P_MIME_TYPE", "video/3gp");

        } else {
            mAttachedFileDetailMap.put("P_FILE_NAME", "sample.png");
            mAttachedFileDetailMap.put("P_MIME_TYPE", "image/*");
        }

        fragment.fileUtil.uploadFile(strings[0], fragment.answerBuffer, -1, iProcessCode);
        return null;
    }

    protected void finishUpload(Void result) {

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... strings) {
        return uploadFile(strings);

    }

    @Override
    protected void onPostExecute(Void result) {
        finishUpload(result);

    }
}
