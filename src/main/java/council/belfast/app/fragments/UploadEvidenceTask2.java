/*
 * Uploads one evidence file in the background through the fragment's evidence uploader, tagged
 * either as primary report evidence or as QA evidence.
 */
package council.belfast.app.fragments;

import android.os.AsyncTask;

import council.belfast.app.utils.AppLog;

import java.io.File;
import java.util.HashMap;

class UploadEvidenceTask2 extends AsyncTask<String, Integer, Void> {
    final ReportListFragment owner;

    UploadEvidenceTask2(ReportListFragment reportListFragment2) {
        this.owner = reportListFragment2;
    }

    protected Void doInBackground(String... params) {
        HashMap<String, String> fileUploadMap = new HashMap();
        String type = "REPORT_EVI";
        // The file is primary only when draftReportIsPrimary equals "1", ignoring case; null or
        // any other value gives REPORT_QA_EVI.
        if (this.owner.draftReportIsPrimary == null || !this.owner.draftReportIsPrimary.equalsIgnoreCase("1")) {
            type = "REPORT_QA_EVI";
            fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
        } else {
            fileUploadMap.put("P_TYPE", "REPORT_EVI");
        }
        // Name and MIME type depend on the extension. .mp4 gets a fixed name, .3gp keeps its own
        // name (e.g. /x/clip.3gp gives clip.3gp), and anything else is treated as an image.
        if (params[0].endsWith(".mp4")) {
            fileUploadMap.put("P_FILE_NAME", "video.mp4");
            fileUploadMap.put("P_MIME_TYPE", "video/mp4");
        } else if (params[0].endsWith(".3gp")) {
            fileUploadMap.put("P_FILE_NAME", new File(params[0]).getName());
            fileUploadMap.put("P_MIME_TYPE", "video/3gp");
        } else {
            fileUploadMap.put("P_FILE_NAME", "sample.png");
            fileUploadMap.put("P_MIME_TYPE", "image/*");
        }
        AppLog.error(getClass(), "fileUploadMap:" + fileUploadMap);
        // The upload runs synchronously on this background thread with the first parameter as the
        // file path, so params must hold at least one element.
        this.owner.evidenceUploader.uploadFile(params[0], this.owner.answerBuffer, -1, type);
        return null;
    }

    protected void onPreExecute() {
    }

    protected void onUploadComplete(Void v) {
    }
}
