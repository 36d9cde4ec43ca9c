/*
 * Submits pending draft reports one at a time. Each run takes a report position and points
 * rootReportData at that report's data. It then builds a Report_Request_Params, serializes it with
 * Gson, encrypts it and sends it through the fragment's uploader. onPostExecute advances
 * reportIndex and asks the fragment to submit the next pending report until the list ends. At the
 * end it dismisses the shared progress dialog and saves the submit status. The fragment's
 * reportIndex, pendingReports, pendingReportData and progressDialog are shared across runs.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import council.belfast.app.pojos.Report_Request_Params;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

class SubmitReportTask extends AsyncTask {

    final DraftReportsFragment fragment;

    SubmitReportTask(final DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position[0] must index both pendingReports and pendingReportData; any exception while
     * building or sending is caught, and the method returns null.
     */
    protected JSONObject submitReport(Integer ... position) {
        AppLog.error(getClass(),
                "submit report asynctask called for report number:"+ fragment.reportIndex);
        fragment.reportIndex = position[0];
        fragment.rootReportData.setREPORT_DATA(fragment.pendingReportData.get(position[0]));
        JSONObject jsonObject = null;
        try {
            Report_Request_Params request_params = new Report_Request_Params();
            request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(fragment.activity)));
            request_params.setP_CATEGORY_ID(Integer.parseInt(fragment.pendingReports.get(position[0]).get(
                    "draft_report_category_id")));
            request_params.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(fragment.activity));
            request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(fragment.activity));
            // A missing form_id gives parseInt(""), which throws NumberFormatException, so null is
            // returned and the failure alert follows.
            Integer formId = Integer.parseInt(fragment.prefs.getString("form_id", ""));
            request_params.setP_FORM_ID(formId);

            request_params.setP_USER_ID(AppUtils.getUserId(fragment.activity));
            request_params.setP_WS_NAME("iSubmitReport");
            request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(fragment.activity));
            request_params.setP_REPORT_DATA(fragment.rootReportData);

            request_params.setP_CLIENT_ID(AppUtils.getClientId(fragment.activity));

            Type type = new ReportRequestParamsTypeToken(SubmitReportTask.this).getType();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(request_params, type);
            // Keys are synced before encryption whenever hasStoredKeys reports none stored.
            if (!AppUtils.hasStoredKeys(fragment.activity)) {
                AppUtils.syncClientZip(fragment.activity);
            }
            String request = AppUtils.encryptRequest(fragment.activity, json);
            jsonObject = fragment.uploader.callWebService(request);
            AppLog.error(getClass(),
                    "--------Submit Report WebService Response is---------");
            if (jsonObject != null) {
                AppLog.error(getClass(),
                        "P_RESULT>>"+ jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    protected void onSubmitResult(JSONObject jsonObject) {
        AppLog.error(getClass(), "onPostExecute---count:"+ fragment.selectedIndex);
        AppLog.error(getClass(), "onPostExecute---count:"+ fragment.pendingReports.size());
        fragment.reportIndex++;
        // With three pending reports, finishing position 0 makes reportIndex 1, so report 1 is
        // submitted; after position 2 it becomes 3, fails the bound, and the chain ends. A single
        // pending report always ends here.
        if(fragment.pendingReports.size() > 1 && fragment.reportIndex < fragment.pendingReports.size()){
            fragment.submitSingleReport(fragment.pendingReports.get(fragment.reportIndex),
                    fragment.pendingReportData.get(fragment.reportIndex), fragment.reportIndex);
            // Both buffers are emptied after submitSingleReport returns.
            fragment.evidencePaths.delete(0, fragment.evidencePaths.length());
            fragment.answerBuffer.delete(0, fragment.answerBuffer.length());
        }else{
            if (fragment.progressDialog != null){
                fragment.progressDialog.dismiss();
            }
            fragment.saveSubmitStatus();
        }
        if (jsonObject != null) {
            if (jsonObject.has("P_RESULT") && jsonObject.has("P_MESSAGE")) {
            }
        } else {
            // A null response raises the failure alert whether or not the chain continued.
            fragment.showAlert(fragment.messages.getSUBMIT_REPORT_FAILURE(),
                    fragment.messages.getCOMMON_MESSAGE());
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The params array must be an Integer[]; any other array type fails this cast.
        return submitReport((Integer[])objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        onSubmitResult((JSONObject)object);
    }

    @Override
    protected void onPreExecute() {
        // A dialog is created only if the fragment has none, so one dialog spans the whole chain
        // until onSubmitResult dismisses it.
        if (fragment.progressDialog == null){
            fragment.progressDialog = ProgressDialog.show(fragment.activity, "",
                    fragment.messages.getSUBMIT_REPORT_INFO());
        }
    }
}
