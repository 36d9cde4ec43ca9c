/*
 * Runs a bin collection day lookup from the report form in the background. On the UI thread it
 * shows a progress dialog that cannot be cancelled. On the worker thread it packs the form answers
 * and the device, user, form and category values into a request object, serializes it with Gson,
 * encrypts it and sends it through the fragment's file utility. Back on the UI thread it closes
 * the dialog and re-enables the button. A successful reply opens a tab view of the bin data, and
 * any other reply shows its message in an alert.
 */
package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;

import council.belfast.app.pojos.FindMyBin;
import council.belfast.app.pojos.Report_Request_Params;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.lang.reflect.Type;

import org.json.JSONObject;

class FindBinDayTask extends AsyncTask<String, Integer, JSONObject> {
 ProgressDialog progressDialog;
 final ReportFormFragment fragment;
    FindBinDayTask(ReportFormFragment f) { fragment = f; }

    protected JSONObject requestFindBinDay(String... strings) {
        JSONObject json = null;
        new WebServiceClient(fragment.activity, null);
        // Copies the current answers into the root report before it is attached as P_JSON_DATA
        // below, so the request carries the latest form state.
        fragment.rootReportData.setREPORT_DATA(fragment.reportDataList);

        try {
            Report_Request_Params report = new Report_Request_Params();
            // A council, form or category id that is not numeric makes parseInt throw, and the
            // catch below then leaves json null.
            report.setP_COUNCIL_ID(Integer.parseInt(AppUtils
                    .getCouncilId(fragment.activity)));
            report.setP_DEVICE_DETAIL(AppUtils
                    .createDeviceDetail(fragment.activity));
            report.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(fragment.activity));
            report.setP_WS_NAME(strings[0]);
            report.setP_USER_ID(AppUtils.getUserId(fragment.activity));
            report.setP_ACCESS_KEY(AppUtils.getAccessKey(fragment.activity));
            report.setP_JSON_DATA(fragment.rootReportData);
            report.setP_CLIENT_ID(AppUtils
                    .getClientId(fragment.activity));
            // If the form_id or category_id preference is missing, it falls back to "0", so it
            // parses to 0 instead of failing.
            report.setP_FORM_ID(Integer.parseInt(fragment.prefs.getString(
                    "form_id", "0")));
            report.setP_CATEGORY_ID(Integer.parseInt(fragment.prefs.getString("category_id", "0")));

            // The TypeToken subclass carries the generic type, so Gson serializes the object as
            // Report_Request_Params.
            Type type = new ReportRequestTypeToken(this).getType();
            Gson gson = new Gson();
            String requestString = gson.toJson(report, type);
            // When no keys are stored, client keys are synced first so they exist before the
            // request is encrypted.
            if (!AppUtils.hasStoredKeys(fragment.activity)) {
                AppUtils
                        .syncClientZip(fragment.activity);
            }

            String requestParam = AppUtils.encryptRequest(fragment.activity, requestString);
            json = fragment.fileUtil.callWebService(requestParam);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is null when any step threw, and that null is passed on to showBinDays.
        return json;
    }

    protected void showBinDays(JSONObject json) {
        FindMyBin findMyBin = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        try {
            // The button is re-enabled before any check, so it comes back whatever the reply. With
            // a null reply, json.has then throws and the empty catch absorbs it, so no alert
            // appears.
            fragment.button.setEnabled(true);
            // Success needs P_RESULT equal to 1 and a P_DATA key. A reply with P_RESULT 0 and a
            // P_MESSAGE goes to the alert branch instead.
            if (json.has("P_RESULT") && json.getInt("P_RESULT") == 1&&json.has("P_DATA")
                    ) {
               String response=json.toString();
                Gson gson = new Gson();
                findMyBin = gson.fromJson(response,
                        FindMyBin.class);
                AppLog.debug(getClass(), "Note: "
                        + findMyBin.getP_NOTE());
                AppLog.debug(getClass(), "Result: "
                        + findMyBin.getP_RESULT());
                AppLog.debug(getClass(), "P_DATA: "
                        + findMyBin.getP_DATA().size());
                FragmentTransaction transaction = fragment.activity.getSupportFragmentManager()
                        .beginTransaction();
                NestedTabsFragment fragment2 = new NestedTabsFragment();
                // P_NOTE is read from the raw JSON. If it is missing, getString throws before
                // commit, so no navigation happens.
                fragment2.setHeaderDetails(fragment.tabBgColor, fragment.tabTextColor, fragment.prefs.getString("category_name", ""), json.getString("P_NOTE"));
                fragment2.setBinData(findMyBin);
                transaction.replace(R.id.realtabcontent, fragment2, "");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Adding the transaction to the back stack lets Back return to the form.
                transaction.addToBackStack(null);
                transaction.commit();
                for (int x = 0; x < findMyBin.getP_DATA().size(); x++) {
                    AppLog
                            .error(getClass(), ""
                                    + findMyBin.getP_DATA().get(x).getTitle()
                            );
                    AppLog
                            .error(getClass(), ""
                                    + findMyBin.getP_DATA().get(x).getDateTime()
                            );
                    AppLog
                            .error(getClass(), ""
                                    + findMyBin.getP_DATA().get(x).getMessage()
                            );
                    AppLog
                            .error(getClass(), ""
                                    + findMyBin.getP_DATA().get(x).getIconURL()
                            );
                }

            } else {
                // A reply without P_MESSAGE throws here, and the empty catch hides it.
                fragment.showNeutralAlert(
                        json.getString( "P_MESSAGE"),
                        fragment.textMessages.getCOMMON_ALERT());

            }

        } catch (Exception e) {

        }
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        return requestFindBinDay(strings);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        showBinDays(json);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown with cancelable false, so the user cannot dismiss it, and only
        // showBinDays closes it.
        progressDialog = ProgressDialog.show(fragment.activity,
                "", fragment.textMessages.getCOMMON_LOADING(), false, false);
    }

}
