/*
 * Submits a completed report form in the background. At the start, on the UI thread, it shows or
 * reuses the fragment's shared progress dialog. The worker thread copies the form answers into the
 * root report, builds a request named iSubmitReport, serializes it with Gson, encrypts it and
 * sends it through the fragment's file utility. At the finish, back on the UI thread, it closes
 * the dialog, clears the temporary report data, removes the matching product draft, marks a saved
 * report draft as submitted and shows a success or failure alert.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;

import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.Report_Request_Params;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitReportTask2 extends AsyncTask<Void, Void, JSONObject> {
final ReportFormFragment fragment;
SubmitReportTask2(ReportFormFragment f) { fragment = f; }

    // Do the long-running work in here
    protected JSONObject submitReport(Void... unused) {
        fragment.rootReportData.setREPORT_DATA(fragment.reportDataList);
        JSONObject response_json = null;
        try {
            Report_Request_Params report = new Report_Request_Params();
            report.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(fragment.activity)));
            report.setP_CATEGORY_ID(fragment.categoryId);
            report.setP_DEVICE_DETAIL(AppUtils.createDeviceDetail(fragment.activity));
            report.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(fragment.activity));
            // form_id defaults to an empty string, which parseInt rejects. Without that
            // preference, the catch below runs and null is returned.
            report.setP_FORM_ID(Integer.parseInt(fragment.prefs.getString("form_id", "")));
            report.setP_USER_ID(AppUtils.getUserId(fragment.activity));
            report.setP_WS_NAME("iSubmitReport");
            report.setP_ACCESS_KEY(AppUtils.getAccessKey(fragment.activity));
            // Unlike the bin lookup, the answers travel as P_REPORT_DATA, and the category comes
            // from the fragment field, not from preferences.
            report.setP_REPORT_DATA(fragment.rootReportData);

            report.setP_CLIENT_ID(AppUtils.getClientId(fragment.activity));
            Type type = new SubmitReportRequestTypeToken(this).getType();
            Gson gson = new Gson();
            String requestString = gson.toJson(report, type);
            if (!AppUtils.hasStoredKeys(fragment.activity)) {
                AppUtils.syncClientZip(fragment.activity);
            }
            String requestParam = AppUtils.encryptRequest(fragment.activity, requestString);
            response_json = fragment.fileUtil.callWebService(requestParam);
            AppLog.error(getClass(), "--------Submit Report WebService Response is---------");
            if (response_json != null)
                AppLog.error(getClass(), "P_RESULT>>" + response_json.toString());

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog is dismissed here as well as in handleSubmitResult, whose
            // check then finds it no longer showing.
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        }

        return response_json;
    }
    protected void handleSubmitResult(JSONObject response_json) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        // This runs before the response check, so it happens even when the submit failed. The
        // product draft below is deleted only when a response arrived.
        fragment.tempReportData.clear();
        // delete the drafts

        ProductsDrafts productOrderObj = (ProductsDrafts) ObjectStorage.loadObject((ProductsDrafts.class.getSimpleName()), fragment.activity, "_" + AppUtils.getUserId(fragment.activity));

        // Drafts are stored per user under an underscore plus the user id, and they are changed
        // only when the server answered.
        if (null != productOrderObj && response_json != null) {
            HashMap<String, PRODUCT_ORDER> listOfProductsHash = productOrderObj.getListOfProducts();
            // find the draft entry of this report
            int matchPosition = -1;
            // The test inside does not use index. So matchPosition ends at size minus one when
            // productKey is non-empty and present in the map, and it stays -1 otherwise, including
            // for an empty map.
            for (int index = 0; index < listOfProductsHash.size(); index++) {

                if (!fragment.productKey.equals("") && listOfProductsHash.get(fragment.productKey) != null) {
                    matchPosition = index;
                }
            }
            if (matchPosition != -1)
                listOfProductsHash.remove(fragment.productKey);

            // The map is written back to storage even when nothing was removed.
            productOrderObj.setListOfProducts(listOfProductsHash);
            boolean isSerialized = ObjectStorage.saveObject(productOrderObj, fragment.activity, "_" + AppUtils.getUserId(fragment.activity));
            AppLog.error(getClass(), "isSerialized:" + isSerialized);

        }
        if (response_json != null) {

            // Only a non-null response re-enables the button; after a failure it stays as it was.
            fragment.button.setEnabled(true);

            // When the form was opened from a saved report draft, that draft's index key is used
            // to mark it as submitted.
            if (fragment.draftData != null && fragment.draftData.get("draft_report_index") != null) {
                String key = fragment.draftData.get("draft_report_index");
                fragment.markDraftSubmitted(key);
            }

            // The P_RESULT value is not inspected, so any reply with both keys shows its message
            // under the success title.
            if (response_json.has("P_RESULT") && response_json.has("P_MESSAGE")) {
                try {

                    fragment.showAlert(response_json.getString("P_MESSAGE"),
                            fragment.textMessages.getSUBMIT_SUCCESS_TITLE());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null response, which comes from any exception in submitReport, shows the generic
            // failure text.
            fragment.showAlert(fragment.textMessages.getSUBMIT_REPORT_FAILURE(),
                    fragment.textMessages.getCOMMON_MESSAGE());
        }
    }
    // This is in the UI thread, so we can mess with the UI
    protected void onPreExecute() {
        // The dialog lives on the fragment, so a later submission reuses it and only resets its
        // message.
        if (fragment.progressDialog == null)
            fragment.progressDialog = ProgressDialog.show(fragment.activity, "", fragment.textMessages.getSUBMIT_REPORT_INFO(), false, false);
        else {
            // update the message of the existing dialog
            Runnable uiRunnable = new UpdateSubmitMessageRunnable(this);
            // onPreExecute already runs on the UI thread, so runOnUiThread executes the runnable
            // at once.
            fragment.activity.runOnUiThread(uiRunnable);


        }

    }

    // This is in the UI thread, so we can mess with the UI
    protected void onPostExecute(JSONObject result) {
        handleSubmitResult(result);
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        return submitReport(voids);

    }
}
