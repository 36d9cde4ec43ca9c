/*
 * Runs a multi-page report form inside a ViewPager: PagesPagerAdapter builds the pages, and clicks
 * on fields and buttons come back through onButtonClicked into onFormClick. Branch buttons check
 * the current page with collectFormData and validateLayout, which fill validationErrors, before
 * moving to the page the button names. Action buttons then gather every answer with
 * collectReportData and collectLayoutData into tempReportData and into the flat key-value map
 * draftReportMap. The result is saved per user through ObjectStorage as a draft or a survey
 * record, or, when online, the evidence files listed in the '#'-separated evidenceBuffer are
 * uploaded first and onFileUploaded submits the report after the last one. Location, photo, video
 * and audio pickers start other activities, and onActivityResult writes what they return back into
 * the form views and draftReportMap, while the static pages, viewPager, currentRegion and
 * currentItems are shared with the static lookup helpers.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.CustomEditText;
import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.VideoViewActivity;
import council.belfast.app.BranchButton;
import council.belfast.app.RadioItemGroup;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.gps.MCSMapActivity;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.LOCATION_VALUE;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportFormFragment extends Fragment implements ViewPager.OnPageChangeListener, ButtonClickListener, ItemClickListener2 {
    /**
     * Form pages shared with the static helpers; filterItemsByParent indexes this list with the
     * pager's current item, so its order must match the order of the pager's pages.
     */
    static ArrayList<PAGE> pages = new ArrayList<PAGE>();
    /**
     * Layout holding the image picker field last used; onActivityResult adds each new thumbnail to
     * the LinearLayout inside its HorizontalScrollView child, and validateLayout counts those
     * thumbnails when the picker is required.
     */
    LinearLayout imageContainer;
    TEXT_MESSAGES textMessages;
    /**
     * Static so that the static filterItemsByParent can read the current page; onCreateView
     * replaces it with a new pager every time the view is built.
     */
    private static ViewPager viewPager;
    /**
     * Reverse-geocoding result returned by the map screen; it is sent back with the last chosen
     * point when the map is opened again.
     */
    REVERSEGEOCODING geocoding;
    private String address;
    /**
     * Latitude at index 0 and longitude at index 1, as the map screen returns them under the
     * "location" extra.
     */
    private double[] location;
    FragmentActivity activity;
    int categoryId;
    /**
     * Field whose regular expression, email pattern or value range failed; when validationErrors
     * holds the "REGEX" marker, callers show this field's own error message instead of the
     * numbered list.
     */
    private CustomEditText errorField;
    /**
     * Index of the page the user has reached through a branch button; onPageSelected pulls any
     * swipe past it back to this page.
     */
    private int currentPageIndex;
    /**
     * Page to return to after the product cart closes; onFormClick sets it, onResume applies it
     * and resets it to 0, and while it is non-zero onPageSelected does no swipe checks.
     */
    private int savedPageIndex;
    /**
     * Set once in onCreateView to the first page shown; swipes to an earlier index are undone.
     */
    private int lastPageIndex;
    /**
     * Region found by the last successful findRegionByItemCode call; that lookup returns it
     * unchanged when no item matches, so it is null only until the first match.
     */
    private static REGION currentRegion;
   /**
    * File the camera writes to; kept in a field because onActivityResult reads the picture back
    * from this path.
    */
   private Uri photoUri;
    FormFragment itemAdapter;
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    /**
     * Shared result list of filterItemsByParent, cleared and refilled on each call, so a caller
     * that keeps the items must copy them first, as onItemClick does.
     */
    private static ArrayList<ITEM> currentItems = new ArrayList<ITEM>();
    /**
     * Labels of the checkbox dialog currently shown, in lookup order, so list position j is lookup
     * j.
     */
    public static ArrayList<String> checkedLabels = new ArrayList<String>();
    /**
     * Evidence file paths gathered in this session, each followed by '#', for example
     * "/p/1.png#/p/2.mp4#"; submit splits it to start one upload per path, and both upload
     * outcomes clear it.
     */
    StringBuffer evidenceBuffer = new StringBuffer();
    /**
     * Paths to upload when a reopened draft already held evidence: the new paths, then the draft's
     * paths, joined with '#'.
     */
    private StringBuffer evidencePaths;
    /**
     * Name of the image picker field, used as the question value of the evidence answer added at
     * submit.
     */
    private String questionValue;
    /**
     * Location picker field last clicked; the map result is written into it.
     */
    private CustomEditText locationEditText;
    BranchButton button;
    private String checkboxId;
    CustomEditText checkBoxField;
   private Bitmap thumbnail;
    String imageId;
    private String imageCode;
   /**
    * Answers added by validateLayout as each field passes; submit and the bin-day lookup clear it
    * and replace it with the list collectReportData returns.
    */
   ArrayList<REPORT_DATA> reportDataList = new ArrayList<REPORT_DATA>();
    /**
     * Colon-separated answer for the evidence question; a trailing ':' is removed once the last
     * upload finishes.
     */
    StringBuffer answerBuffer = new StringBuffer();
    /**
     * Parameters of the task form; saveSurveyFormData reads the upper-case keys FORM_ID,
     * CATEGORY_ID and TASK_ID.
     */
    private HashMap<String, String> formParams = new HashMap<String, String>();
    private CLIENT client;
   council.belfast.app.utils.WebServiceClient fileUtil;
    String textAccumulatorA = "";
    String textAccumulatorB = "";
   ArrayList<String> tempValues = new ArrayList<String>();
   /**
    * Answers for the whole form, rebuilt by collectReportData; this same list object is placed
    * into the draft and survey records.
    */
   ArrayList<REPORT_DATA> tempReportData = new ArrayList<REPORT_DATA>();
    /**
     * Flat string state of the form: item IDs map to the values shown, and "draft_report_*" keys
     * hold location, evidence and category details. It is saved with drafts and handed to
     * PagesPagerAdapter so a rebuilt view shows the same values.
     */
    private HashMap<String, String> draftReportMap = new HashMap<String, String>();
    /**
     * Number of files in the current upload batch; onFileUploaded submits when a reported position
     * equals it, and both upload outcomes reset it to 0.
     */
    static int uploadCount = 0;
    static int uploadIndex = 0;
    /**
     * Root layout of every page in page order; each is a LinearLayout whose first child is a
     * header RelativeLayout with the branch buttons and which holds a ScrollView with the items.
     */
    ArrayList<View> pageLayouts = new ArrayList<View>();
    String tabBgColor;
    String tabTextColor;
    /**
     * Names of required fields left empty, shown by showValidationDialog, or the single marker
     * "REGEX" when one field failed its pattern or range; an empty list means the page passed.
     */
    private ArrayList<String> validationErrors = new ArrayList<String>();
    /**
     * Set in onResume; usage records report the time since then as active_time.
     */
    private long startTime;
    CATEGORY category;
    /**
     * Location answer for the location picker, set from the map result or rebuilt from the draft's
     * stored values.
     */
    LOCATION_DATA locationData;
    /**
     * Item code to text of each field that passed validation, plus the image picker's ID, code and
     * primary flag.
     */
    private HashMap<String, String> validationValues = new HashMap<String, String>();
    /**
     * Item code to answer code or text, refilled by collectLayoutData; cleared before a bin-day
     * lookup so it holds only the current answers.
     */
    private HashMap<String, String> lookupValues = new HashMap<String, String>();
    ROOT_REPORT_DATA rootReportData;
    /**
     * Values of the draft being edited, or null for a new report; its "draft_report_index" key
     * names the stored draft slot to overwrite.
     */
    HashMap<String, String> draftData = null;
    String isPrimary;
    /**
     * Key of the product cart read by collectLayoutData: "draft_<categoryId>_<code>" when a draft
     * is open, "<categoryId>_<code>" otherwise.
     */
    String productKey = "";

    /**
     * Shows the names collected in validationErrors as a numbered list inside the
     * REPORT_VALIDATION_BODY text.
     */
    private void showValidationDialog() {
        StringBuffer errorBuffer = new StringBuffer();
        // The body text must contain '#'; without it indexOf returns -1 and the substring call
        // below throws.
        String message = textMessages.getREPORT_VALIDATION_BODY();
        int i = 0;
        while (i < validationErrors.size()) {
            // Errors "Name" and "Email" give "1. Name\n2. Email\n"; i + 1 is summed before the
            // string joins start, so numbering begins at 1.
            errorBuffer.append(i + 1 + ". " + validationErrors.get(i) + "\n");
            i++;
        }
        // Everything from the '#' placeholder on is replaced by the numbered list of failed fields
        String newMsg = message.replace(message.substring(message.indexOf("#"), message.length()), "\n" + errorBuffer);
        // Drops the final character, the newline after the last entry.
        newMsg = newMsg.substring(0, newMsg.length() - 1);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setTitle(textMessages.getCOMMON_MESSAGE())
                        .setMessage(newMsg)
                        .setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterfaceDismissListener(this))
                        .show()

        ;
    }
    /**
     * Stores the task form's answers in the per-user SurveyFormsData record, which keeps two
     * parallel lists: a details map per task and that task's answer list at the same index. An
     * entry with the same P_TASK_ID, compared ignoring case, is replaced in place; otherwise the
     * pair is appended, and a new record is started when none was stored.
     */
    private void saveSurveyFormData() {
        boolean isRecordUpdated = false;
        // Loaded and saved under the suffix "_" plus the user ID, so each user has a separate
        // record.
        SurveyFormsData model = (SurveyFormsData) council.belfast.app.utils.ObjectStorage.loadObject(SurveyFormsData.class.getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
        council.belfast.app.utils.AppLog.error(getClass(), "mDraftReportDataMap: " + draftReportMap);
        council.belfast.app.utils.AppLog.error(getClass(), "tempReportDataList: " + tempReportData);
        // Form parameter keys are upper case, so "form_id".toUpperCase() reads "FORM_ID".
        draftReportMap.put("P_FORM_ID", formParams.get("form_id".toUpperCase()));
        draftReportMap.put("P_CATEGORY_ID", formParams.get("category_id".toUpperCase()));
        draftReportMap.put("P_TASK_ID", formParams.get("task_id".toUpperCase()));
        // Every save through this method stamps IS_UPDATED as "1".
        draftReportMap.put("IS_UPDATED", "1");

        if (model != null) {
            boolean isSerialized;

            ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = model.getListofSavedSurveyformDetails();
            ArrayList<ArrayList<REPORT_DATA>> reportDataList = model.getmReportDataList();
            int i = 0;
            while (i < listofSavedSurveyformDetails.size()) {
                // Stored entries with no P_TASK_ID are skipped rather than matched.
                if (listofSavedSurveyformDetails.get(i).get("P_TASK_ID") != null && listofSavedSurveyformDetails.get(i)
                        .get("P_TASK_ID").equalsIgnoreCase(formParams.get("task_id".toUpperCase()))
                        ) {
                    // Removing and re-adding at index i keeps both lists in step and the task at
                    // its old position; a match at index 2 of 4 entries stays at index 2.
                    listofSavedSurveyformDetails.remove(i);
                    reportDataList.remove(i);

                    listofSavedSurveyformDetails.add(i, draftReportMap);
                    reportDataList.add(i, tempReportData);
                    model.setmReportDataList(reportDataList);
                    model.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
                    isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(model, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
                    isRecordUpdated = true;
                    // Stops at the first match, so only one entry per task ID is replaced.
                    break;
                }
                i++;
            }
            // No stored entry had this task ID, so the pair is appended at the end of both lists.
            if (!isRecordUpdated) {
                listofSavedSurveyformDetails.add(draftReportMap);
                reportDataList.add(tempReportData);
                model.setmReportDataList(reportDataList);
                model.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
                isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(model, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
            }
        } else {
            boolean isSerialized;
            // No record was stored yet; a new one starts with this task as its only entry.
            SurveyFormsData formReportData = SurveyFormsData.getInstance();
            ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = new ArrayList<HashMap<String, String>>();
            listofSavedSurveyformDetails.add(draftReportMap);
            ArrayList<ArrayList<REPORT_DATA>> reportDataArrayList = new ArrayList<ArrayList<REPORT_DATA>>();
            reportDataArrayList.add(tempReportData);
            formReportData.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
            formReportData.setmReportDataList(reportDataArrayList);
            isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(formReportData, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
            council.belfast.app.utils.AppLog.error(getClass(), "isSerialized:" + isSerialized);
        }
    }

    /**
     * Rebuilds tempReportData with an answer for every item on every page, not only the visible
     * one, and stamps draftReportMap with the category and creation time. Callers run it after
     * validation, then submit or save the returned list.
     */
    private ArrayList<REPORT_DATA> collectReportData() {

        council.belfast.app.utils.AppLog.error(getClass(), "Number of pages in category:" + pageLayouts.size());
        // Cleared first so repeated calls, such as a second submit after a failure, do not
        // duplicate answers.
        tempReportData.clear();
        council.belfast.app.utils.AppLog.error(getClass(), "temp size:" + tempReportData.size());
        // The creation time follows the pattern year/month/day, then 24-hour hours, minutes and
        // seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date currentDate = new Date();
        draftReportMap.put("draft_report_category_id", "" + categoryId);
        // Reads the category set through setCategory, which must be set before this runs.
        draftReportMap.put("draft_report_category_name", category.getC_NAME());
        draftReportMap.put("draft_report_created_on", formatter.format(currentDate));
        // Walks page root, its ScrollView, the single content LinearLayout, each region
        // LinearLayout and each item LinearLayout; answers are added in that view order and
        // children of other types at each level are skipped.
        for (int i = 0; i < pageLayouts.size(); i++) {
            LinearLayout pageLayout = (LinearLayout) pageLayouts.get(i);
            for (int k = 0; k < pageLayout.getChildCount(); k++) {
                if (pageLayout.getChildAt(k) instanceof ScrollView) {
                    ScrollView scrollView = (ScrollView) pageLayout.getChildAt(k);
                    LinearLayout container = (LinearLayout) scrollView.getChildAt(0);
                    for (int p = 0; p < container.getChildCount(); p++) {
                        if (container.getChildAt(p) instanceof LinearLayout) {
                            LinearLayout itemContainer = (LinearLayout) container.getChildAt(p);
                            for (int l = 0; l < itemContainer.getChildCount(); l++) {
                                if (itemContainer.getChildAt(l) instanceof LinearLayout) {
                                    LinearLayout itemView = (LinearLayout) itemContainer.getChildAt(l);
                                    collectLayoutData(itemView);
                                }
                            }
                        }
                    }
                }
            }
        }
        council.belfast.app.utils.AppLog.error(getClass(), "mDraftReportDataMap-------->" + draftReportMap);
        council.belfast.app.utils.AppLog.error(getClass(), "After Collection temp size:" + tempReportData.size());
        return tempReportData;
    }

    /**
     * Shows the evidence choice dialog for the image picker field just clicked; each option's
     * listener receives this fragment and the dialog.
     */
    private void showImagePickDialog() {


        final Dialog imagePickDialog = new Dialog(activity);
        imagePickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same options layout also serves the location dialog, with other labels and hidden
        // buttons.
        imagePickDialog.setContentView(R.layout.image_pick_options)
        ;
        imagePickDialog.show();
        LinearLayout mainLinearLayout = (LinearLayout) imagePickDialog
                        .findViewById(R.id.mainregitrationFailedLayout)
        ;
        council.belfast.app.utils.ViewTypefaceHelper.applyTypeface(mainLinearLayout);
        Button takePhoto = (Button) imagePickDialog.findViewById(R.id.alertTakePhoto);
        Button pickImage = (Button) imagePickDialog
                        .findViewById(R.id.alertPickFromGallery)
        ;

        Button recordVideo = (Button) imagePickDialog
                        .findViewById(R.id.alertRecordVideo)
        ;
        Button cancel = (Button) imagePickDialog.findViewById(R.id.alertCancelBtn);
        Button recordAudio = (Button) imagePickDialog.findViewById(R.id.alertRecordAudio);
        Button pickVideo = (Button) imagePickDialog.findViewById(R.id.alertpickvideo);
        takePhoto.setText(textMessages.getEVIDENCE_CAMERA());
        pickImage.setText(textMessages.getEVIDENCE_LIBRARY());
        recordVideo.setText(textMessages.getEVIDENCE_VIDEO());
        cancel.setText(textMessages.getCANCEL_BUTTON());
        // Audio and gallery-video labels are fixed English text rather than entries from
        // textMessages.
        recordAudio.setText("Record Audio");
        pickVideo.setText("Select video from gallery");
        // Set visible and then gone, so the gallery video option ends up hidden.
        pickVideo.setVisibility(View.VISIBLE);
        pickVideo.setVisibility(View.GONE);
        recordAudio.setOnClickListener(new RecordSoundClickListener(this, imagePickDialog))
        ;
        
        pickVideo.setOnClickListener(new PickVideoClickListener(this, imagePickDialog))
        ;
        takePhoto.setOnClickListener(new OpenCameraClickListener(this, imagePickDialog))
        ;
        pickImage.setOnClickListener(new PickImageClickListener(this, imagePickDialog))
        ;
        recordVideo.setOnClickListener(new DismissAndRunListener(this, imagePickDialog))
        ;
        cancel.setOnClickListener(new DialogDismissListener(this, imagePickDialog))
        ;
    }

    /**
     * Offered by onFormClick when the location field already holds an address; it reuses the
     * evidence dialog layout, relabels the photo button as edit and the gallery button as change,
     * and hides the audio and video buttons.
     */
    private void showLocationDialog() {

        final Dialog locationPickDialog = new Dialog(activity);
        locationPickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationPickDialog.setContentView(R.layout.image_pick_options)
        ;
        locationPickDialog.show();
        LinearLayout mainLinearLayout = (LinearLayout) locationPickDialog
                        .findViewById(R.id.mainregitrationFailedLayout)
        ;
        council.belfast.app.utils.ViewTypefaceHelper.applyTypeface(mainLinearLayout);
        Button editLocation = (Button) locationPickDialog.findViewById(R.id.alertTakePhoto);
        Button changeLocation = (Button) locationPickDialog
                        .findViewById(R.id.alertPickFromGallery)
        ;

        Button recordVideo = (Button) locationPickDialog
                        .findViewById(R.id.alertRecordVideo)
        ;
        Button cancel = (Button) locationPickDialog.findViewById(R.id.alertCancelBtn);
        Button recordAudio = (Button) locationPickDialog.findViewById(R.id.alertRecordAudio);
        editLocation.setText(textMessages.getEDIT_LOCATION());
        changeLocation.setText(textMessages.getCHANGE_LOCATION());
        cancel.setText(textMessages.getCANCEL_BUTTON());
        recordAudio.setText("Record Audio");
        recordAudio.setVisibility(View.GONE);
        recordVideo.setVisibility(View.GONE);
        editLocation.setOnClickListener(new OpenAddressFinderListener(this, locationPickDialog))
        ;
        changeLocation.setOnClickListener(new DismissAndInvokeListener(this, locationPickDialog))
        ;
        cancel.setOnClickListener(new DialogDismissViewListener(this, locationPickDialog))
        ;
    }

    /**
     * Opens the map screen with request code 2, passing the location field's map settings, the
     * category and the council so nearby reports can be shown; the choice returns through
     * onActivityResult.
     */
    final void openMapActivity() {
        Intent intent = new Intent(activity, MCSMapActivity.class);
        if (locationEditText.getI_ID() != null) {
            intent.putExtra("P_ITEM_ID", locationEditText.getI_ID());
        }
        if (categoryId != 0) {
            intent.putExtra("I_NEARBY_CATEGORY_ID", "" + categoryId);
        }
        if (council.belfast.app.utils.AppUtils.getCouncilId(activity) != null) {
            intent.putExtra("I_NEARBY_COUNCIL", council.belfast.app.utils.AppUtils.getCouncilId(activity));
        }
        ITEM item = new ITEM();
        item.setI_MAP_COPYRIGHTS(locationEditText.getI_MAP_COPYRIGHTS());
        item.setI_MAP_OVERLAY(locationEditText.getI_MAP_OVERLAY());
        item.setI_MAP_OVERLAY_URL(locationEditText.getI_MAP_OVERLAY_URL());
        item.setI_LAYERS(locationEditText.getI_LAYERS());
        intent.putExtra("ITEM", item);
        if (locationEditText.getI_NEARBY_REPORT() != null) {
            intent.putExtra("I_NEARBY_REPORT", locationEditText.getI_NEARBY_REPORT());
        }
        // A previous choice is sent back only when both the point and its geocoding result are
        // known; location {54.6, -5.9} becomes LatLng(54.6, -5.9) so the map opens on it.
        if (location != null && geocoding != null) {
            intent.putExtra("address", address);
            intent.putExtra("Object", geocoding);
            intent.putExtra("USER_SELECTED_VALUE", new LatLng(location[0], location[1]));
        }
        council.belfast.app.utils.AppLog.error(getClass(), "" + tabBgColor);
        council.belfast.app.utils.AppLog.error(getClass(), "" + tabTextColor);
        // Colours given through setTabColors are forwarded so the map screen can use them.
        intent.putExtra("tab_bg_color", tabBgColor);
        intent.putExtra("tab_text_color", tabTextColor);
        startActivityForResult(intent, 2);
    }

    /**
     * Starts the camera with request code 1, asking it to write the photo to a new file in the
     * shared Pictures folder named by the current time in milliseconds plus ".png".
     */
    final void openCamera() {
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath()
        );
        if (!imagesFolder.exists()) {
            imagesFolder.mkdir();
        }
        council.belfast.app.utils.AppLog.error(getClass(), "Image: " + imagesFolder.getAbsolutePath());
        // Kept in photoUri because onActivityResult reads the picture from this path.
        photoUri = Uri.fromFile(new File(imagesFolder.getAbsolutePath()
                + "/" + System.currentTimeMillis() + ".png")
        );
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Starts a sound recorder with request code 9, a 20 second limit and an output location under
     * the app's files folder; if no activity can handle the intent, the exception is printed and
     * nothing else happens.
     */
    final void recordSound() {
        try {
            Intent i = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            i.putExtra(MediaStore.EXTRA_OUTPUT, new File(council.belfast.app.utils.AppUtils.getFilesDirectory(activity) + "/" + council.belfast.app.config.PrefKeys.secretKeyK + "/"));
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
            startActivityForResult(i, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves draftReportMap and tempReportData into the per-user DraftReportData record, then
     * leaves the form. It creates the record if none exists, overwrites the slot named by the open
     * draft's "draft_report_index", or appends a new draft; callers run collectReportData first so
     * both are current.
     */
    private void saveDraftReport() {
        boolean isSerialized;
        DraftReportData mDraftReportData = (DraftReportData) council.belfast.app.utils.ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
        council.belfast.app.utils.AppLog.error(getClass(), "mDraftReportDataMap:" + draftReportMap);
        if (mDraftReportData == null) {
            DraftReportData drafData = DraftReportData.getInstance();
            ArrayList<HashMap<String, String>> listofReports = new ArrayList<HashMap<String, String>>();
            listofReports.add(draftReportMap);
            ArrayList<ArrayList<REPORT_DATA>> reportDataArrayList = new ArrayList<ArrayList<REPORT_DATA>>();
            reportDataArrayList.add(tempReportData);
            drafData.setListofreports(listofReports);
            drafData.setReportDataArrayList(reportDataArrayList);
            drafData.setUniqueId(System.currentTimeMillis());
            isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(drafData, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
            council.belfast.app.utils.AppLog.error(getClass(), "isSerialized:" + isSerialized);
        } else if (draftData != null && draftData.size() > 0 && draftData.get("draft_report_index") != null) {
            ArrayList<HashMap<String, String>> listOfReports = mDraftReportData.getListofreports();
            listOfReports.set(Integer.parseInt(draftData.get("draft_report_index")), draftReportMap);
            ArrayList<ArrayList<REPORT_DATA>> reportDataList = mDraftReportData.getReportDataArrayList();
            reportDataList.set(Integer.parseInt(draftData.get("draft_report_index")), tempReportData);
            mDraftReportData.setListofreports(listOfReports);
            mDraftReportData.setReportDataArrayList(reportDataList);
            isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(mDraftReportData, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
            council.belfast.app.utils.AppLog.error(getClass(), "isSerialized:" + isSerialized);
        } else {
            ArrayList<HashMap<String, String>> listOfReports = mDraftReportData.getListofreports();
            listOfReports.add(draftReportMap);
            ArrayList<ArrayList<REPORT_DATA>> reportDataList = mDraftReportData.getReportDataArrayList();
            reportDataList.add(tempReportData);
            // The record's unique ID is renewed on create and on append, but not when an existing
            // draft is overwritten.
            mDraftReportData.setUniqueId(System.currentTimeMillis());
            mDraftReportData.setReportDataArrayList(reportDataList);
            mDraftReportData.setListofreports(listOfReports);
            isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(mDraftReportData, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
        }
        // Pops this fragment off the back stack once the draft is stored.
        activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Searches all pages for the region holding an item whose I_ID equals code, ignoring case, and
     * caches the match in currentRegion; when nothing matches, the region cached by an earlier
     * call is returned.
     */
    static REGION findRegionByItemCode(String code) {
        for (int i = 0; i < pages.size(); i++) {
            for (int j = 0; j < pages.get(i).getREGIONS().size(); j++) {
                for (int k = 0; k < pages.get(i).getREGIONS().get(j).getITEMS().size(); k++) {
                    if (code.equalsIgnoreCase(pages.get(i).getREGIONS().get(j).getITEMS().get(k).getI_ID())) {
                        currentRegion = pages.get(i).getREGIONS().get(j);
                        return currentRegion;
                    }
                }
            }
        }
        return currentRegion;
    }

    /**
     * Returns the items on the current pager page whose I_PARENT_LOOKUP_CODE_ID equals regionId,
     * ignoring case; only regionId is compared, and parentCode and parentValue are not read. When
     * pages, the pager or regionId is null, the list from the previous call comes back untouched.
     */
    static ArrayList<ITEM> filterItemsByParent(String parentCode, String parentValue, String regionId) {
        if (pages != null && viewPager != null && regionId != null) {
            PAGE page = pages.get(viewPager.getCurrentItem());
            // The shared list is cleared here, so any reference a caller holds from an earlier
            // call changes as well.
            currentItems.clear();
            for (int i = 0; i < page.getREGIONS().size(); i++) {
                for (int j = 0; j < page.getREGIONS().get(i).getITEMS().size(); j++) {
                    if (page.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID() != null && regionId
                                    .equalsIgnoreCase(page.getREGIONS().get(i).getITEMS().get(j)
                                                    .getI_PARENT_LOOKUP_CODE_ID())
                            ) {
                        currentItems.add(page.getREGIONS().get(i).getITEMS().get(j));
                    }
                }
            }
        }
        // Returns the shared static list itself, not a copy.
        return currentItems;
    }

    /**
     * Routes every click from the form: field types open their pickers or dialogs, branch buttons
     * validate and move between pages, action buttons submit, save or run a lookup, and thumbnails
     * open full size.
     */
    private void onFormClick(View view) {
        council.belfast.app.utils.AppLog.error(getClass(), "perFormClick called--->");
        council.belfast.app.utils.AppUtils.hideKeyboard(activity, view);
        // An empty location field goes straight to the map; one that already has an address first
        // offers edit or change.
        if (view instanceof CustomEditText && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(council.belfast.app.enums.FieldType2.LOCATION_PICKER.getValue())) {
            locationEditText = ((CustomEditText) view);
            if (locationEditText.getText() != null && locationEditText.getText().toString() != null && !locationEditText
                            .getText().toString()
                            .isEmpty()) {
                this.showLocationDialog();
            } else {
                this.openMapActivity();
            }
        } else if (view instanceof CustomEditText && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(council.belfast.app.enums.FieldType2.IMAGE_PICKER.getValue())) {
            CustomEditText text = (CustomEditText) view;
            // The picker's ID, code and primary flag are remembered in fields because the activity
            // result that follows does not carry them.
            isPrimary = text.getI_IS_PRIMARY();
            imageCode = text.getI_CODE();
            imageId = text.getI_ID();
            draftReportMap.put("draft_report_is_primary", isPrimary);
            this.showImagePickDialog();
            // Assigned after the dialog is shown; onActivityResult adds thumbnails to this field's
            // parent layout.
            imageContainer = (LinearLayout) ((CustomEditText) view).getParent();
        } else if (view instanceof CustomEditText && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(council.belfast.app.enums.FieldType2.CHECKBOX.getValue())) {
            this.checkBoxField = (CustomEditText) view;
            this.showCheckBoxDialog(checkBoxField);
        } else if (view instanceof CustomEditText && ((CustomEditText) view).getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
            council.belfast.app.utils.AppLog.error(getClass(), "" + view.getParent().getParent().getParent().getParent().getParent());
            // Five levels up from the field is the page root; its first child is the header
            // RelativeLayout holding the page's buttons.
            LinearLayout g = (LinearLayout) view.getParent().getParent().getParent().getParent().getParent();
            RelativeLayout rl = (RelativeLayout) g.getChildAt(0);
            // Remembered so onResume returns to this page after the product cart fragment is
            // popped.
            savedPageIndex = viewPager.getCurrentItem();

            council.belfast.app.utils.AppLog.error(getClass(), "*************mSavedPageIndex***********" + savedPageIndex);
            // When the header has a branch button, answers are collected so draftReportMap is
            // current before the cart replaces this view; onCreateView rebuilds the pages from
            // that map on return.
            for (int i = 0; i < rl.getChildCount(); i++) {
                if (rl.getChildAt(i) instanceof BranchButton) {
                    council.belfast.app.utils.AppLog.error(getClass(), "***********************Validation Item found*****************************");
                    collectReportData();
                    break;
                }
            }
            openProductCart((CustomEditText) view);
        }

        if (view instanceof BranchButton) {

            button = (BranchButton) view;
            council.belfast.app.utils.AppLog.error(getClass(), "perFormButtonClick called---" + button.getText().toString());
            council.belfast.app.utils.AppLog.error(getClass(), "perFormButtonClick called and branch to---" + button
                            .getB_BRANCH());
            if (button.getB_BRANCH() != null) {
                // Buttons aligned "LEFT" move back without validation; any other alignment
                // validates the page first.
                if (!button.getB_ALIGN().equalsIgnoreCase("LEFT")) {
                    collectFormData(button);
                    if (validationErrors.size() == 0) {
                        // Advances the counter by one, then the loop sets the exact index of the
                        // page whose P_ID matches the branch; with no match the pager stays put
                        // and only the counter moves.
                        currentPageIndex = currentPageIndex + 1;
                        if (button.getB_BRANCH() != null) {
                            for (int j = 0; j < pages.size(); j++) {
                                council.belfast.app.utils.AppLog.error(getClass(), "P_ID" + pages.get(j).getP_ID());
                                if (pages.get(j).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
                                    council.belfast.app.utils.AppLog.error(getClass(), "Curent page index:  610" + viewPager.getCurrentItem());
                                    currentPageIndex = j;
                                    viewPager.setCurrentItem(j, true);
                                    council.belfast.app.utils.AppLog.error(getClass(), "Pages count:" + viewPager
                                                    .getChildCount());
                                    council.belfast.app.utils.AppLog.error(getClass(), "j:" + j);
                                    council.belfast.app.utils.AppLog.error(getClass(), "after page index:" + viewPager
                                                    .getCurrentItem())
                                    ;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A "REGEX" marker means one field failed its own check, so that field's
                        // message is shown; otherwise the list of missing fields is.
                        if (validationErrors.contains("REGEX")) {
                            showErrorDialog(errorField.getI_ERR_MSG(), errorField);
                        } else {
                            showValidationDialog();
                        }
                    }
                } else {
                    // Back navigation checks every page without stopping at the first match, so
                    // the last page with that P_ID wins.
                    currentPageIndex = currentPageIndex + 1;
                    if (button.getB_BRANCH() != null) {
                        for (int j = 0; j < pages.size(); j++) {
                            if (pages.get(j).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
                                council.belfast.app.utils.AppLog.error(getClass(), "Curent page index:  639   " + viewPager
                                                .getCurrentItem())
                                ;
                                currentPageIndex = j;
                                viewPager.setCurrentItem(j);
                            }
                        }

                    }
                }
            } else {
                // Without a branch the action code decides: "iSubmitReport" or "doSubmit" submit
                // online, "iPopView" closes, "iSaveForLater" saves a draft, "iSubmitTaskForm"
                // stores a task form, and "iFindBinDay" runs a lookup.
                if (button.getB_ACTION_CODE() != null &&
                        (button.getB_ACTION_CODE().equalsIgnoreCase("iSubmitReport")
                                || button.getB_ACTION_CODE().equalsIgnoreCase("doSubmit"))) {
                    // Validation runs first; the button is disabled against repeat taps and
                    // enabled again when validation fails.
                    collectFormData(button);
                    button.setEnabled(false);
                    // Drops what validateLayout just added; on success the list is replaced by
                    // collectReportData's result.
                    reportDataList.clear();
                    // A usage record for this button is written with the time since onResume,
                    // whether or not the submit goes ahead.
                    ContentValues taskComplete = new ContentValues();
                    taskComplete.put("active_time", (System.currentTimeMillis() - startTime));
                    taskComplete.put("end_ts", System.currentTimeMillis());
                    taskComplete.put("start_ts", startTime);
                    taskComplete.put("type", "BUTTON");
                    taskComplete.put("type_pk", button.getB_ID());
                    council.belfast.app.utils.AppUtils.saveUsageRecord(activity, taskComplete);
                    if (council.belfast.app.utils.AppUtils.isNetworkAvailable(activity)) {

                        if (validationErrors.size() == 0) {
                            reportDataList = collectReportData();
                            client = council.belfast.app.utils.AppUtils.getClient(activity);
                            // A reopened draft that already had evidence for this picker: its
                            // stored paths are uploaded together with the ones added in this
                            // session.
                            if (draftData != null && draftData.get(imageId) != null) {
                                String path = draftData.get(imageId);
                                evidencePaths = new StringBuffer();
                                // For buffer "/a.png#" and draft path "/b.png", evidencePaths
                                // becomes "/a.png#/b.png", giving two uploads; with an empty
                                // buffer only the draft path is used.
                                if (evidenceBuffer.length() > 0 && evidenceBuffer.toString().endsWith("#")) {
                                    evidenceBuffer.delete(evidenceBuffer.length() - 1, evidenceBuffer.length());
                                    evidencePaths.append(evidenceBuffer);
                                    evidencePaths.append("#");
                                }
                                if (path != null && !path.equals("")) {
                                    evidencePaths.append(path);
                                }
                                // The combined paths are written back so the map names every
                                // evidence file for this picker.
                                draftReportMap.put(imageId, evidencePaths.toString());
                                draftReportMap.put("draft_evidance_paths", evidencePaths.toString());
                                if (evidencePaths != null && !evidencePaths.equals("") && evidencePaths
                                        .toString()
                                        .endsWith("#")
                                        ) {
                                    // Removes a trailing '#' left when the draft path was empty,
                                    // so split yields no blank last path.
                                    evidencePaths.delete(evidencePaths.length() - 1, evidencePaths.length());
                                }
                                String[] paths = evidencePaths.toString().split("#");
                                // uploadCount is set before any upload starts, since
                                // onFileUploaded compares against it.
                                uploadCount = paths.length;
                                progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_FILE_INFO(), false, false);
                                // Each path gets its own task; from Honeycomb on they run on the
                                // shared thread pool so uploads proceed in parallel rather than
                                // one after another.
                                for (String filePath : paths) {
                                    // Set for each path in turn, so it ends up holding the last
                                    // path.
                                    draftReportMap.put("draft_report_evidence", filePath);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new UploadEvidenceTask3(this).executeOnExecutor(UploadEvidenceTask3
                                                        .THREAD_POOL_EXECUTOR, new String[]{filePath})
                                        ;
                                    } else {
                                        new UploadEvidenceTask3(this).execute(filePath);
                                    }
                                }
                                // Submission continues in onFileUploaded after the last upload, or
                                // stops in onUploadError.
                                return;
                            }
                            // Evidence from this session only: the trailing '#' is removed, then
                            // one upload starts per path, so "/a.png#/b.png#" gives two.
                            if (evidenceBuffer.length() > 0) {
                                if (evidenceBuffer.toString().endsWith("#")) {
                                    evidenceBuffer.delete(evidenceBuffer.length() - 1, evidenceBuffer.length());
                                }
                                String[] paths = evidenceBuffer.toString().split("#");
                                uploadCount = paths.length;
                                progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_FILE_INFO(), false, false);
                                for (String path : paths) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new UploadEvidenceTask3(this).executeOnExecutor(UploadEvidenceTask3
                                                        .THREAD_POOL_EXECUTOR, new String[]{path})
                                        ;
                                    } else {
                                        new UploadEvidenceTask3(this).execute(path);
                                    }
                                }
                                return;
                            }
                            // No evidence at all: an empty answer for the image picker question is
                            // still added before the report is submitted.
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            REPORT_DATA reportData = new REPORT_DATA();
                            question.setID(imageId);
                            question.setVALUE(questionValue);
                            answer.setID("");
                            answer.setValue("");
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportDataList.add(reportData);
                            new SubmitReportTask2(this).execute()
                            ;
                        } else {
                            button.setEnabled(true);
                            if (validationErrors.contains("REGEX")) {
                                showErrorDialog(errorField.getI_ERR_MSG(), errorField);
                            } else {
                                showValidationDialog();
                            }
                        }


                    } else {

                        // Offline: the user is asked to check the connection, with caller-built OK
                        // and Cancel listeners.
                        showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages
                                        .getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsClickListener2(this), new NoOpDialogClickListener(this))
                        ;
                    }
                } else if (button.getB_ACTION_CODE() != null && button.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
                    activity.getSupportFragmentManager().popBackStack();
                } else if (button.getB_ACTION_CODE() != null && button.getB_ACTION_CODE().equalsIgnoreCase("iSaveForLater")) {
                    // Saving for later runs validation only for its side effects; its errors do
                    // not stop the draft from being saved, so incomplete forms can be stored.
                    collectFormData(button);
                    collectReportData();
                    saveDraftReport();
                } else if (button.getB_ACTION_CODE() != null && button.getB_ACTION_CODE().equalsIgnoreCase("iSubmitTaskForm")) {
                    // Task forms are stored on the device, not submitted, and the form closes once
                    // saved.
                    button.setEnabled(false);
                    collectFormData(button);
                    if (validationErrors.size() == 0) {
                        collectReportData();
                        saveSurveyFormData();
                        activity.getSupportFragmentManager().popBackStack();
                    } else {
                        button.setEnabled(true);
                        if (validationErrors.contains("REGEX")) {
                            showErrorDialog(errorField.getI_ERR_MSG(), errorField);
                        } else {
                            showValidationDialog();
                        }
                    }
                } else if (button.getB_ACTION_CODE() != null && button.getB_ACTION_CODE().equalsIgnoreCase("iFindBinDay")) {
                    button.setEnabled(false);
                    collectFormData(button);
                    // Lookup values are cleared so collectReportData refills them with the current
                    // answer codes for the bin-day task.
                    lookupValues.clear();
                    reportDataList.clear();

                    if (validationErrors.size() == 0) {
                        reportDataList = collectReportData();
                        new FindBinDayTask(this).execute(new String[]{button.getB_ACTION_CODE()});
                    } else {
                        button.setEnabled(true);
                        if (validationErrors.contains("REGEX")) {
                            showErrorDialog(errorField.getI_ERR_MSG(), errorField);
                        } else {
                            showValidationDialog();
                        }
                    }
                }
            }
        }
        // Thumbnails carry their file path as the tag.
        if (view instanceof ImageView) {
            openImageOrVideo(view);
        }
    }

    /**
     * Adds one answer to tempReportData for each answer view under itemView, recursing into nested
     * LinearLayouts, and copies shown values into draftReportMap and lookupValues. The type checks
     * run in order, so a view matching an earlier type never reaches a later branch.
     */
    private void collectLayoutData(LinearLayout itemView) {

        for (int q = 0; q < itemView.getChildCount(); q++) {
            if (itemView.getChildAt(q) instanceof CustomEditText) {
                CustomEditText view = (CustomEditText) itemView.getChildAt(q);
                // Location answers come from the current locationData when it has coordinates,
                // else from the draft's stored keys, else an empty location value is sent.
                if (view.getI_TYPE() != null && view.getI_TYPE().equalsIgnoreCase("LOCATION_PICKER")) {
                    LOCATION_VALUE locationValue = new LOCATION_VALUE();
                    if (locationData != null && locationData.getINCIDENT_LATITUDE() != null && locationData
                                    .getINCIDENT_LONGITUDE() != null
                            ) {
                        locationValue.setLOCATION_DATA(locationData);
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(locationValue);
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        tempReportData.add(reportData);
                    } else if (draftData != null && draftData.get(view.getI_ID()) != null) {
                        // Rebuilds the location from the values stored with the draft
                        locationData = new LOCATION_DATA();
                        locationData.setREPORT_PINCODE(draftData.get("draft_report_pincode"));
                        locationData.setREPORT_COUNTRY(draftData.get("draft_report_country"));
                        locationData.setREPORT_CITY(draftData.get("draft_report_city"));
                        locationData.setINCIDENT_LATITUDE(draftData.get("draft_report_lat"));
                        locationData.setINCIDENT_LONGITUDE(draftData.get("draft_report_long"));
                        locationData.setLOCATION(draftData.get("draft_report_address"));
                        locationData.setREPORT_ADDRESS1(draftData.get("draft_report_address1"));
                        locationData.setREPORT_ADDRESS2(draftData.get("draft_report_address2"));
                        locationData.setREPORT_STATE(draftData.get("draft_report_state"));
                        locationData.setGEO_LOCATION_TYPE(draftData.get("draft_report_geo_location_type"));
                        locationData.setGEO_TYPES(draftData.get("draft_report_geo_types"));
                        locationData.setREPORT_COUNTY(draftData.get("draft_report_county"));
                        locationData.setREPORT_TOWN(draftData.get("draft_report_town"));
                        locationData.setREPORT_SUBLOCALITY(draftData.get("draft_report_sublocality"));
                        if (view.getText() != null) {
                            draftReportMap.put(view.getI_ID(), view.getText().toString());
                        }
                        locationValue.setLOCATION_DATA(locationData);
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(locationValue);
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        tempReportData.add(reportData);
                    } else {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(locationValue);
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        tempReportData.add(reportData);
                    }
                } else if (view.getI_TYPE() != null && view.getI_TYPE().equals("IMAGE_PICKER")) {
                    imageId = view.getI_ID();
                    imageCode = view.getI_CODE();
                    questionValue = view.getI_NAME();
                    isPrimary = view.getI_IS_PRIMARY();
                    draftReportMap.put("draft_report_is_primary", isPrimary);
                    draftReportMap.put("draft_report_imagepicker_id", imageId);
                    draftReportMap.put("draft_report_imagepicker_code", imageCode);
                    if (draftData != null && draftData.get(view.getI_ID()) != null) {
                        if (draftData.get(imageId) != null) {
                            // The first stored path becomes the draft's evidence preview.
                            String path[] = draftData.get(imageId).split("#");
                            if (path.length > 0) {
                                draftReportMap.put("draft_report_evidence", path[0]);
                            }
                        }
                        draftReportMap.put(view.getI_ID(), evidenceBuffer.toString() + draftData.get(imageId));
                        draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString() + draftData.get(
                                "draft_evidance_paths"
                        ));
                        draftReportMap.put("draft_report_is_primary", draftData.get("draft_report_is_primary"));
                        draftReportMap.put("draft_report_imagepicker_id", draftData.get("draft_report_imagepicker_id"));
                        draftReportMap.put("draft_report_imagepicker_code", draftData.get("draft_report_imagepicker_code"));
                    }
                } else if (view.getI_TYPE() != null && view.getI_TYPE().equals("CHECKBOX")) {
                    // The field text lists chosen labels separated by commas; each is matched,
                    // ignoring case, to its lookup code ID and the IDs are joined with ':'. For
                    // "Glass,Paper" with codes 12 and 15 the answer ID is "12:15".
                    checkboxId = view.getI_ID();
                    String selectedValues = "";
                    if (view.getText() != null && !view.getText().toString().equals("")) {
                        if (view.getText().toString().contains(",")) {
                            String[] items = view.getText().toString().split(",");
                            for (int p = 0; p < items.length; p++) {
                                for (int r = 0; r < view.getI_LOOKUPS_LIST().size(); r++) {
                                    if (view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER() != null && items[p]
                                            .equalsIgnoreCase(view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER())
                                            ) {
                                        selectedValues = selectedValues + view.getI_LOOKUPS_LIST().get(r)
                                                        .getI_LU_ANSWER_LOOKUP_CODE_ID() + ":"
                                        ;
                                    }
                                }
                            }
                        } else {
                            for (int r = 0; r < view.getI_LOOKUPS_LIST().size(); r++) {
                                if (view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER() != null && view.getText()
                                        .toString()
                                        .equalsIgnoreCase(view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER())
                                        ) {
                                    selectedValues = view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER_LOOKUP_CODE_ID()
                                    ;
                                }
                            }
                        }
                        // Only the multi-choice path leaves a trailing ':' to remove; a single
                        // choice is stored as its bare code.
                        if (selectedValues.length() > 0 && selectedValues.contains(":")) {
                            selectedValues = selectedValues.substring(0, selectedValues.length() - 1);
                        }
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        QUESTION question1 = new QUESTION();
                        ANSWER answer1 = new ANSWER();

                        REPORT_DATA reportData1 = new REPORT_DATA();
                        question1.setID(view.getI_ID());
                        question1.setVALUE(view.getI_NAME());
                        answer1.setID(selectedValues);
                        answer1.setValue(view.getText().toString());
                        reportData1.setQUESTION(question1);
                        reportData1.setANSWER(answer1);
                        tempReportData.add(reportData1);
                        draftReportMap.put(view.getI_ID(), view.getText().toString());
                    } else {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        QUESTION question1 = new QUESTION();
                        ANSWER answer1 = new ANSWER();

                        REPORT_DATA reportData1 = new REPORT_DATA();
                        question1.setID(view.getI_ID());
                        question1.setVALUE(view.getI_NAME());
                        answer1.setID("");
                        answer1.setValue("");
                        reportData1.setQUESTION(question1);
                        reportData1.setANSWER(answer1);
                        tempReportData.add(reportData1);
                    }
                } else if (view.getI_TYPE() != null && (view.getI_TYPE()
                        .equals("SELECT_LIST") || view.getI_TYPE()
                        .equalsIgnoreCase(council.belfast.app.enums.FieldType2.TOGGLE_SWITCH.getValue()))) {
                    // The answer ID is the choice's lookup code ID, while lookupValues gets the
                    // lookup answer code of the same choice.
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();
                    question.setID(view.getI_ID());
                    question.setVALUE(view.getI_NAME());
                    if (view.getText().toString().length() > 0) {
                        answer.setID(findLookupId(view.getI_CODE(), view.getText().toString()));
                        answer.setValue(view.getText().toString());
                    } else {
                        answer.setID("");
                        answer.setValue("");
                    }
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    tempReportData.add(reportData);
                    draftReportMap.put(view.getI_ID(), view.getText().toString());
                    lookupValues.put(view.getI_CODE(), findLookupAnswerCode(view.getI_CODE(), view.getText()
                                    .toString()));
                } else if (view.getI_TYPE() != null && view.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();
                    ProductsDrafts mProductsDrafts = (ProductsDrafts) council.belfast.app.utils.ObjectStorage.loadObject(ProductsDrafts.class
                            .getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
                    if (mProductsDrafts != null) {
                        HashMap<String, PRODUCT_ORDER> list = mProductsDrafts.getListOfProducts();
                        council.belfast.app.utils.AppLog.error(getClass(), "====mUserDetailsMap====" + draftData);
                        if (draftData != null) {
                            // Same key scheme as openProductCart, so the cart saved there is found
                            // here.
                            productKey = "draft_" + categoryId + "_" + view.getI_CODE();
                        } else {
                            productKey = categoryId + "_" + view.getI_CODE();
                        }
                        council.belfast.app.utils.AppLog.error(getClass(), "===mKeyToRetriveProductOrder===" + productKey);
                        PRODUCT_ORDER mPRODUCT_ORDER = list.get(productKey);
                        council.belfast.app.utils.AppLog.error(getClass(), mPRODUCT_ORDER + "********************************" + view.getI_CODE());
                        // A missing or empty cart adds no answer for this field.
                        if (mPRODUCT_ORDER != null && mPRODUCT_ORDER.getOrders() != null && mPRODUCT_ORDER
                                .getOrders()
                                .getOrder()
                                .size() != 0
                                ) {
                            // Sums the line totals and numbers the lines from 1; lines of 2.5 and
                            // 1.25 give a total of 3.75 and serial numbers 1 and 2.
                            Double total = 0.0;
                            for (int g = 0; g < mPRODUCT_ORDER.getOrders().getOrder().size(); g++) {
                                total = total + mPRODUCT_ORDER.getOrders().getOrder().get(g).getTotal();
                                mPRODUCT_ORDER.getOrders().getOrder().get(g).setSrno(g + 1);
                            }
                            mPRODUCT_ORDER.getOrders().setTotal(council.belfast.app.utils.AppUtils.roundTwoDecimals(total));
                            // The updated order is also put under the bare item code, and the
                            // record is saved before the answer is built from a fresh load under
                            // productKey.
                            list.put(view.getI_CODE(), mPRODUCT_ORDER);
                            mProductsDrafts.setListOfProducts(list);
                            boolean isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(mProductsDrafts, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
                            council.belfast.app.utils.AppLog.error(getClass(), "isSerialized:" + isSerialized)
                            ;
                            ProductsDrafts mProductsDraft = (ProductsDrafts) council.belfast.app.utils.ObjectStorage.loadObject(ProductsDrafts.class
                                    .getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity)
                            );
                            list.clear();
                            PRODUCT_ORDER mOrder = mProductsDraft.getListOfProducts().get(productKey);

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            
                            council.belfast.app.utils.AppLog.error(getClass(), "anser id is---->" + findLookupId(view.getI_CODE(), view.getText()
                                            .toString())
                            );

                            answer.setID("");
                            answer.setValue(mOrder);
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            tempReportData.add(reportData);

                            draftReportMap.put(view.getI_ID(), view.getText().toString());
                        }
                    }
                } else {
                    // Any other text field sends its text as the answer with an empty ID and
                    // records the same text in draftReportMap and lookupValues.
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();
                    question.setID(view.getI_ID());
                    question.setVALUE(view.getI_NAME());
                    if (!view.getText().toString().equals("")) {
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                    } else {
                        answer.setID("");
                        answer.setValue("");
                    }
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    tempReportData.add(reportData);
                    draftReportMap.put(view.getI_ID(), view.getText().toString());
                    lookupValues.put(view.getI_CODE(), view.getText().toString());
                }
            } else if (itemView.getChildAt(q) instanceof RadioItemGroup) {

                RadioItemGroup view = (RadioItemGroup) itemView.getChildAt(q);
                REPORT_DATA reportData = new REPORT_DATA();
                QUESTION question = new QUESTION();
                ANSWER answer = new ANSWER();
                question.setID(view.getI_ID());
                question.setVALUE(view.getI_NAME());
                // The answer ID and the draft value are the checked button's view ID, not a lookup
                // code; -1 means nothing is checked.
                if (view.getCheckedRadioButtonId() != -1) {
                    RadioButton checkedView = (RadioButton) view
                                    .findViewById(view.getCheckedRadioButtonId())
                    ;
                    answer.setID("" + view.getCheckedRadioButtonId());
                    answer.setValue(checkedView.getText().toString());
                    draftReportMap.put(view.getI_ID(), "" + view.getCheckedRadioButtonId());
                } else {
                    answer.setID("");
                    answer.setValue("");
                }
                reportData.setQUESTION(question);
                reportData.setANSWER(answer);
                tempReportData.add(reportData);
                lookupValues.put(view.getI_CODE(), "" + answer.getValue());
            } else if (itemView.getChildAt(q) instanceof SpinnerItemView) {

                SpinnerItemView view = (SpinnerItemView) itemView.getChildAt(q);
                REPORT_DATA reportData = new REPORT_DATA();
                QUESTION question = new QUESTION();
                ANSWER answer = new ANSWER();
                question.setID(view.getI_ID());
                question.setVALUE(view.getI_NAME());
                if (view.getSelectedItem() != null) {
                    answer.setID(findLookupId(view.getI_CODE(), view.getSelectedItem().toString()));
                    answer.setValue(view.getSelectedItem().toString());
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    tempReportData.add(reportData);
                    // The draft keeps the spinner's position, so a reopened draft restores the
                    // choice by index.
                    draftReportMap.put(view.getI_ID(), "" + view.getSelectedItemPosition());
                } else {
                    answer.setID("");
                    answer.setValue("");
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    tempReportData.add(reportData);
                    draftReportMap.put(view.getI_ID(), "" + view.getSelectedItemPosition());
                }
            } else if (itemView.getChildAt(q) instanceof LinearLayout) {

                // Nested layouts are walked with the same rules.
                collectLayoutData((LinearLayout) itemView.getChildAt(q));
            } else if (itemView.getChildAt(q) instanceof ValidatedEditText) {

                ValidatedEditText view = (ValidatedEditText) itemView.getChildAt(q);
                REPORT_DATA reportData = new REPORT_DATA();
                QUESTION question = new QUESTION();
                ANSWER answer = new ANSWER();
                question.setID(view.getI_ID());
                question.setVALUE(view.getI_NAME());
                // DATETIME text is reformatted by formatDateShortTime and TIME text by
                // currentTimeString, while DATE text is sent as typed; other keyboard types leave
                // the value null and fall to the empty answer below.
                if (view.getI_KEYBOARD_TYPE() != null && view.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME") && !view.getText()
                        .toString()
                        .equals("")
                        ) {
                    council.belfast.app.utils.AppLog.error(getClass(), "=====DATETIME=====" + council.belfast.app.utils.AppUtils.formatDateShortTime(view.getText()
                                            .toString())
                    )
                    ;
                    answer.setID("");
                    answer.setValue(council.belfast.app.utils.AppUtils.formatDateShortTime(view
                                                    .getText()
                                                    .toString()
                                    )
                    );
                } else if (!view.getText().toString().equals("") && view.getI_KEYBOARD_TYPE() != null && view
                        .getI_KEYBOARD_TYPE()
                        .equalsIgnoreCase("DATE")
                        ) {
                    answer.setID("");
                    answer.setValue(view.getText().toString());
                } else if (!view.getText().toString().equals("") && view.getI_KEYBOARD_TYPE() != null && view
                        .getI_KEYBOARD_TYPE()
                        .equalsIgnoreCase("TIME")
                        ) {
                    answer.setID("");
                    answer.setValue(council.belfast.app.utils.AppUtils.currentTimeString(view.getText()
                                    .toString())
                    );
                }
                // Only a non-empty value is copied into draftReportMap, as the raw text shown
                // rather than the reformatted value.
                if (answer.getValue() != null && !((String) answer.getValue()).equalsIgnoreCase("")) {
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    tempReportData.add(reportData);
                    council.belfast.app.utils.AppLog.error(getClass(), "Date picker id:" + view.getI_ID());
                    draftReportMap.put(view.getI_ID(), view.getText().toString());
                } else {
                    answer.setID("");
                    answer.setValue("");
                    reportData.setQUESTION(question);
                    reportData.setANSWER(answer);
                    tempReportData.add(reportData);
                }
            }
        }

        council.belfast.app.utils.AppLog.error(getClass(), "----Report data size-----" + tempReportData.size());
    }

    /**
     * Replaces this form with the product cart for the field, keyed "<categoryId>_<code>", or
     * "draft_<categoryId>_<code>" for an open draft. The transaction goes on the back stack, so
     * going back returns here and onResume restores the saved page.
     */
    private void openProductCart(CustomEditText customEditText) {
        ProductCartFragment mProductCartFragment = new ProductCartFragment();
        if (draftData != null) {
            // Auto-advance is turned on only when a draft is being edited.
            mProductCartFragment.setAutoAdvance(true);
        } else {
            mProductCartFragment.setAutoAdvance(false);
        }
        FragmentManager fragmentManger = activity.getSupportFragmentManager()
        ;
        if (draftData != null) {
            mProductCartFragment.setProductKey("draft_" + categoryId + "_" + customEditText
                            .getI_CODE())
            ;
        } else {
            mProductCartFragment.setProductKey(categoryId + "_" + customEditText.getI_CODE());
        }
        mProductCartFragment.setTitle(customEditText.getI_NAME());
        FragmentTransaction transaction = fragmentManger.beginTransaction();
        transaction.replace(R.id.realtabcontent, mProductCartFragment, "PRODUCT_CART")
        ;
        transaction.addToBackStack("category");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.commit()
        ;
    }

    /**
     * Shows one field's error message; the OK listener receives that field.
     */
    private void showErrorDialog(String message, CustomEditText editText) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(textMessages.getCOMMON_MESSAGE())
                        .setMessage(message)
                        .setPositiveButton(textMessages.getOK_BUTTON(), new FocusEditTextClickListener(this, editText))
                        .show()

        ;
        ;

    }

    /**
     * Validates only the page holding the button: its parent is the header layout and its
     * grandparent the page root, whose ScrollView holds the regions. validationErrors is cleared
     * first and refilled by validateLayout; the result is always true, so callers read
     * validationErrors instead.
     */
    private boolean collectFormData(BranchButton view) {
        validationErrors.clear();

        for (int l = 0; l < ((LinearLayout) view.getParent().getParent()).getChildCount(); l++) {
            if (((LinearLayout) view.getParent().getParent()).getChildAt(l) instanceof ScrollView) {
                ScrollView mScrollView = (ScrollView) ((LinearLayout) view.getParent()
                                .getParent())
                                .getChildAt(l)
                ;
                LinearLayout baseLayout = (LinearLayout) mScrollView.getChildAt(0);
                for (int k = 0; k < baseLayout.getChildCount(); k++) {
                    if (baseLayout.getChildAt(k) instanceof LinearLayout) {
                        LinearLayout rootLayout = (LinearLayout) baseLayout.getChildAt(k);
                        for (int h = 0; h < rootLayout.getChildCount(); h++) {
                            if (rootLayout.getChildAt(h) instanceof LinearLayout) {
                                LinearLayout itemsLayout = (LinearLayout) rootLayout.getChildAt(h);
                                validateLayout(itemsLayout);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the file named by the thumbnail's tag: paths ending ".mp4" or ".3gp" play in
     * VideoViewActivity, anything else opens in a full-size image fragment. The fragment goes into
     * content_frame under MobileWorkerActivity and into realtabcontent otherwise; a missing tag
     * throws inside the try and is only printed.
     */
    private void openImageOrVideo(View v) {
        try {
            if (activity instanceof MobileWorkerActivity) {
                if (v.getTag().toString().endsWith(".mp4") || v.getTag().toString().endsWith(".3gp")) {
                    Intent i = new Intent(activity, VideoViewActivity.class);
                    i.putExtra("VIDEO_URL", v.getTag().toString());
                    startActivity(i);
                } else {
                    council.belfast.app.utils.AppLog.error(getClass(), "Image clicked ");
                    ImageFullSizeFragment imageFragment = new ImageFullSizeFragment(v.getTag().toString());
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_frame, imageFragment);
                    transaction.addToBackStack((String) null);
                    transaction.commit();

                }
            } else {
                if (v.getTag().toString().endsWith(".mp4") || v.getTag().toString().endsWith(".3gp")) {
                    Intent i = new Intent(activity, VideoViewActivity.class);
                    i.putExtra("VIDEO_URL", v.getTag().toString());
                    startActivity(i);
                } else {
                    council.belfast.app.utils.AppLog.error(getClass(), "Image clicked ");
                    ImageFullSizeFragment imageFragment = new ImageFullSizeFragment(v.getTag().toString());
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.realtabcontent, imageFragment);
                    transaction.addToBackStack((String) null);
                    transaction.commit()
                    ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a multi-choice list of the field's lookup answers with those already in the field text
     * checked; the OK listener receives the list, the field and the dialog.
     */
    private void showCheckBoxDialog(CustomEditText editText) {
        council.belfast.app.utils.AppLog.error(getClass(), "showCheckBoxDialog---");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.alert_list);
        dialog.setTitle(editText.getI_NAME());
        dialog.setCancelable(true);
        String[] selectedChoices = new String[editText.getI_LOOKUPS_LIST().size()];
        // checkedLabels is refilled in lookup order so list position j matches lookup j, which the
        // pre-check loop below relies on.
        checkedLabels.clear();
        for (int i = 0; i < selectedChoices.length; i++) {
            checkedLabels.add(editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER());
        }
        ListView list = (ListView) dialog.findViewById(R.id.choice_list);
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_multiple_choice, checkedLabels
        )
        ;
        list.setAdapter(arrAdapter);
        list.setItemsCanFocus(false);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        if (editText.getText() != null && !editText.getText().toString().equalsIgnoreCase("")) {
            // Text "Glass,Paper" checks the rows whose answers equal "Glass" and "Paper", ignoring
            // case.
            String[] items = editText.getText().toString().split(",");
            for (int i = 0; i < items.length; i++) {
                for (int j = 0; j < editText.getI_LOOKUPS_LIST().size(); j++) {

                    if (editText.getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null && items[i]
                            .equalsIgnoreCase(editText.getI_LOOKUPS_LIST().get(j)
                                            .getI_LU_ANSWER()
                            )
                            ) {
                        list.setItemChecked(j, true);
                    }
                }
            }
        }
        list.setOnItemClickListener(new NoOpItemClickListener2(this))
        ;
        Button ok = (Button) dialog.findViewById(R.id.button1);
        ok.setText(textMessages.getOK_BUTTON());
        ok.setOnClickListener(new LookupSelectionConfirmListener(this, list, editText, dialog));
        dialog.show();
    }




    /**
     * Flags the stored draft at the given index with "draft_report_is_submitted" set to "true" and
     * saves; index is a decimal string, and nothing happens when no drafts are stored.
     */
    void markDraftSubmitted(String index) {
        boolean isSerialized;
        DraftReportData mDraftReportData = (DraftReportData) council.belfast.app.utils.ObjectStorage.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
        if (mDraftReportData != null) {
            ArrayList<HashMap<String, String>> listOfReports = mDraftReportData.getListofreports();
            HashMap<String, String> draftMap = listOfReports.get(Integer.parseInt(index));
            draftMap.put("draft_report_is_submitted", "true");
            listOfReports.set(Integer.parseInt(index), draftMap);
            mDraftReportData.setListofreports(listOfReports);
            isSerialized = council.belfast.app.utils.ObjectStorage.saveObject(mDraftReportData, activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
            council.belfast.app.utils.AppLog.error(getClass(), "isSerialized:" + isSerialized);
        }
    }

    /**
     * Checks every answer view under itemsLayout, recursing into nested layouts, adds names of
     * missing required fields to validationErrors, and records each passing value in
     * reportDataList and validationValues. A pattern or range failure adds "REGEX", sets
     * errorField and returns at once, leaving later fields in that layout unchecked. The returned
     * flag reflects the last field checked, so callers go by validationErrors.
     */
    private boolean validateLayout(LinearLayout itemsLayout) {
        boolean isValidated = true;
        for (int ii = 0; ii < itemsLayout.getChildCount(); ii++) {
            if (itemsLayout.getChildAt(ii) instanceof CustomEditText) {
                CustomEditText view = (CustomEditText) itemsLayout.getChildAt(ii);
                council.belfast.app.utils.AppLog.error(getClass(), "----Report validation item name---->" + view.getI_ID());
                // Field branches in order: a pattern with text, VALUE_BETWEEN, code EMAIL,
                // required and empty, then everything else; the first that fits decides.
                if (view.getI_REGEXP() != null && !view.getText().toString().isEmpty()) {
                    if (!view.getText().toString().matches(view.getI_REGEXP())) {
                        council.belfast.app.utils.AppLog.error(getClass(), "Regex:" + view.getI_REGEXP());
                        council.belfast.app.utils.AppLog.error(getClass(), "======validation falied==========3");
                        isValidated = false;
                        validationErrors.add("REGEX");
                        errorField = view;
                        return isValidated;
                    } else {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                        if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportDataList.add(reportData);
                            validationValues.put(view.getI_CODE(), view.getText().toString());
                        }
                        isValidated = true;
                    }
                } else if (view.getI_VALIDATION_TYPE() != null && view.getI_VALIDATION_TYPE()
                        .equalsIgnoreCase("VALUE_BETWEEN")
                        ) {
                    // Bounds are inclusive: with minimum 1 and maximum 10, "10" passes and "11"
                    // fails. Text and bounds must be whole numbers, since Integer.parseInt throws
                    // on values such as "3.5".
                    if (!view.getText().toString().equals("")) {
                        int min = Integer.parseInt(view.getI_MIN_VAL());
                        int max = Integer.parseInt(view.getI_MAX_VAL());
                        int value = Integer.parseInt(view.getText().toString());
                        if (value > max || value < min) {
                            council.belfast.app.utils.AppLog.error(getClass(), "======validation falied==========1");
                            isValidated = false;
                            validationErrors.add("REGEX");
                            errorField = view;
                            return isValidated;
                        } else {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            answer.setID("");
                            answer.setValue(view.getText().toString());
                            if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                reportDataList.add(reportData);
                                validationValues.put(view.getI_CODE(), view.getText().toString());
                            }
                            isValidated = true;
                        }
                    } else if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED()
                            .equalsIgnoreCase("1")) {
                        validationErrors.add(view.getI_NAME());
                        isValidated = false;
                    }
                } else if (view.getText() != null && view.getI_CODE()
                        .equalsIgnoreCase("EMAIL")
                        ) {
                    // Reached only with no pattern or with empty text; empty text is still matched
                    // against a pattern here, so an empty email fails unless the pattern accepts
                    // the empty string.
                    boolean isRegexFailed = false;
                    if (view.getI_REGEXP() != null) {
                        isRegexFailed = !view.getText().toString().matches(view.getI_REGEXP())
                        ;
                    }
                    if (isRegexFailed) {
                        isValidated = false;
                        validationErrors.add("REGEX");
                        errorField = view;
                        return isValidated;
                    } else {
                        if (view.getText() != null && view.getText().toString().length() > 0) {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            answer.setID("");
                            answer.setValue(view.getText().toString());
                            if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                reportDataList.add(reportData);
                                validationValues.put(view.getI_CODE(), view.getText().toString());
                            }
                            isValidated = true;
                        }
                    }
                } else if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED()
                        .equalsIgnoreCase("1") && view.getText()
                                .toString() != null && view.getText()
                                .toString()
                                .equalsIgnoreCase("")
                        ) {
                    // A required image picker counts as filled once its thumbnail row has
                    // children; until a picker has set imageContainer it falls to the final branch
                    // and is reported missing.
                    if (view.getI_TYPE() != null && view.getI_TYPE()
                            .equals("IMAGE_PICKER") && imageContainer != null
                            ) {
                        imageId = view.getI_ID();
                        isPrimary = view.getI_IS_PRIMARY();
                        draftReportMap.put("draft_report_is_primary", isPrimary);
                        draftReportMap.put("draft_report_imagepicker_id", imageId);
                        draftReportMap.put("draft_report_imagepicker_code", imageCode);
                        validationValues.put("draft_report_is_primary", isPrimary);
                        validationValues.put("draft_report_imagepicker_id", imageId);
                        validationValues.put("draft_report_imagepicker_code", imageCode);
                        imageContainer = (LinearLayout) view.getParent();
                        imageCode = view.getI_CODE();
                        council.belfast.app.utils.AppLog.error(getClass(), "imageEditorCode:" + imageCode)
                        ;
                        // A required picker is satisfied once at least one thumbnail has been added
                        for (int i = 0; i < imageContainer.getChildCount(); i++) {
                            if (imageContainer.getChildAt(i) instanceof HorizontalScrollView) {
                                LinearLayout linearLayout = (LinearLayout) ((HorizontalScrollView) imageContainer
                                                .getChildAt(i)).getChildAt(0);
                                if (linearLayout.getChildCount() > 0) {
                                    isValidated = true;
                                } else {
                                    validationErrors.add(view.getI_NAME());
                                    isValidated = false;
                                }
                            }
                        }
                    } else if (view.getI_VALIDATION_TYPE() != null && view
                            .getI_VALIDATION_TYPE()
                            .equalsIgnoreCase("VALUE_BETWEEN")
                            ) {
                        if (view.getText() != null && !view.getText().toString().equals("")) {
                            int min = Integer.parseInt(view.getI_MIN_VAL());
                            int max = Integer.parseInt(view.getI_MAX_VAL());
                            int value = Integer.parseInt(view.getText().toString());
                            if (value > max || value < min) {
                                council.belfast.app.utils.AppLog.error(getClass(), "======validation falied==========2");
                                isValidated = false;
                                validationErrors.add(view.getI_ERR_MSG());
                            } else {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();
                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());
                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    reportDataList.add(reportData);
                                    validationValues.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValidated = true;
                            }
                        }
                    } else if (view.getI_TYPE() != null && view.getI_TYPE()
                            .equalsIgnoreCase("PRODUCT_ORDER")
                            ) {
                        if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED()
                                .equalsIgnoreCase("1")
                                ) {
                            // The cart is looked up under "<categoryId>_<code>", for example
                            // "12_BINS", with the "draft_" prefix when a draft is open, as
                            // openProductCart uses.
                            ProductsDrafts mProductsDraft = (ProductsDrafts) council.belfast.app.utils.ObjectStorage.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
                            if (mProductsDraft != null) {
                                HashMap<String, PRODUCT_ORDER> list = mProductsDraft.getListOfProducts();
                                PRODUCT_ORDER productOrder = list.get((draftData != null ? "draft_" : "") + categoryId + "_" + view.getI_CODE());
                                if (productOrder == null || productOrder.getOrders() == null || productOrder
                                        .getOrders()
                                        .getOrder()
                                        .size() == 0
                                        ) {
                                    isValidated = false;
                                    validationErrors.add(view.getI_NAME());
                                }
                            } else {
                                isValidated = false;
                                validationErrors.add(view.getI_NAME());
                            }
                        }
                    } else {
                        isValidated = false;
                        validationErrors.add(view.getI_NAME());
                    }
                } else {
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();
                    // Not required, or text present: the value is recorded and no error is added.
                    if (view.getI_TYPE() != null && view.getI_TYPE().equalsIgnoreCase("LOCATION_PICKER")) {
                        LOCATION_VALUE locationValue = new LOCATION_VALUE();
                        // A location with no coordinates adds neither an answer nor an error.
                        if (locationData != null && locationData.getINCIDENT_LATITUDE() != null && locationData
                                        .getINCIDENT_LONGITUDE() != null
                                ) {
                            locationValue.setLOCATION_DATA(locationData);
                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            answer.setID("");
                            answer.setValue(locationValue);
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportDataList.add(reportData);
                            validationValues.put(view.getI_CODE(), view.getText().toString());
                        }
                    } else if (view.getI_TYPE() != null && view.getI_TYPE().equals("IMAGE_PICKER")) {
                        imageId = view.getI_ID();
                        imageCode = view.getI_CODE();
                        draftReportMap.put("draft_report_imagepicker_id", imageId);
                        draftReportMap.put("draft_report_imagepicker_code", imageCode);
                        validationValues.put("draft_report_imagepicker_id", imageId);
                        validationValues.put("draft_report_imagepicker_code", imageCode);
                    } else if (view.getI_TYPE() != null && view.getI_TYPE().equals("CHECKBOX")) {
                        if (view.getText() != null && !view.getText().toString().equals("")) {
                            checkboxId = view.getI_ID();
                            String selectedValues = "";
                            // Labels map to lookup code IDs joined with ':', as in
                            // collectLayoutData.
                            String[] items = view.getText().toString().split(",");
                            for (int p = 0; p < items.length; p++) {
                                for (int r = 0; r < view.getI_LOOKUPS_LIST().size(); r++) {
                                    if (view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER() != null && items[p]
                                            .equalsIgnoreCase(view.getI_LOOKUPS_LIST().get(r).getI_LU_ANSWER())
                                            ) {
                                        selectedValues = selectedValues + view.getI_LOOKUPS_LIST().get(r)
                                                        .getI_LU_ANSWER_LOOKUP_CODE_ID() + ":"
                                        ;
                                    }
                                }
                            }
                            if (selectedValues.length() > 0) {
                                selectedValues = selectedValues.substring(0, selectedValues.length() - 1);
                            }
                            QUESTION question1 = new QUESTION();
                            ANSWER answer1 = new ANSWER();
                            REPORT_DATA reportData1 = new REPORT_DATA();
                            council.belfast.app.utils.AppLog.error(getClass(), "view.getI_ID()---------------" + view
                                            .getI_ID()
                            );
                            question1.setID(view.getI_ID());
                            question1.setVALUE(view.getI_NAME());
                            answer1.setID(selectedValues);
                            answer1.setValue(view.getText().toString());
                            reportData1.setQUESTION(question1);
                            reportData1.setANSWER(answer1);
                            reportDataList.add(reportData1);
                            validationValues.put(view.getI_CODE(), view.getText().toString());
                        }
                    } else if (view.getI_TYPE() != null && (view.getI_TYPE()
                            .equals("SELECT_LIST") || view.getI_TYPE()
                            .equalsIgnoreCase(council.belfast.app.enums.FieldType2.TOGGLE_SWITCH.getValue()))) {
                        if (view.getI_IS_REQUIRED()
                                .equalsIgnoreCase("1") && view.getText() != null && view.getText()
                                .toString()
                                .equals("")
                                ) {
                            validationErrors.add(view.getI_NAME());
                        } else {
                            REPORT_DATA reportData1 = new REPORT_DATA();
                            QUESTION question1 = new QUESTION();
                            ANSWER answer1 = new ANSWER();
                            question1.setID(view.getI_ID());
                            question1.setVALUE(view.getI_NAME());
                            
                            council.belfast.app.utils.AppLog.error(getClass(), "anser id is---->" + findLookupId(view.getI_CODE(), view.getText()
                                            .toString())
                            );
                            answer1.setID(findLookupId(view.getI_CODE(), view.getText().toString()));
                            answer1.setValue(view.getText().toString());
                            if (view.getText().toString().length() > 0) {
                                reportData1.setQUESTION(question1);
                                reportData1.setANSWER(answer1);
                                reportDataList.add(reportData1);
                                validationValues.put(view.getI_CODE(), view.getText().toString());
                            }
                        }
                    } else if (view.getI_TYPE() != null && view.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                        if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED()
                                .equalsIgnoreCase("1")) {
                            ProductsDrafts mProductsDraft = (ProductsDrafts) council.belfast.app.utils.ObjectStorage.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
                            if (mProductsDraft != null) {
                                HashMap<String, PRODUCT_ORDER> list = mProductsDraft.getListOfProducts();
                                PRODUCT_ORDER productOrder = list.get(categoryId + "_" + view.getI_CODE());
                                if (productOrder == null || productOrder.getOrders() == null || productOrder
                                        .getOrders()
                                        .getOrder()
                                        .size() == 0
                                        ) {
                                    validationErrors.add(view.getI_NAME());
                                }
                            } else {

                                validationErrors.add(view.getI_NAME());
                            }
                        } else {
                            ProductsDrafts mProductsDraft = (ProductsDrafts) council.belfast.app.utils.ObjectStorage.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + council.belfast.app.utils.AppUtils.getUserId(activity));
                            if (mProductsDraft != null) {
                                HashMap<String, PRODUCT_ORDER> list = mProductsDraft.getListOfProducts();
                                PRODUCT_ORDER productOrder = list.get(categoryId + "_" + view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null && productOrder
                                        .getOrders()
                                        .getOrder()
                                        .size() != 0
                                        ) {
                                }
                            }
                        }
                    } else {
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                        if (!view.getText().toString().equals("")) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportDataList.add(reportData);
                            validationValues.put(view.getI_CODE(), view.getText().toString());
                        }
                    }
                    isValidated = true;
                }
            } else if (itemsLayout.getChildAt(ii) instanceof RadioItemGroup) {

                RadioItemGroup view = (RadioItemGroup) itemsLayout.getChildAt(ii);
                council.belfast.app.utils.AppLog.error(getClass(), "CustomRadion BUtton is========>" + view
                                .getCheckedRadioButtonId()
                )
                ;
                // A required radio group with nothing checked, -1, is an error.
                if (view.getI_IS_REQUIRED().equalsIgnoreCase("1") && view.getCheckedRadioButtonId() == -1) {
                    validationErrors.add(view.getI_NAME());
                    isValidated = false;
                } else {
                    if (view.getCheckedRadioButtonId() != -1) {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());

                        RadioButton checkedView = (RadioButton) view
                                        .findViewById(view.getCheckedRadioButtonId())
                        ;
                        answer.setID("" + view.getCheckedRadioButtonId());
                        answer.setValue(checkedView.getText().toString());
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        reportDataList.add(reportData);
                        validationValues.put(view.getI_CODE(), checkedView.getText().toString());
                        isValidated = true;
                    }
                }
            } else if (itemsLayout.getChildAt(ii) instanceof SpinnerItemView) {

                SpinnerItemView view = (SpinnerItemView) itemsLayout.getChildAt(ii);
                council.belfast.app.utils.AppLog.error(getClass(), "Crash:" + view.getSelectedItem());
                // A required spinner is an error only when nothing is selected at all.
                if (view.getI_IS_REQUIRED().equalsIgnoreCase("1") && view.getSelectedItem() == null) {
                    validationErrors.add(view.getI_NAME());
                    isValidated = false;
                } else {
                    if (view.getSelectedItem() != null) {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID(findLookupId(view.getI_CODE(), view.getSelectedItem().toString()));
                        answer.setValue(view.getSelectedItem().toString());
                        // Choices equal to the NULL_LOV text or the spinner's placeholder are kept
                        // out of the report list.
                        if (!view.getSelectedItem()
                                .toString()
                                .equalsIgnoreCase(textMessages.getNULL_LOV()) && !view
                                        .getSelectedItem()
                                        .toString()
                                        .equalsIgnoreCase(view.getI_PLACEHOLDER())
                                ) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            reportDataList.add(reportData);
                            validationValues.put(view.getI_CODE(), view.getSelectedItem().toString());
                        }
                        isValidated = true;
                    }
                }
            } else if (itemsLayout.getChildAt(ii) instanceof LinearLayout) {

                LinearLayout view = (LinearLayout) itemsLayout.getChildAt(ii);
                // The nested layout's result replaces the flag; its errors go straight into
                // validationErrors.
                isValidated = validateLayout(view);
            } else if (itemsLayout.getChildAt(ii) instanceof ValidatedEditText) {

                ValidatedEditText view = (ValidatedEditText) itemsLayout.getChildAt(ii);
                if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED()
                        .equalsIgnoreCase("1") && view.getText()
                                .toString() != null && view.getText()
                                .toString()
                                .equalsIgnoreCase("")
                        ) {
                    validationErrors.add(view.getI_NAME());
                    isValidated = false;
                } else {
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();
                    question.setID(view.getI_ID());
                    question.setVALUE(view.getI_NAME());
                    if (view.getI_KEYBOARD_TYPE() != null && view.getI_KEYBOARD_TYPE()
                            .equalsIgnoreCase("DATETIME")
                            ) {
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                    } else {
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                    }
                    if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        reportDataList.add(reportData);
                        validationValues.put(view.getI_CODE(), view.getText().toString());
                    }
                    isValidated = true;
                }
            }
        }
        return isValidated;
    }

    /**
     * Alert that cannot be cancelled with back; its OK listener receives this fragment.
     */
    final void showAlert(String message, String title) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                        .setPositiveButton(textMessages.getOK_BUTTON(), new MainActivityRedirectListener(this))
                        .show()

        ;
        ;
    }

    /**
     * Finds the lookup code ID for a chosen answer of the item with this code: Priority items use
     * the app-wide PRIORITY list, matched ignoring case, and return its CODE; other items match
     * I_LU_ANSWER exactly. Returns null when the region, item or answer is not found.
     */
    private String findLookupCodeByAnswer(String code, String answer) {
        REGION region = findRegionByItemCode(code);
        if (region != null) {
            for (ITEM item : region.getITEMS()) {
                if (item.getI_CODE().equals(code)) {
                    if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
                        LookupValues mLookUpValues = council.belfast.app.utils.AppUtils.getLookupValues(activity);
                        for (int l = 0; l < mLookUpValues.getLOV_VALUES().getPRIORITY().size(); l++) {
                            if (mLookUpValues.getLOV_VALUES().getPRIORITY().get(l).getVALUE()
                                    .equalsIgnoreCase(answer)
                                    ) {
                                return mLookUpValues.getLOV_VALUES().getPRIORITY().get(l).getCODE();
                            }
                        }
                    } else {
                        if (item.getI_LOOKUPS() != null) {
                            for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                                if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER().equals(answer)) {
                                    return item.getI_LOOKUPS().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID();
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as findLookupCodeByAnswer, returning the lookup code ID; null entries and null
     * answers are skipped, and the item's lookups list must not be null.
     */
    private String findLookupId(String code, String answer) {
        REGION region = findRegionByItemCode(code);
        if (region != null) {
            for (ITEM item : region.getITEMS()) {
                if (item.getI_CODE().equals(code)) {
                    if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
                        LookupValues mLookUpValues = council.belfast.app.utils.AppUtils.getLookupValues(activity);
                        for (int l = 0; l < mLookUpValues.getLOV_VALUES().getPRIORITY().size(); l++) {
                            if (mLookUpValues.getLOV_VALUES().getPRIORITY().get(l).getVALUE()
                                    .equalsIgnoreCase(answer)
                                    ) {
                                return mLookUpValues.getLOV_VALUES().getPRIORITY().get(l).getCODE();
                            }
                        }
                    } else {
                        for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                            if (item.getI_LOOKUPS().get(j) != null) {
                                if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER() != null) {
                                    if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER().equals(answer)) {
                                        return item.getI_LOOKUPS().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID()
                                        ;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search, but for ordinary items it returns the lookup's I_LU_ANSWER_CODE; Priority items
     * still return the PRIORITY CODE.
     */
    private String findLookupAnswerCode(String code, String answer) {
        REGION region = findRegionByItemCode(code);
        if (region != null) {
            for (ITEM item : region.getITEMS()) {
                if (item.getI_CODE().equals(code)) {
                    if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
                        LookupValues mLookUpValues = council.belfast.app.utils.AppUtils.getLookupValues(activity);
                        for (int l = 0; l < mLookUpValues.getLOV_VALUES().getPRIORITY().size(); l++) {
                            if (mLookUpValues.getLOV_VALUES().getPRIORITY().get(l).getVALUE()
                                    .equalsIgnoreCase(answer)
                                    ) {
                                return mLookUpValues.getLOV_VALUES().getPRIORITY().get(l).getCODE();
                            }
                        }
                    } else {
                        for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                            if (item.getI_LOOKUPS().get(j) != null) {
                                if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER() != null) {
                                    if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER().equals(answer)) {
                                        return item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }



    /**
     * Picks a video from the gallery with request code 25, handled together with recorded video.
     */
    public void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 25);
    }

    /**
     * Records up to 10 seconds at quality 0, the low setting, with request code 19.
     */
    public void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, 19);
    }
    /**
     * Builds a new ViewPager each time the view is created and fills it through PagesPagerAdapter.
     * A new report with values in draftReportMap, as after returning from the product cart, is
     * filled from that map; a draft with such values has them merged over draftData; otherwise
     * draftData is used, null for a fresh form.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        council.belfast.app.utils.AppLog.error(getClass(), "******onCreateView()*************");
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Builds item views; onItemClick reuses it for dependent items.
        itemAdapter = new FormFragment(this.activity, this);
        fileUtil = new council.belfast.app.utils.WebServiceClient(activity, this);
        rootReportData = new ROOT_REPORT_DATA();
        // The "category_id" preference must hold a whole number; it defaults to 1 when absent.
        categoryId = Integer.parseInt(prefs.getString("category_id", "1"));
        viewPager = new ViewPager(activity);
        textMessages = council.belfast.app.utils.AppUtils.getTextMessages(this.activity);
        council.belfast.app.utils.AppLog.error(getClass(), "*************mSavedPageIndex***********" + savedPageIndex);
        if (draftData == null && draftReportMap != null && draftReportMap.size() > 0) {
            viewPager.setAdapter(new PagesPagerAdapter(this, this.activity, draftReportMap));
        } else if (draftReportMap != null && draftReportMap.size() > 0) {
            // Values entered in this session overwrite the draft's stored values under the same
            // key.
            draftData.putAll(draftReportMap);
            viewPager.setAdapter(new PagesPagerAdapter(this, this.activity, draftData));
        } else {
            viewPager.setAdapter(new PagesPagerAdapter(this, this.activity, draftData));
        }
        // Both start at the page the pager shows first.
        currentPageIndex = viewPager.getCurrentItem();
        lastPageIndex = viewPager.getCurrentItem();
        viewPager.setOnPageChangeListener(ReportFormFragment.this);

        return viewPager;
    }

    /**
     * Picks an image from the gallery with request code 3.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {

    }

    // Swiping forward only moves on once the current page's branch button passes validation
    @Override
    public void onPageSelected(int index) {
        // Skipped while savedPageIndex is set, so onResume can jump to the saved page without it
        // being undone.
        if (savedPageIndex == 0) {
            // A swipe to a page before lastPageIndex is undone.
            if (index < lastPageIndex) {
                viewPager.setCurrentItem(currentPageIndex);
            } else if (index > currentPageIndex) {
                viewPager.setCurrentItem(currentPageIndex);
                LinearLayout mPageLayout = (LinearLayout) pageLayouts.get(currentPageIndex);
                if (mPageLayout != null) {
                    RelativeLayout HeaderLayout = (RelativeLayout) mPageLayout
                                    .getChildAt(0);
                    for (int l = 0; HeaderLayout != null && l < HeaderLayout.getChildCount(); l++) {

                        if (HeaderLayout.getChildAt(l) instanceof Button) {
                            // Every Button in the header is cast to BranchButton here.
                            BranchButton mBranchButton = (BranchButton) HeaderLayout.getChildAt(l)
                            ;
                            if (mBranchButton != null && mBranchButton.getB_BRANCH() != null) {
                                // LEFT buttons skip validation, as in onFormClick.
                                if (!mBranchButton.getB_ALIGN().equalsIgnoreCase("LEFT")) {
                                    collectFormData(mBranchButton);
                                }
                                if (validationErrors.size() == 0) {
                                    currentPageIndex = currentPageIndex + 1;
                                    for (int j = 0; j < pages.size(); j++) {
                                        if (pages.get(j).getP_CODE().equalsIgnoreCase(mBranchButton.getB_BRANCH()))
                                        {
                                            currentPageIndex = j;
                                            viewPager.setCurrentItem(j);
                                        }
                                    }
                                } else {
                                    if (validationErrors.contains("REGEX")) {
                                        showErrorDialog(errorField.getI_ERR_MSG(), errorField);
                                    } else {
                                        showValidationDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Request codes: 1 camera, 2 or 100 map, 3 image gallery, 19 or 25 video, 9 audio.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        council.belfast.app.utils.AppLog.error(getClass(), "===onActivityResult===");
        // Camera: the photo is read from photoUri because an output file was requested.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:

                    ImageView imageView = null;
                    if (!photoUri.getPath().isEmpty()) {
                        draftReportMap.put("draft_report_evidence", photoUri.getPath());
                        // Each path is followed by '#', the separator that submit splits on.
                        evidenceBuffer.append(photoUri.getPath());
                        evidenceBuffer.append("#");
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            // The file is compressed by WebServiceClient, decoded and cut to the
                            // gallery thumbnail size; if the file is missing, the previous
                            // thumbnail bitmap is shown.
                            byte[] filebyte = fileUtil.compressImage(file.getAbsolutePath());
                            thumbnail = BitmapFactory
                                            .decodeByteArray(filebyte, 0, filebyte.length);
                            thumbnail = ThumbnailUtils
                                            .extractThumbnail(
                                                            thumbnail, (int) getResources().getDimension(R.dimen.gallery_image_width),
                                    (int) getResources().getDimension(R.dimen.gallery_image_height)
                            )
                            ;
                        }
                        imageView = new ImageView(activity);
                        imageView.setImageBitmap(thumbnail);
                        imageView.setPadding(5, 5, 5, 5);

                        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources()
                                        .getDimension(R.dimen.gallery_image_width),
                                (int) getResources()
                                        .getDimension(R.dimen.gallery_image_height)
                        )
                        );
                        imageView.setTag(photoUri.getPath());
                    }
                    // With an open draft that already had evidence for this picker, new paths go
                    // before the stored ones, so "/new.png#" and "/old.png" give
                    // "/new.png#/old.png".
                    if (draftData != null && draftData.get(imageId) != null) {
                        draftReportMap.put(imageId, evidenceBuffer.toString() + draftData.get(imageId));
                        draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString() + draftData
                                        .get(imageId))
                        ;
                    } else {
                        draftReportMap.put(imageId, evidenceBuffer.toString());
                        draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString());
                    }
                    imageView.setOnClickListener(new ToggleClickForwarder(this))
                    ;
                    // The thumbnail goes into the LinearLayout inside each HorizontalScrollView of
                    // the picker's layout; validateLayout counts these for required pickers.
                    for (int i = 0; i < imageContainer.getChildCount(); i++) {
                        if (imageContainer.getChildAt(i) instanceof HorizontalScrollView) {
                            LinearLayout linearLayout = (LinearLayout) ((HorizontalScrollView) imageContainer
                                            .getChildAt(i)).getChildAt(0);
                            linearLayout.addView(imageView);
                            council.belfast.app.utils.AppLog.error(getClass(), "----Child is a horizontal scrollview----")
                            ;
                        }
                    }
                    break;
            }
        }
        // Map result: the point and address arrive as extras, with either a ready-made address
        // object under "custome_address" or a reverse-geocoding result to take the parts from.
        if (requestCode == 2 || requestCode == 100) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // With no data intent the result is only logged.
                    if (data != null) {
                        // The field gets a fresh object before either branch, so nothing from an
                        // earlier choice remains.
                        locationData = new LOCATION_DATA();
                        location = data.getDoubleArrayExtra("location");
                        address = data.getStringExtra("address");
                        // This local variable shadows the field until the field is assigned at the
                        // end of this branch.
                        LOCATION_DATA locationData = (LOCATION_DATA) data
                                        .getSerializableExtra("custome_address");
                        geocoding = (REVERSEGEOCODING) data.getSerializableExtra("Object");
                        council.belfast.app.utils.AppLog.error(getClass(), "custome address:" + locationData);
                        if (locationData != null) {
                            if (locationEditText != null) {

                                if (address != null) {
                                    locationEditText.setText(address);
                                    draftReportMap.put(locationEditText.getI_ID(), address);
                                    // Coordinates are stored as text such as "54.6" and "-5.9";
                                    // both address1 keys below take REPORT_ADDRESS1.
                                    locationData.setINCIDENT_LATITUDE("" + location[0]);
                                    locationData.setINCIDENT_LONGITUDE("" + location[1]);
                                    locationData.setLOCATION(address);
                                    draftReportMap.put("draft_report_city", locationData
                                                    .getREPORT_CITY());
                                    draftReportMap.put("draft_report_country", locationData
                                                    .getREPORT_COUNTRY());
                                    draftReportMap.put("draft_report_pincode", locationData
                                                    .getREPORT_PINCODE());
                                    draftReportMap.put("draft_report_state", locationData
                                                    .getREPORT_STATE()
                                    );
                                    draftReportMap.put("draft_report_sublocality", locationData
                                                    .getREPORT_SUBLOCALITY())
                                    ;
                                    draftReportMap.put("draft_report_address2", locationData
                                                    .getREPORT_ADDRESS2())
                                    ;
                                    draftReportMap.put("draft_report_address_number", locationData
                                                    .getREPORT_ADDRESS1())
                                    ;
                                    draftReportMap.put("draft_report_address1", locationData
                                                    .getREPORT_ADDRESS1())
                                    ;
                                    draftReportMap.put("draft_report_town", locationData
                                                    .getREPORT_TOWN())
                                    ;
                                    draftReportMap.put("draft_report_county", locationData
                                                    .getREPORT_COUNTY());
                                    draftReportMap.put("draft_report_geo_location_type", locationData
                                                    .getGEO_LOCATION_TYPE());
                                    draftReportMap.put("draft_report_geo_types", locationData
                                                    .getGEO_TYPES())
                                    ;
                                    draftReportMap.put("draft_report_lat", "" + location[0]);
                                    draftReportMap.put("draft_report_long", "" + location[1]);
                                    draftReportMap.put("draft_report_address", address);
                                    this.locationData = locationData;
                                }
                            }
                        } else {
                            // Without an address object the field is filled from the geocoding
                            // result; the coordinates and address are set first so they are
                            // present even when the result has no parts.
                            if (locationEditText != null) {
                                if (address != null) {
                                    locationEditText.setText(address);
                                    draftReportMap.put(locationEditText.getI_ID(), address);
                                    this.locationData.setINCIDENT_LATITUDE("" + location[0])
                                    ;
                                    this.locationData.setINCIDENT_LONGITUDE("" + location[1]
                                    );
                                    this.locationData.setLOCATION(address);
                                    // Fills the address parts from the first reverse-geocoding result
                                    if (geocoding != null) {
                                        if (geocoding.getStatus() != null && geocoding.getStatus()
                                                .equalsIgnoreCase("ok") && geocoding.getResults().size() > 0)
                                        {
                                            if (geocoding.getResults()
                                                    .size() > 0 && geocoding
                                                            .getResults()
                                                            .get(0) != null
                                                    ) {
                                                // Each address component sets at most one part, by
                                                // the first branch whose type it lists: locality
                                                // gives city, country, postal_code pincode,
                                                // administrative_area_level_1 state, sublocality,
                                                // route address2, street_number address1,
                                                // postal_town town, administrative_area_level_2
                                                // county.
                                                for (int q = 0; q < geocoding.getResults()
                                                        .get(0)
                                                        .getAddress_components()
                                                        .size(); q++) {
                                                    if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("locality")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "Locality:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_CITY(geocoding.getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_city", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("country")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "country:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_COUNTRY(geocoding.getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_country", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("postal_code")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "postal_code:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_PINCODE(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_pincode", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("administrative_area_level_1")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "administrative_area_level_1:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_STATE(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_state", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("sublocality")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "sublocality:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_SUBLOCALITY(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_sublocality", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("route")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "route:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_ADDRESS2(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_address2", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("street_number")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "street_number:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_ADDRESS1(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_address_number", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap
                                                                        .put("draft_report_address1", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                                        )
                                                        ;

                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("postal_town")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "postal_town:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_TOWN(geocoding.getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_town", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    } else if (geocoding.getResults()
                                                            .get(0)
                                                            .getAddress_components()
                                                            .get(q)
                                                            .getTypes()
                                                            .contains("administrative_area_level_2")
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(), "administrative_area_level_2:" + geocoding
                                                                                            .getResults()
                                                                                            .get(0)
                                                                                            .getAddress_components()
                                                                                            .get(q)
                                                                                            .getLong_name()
                                                                        )
                                                        ;
                                                        this.locationData.setREPORT_COUNTY(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                        draftReportMap.put("draft_report_county", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getAddress_components()
                                                                                        .get(q)
                                                                                        .getLong_name()
                                                        );
                                                    }
                                                    // This and the type join below sit inside the
                                                    // component loop, so they are written once per
                                                    // component with the same values.
                                                    if (!geocoding.getResults()
                                                                    .get(0)
                                                                    .getGeometry()
                                                                    .getLocation_type()
                                                                    .isEmpty()
                                                            ) {
                                                        council.belfast.app.utils.AppLog.error(getClass(),
                                                                        "Geo Location Type:"
                                                                                        + geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getGeometry()
                                                                                        .getLocation_type()
                                                        )
                                                        ;
                                                        this.locationData.setGEO_LOCATION_TYPE(geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getGeometry()
                                                                                        .getLocation_type()
                                                        );
                                                        draftReportMap
                                                                        .put("draft_report_geo_location_type", geocoding
                                                                                        .getResults()
                                                                                        .get(0)
                                                                                        .getGeometry()
                                                                                        .getLocation_type()
                                                                        )
                                                        ;
                                                    }
                                                    if (geocoding.getResults().get(0).getTypes().size() > 0) {
                                                        String geoTypes = "";
                                                        // Result types are joined with commas, so
                                                        // "street_address" and "premise" give
                                                        // "street_address,premise".
                                                        for (int j = 0; j < geocoding.getResults()
                                                                .get(0)
                                                                .getTypes()
                                                                .size(); j++) {
                                                            geoTypes = geoTypes + geocoding.getResults()
                                                                            .get(0)
                                                                            .getTypes()
                                                                            .get(j) + ","
                                                            ;
                                                        }
                                                        if (geoTypes.endsWith(",")) {
                                                            geoTypes = geoTypes.substring(0, geoTypes.length() - 1);
                                                        }
                                                        council.belfast.app.utils.AppLog.error(getClass(), "GEO_TYPE:" + geoTypes)
                                                        ;
                                                        this.locationData.setGEO_TYPES(geoTypes);
                                                        draftReportMap.put("draft_report_geo_types", geoTypes);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Coordinates and address are written whether or not a
                                    // geocoding result was used.
                                    draftReportMap.put("draft_report_lat", "" + location[0]);
                                    draftReportMap.put("draft_report_long", "" + location[1]);
                                    draftReportMap.put("draft_report_address", address);
                                }
                                council.belfast.app.utils.AppLog.error(getClass(), "address:" + address);
                            }
                        }
                        council.belfast.app.utils.AppLog.error(getClass(), "lat\t" + location[0] + "\tLng\t" + location[1]);
                    } else
                        council.belfast.app.utils.AppLog.error(getClass(), "===No Data found====");
                    break;
                // A cancelled map leaves the location unchanged.
                case Activity.RESULT_CANCELED:
                    council.belfast.app.utils.AppLog.error(getClass(), "===No Data found====");
                    council.belfast.app.utils.AppLog.error(getClass(), "=== Result Cancelled ====");
                    break;

            }
        }
        // Recorded or picked video: the content URI is queried for the file path in the DATA
        // column, index 2, taking the newest row.
        if (requestCode == 19 || requestCode == 25) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Uri uri = data.getData();
                    if (uri != null) {
                        ContentResolver cr = activity.getContentResolver();

                        String[] filePathColumn = { MediaStore.Audio.Media._ID, MediaStore.Video.Media.DATE_TAKEN,
                                        MediaStore.Files.FileColumns.DATA }
                        ;
                        Cursor cursor = cr.query(uri, filePathColumn, null, null, filePathColumn[1] + " DESC");

                        if (cursor.moveToFirst()) {
                            draftReportMap.put("draft_report_evidence", cursor.getString(2));
                            Log.i("TAG", "Uri Path   " + uri.getPath())
                            ;
                            evidenceBuffer.append(cursor.getString(2));
                            evidenceBuffer.append("#");
                            File file = new File(cursor.getString(2));
                            if (file.exists()) {
                                // The thumbnail is the platform's micro-size frame of the video;
                                // if the file is missing, the previous thumbnail is reused.
                                thumbnail = ThumbnailUtils
                                                .createVideoThumbnail(
                                                                file.getAbsolutePath(),
                                        MediaStore.Images.Thumbnails.MICRO_KIND
                        )
                                ;
                            }
                        }
                        if (draftData != null && draftData.get(imageId) != null) {
                            draftReportMap.put(imageId, evidenceBuffer.toString() + draftData.get(imageId));
                            draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString() + draftData
                                            .get(imageId))
                            ;
                        } else {
                            draftReportMap.put(imageId, evidenceBuffer.toString());
                            draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString());
                        }
                        ImageView mImageView = new ImageView(activity);
                        mImageView.setImageBitmap(thumbnail);
                        mImageView
                                        .setLayoutParams(new LinearLayout.LayoutParams((int) getResources()
                                                                        .getDimension(R.dimen.gallery_image_width),
                                                        (int) getResources()
                                                                        .getDimension(R.dimen.gallery_image_height)
                                        )
                                        )
                        ;
                        mImageView.setPadding(5, 5, 5, 5);
                        // The tag holds the path so a tap can play it through openImageOrVideo.
                        mImageView.setTag(cursor.getString(2));
                        mImageView.setOnClickListener(new RefreshClickForwarder(this))
                        ;
                        cursor.close();

                        for (int i = 0; i < imageContainer.getChildCount(); i++) {
                            if (imageContainer.getChildAt(i) instanceof Button) {
                                council.belfast.app.utils.AppLog.error(getClass(), "----CHild is a button----");
                            } else if (imageContainer.getChildAt(i) instanceof HorizontalScrollView) {
                                LinearLayout linearLayout = (LinearLayout) ((HorizontalScrollView) imageContainer
                                                .getChildAt(i)).getChildAt(0);
                                linearLayout.addView(mImageView);
                                council.belfast.app.utils.AppLog.error(getClass(), "----CHild is a horizontal scrollview----")
                                ;
                            }
                        }
                    }
                    break;
            }
        }
        // Gallery image: resolved to a file path as for video, then compressed and cut to
        // thumbnail size; failures while decoding are printed.
        if (requestCode == 3) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Uri uri = data.getData();
                    ContentResolver cr = activity.getContentResolver();
                    if (uri != null) {
                        String[] filePathColumn = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN,
                                        MediaStore.Files.FileColumns.DATA }
                        ;

                        Cursor cursor = cr.query(uri, filePathColumn, null, null, filePathColumn[1] + " DESC");


                        if (cursor.moveToFirst()) {
                            draftReportMap.put("draft_report_evidence", cursor.getString(2));
                            evidenceBuffer.append(cursor.getString(2));
                            evidenceBuffer.append("#");
                            Log.i("TAG", "Uri Path   " + uri.getPath())
                            ;
                            File file = new File(cursor.getString(2));
                            if (file.exists()) {
                                try {
                                    byte[] filebyte = fileUtil.compressImage(file
                                                    .getAbsolutePath());
                                    thumbnail = BitmapFactory.decodeByteArray(filebyte,
                                                    0, filebyte.length);
                                    thumbnail = ThumbnailUtils
                                                    .extractThumbnail(
                                                                    thumbnail, (int) getResources()
                                                                                    .getDimension(R.dimen.gallery_image_width),
                                            (int) getResources()
                                                            .getDimension(R.dimen.gallery_image_height)
                                    )
                                    ;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (draftData != null && draftData.get(imageId) != null) {
                            draftReportMap.put(imageId, evidenceBuffer.toString() + draftData.get(imageId));
                            draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString() + draftData
                                            .get(imageId))
                            ;
                        } else {
                            draftReportMap.put(imageId, evidenceBuffer.toString());
                            draftReportMap.put("draft_evidance_paths", evidenceBuffer.toString());
                        }
                        ImageView mImageView = new ImageView(activity);
                        mImageView.setImageBitmap(thumbnail);
                        mImageView.setPadding(5, 5, 5, 5);

                        mImageView
                                        .setLayoutParams(new LinearLayout.LayoutParams((int) getResources()
                                                                        .getDimension(R.dimen.gallery_image_width),
                                                        (int) getResources()
                                                                        .getDimension(R.dimen.gallery_image_height)
                                        )
                                        )
                        ;
                        mImageView.setTag(cursor.getString(2));
                        cursor.close();
                        mImageView.setOnClickListener(new SubmitClickForwarder(this))
                        ;
                        for (int i = 0; i < imageContainer.getChildCount(); i++) {
                            if (imageContainer.getChildAt(i) instanceof Button) {
                                council.belfast.app.utils.AppLog.error(getClass(), "----CHild is a button----");
                            } else if (imageContainer.getChildAt(i) instanceof HorizontalScrollView) {
                                LinearLayout linearLayout = (LinearLayout) ((HorizontalScrollView) imageContainer
                                                .getChildAt(i)).getChildAt(0);
                                linearLayout.addView(mImageView);
                                council.belfast.app.utils.AppLog.error(getClass(), "----CHild is a horizontal scrollview----")
                                ;
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    thumbnail = null;
                    break;
                default:
                    break;
            }
        }

        // Audio: only the path is added to the evidence buffer and draft; no thumbnail is shown
        // for recordings.
        if (requestCode == 9) {
            council.belfast.app.utils.AppLog.error(getClass(), "===audio captured=======" + (data != null ? data.getData() : null))
            ;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Uri uri = data.getData();
                    council.belfast.app.utils.AppLog.error(getClass(), "" + uri);
                    ContentResolver cr = activity.getContentResolver();
                    if (uri != null) {
                        // Rows are sorted newest first by DATE_ADDED.
                        String[] filePathColumn = { MediaStore.Audio.Media._ID, MediaStore.Files.FileColumns.DATE_ADDED,
                                        MediaStore.Files.FileColumns.DATA }
                        ;
                        Cursor cursor = cr.query(uri, filePathColumn, null, null, filePathColumn[1] + " DESC");

                        if (cursor.moveToFirst()) {
                            draftReportMap.put("draft_report_evidence", cursor.getString(2));
                            evidenceBuffer.append(cursor.getString(2));
                            evidenceBuffer.append("#");
                        }
                        cursor.close();
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the host as a FragmentActivity for the dialogs, storage and fragment transactions used
     * throughout; the cast throws if the host is not one. It runs before onCreateView, which needs
     * it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        council.belfast.app.utils.AppLog.error(getClass(), "******onCreate()*************");
    }

    /**
     * Rebuilds the items that depend on a spinner choice: the chosen answer's lookup code ID
     * selects the current page's items whose parent lookup code matches, AppUtils.filterItems
     * narrows them, and they replace the LinearLayout children beside the spinner. Position 0 is
     * ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        SpinnerItemView spinnerItemView = (SpinnerItemView) parent;

        if (position != 0) {
            council.belfast.app.utils.AppLog.error(getClass(), "onSpinnerItemselected----------->" + spinnerItemView
                            .getI_NAME())
            ;

            currentItems.clear();
            String parentId = findLookupCodeByAnswer(spinnerItemView.getI_CODE(), spinnerItemView
                            .getSelectedItem()
                            .toString()
            );
            currentItems = filterItemsByParent(spinnerItemView.getI_CODE(), spinnerItemView.getSelectedItem()
                                            .toString(),
                            parentId)
            ;
            // The shared list is copied first because it is cleared before being refilled with the
            // filtered items.
            ArrayList<ITEM> filteredList = new ArrayList<ITEM>();
            filteredList.addAll(currentItems);
            currentItems.clear();
            currentItems.addAll(council.belfast.app.utils.AppUtils.filterItems(filteredList, activity));

            LinearLayout parentLayout = (LinearLayout) spinnerItemView.getParent();
            council.belfast.app.utils.AppLog.error(getClass(), "itemsList size----------->" + currentItems.size())
            ;


            // Replaces the dependent item views shown under the spinner
            if (currentItems.size() > 0) {
                LinearLayout mainLayout = (LinearLayout) spinnerItemView.getParent();
                int childCount = mainLayout.getChildCount();
                // Removing shifts later children down, so k steps back to recheck the same index;
                // the bound is the starting count, and getChildAt returns null past the end, which
                // fails the instanceof test.
                for (int k = 0; k < childCount; k++) {
                    if (mainLayout.getChildAt(k) instanceof LinearLayout) {
                        mainLayout.removeViewAt(k);
                        k = k - 1;
                    }
                }

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Each new item view gets a 5 pixel margin above and below.
                itemParams.setMargins(0, 5, 0, 5);
                for (ITEM reportItem : currentItems) {
                    mainLayout.addView(itemAdapter.createItemView(reportItem, reportItem
                                    .getI_CODE(), false), itemParams)
                    ;
                }
            } else {
                // With no dependent items the old ones are still removed.
                LinearLayout mainLayout = (LinearLayout) spinnerItemView.getParent();
                int childCount = mainLayout.getChildCount();
                for (int k = 0; k < childCount; k++) {
                    if (mainLayout.getChildAt(k) instanceof LinearLayout) {
                        mainLayout.removeViewAt(k);
                        k = k - 1;
                    }
                }
            }
        }

    }

    /**
     * Must be set before collectReportData, which reads the category name, and before the fragment
     * stops, since onStop reads the category ID.
     */
    public void setCategory(CATEGORY category) {
        this.category = category;
    }

    /**
     * Alert with one neutral OK button whose listener receives this fragment and the message.
     */
    public void showNeutralAlert(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(textMessages.getOK_BUTTON(), new SubmitSuccessListener(this, message));
        builder.show();

    }

    /**
     * OK and Cancel dialog with listeners supplied by the caller, as used for the offline prompt.
     */
    public void showConfirmDialog(String title, String mgs, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(mgs)
                        .setPositiveButton(textMessages.getOK_BUTTON(), positiveClickListener)
                        .setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeClickListener)
                        .show()

        ;
        ;
    }

    /**
     * Call before the view is created: onCreateView fills the pages from it, and its presence
     * switches product cart keys to the "draft_" form and lets saves overwrite its stored slot.
     */
    public void setDraftData(HashMap<String, String> draftData) {
        this.draftData = draftData;

    }

    /**
     * Any failed upload ends the batch: the count and evidence buffer are reset and the progress
     * dialog is closed, so files must be added again before another submit.
     */
    public void onUploadError(JSONObject jsonObject) {
        council.belfast.app.utils.AppLog.error(getClass(), "---Error Received--" + jsonObject);
        uploadCount = 0;
        if (evidenceBuffer != null) {
            evidenceBuffer.delete(0, evidenceBuffer.length());
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void onFileUploaded(JSONObject res, int pos) {

        council.belfast.app.utils.AppLog.error(getClass(), "== File Uploaded Response ==" + res + " and position " + pos);
        // The report itself is submitted once the last evidence file has been uploaded
        if (pos == uploadCount) {
            council.belfast.app.utils.AppLog.error(getClass(), "== File Upload done===");
            uploadCount = 0;
            if (evidenceBuffer != null) {
                evidenceBuffer.delete(0, evidenceBuffer.length());
            }
            if (evidencePaths != null) {
                evidencePaths.delete(0, evidencePaths.length());
            }
            // WebServiceClient's counter is reset for the next batch.
            fileUtil.resetCounter();
            QUESTION question = new QUESTION();
            ANSWER answer = new ANSWER();
            REPORT_DATA reportData = new REPORT_DATA();
            question.setID(imageId);
            question.setVALUE(questionValue);
            answer.setID("");
            // A value such as "12:15:" becomes "12:15".
            if (answerBuffer.toString().endsWith(":")) {
                answerBuffer.delete(answerBuffer.length() - 1, answerBuffer.length());
            }
            answer.setValue(answerBuffer.toString());
            reportData.setQUESTION(question);
            reportData.setANSWER(answer);
            // The evidence answer goes into tempReportData, the list collected at submit.
            tempReportData.add(reportData);
            new SubmitReportTask2(this).execute()
            ;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        council.belfast.app.utils.AppLog.error(getClass(), "******onDetach()*************");
    }

    /**
     * Entry point for clicks from the form's views through ButtonClickListener.
     */
    @Override
    public void onButtonClicked(View view) {
        onFormClick(view);
    }

    /**
     * Colours are forwarded to the map screen in openMapActivity.
     */
    public void setTabColors(String bgColor, String textColor) {
        this.tabBgColor = bgColor;
        this.tabTextColor = textColor;
    }

    /**
     * Replaces the whole map rather than merging into it.
     */
    public void setFormParams(HashMap<String, String> params) {
        formParams = params;
    }

    /**
     * Writes a CATEGORY usage record covering the time since the last onResume; the category must
     * have been set.
     */
    @Override
    public void onStop() {
        super.onStop();
        ContentValues taskComplete = new ContentValues();
        taskComplete.put("active_time", (System.currentTimeMillis() - startTime));
        taskComplete.put("end_ts", System.currentTimeMillis());
        taskComplete.put("start_ts", startTime);
        taskComplete.put("type", "CATEGORY");
        if (category.getC_ID() != null) {
            taskComplete.put("type_pk", category.getC_ID());
        }
        council.belfast.app.utils.AppUtils.saveUsageRecord(activity, taskComplete);
    }

    @Override
    public void onResume() {
        super.onResume();
        council.belfast.app.utils.AppLog.error(getClass(), "=====Number of Pages in ViewPager====" + viewPager
                        .getChildCount())
        ;
        // After the product cart pops, jumps to the page saved in onFormClick and clears it so
        // onPageSelected checks swipes again.
        if (savedPageIndex != 0) {
            council.belfast.app.utils.AppLog.error(getClass(), "Curent page index:  3202   " + viewPager
                            .getCurrentItem())
            ;
            viewPager.setCurrentItem(savedPageIndex, true);
            savedPageIndex = 0;
        }
        int count = activity.getSupportFragmentManager()
                        .getBackStackEntryCount();
        council.belfast.app.utils.AppLog.error(getClass(), "======onResume()======");
        council.belfast.app.utils.AppLog.error(council.belfast.app.utils.AppUtils.class, "Back Stack size==" + count);
        // Restarts the timer that usage records measure from.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        council.belfast.app.utils.AppLog.error(getClass(), "**********onPause()***********");
    }

}
