/*
 * Background task that uploads locally stored evidence files for a ReportListFragment. On the
 * worker thread it reloads the fragment's text messages, reads the saved evidence image paths and
 * hands each one to the fragment's uploadEvidence. When no paths are stored it calls syncAndWait
 * instead. The pre- and post-execute hooks only write log lines.
 */
package council.belfast.app.fragments;

import android.os.AsyncTask;

import council.belfast.app.pojos.EvidenceImagePaths;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;

class EvidenceUploadTask extends AsyncTask<Void, Void, Void> {
    final ReportListFragment fragment;

    EvidenceUploadTask(final ReportListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        AppLog.error(getClass(), "onPreeeeeeeeeeeeeeeeeeeeeeeeeee");

    }

    protected Void uploadEvidences(final Void[] params) {
        AppLog.error(getClass(), "doInBackground starteddddddddddddddd");
        fragment.messages = AppUtils.getTextMessages(fragment.hostActivity);
        final ArrayList<EvidenceImagePaths> pendingFilePath = new ArrayList<>();
        final ArrayList<EvidenceImagePaths> imagePaths = fragment.loadEvidenceImagePaths();
        AppLog.info(getClass(), "==imagePaths==" + imagePaths);
        // lastUploadIndex is static state shared through ReportListFragment and is set to the
        // number of pending evidence items, so 3 stored paths give 3. A value of 0 selects the
        // sync-only branch below.
        ReportListFragment.lastUploadIndex = imagePaths.size();
        AppLog.info(getClass(), "==evidenceTypeList==" + fragment.pendingFilePaths);
        if (ReportListFragment.lastUploadIndex > 0) {
            AppLog.error(getClass(), "Updating evidences to server......................");
            // Each item is uploaded in list order with its own report id, file path and evidence
            // type.
            for (int i = 0; i < imagePaths.size(); i++) {
                fragment.uploadEvidence(
                        imagePaths.get(i).getReportId(),
                        imagePaths.get(i).getImagePath(),
                        imagePaths.get(i).getEvidenceType());
            }
        } else {
            fragment.syncAndWait();
        }
        return null;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        return uploadEvidences(params);
    }

    @Override
    protected void onPostExecute(final Void result) {
        AppLog.error(getClass(), "onPostExecute......");
    }
}
