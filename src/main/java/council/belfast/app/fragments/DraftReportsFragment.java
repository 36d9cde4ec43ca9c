/*
 * Lists the current user's saved draft reports, opens a draft for editing when it is tapped,
 * deletes drafts by swipe after confirmation, and submits the unsubmitted ones. Drafts live in a
 * DraftReportData object loaded from ObjectStorage under "_" plus the user id. Its listofreports
 * maps and reportDataArrayList lists run parallel by index, and reports holds whichever copy was
 * loaded last. Submitting runs reloadPendingReports and then submitSingleReport. That step either
 * starts one UploadEvidenceTask per evidence path, with onFileUploaded sending the report once the
 * last upload answers, or goes straight to SubmitReportTask.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DraftReportsFragment extends ListFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used as the context for the dialogs, storage calls and fragment
     * transactions here.
     */
    FragmentActivity activity;
    /**
     * Assigned in onCreateView; the dialog builders here read their titles and button labels from
     * it.
     */
    TEXT_MESSAGES messages;
    private CLIENT client;
    private ImageView addReportView;
    private Button submitAllButton;
    /**
     * Given to the login-required dialog in onCreateView; its button returns to the first tab.
     */
    DialogInterface.OnClickListener loginDismissListener = new ReturnHomeListener(this);
    /**
     * Shared with UploadEvidenceTask, which creates and clears it; onUploadError dismisses it when
     * an upload fails.
     */
    ProgressDialog progressDialog;
    /**
     * One map of draft fields per list row, with keys such as draft_report_category_id and
     * draft_report_is_submitted. It is reassigned whenever drafts are reloaded from storage, so it
     * is not always the same list object.
     */
    ArrayList<HashMap<String, String>> reports = new ArrayList<HashMap<String, String>>();
    DraftListAdapter draftAdapter;
    private long startTime;
    private Tab draftTab;
    WebServiceClient uploader;
    SharedPreferences prefs;
    ROOT_REPORT_DATA rootReportData;
    /**
     * Handed to the uploader with each evidence file; onFileUploaded strips one trailing ":" and
     * sends the text as the evidence answer.
     */
    StringBuffer answerBuffer = new StringBuffer();
    /**
     * Answer lists parallel to reports, index for index, as loaded in reloadPendingReports.
     */
    private ArrayList<ArrayList<REPORT_DATA>> reportDataLists = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * Filled together with pendingReportData in reloadPendingReports, so index i in one always
     * matches index i in the other.
     */
    ArrayList<HashMap<String, String>> pendingReports = new ArrayList<HashMap<String, String>>();
    ArrayList<ArrayList<REPORT_DATA>> pendingReportData = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * Holds the "#"-separated evidence paths of the report being submitted; it is emptied when the
     * last upload completes or any upload fails.
     */
    StringBuffer evidencePaths = new StringBuffer();
    int selectedIndex = 0;
    static int pendingCount = 0;
    /**
     * Index into pendingReports and pendingReportData of the report being submitted;
     * reloadPendingReports sets it to 0 and onFileUploaded reads it.
     */
    int reportIndex;
    /**
     * Copied from the draft's draft_report_is_primary value; UploadEvidenceTask uses it to choose
     * the upload type.
     */
    String primaryFlag;
    /**
     * Question id that onFileUploaded attaches the uploaded-evidence answer to.
     */
    private String imagePickerId;
    /**
     * Number of paths expected for the current report. Because it is static, all instances of this
     * fragment share it; onFileUploaded treats the callback whose count equals it as the last
     * upload.
     */
    static int uploadCount = 0;

    /**
     * Opens the tapped draft in ReportFormFragment unless the draft is marked submitted, in which
     * case it shows a "Report Already Submitted" alert.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        AppUtils.hideKeyboard(activity, v);
        // A tap does nothing unless a form id is stored under report_id_form_id; the form's
        // categories are then loaded from ObjectStorage under "_" plus that id.
        String form_id = prefs.getString("report_id_form_id", "");
        if (!form_id.equals("")) {
            ROOT_COMPONENT components = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + form_id);
            ArrayList<CATEGORY> categories = (ArrayList<CATEGORY>) components.getFORMS().getCATEGORIES();
            SharedPreferences.Editor editor = prefs.edit();
            HashMap<String, String> reportMap = new HashMap<String, String>();
            CATEGORY mCategory = new CATEGORY();

            // Looks for the category whose C_ID matches the draft's category id, ignoring case.
            // With no match, mCategory stays a blank CATEGORY and the index is not saved; with no
            // categories at all, reportMap stays empty and the draft counts as unsubmitted.
            for (int j = 0; j < categories.size(); j++) {
                reportMap = reports.get(position);
                AppLog.error(getClass(), "ArrayList " + position + ":" + reportMap);
                if ((reportMap.get("draft_report_category_id") != null)) {
                    if (reportMap.get("draft_report_category_id").equalsIgnoreCase(categories.get(j).getC_ID())) {
                        mCategory = categories.get(j);
                        // saveReportIndex replaces reports with the list loaded from storage, so
                        // reportMap here and reports.get(position) further down can be different
                        // objects.
                        saveReportIndex(position, reportMap);
                        break;
                    }
                }
            }
            // A missing draft_report_is_submitted flag counts as unsubmitted; only "true", in any
            // case, blocks reopening.
            if ((reportMap.get("draft_report_is_submitted") == null) || (!reportMap.get("draft_report_is_submitted").equalsIgnoreCase("true"))) {
                AppLog.error(getClass(), "Category ID--------------->" + mCategory.getC_ID());
                AppLog.error(getClass(), "form id------------>" + form_id);
                // The category and form ids go to default preferences and are committed
                // synchronously before the form fragment opens.
                editor.putString("category_id", mCategory.getC_ID());
                editor.putString("category_name", mCategory.getC_NAME());
                editor.putString("form_id", form_id);
                editor.commit();

                FragmentTransaction mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                ReportFormFragment reportFormFragment = new ReportFormFragment();
                reportFormFragment.setCategory(mCategory);
                reportFormFragment.setDraftData(reports.get(position));
                reportFormFragment.setTabColors(MCSApplication.backgroundColour, MCSApplication.fontColour);
                // Replaces the tab content and records the back-stack entry "CategoryList", so
                // Back returns to this list.
                mFragmentTransaction.replace(R.id.realtabcontent, reportFormFragment);
                mFragmentTransaction.addToBackStack("CategoryList");
                mFragmentTransaction.setTransition(8194);
                mFragmentTransaction.commit();
            } else {
                showAlert("Report Already Submitted", messages.getCOMMON_MESSAGE());
            }
        }
    }

    /**
     * Marks every stored draft of the current user as submitted and writes the object back; does
     * nothing when no drafts are stored.
     */
    final void saveSubmitStatus() {
        DraftReportData report = (DraftReportData) ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
        if (report != null) {
            HashMap<String, String> reportMap;
            ArrayList<HashMap<String, String>> listofreports = report.getListofreports();
            for (int i = 0; i < listofreports.size(); i++) {
                reportMap = listofreports.get(i);
                AppLog.error(getClass(), "Save Submit Status Report Map is:" + reportMap);
                reportMap.put("draft_report_is_submitted", "true");
                listofreports.set(i, reportMap);
                report.setListofreports(listofreports);
            }

            boolean isSerialized = ObjectStorage.saveObject(report, activity, "_" + AppUtils.getUserId(activity));
            AppLog.error(getClass(), "isSerialized:" + isSerialized);
        }
    }

    /**
     * Reloads drafts from storage, collects the unsubmitted ones with their answer lists, and
     * submits only the first of them, at reportIndex 0. Does nothing when no drafts are stored or
     * none are pending.
     */
    final void reloadPendingReports() {
        DraftReportData report = (DraftReportData) ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
        if (report != null) {

            reports = report.getListofreports();
            reportDataLists = report.getReportDataArrayList();

            AppLog.error(getClass(), "Total Report size:" + reports.size());
            AppLog.error(getClass(), "Total Report Data Size:" + reportDataLists.size());

            pendingReports.clear();
            pendingReportData.clear();
            reportIndex = 0;
            HashMap<String, String> tempMap;
            for (int i = 0; i < reports.size(); i++) {
                tempMap = reports.get(i);
                // A flag that is absent or not "true", ignoring case, means pending; for example
                // "TRUE" is skipped and "false" is pending.
                if ((tempMap.get("draft_report_is_submitted") == null) || ((tempMap.get("draft_report_is_submitted") != null) && (!tempMap.get("draft_report_is_submitted").equalsIgnoreCase("true")))) {
                    pendingReports.add(tempMap);
                    // Uses the same index i on reportDataLists, so that list must hold at least as
                    // many entries as reports.
                    pendingReportData.add(reportDataLists.get(i));
                }
            }

            if (pendingReports.size() > 0) {
                submitSingleReport(pendingReports.get(reportIndex), pendingReportData.get(reportIndex), reportIndex);
            }
        }
    }

    /**
     * Switches MainActivity's shared tab host to the tab tagged with the stored report_id_form_id,
     * reading its own preferences instance rather than the prefs field.
     */
    private void openReportTab() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String report_to_call_id = prefs.getString("report_id_form_id", "");
        MainActivity.tabHost.setCurrentTabByTag(report_to_call_id);
    }

    /**
     * Stores the draft's list position as text under draft_report_index, first on the given map
     * and then on the stored copy, which is saved back; for example position 3 becomes "3". It
     * also points reports at the list just loaded from storage.
     */
    private void saveReportIndex(int index, HashMap<String, String> reportMap) {
        reportMap.put("draft_report_index", index + "");
        DraftReportData report = (DraftReportData) ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
        if (report != null) {
            ArrayList<HashMap<String, String>> listofreports = report.getListofreports();
            reports = listofreports;
            reportMap = reports.get(index);
            reportMap.put("draft_report_index", index + "");
            reports.set(index, reportMap);
            report.setListofreports(reports);

            boolean isSerialized = ObjectStorage.saveObject(report, activity, "_" + AppUtils.getUserId(activity));
            AppLog.error(getClass(), "isSerialized:" + isSerialized);
        }
    }

    /**
     * Shows a dialog that Back cannot close, titled with the common message text; its OK button
     * only dismisses it.
     */
    void showMessageDialog(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(messages.getCOMMON_MESSAGE()).setMessage(message).setCancelable(false).setPositiveButton(messages.getOK_BUTTON(), new OkDismissListener(this));
        alertBuilder.show();
    }

    /**
     * Called from DraftDeleteCallback after a swipe. Nothing is removed unless OK is pressed, and
     * setCancelable(false) stops Back from closing the dialog without a choice.
     */
    void confirmDelete(String message, final int[] reverseSortedPositions) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(messages.getCOMMON_ALERT()).setMessage(message).setCancelable(false).setNegativeButton(messages.getCANCEL_BUTTON(), new CancelDismissListener(this))
                .setPositiveButton(messages.getOK_BUTTON(), new DeleteConfirmListener(this, reverseSortedPositions));
        alertBuilder.show();
    }

    // Uploads the report's evidence files first when it has any, otherwise submits it directly.
    void submitSingleReport(HashMap<String, String> map, ArrayList<REPORT_DATA> dataList, int reportPosition) {
        AppLog.error(getClass(), "SubmitSingleReport:------------");

        // A draft with no draft_evidance_paths entry skips uploading entirely.
        if (map.get("draft_evidance_paths") != null) {

            primaryFlag = map.get("draft_report_is_primary");
            imagePickerId = map.get("draft_report_imagepicker_id");

            AppLog.error(getClass(), "==All Paths===" + map.get("draft_evidance_paths"));
            // The paths are appended, not assigned; evidencePaths is emptied only when the last
            // upload completes or an upload fails.
            evidencePaths.append(map.get("draft_evidance_paths"));

            // Trims one trailing "#"; for example "a.png#b.mp4#" becomes "a.png#b.mp4", which
            // splits into two paths and sets uploadCount to 2.
            if (evidencePaths.toString().endsWith("#")) {
                evidencePaths.delete(evidencePaths.length() - 1, evidencePaths.length());
            }
            String[] paths = evidencePaths.toString().split("#");
            uploadCount = paths.length;
            for (String path : paths) {
                // From API 11 onward, execute() runs tasks one at a time, so the thread-pool
                // executor is named to let the uploads run in parallel; older versions already run
                // execute() tasks in parallel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // API 11
                    new UploadEvidenceTask(this).executeOnExecutor(UploadEvidenceTask.THREAD_POOL_EXECUTOR, path);
                } else {
                    new UploadEvidenceTask(this).execute(path);
                }

                AppLog.error(getClass(), "Final Paths----->" + path);
            }

        } else {
            // With no evidence, the draft's index in the pending lists goes straight to
            // SubmitReportTask.
            new SubmitReportTask(this).execute(reportPosition);
        }
    }

    /**
     * OK runs reloadPendingReports through SubmitAllConfirmListener, and Cancel only dismisses.
     * The only caller here is the Submit All button, which onCreateView hides when stored drafts
     * exist.
     */
    public void confirmSubmitAll() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage("Are you sure you want to submit All reports");
        alertBuilder.setTitle(messages.getCOMMON_ALERT());
        alertBuilder.setPositiveButton(messages.getOK_BUTTON(), new SubmitAllConfirmListener(this)).setNegativeButton(messages.getCANCEL_BUTTON(), new DismissClickListener(this));
        alertBuilder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.layout_home_fragment, container, false);
        TextView titleTV = (TextView) view.findViewById(R.id.home_frag_title);
        addReportView = (ImageView) view.findViewById(R.id.add_report);
        submitAllButton = (Button) view.findViewById(R.id.btn_submit_all);
        // A resource id of 0 removes the button's background drawable.
        submitAllButton.setBackgroundResource(0);
        submitAllButton.setOnClickListener(this);
        addReportView.setOnClickListener(this);

        // Finds the DRAFT_REPORTS tab among the filtered tabs, to title the page and to record its
        // id in onStop. Without a match, draftTab stays null and the title text is not set.
        Tabs tabs = AppUtils.getTabs(activity);
        AppUtils.filterTabs(tabs, activity);

        titleTV.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        titleTV.setTextColor(Color.parseColor(MCSApplication.fontColour));
        for (int i = 0; i < tabs.getTABS().size(); i++) {
            if (tabs.getTABS().get(i).getLOCAL_VIEW() != null) {
                if (tabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS")) {
                    titleTV.setText(tabs.getTABS().get(i).getTAB_NAME());
                    draftTab = tabs.getTABS().get(i);
                    break;
                }
            }
        }

        // Shows the login-required dialog only when the IS_LOGIN_REQUIRED argument equals "1", in
        // any case, and AppPreferences reports user id 0; the draft list still loads behind the
        // dialog.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            String isLoginRequired = mBundle.getString("IS_LOGIN_REQUIRED");

            if (isLoginRequired != null) {

                if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1")) {
                    // show dialog
                    int userId = AppPreferences.getUserId(activity);
                    if (userId == 0) {// User Not LoggedIn
                        TEXT_MESSAGES messages = MCSApplication.textMessages;
                        DialogHelper helper = new DialogHelper(activity);
                        helper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), loginDismissListener);
                    }
                }
            }
        }
        ViewTypefaceHelper.applyTypeface((RelativeLayout) view.findViewById(R.id.home_fragment_layout));
        titleTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));

        DraftReportData report = (DraftReportData) ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
        // Must be set before showAlert below, which reads its OK label from messages.
        messages = AppUtils.getTextMessages(activity);
        view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        // When a drafts object is stored, the Submit All button is hidden and the adapter is
        // attached only if the list has rows. When none is stored, an alert says there are no
        // drafts and its button switches to the first tab.
        if (report != null) {
            submitAllButton.setVisibility(View.GONE);
            reports = report.getListofreports();
            AppLog.error(getClass(), "Draft Reports Size--->" + reports.size());
            draftAdapter = new DraftListAdapter(this);
            if (reports.size() > 0) {
                setListAdapter(new DraftListAdapter(this));
                setListAdapter(draftAdapter);
            }
        } else {
            showAlert(messages.getNO_DRAFTS(), messages.getCOMMON_ALERT());
        }

        return view;
    }

    /**
     * Removes the draft at position from both parallel stored lists, saves the object, and
     * replaces reports with the stored list. When the last draft is removed, the fragment back
     * stack is popped to leave this screen.
     */
    protected void canDismiss(int position) {
        DraftReportData report = (DraftReportData) ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
        reports = report.getListofreports();
        if (report != null) {
            reports.remove(position);
            report.getReportDataArrayList().remove(position);
            report.setListofreports(reports);
            boolean isSerialized = ObjectStorage.saveObject(report, activity, "_" + AppUtils.getUserId(activity));
            AppLog.error(getClass(), "isSerialized:" + isSerialized);
            if (reports.size() == 0) {
                activity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * The host must be a FragmentActivity, since getSupportFragmentManager is used later; any
     * other Activity makes this cast throw ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so activity is already set for the uploader, the preferences and
        // the client lookup; the uploader also receives this fragment.
        uploader = new WebServiceClient(activity, this);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        rootReportData = new ROOT_REPORT_DATA();
        client = AppUtils.getClient(activity);
    }


    /**
     * The message comes first and the title second. The neutral button dismisses the alert and
     * switches to the first tab, so pressing it leaves the draft list.
     */
    public void showAlert(String message, String title) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage(message);
        alertBuilder.setTitle(title);

        alertBuilder.setNeutralButton(messages.getOK_BUTTON(), new HomeTabDismissListener(this));
        alertBuilder.show();
    }

    // Define Callbacks
    public void onUploadError(JSONObject responseObject) {
        // Abandons the current report's uploads: it resets the expected count, empties the
        // buffered paths and hides the progress dialog, and submits nothing.
        AppLog.error(getClass(), "---Error Received--" + responseObject);
        uploadCount = 0;
        if (evidencePaths != null) {
            evidencePaths.delete(0, evidencePaths.length());
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The parameter shadows the static field, so this.uploadCount reads the expected total. Only
     * the call whose count matches it, for example 2 when there are 2 paths, builds the evidence
     * answer and submits; earlier calls only log.
     */
    public void onFileUploaded(JSONObject uploadResponse, int uploadCount) {
        AppLog.error(getClass(), "== File Uploaded Response ==" + uploadResponse + " and position " + uploadCount);

        if (uploadCount == this.uploadCount) {
            AppLog.error(getClass(), "== File Upload done===");
            this.uploadCount = 0;
            if (evidencePaths != null) {
                evidencePaths.delete(0, evidencePaths.length());
            }
            uploader.resetCounter();
            // Builds an extra REPORT_DATA for the image-picker question, with an empty question
            // value and an empty answer id, and appends it to the pending report's answers.
            QUESTION question = new QUESTION();
            ANSWER answer = new ANSWER();
            REPORT_DATA reportData = new REPORT_DATA();
            question.setID(imagePickerId);
            question.setVALUE("");
            answer.setID("");
            // Drops one trailing ":"; for example a buffer ending "x:y:" is sent as "x:y".
            if (answerBuffer.toString().endsWith(":")) {
                answerBuffer.delete(answerBuffer.length() - 1, answerBuffer.length());
            }
            answer.setValue(answerBuffer.toString());
            reportData.setQUESTION(question);
            reportData.setANSWER(answer);
            (pendingReportData.get(reportIndex)).add(reportData);
            // reportIndex is the pending-list index, so SubmitReportTask submits the same report
            // that just received the evidence answer.
            new SubmitReportTask(this).execute(reportIndex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.info(getClass(), "onDetach");
    }

    /**
     * Saves a TAB usage record from startTime, set in onResume(), to now. active_time is in milliseconds.
     */
    @Override
    public void onStop() {
        super.onStop();
        ContentValues values = new ContentValues();
        values.put("active_time", (System.currentTimeMillis() - startTime));
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        // type_pk is left out when onCreateView found no DRAFT_REPORTS tab.
        if (draftTab != null) {
            values.put("type_pk", draftTab.getTAB_ID());
        }
        AppUtils.saveUsageRecord(activity, values);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.info(getClass(), "onDestroyView");
    }

    @Override
    public void onClick(View v) {
        // Handles the two views registered in onCreateView: the add icon jumps to the report tab,
        // and Submit All asks for confirmation first.
        switch (v.getId()) {
            case R.id.add_report:
                openReportTab();
                AppLog.error(getClass(), "add_report clicked");
                break;

            case R.id.btn_submit_all:
                confirmSubmitAll();
                break;
        }
    }

    /**
     * Attaches swipe-to-delete to the list and starts the usage timer that onStop() reads.
     */
    @Override
    public void onResume() {
        super.onResume();
        // By onResume the list view from onCreateView exists, so swipe-to-delete is attached to it
        // again on each resume.
        ListView listView = getListView();
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(listView, new DraftDeleteCallback(this));
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.makeScrollListener());
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info(getClass(), "onDestroy");
    }
}
