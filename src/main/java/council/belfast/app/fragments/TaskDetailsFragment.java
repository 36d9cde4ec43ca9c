/*
 * Shows one task's details: an address and contact header, a map, and the form pages coded
 * OVERVIEW and PLANNING, built from category through pageBuilder. onAttach stores the host
 * activity, onCreate loads text messages and waits for FormsLoadTask, onCreateView inflates and
 * binds the views, onActivityCreated adds the map fragment, and onResume adds the form pages. The
 * tab buttons and Back call processSegments, which walks the page views, records validation errors
 * and copies field values into localValues. On Back, saveTaskDetails writes the columns that
 * differ from taskInfoMap to the task table and the fragment pops itself. A final status flagged
 * for signature asks for a sign-off first.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.TextItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.enums.FieldType2;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Header buttons reach onClick, which dispatches on view id; clicks raised by the generated form
 * views reach onViewClick through ViewClickCallback. setTaskContext has to run before the status
 * picker or the progress history is used, because those read the context and taskId fields it
 * sets.
 */
public class TaskDetailsFragment extends Fragment implements View.OnClickListener ,ViewClickCallback{
    //Internal View controls
    private RelativeLayout overviewParent, addressLayout, callContactLayout;
    private TextView addressView, contactNameView;
    private ImageView callButton;
    private Button overviewButton, detailsButton, planningButton, saveButton,
            backButton, directionsButton;
    private LinearLayout segDetailsContainer, planningContainer;

    /**
     * rootView is static, so every instance shares it; onCreateView removes the previous view from
     * its parent before inflating a new one.
     */
    private static View rootView;

    private LinearLayout buttonsParent;

    /**
     * createDynamicPage calls this builder, so it must be non-null by the time onResume adds the
     * pages.
     */
    FormViewBuilder pageBuilder;
    private Context context;
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already pass it to
     * AppUtils.getTextMessages.
     */
    FragmentActivity hostActivity;

    /**
     * Holds the lookup lists (TASK_STATUS, TASK_TYPE, TASK_PRIORITY, TASK_PROGRESS). Each entry
     * pairs a display VALUE with a stored CODE; findLovCode and resolveLovCode translate between
     * the two.
     */
    LookupValues lovValues;
    /**
     * Written by validatePage when a TASK_STATUS field has text, then read by saveStatusIfNeeded.
     * It keeps its value across processSegments calls until a status field supplies new text.
     */
    private String selectedStatusCode;
    ArrayAdapter<String> statusAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        // Runs before any view work. The drawer is then locked closed while this screen is
        // showing, and onResume locks it again.
        AppUtils.updateLastLocation(hostActivity);

        ((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A view left from an earlier onCreateView may still sit in an old container; detaching it
        // first keeps one static view out of two parents.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);

            hostActivity.getSupportFragmentManager().beginTransaction().commit();
        }

        // Any exception from inflating or binding is printed and swallowed, and the method still
        // returns whatever rootView holds.
        try {
            rootView = inflater.inflate(R.layout.mw_layout_taskdetails, container, false);

            rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            ViewTypefaceHelper.applyTypeface((LinearLayout) rootView
                    .findViewById(R.id.parent_layout));
            // Takes the colours of the first tab whose LOCAL_VIEW equals "MOBILE_WORKER", ignoring
            // case. If no tab matches, all three colours stay null and bindDetailsViews falls back
            // to MCSApplication.backgroundColour.
            Tabs tabConfig = MCSApplication.tabs;
            for (int i = 0; i < tabConfig.getTABS().size(); i++) {
                if (tabConfig.getTABS().get(i).getLOCAL_VIEW() != null
                        && tabConfig.getTABS().get(i).getLOCAL_VIEW()
                        .equalsIgnoreCase("MOBILE_WORKER")) {
                    tabBgColor = tabConfig.getTABS().get(i).getTAB_BG_COLOR();
                    tabTextColor = tabConfig.getTABS().get(i).getTAB_TEXT_COLOR();
                    this.headerFontColor = tabConfig.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
                    AppLog.error(getClass(), "Background:" + tabBgColor);
                    AppLog.error(getClass(), "TextColor:" + tabTextColor);
                    AppLog.error(getClass(), "HeaderFontColor:" + headerFontColor);
                    break;
                }
            }
            bindDetailsViews(rootView, tabBgColor, tabTextColor, this.headerFontColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.hideKeyboard(hostActivity, rootView);
        AppLog.error(getClass(), "===oncreateView() time take=========" + (System.currentTimeMillis() - startTime));
        return rootView;

    }

    /**
     * Field list; the shown methods keep their own state in the maps below.
     */
    private ArrayList<View> viewList = new ArrayList<View>();
    ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
    /**
     * Field names or codes that failed the required check on the page validated last. validatePage
     * clears the list on each call, so it never holds errors from more than one page.
     */
    private ArrayList<String> validationErrors = new ArrayList<String>();
    /**
     * Values taken from the form, keyed by the lower-cased I_CODE, for example "subject" or
     * "planned_start". saveTaskDetails reads these keys and compares them with the upper-cased
     * keys of taskInfoMap.
     */
    private HashMap<String, String> localValues = new HashMap<String, String>();
    /**
     * The same values as localValues, keyed by I_CODE as written on the field.
     */
    private HashMap<String, String> dbValues = new HashMap<String, String>();
    /**
     * The stored task row, keyed by upper-case column names such as "ADDRESS", "STATUS" and
     * "TASK_ID". It is the baseline for change detection and the saved values handed to the form
     * pages.
     */
    HashMap<String, String> taskInfoMap = new HashMap<String, String>();
    String taskId;
    DataFileLoader dbHelper;
    /**
     * Static and refreshed from taskInfoMap in each setupMap call; it is used as the title of the
     * task marker.
     */
    static String taskAddress;
    private Double latitude = null;
    private Double longitude = null;
    /**
     * Static and set in setupMap, from the task's own coordinates or from the fallback point.
     */
    private static LatLng taskLatLng;
    TEXT_MESSAGES texts;
    CATEGORY category = new CATEGORY();
    CLIENT client;
    SupportMapFragment mapFragment;
    String tabBgColor = null, tabTextColor = null, headerFontColor = null;
    GoogleMap googleMap;
    UiSettings mapSettings;

    /**
     * A map fragment is added only while googleMap is null. googleMap is reset to null in onDetach() and
     * onPause(), so the map is added again after those calls.
     */
    private void addMapFragment() {

        if (googleMap == null) {
            mapFragment = new TaskMapFragment(this);
            FragmentTransaction transaction = hostActivity.getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.frame_map, mapFragment, "mapFragment");
            transaction.commit();
        }
    }

    /**
     * Requires googleMap to be set before the call. It enables the zoom and my-location controls
     * and installs a camera listener. It then places the task marker and zooms to level 17. For
     * example, LATITUDE "10.5" and LONGITUDE "-2.25" give a pushpin at (10.5, -2.25) titled with
     * the task address, with its info window open.
     */
    final void setupMap() {
        mapSettings = googleMap.getUiSettings();
        mapSettings.setZoomControlsEnabled(true);
        mapSettings.setMyLocationButtonEnabled(true);
        taskAddress = taskInfoMap.get("ADDRESS");
        googleMap.setPadding(15, 15, 15, 15);
        googleMap.setOnCameraChangeListener(new MapCameraListener(this));

        // When both keys exist but either is an empty string, nothing is drawn, and the else-if
        // fallback below is not reached either, because it only covers a missing key.
        if ((taskInfoMap.get("LATITUDE") != null)
                && (taskInfoMap.get("LONGITUDE") != null)) {
            if (!taskInfoMap.get("LATITUDE")
                    .equals("")
                    && !taskInfoMap.get("LONGITUDE")
                    .equals("")) {
                // Double.parseDouble throws NumberFormatException for non-numeric text, and
                // nothing in this method catches it.
                this.latitude = Double.parseDouble(taskInfoMap
                        .get("LATITUDE"));
                this.longitude = Double.parseDouble(taskInfoMap
                        .get("LONGITUDE"));
                taskLatLng = new LatLng(latitude, longitude);

                googleMap
                        .addMarker(new MarkerOptions()
                                .position(taskLatLng)
                                .title(taskAddress)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pushpin)))
                        .showInfoWindow();
                googleMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(taskLatLng, 17));

                // A second marker, with the blue_dot icon and an empty title, is drawn at the
                // point parsed from MCSApplication.customUrl (latitude) and customTitle
                // (longitude). It is drawn only when both strings are non-empty.
                if ((MCSApplication.customUrl != null)
                        && !MCSApplication.customUrl.isEmpty()
                        && (MCSApplication.customTitle != null)
                        && !MCSApplication.customTitle.isEmpty()) {
                    double userLatitude = Double
                            .parseDouble(MCSApplication.customUrl);
                    double userLongitude = Double
                            .parseDouble(MCSApplication.customTitle);

                    LatLng userLatLng = new LatLng(userLatitude,
                            userLongitude);
                    // Drawing marker on the google map
                    googleMap
                            .addMarker(new MarkerOptions()
                                    .position(userLatLng)
                                    .title("")
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.blue_dot)));

                }
            }

        } else if ((MCSApplication.customUrl != null)
                && !MCSApplication.customUrl.isEmpty()
                && (MCSApplication.customTitle != null)
                && !MCSApplication.customTitle.isEmpty()) {
            // This fallback runs when a coordinate key is missing altogether. The single marker
            // uses the custom point with the blue_dot icon and the task address as its title, and
            // its info window is not opened.
            this.latitude = Double.parseDouble(MCSApplication.customUrl);
            this.longitude = Double.parseDouble(MCSApplication.customTitle);
            taskLatLng = new LatLng(latitude, longitude);
            // Drawing marker on the google map
            googleMap
                    .addMarker(new MarkerOptions()
                            .position(taskLatLng)
                            .title(taskAddress)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.blue_dot)));
            // Moving camera to the location
            googleMap
                    .moveCamera(CameraUpdateFactory
                            .newLatLngZoom(taskLatLng, 17));
        }

    }


    /**
     * Scans every page of category for a P_CODE equal to flexiCode, ignoring case, and builds it
     * with the given saved values and the app colours. The loop does not break, so if several
     * pages match, the last one is returned. The result is null when category has no pages or none
     * matches.
     */
    private View createDynamicPage(String flexiCode, HashMap<String, String> savedValues) {
        long startTime = System.currentTimeMillis();
        AppLog.error(getClass(), "createDynamicPage:" + flexiCode);
        View pageView = null;
        if (category != null && category.getPAGES() != null
                && category.getPAGES().size() > 0) {
            for (int i = 0; i < category.getPAGES().size(); i++) {
                //Find the page
                if (flexiCode.equalsIgnoreCase(category.getPAGES().get(i).getP_CODE())) {
                    // Child 0 of the built page is its header, which is hidden here.
                    // processSegments later expects the page body ScrollView at child index 2 of
                    // the same layout.
                    pageView = pageBuilder.createPageView(category.getPAGES().get(i),
                            category.getPAGES().get(i).getP_NAME(),
                            savedValues, MCSApplication.backgroundColour,
                            MCSApplication.fontColour, null);
                    //Hide the page header
                    ((LinearLayout) pageView).getChildAt(0).setVisibility(View.GONE);
                }
            }
        }
        AppLog.error(getClass(), "Total time in Millis:" + (System.currentTimeMillis() - startTime));
        return pageView;
    }

    /**
     * Maps a display value to its code within one lookup group, ignoring case, and returns "" when
     * nothing matches or the group is unknown. Example: group "TASK_PRIORITY" with an entry VALUE
     * "High", CODE "H" and selectedValue "high" yields "H". The first log line reads the
     * TASK_STATUS list, so lovValues and that list must be non-null whichever group is asked for.
     */
    private String findLovCode(String lovGroup, String selectedValue, Context context) {
        String selectedValueCode = "";
        AppLog.error(getClass(), "" + lovValues.getLOV_VALUES().getTASK_STATUS().size());
        AppLog.error(getClass(), "" + selectedValue);
        if (lovGroup.equalsIgnoreCase("TASK_STATUS")) {
            for (int k = 0; k < lovValues.getLOV_VALUES().getTASK_STATUS()
                    .size(); k++) {
                AppLog.error(getClass(), "************************"
                        + lovValues.getLOV_VALUES().getTASK_STATUS()
                        .get(k).getCODE());
                if (lovValues.getLOV_VALUES().getTASK_STATUS().get(k)
                        .getVALUE().equalsIgnoreCase(selectedValue)) {
                    selectedValueCode = lovValues.getLOV_VALUES()
                            .getTASK_STATUS().get(k).getCODE();
                    break;
                }
            }

        }

        if (lovGroup.equalsIgnoreCase("TASK_TYPE")) {
            for (int k = 0; k < lovValues.getLOV_VALUES().getTASK_TYPE()
                    .size(); k++) {
                if (lovValues.getLOV_VALUES().getTASK_TYPE().get(k)
                        .getVALUE().equalsIgnoreCase(selectedValue)) {
                    selectedValueCode = lovValues.getLOV_VALUES()
                            .getTASK_TYPE().get(k).getCODE();
                    break;
                }
            }

        }
        if (lovGroup.equalsIgnoreCase("TASK_PRIORITY")) {
            for (int k = 0; k < lovValues.getLOV_VALUES()
                    .getTASK_PRIORITY().size(); k++) {
                if (lovValues.getLOV_VALUES().getTASK_PRIORITY().get(k)
                        .getVALUE().equalsIgnoreCase(selectedValue)) {
                    selectedValueCode = lovValues.getLOV_VALUES()
                            .getTASK_PRIORITY().get(k).getCODE();
                    break;
                }
            }

        }

        // The PER_COMPLETE group is resolved against the TASK_PROGRESS list.
        if (lovGroup.equalsIgnoreCase("PER_COMPLETE")) {
            for (int k = 0; k < lovValues.getLOV_VALUES()
                    .getTASK_PROGRESS().size(); k++) {
                if (lovValues.getLOV_VALUES().getTASK_PROGRESS().get(k)
                        .getVALUE().equalsIgnoreCase(selectedValue)) {
                    selectedValueCode = lovValues.getLOV_VALUES()
                            .getTASK_PROGRESS().get(k).getCODE();
                    break;
                }
            }

        }
        return selectedValueCode;

    }

    /**
     * Cuts REPORT_VALIDATION_BODY at its first '#' and replaces that tail with a newline and one
     * error per line. Example: "Please complete: #list" with errors Name and Date becomes "Please
     * complete: \nName\nDate\n". The message must contain '#'; otherwise indexOf returns -1 and
     * substring throws StringIndexOutOfBoundsException.
     */
    private void showValidationErrors() {
        StringBuffer errors = new StringBuffer();
        String validationMsg = texts.getREPORT_VALIDATION_BODY();
        int errIndex = validationMsg.indexOf("#");
        String errMsg = validationMsg.substring(errIndex, validationMsg.length());
        for (int i = 0; i < validationErrors.size(); i++) {
            errors.append(validationErrors.get(i) + "\n");
        }
        String body = validationMsg.replace(errMsg, "\n" + errors);
        new AlertDialog.Builder(hostActivity).setTitle(texts.getCOMMON_MESSAGE())
                .setMessage(body)
                .setPositiveButton(texts.getOK_BUTTON(),
                        new DismissDialogListener6(this))
                .show();
    }

    /**
     * Validates every page in both containers and, when isSaveNeeded is true, saves through
     * saveStatusIfNeeded. Tab switches pass false, so they only gather values into localValues;
     * Back passes true.
     */
    private void processSegments(Context context, boolean isSaveNeeded) {
        AppLog.error(getClass(), "mMWSegmentDetails:" + segDetailsContainer.getChildCount());
        boolean hasErrors = false;
        for (int i = 0; i < segDetailsContainer.getChildCount(); i++) {
            LinearLayout pagesInnerLayout = (LinearLayout) segDetailsContainer
                    .getChildAt(i);
            // Each container child is cast to LinearLayout, and only a ScrollView at child index 2
            // is validated; any other child there is skipped.
            if (pagesInnerLayout.getChildAt(2) instanceof ScrollView) {
                validatePage((ScrollView) pagesInnerLayout.getChildAt(2), context);
            }

            // The dialog is raised once for every page that still has errors after validation, so
            // two failing pages produce two dialogs.
            if (validationErrors.size() > 0) {
                hasErrors = true;
                showValidationErrors();
            }
        }
        for (int i = 0; i < planningContainer.getChildCount(); i++) {
            LinearLayout pagesInnerLayout = (LinearLayout) planningContainer
                    .getChildAt(i);
            if (pagesInnerLayout.getChildAt(2) instanceof ScrollView) {
                validatePage((ScrollView) pagesInnerLayout.getChildAt(2), context);
            }

            if (validationErrors.size() > 0) {
                hasErrors = true;
                showValidationErrors();
            }
        }
        // Saving is gated on no page having errors and localValues holding at least one entry. localValues is not
        // cleared here, so values captured by earlier tab switches are still saved.
        if (!hasErrors && localValues.size() > 0) {
            // saveStatusIfNeeded returns without saving when isSaveNeeded is false.
            saveStatusIfNeeded(context, isSaveNeeded);
        }

    }

    /**
     * Finds the header views, fills them from texts and taskInfoMap, applies the app and tab
     * colours, and registers this fragment as click listener. texts must already be loaded, which
     * onCreate does before onCreateView calls this.
     */
    private void bindDetailsViews(View rootView, String tabBgColor,
                                  String tabTextColor, String headerFontColor) {
        callButton = (ImageView) rootView
                .findViewById(R.id.btnMapCall);
        directionsButton = (Button) rootView
                .findViewById(R.id.btnMapDirections);
        saveButton = (Button) rootView.findViewById(R.id.btnMWSave);
        backButton = (Button) rootView
                .findViewById(R.id.btnMWBack);
        addressView = (TextView) rootView
                .findViewById(R.id.tvMWAddress);
        callContactLayout = (RelativeLayout) rootView
                .findViewById(R.id.call_contact);
        addressLayout = (RelativeLayout) rootView
                .findViewById(R.id.address_layout);
        contactNameView = (TextView) rootView
                .findViewById(R.id.contact_name_mobile);

        overviewButton = (Button) rootView
                .findViewById(R.id.btnMWSegOverview);
        detailsButton = (Button) rootView
                .findViewById(R.id.btnMWSegDetails);
        buttonsParent = (LinearLayout) rootView.findViewById(R.id.buttons_parent);
        planningButton = (Button) rootView.findViewById(R.id.btnMWSegPlanning);

        TextView title = (TextView) rootView
                .findViewById(R.id.tvMWTitle);
        // Each setText below reads texts, so a null texts would throw NullPointerException here,
        // inside onCreateView's try block.
        title.setText(texts.getMW_TASK_DETAILS());
        overviewButton.setText(texts.getMW_OVERVIEW());
        detailsButton.setText(texts.getMW_REPORT_DETAILS_TITLE());
        planningButton.setText(texts.getMW_TASK_PLANNING());
        TextView taskContact = (TextView) rootView
                .findViewById(R.id.contact_mobile_no);

        TextView addressHeader = (TextView) rootView
                .findViewById(R.id.title_address);
        TextView contactHeader = (TextView) rootView
                .findViewById(R.id.title_contact);
        segDetailsContainer = (LinearLayout) rootView
                .findViewById(R.id.segDetailsParent);
        planningContainer = (LinearLayout) rootView
                .findViewById(R.id.segPlanning);
        addressHeader.setText(texts.getMW_TASK_ADDRESS());
        contactHeader.setText(texts.getMW_TASK_CONTACT());

        // Grey marks an unselected tab and the theme colour marks the selected one; onClick later
        // sets the same colours when switching tabs.
        detailsButton.setTextColor(Color.GRAY);
        planningButton.setTextColor(Color.GRAY);

        // The directions and call buttons must have RelativeLayout parents, or these casts throw
        // ClassCastException.
        RelativeLayout directionsParent = (RelativeLayout) this.directionsButton
                .getParent();
        RelativeLayout callButtonParent = (RelativeLayout) this.callButton
                .getParent();
        overviewParent = (RelativeLayout) rootView
                .findViewById(R.id.segOverviewParent);

        // Color.parseColor throws IllegalArgumentException for text it cannot read, so iosAppTheme
        // and backgroundColour must hold colour strings such as "#RRGGBB".
        overviewParent.setBackgroundColor(Color.parseColor(MCSApplication.iosAppTheme));
        callButtonParent.setBackgroundColor(Color
                .parseColor(MCSApplication.backgroundColour));
        directionsParent.setBackgroundColor(Color
                .parseColor(MCSApplication.backgroundColour));
        overviewButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));

        addressHeader.setBackgroundColor(Color
                .parseColor(MCSApplication.backgroundColour));
        contactHeader.setBackgroundColor(Color
                .parseColor(MCSApplication.backgroundColour));

        backButton.setTextColor(Color.WHITE);

        title.setTextColor(Color.WHITE);

        addressHeader.setTextColor(Color.WHITE);
        contactHeader.setTextColor(Color.WHITE);

        // The header button row spans the full width and takes its height from
        // MCSApplication.pageHeaderHeight, in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);

        buttonsParent.setLayoutParams(layoutParams);

        AppLog.error(getClass(), "ClientParams BG: " + MCSApplication.backgroundColour);
        AppLog.error(getClass(), "ClientParams App Font Color: " + MCSApplication.fontColour);
        AppLog.error(getClass(), "ClientParams App Theme Color:" + MCSApplication.iosAppTheme);
        AppLog.error(getClass(), "Clientparams Title Font Color: " + MCSApplication.titleFontColour);

        // The tab background overrides the app background only when both tab colours are
        // non-empty. tabTextColor decides the branch but is not applied to any view here.
        if (tabBgColor == null || tabBgColor.isEmpty()
                || tabTextColor == null || tabTextColor.isEmpty()) {
            rootView.setBackgroundColor(Color
                    .parseColor(MCSApplication.backgroundColour));
            buttonsParent.setBackgroundColor(Color
                    .parseColor(MCSApplication.backgroundColour));
        } else {

            buttonsParent.setBackgroundColor(Color
                    .parseColor(tabBgColor));
            rootView.setBackgroundColor(Color
                    .parseColor(tabBgColor));
        }

        // Every listener below goes to onClick, which dispatches on view id.
        this.callButton.setOnClickListener(this);
        this.directionsButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.overviewButton.setOnClickListener(this);
        this.contactNameView.setOnClickListener(this);
        this.detailsButton.setOnClickListener(this);
        this.callContactLayout.setOnClickListener(this);
        this.planningButton.setOnClickListener(this);

        callContactLayout.setBackgroundColor(Color.WHITE);
        callContactLayout.setPadding(10, 10, 10, 10);
        addressLayout.setBackgroundColor(Color.WHITE);
        addressLayout.setPadding(10, 10, 10, 10);
        // "address".toUpperCase() is "ADDRESS", the same key setupMap reads for the marker title.
        if (this.taskInfoMap
                .get("address".toUpperCase()) != null) {
            addressView
                    .setText(this.taskInfoMap
                            .get("address"
                                    .toUpperCase()));
        } else {
            addressView.setText("No location available.");
        }
        String contactName = this.taskInfoMap
                .get("contact_name".toUpperCase());
        String contactPhone = this.taskInfoMap
                .get("contact_phone".toUpperCase());

        this.contactNameView.setText(contactName);
        // Linkify with Patterns.PHONE and the "tel:" scheme turns phone-number runs into links,
        // and LinkMovementMethod makes them respond to taps. For example "0123 456789" becomes a
        // tel: link. When the phone is null, the contact text view keeps its layout text.
        if (contactPhone != null) {
            SpannableStringBuilder contactphoneText = new SpannableStringBuilder();
            contactphoneText.append(contactPhone);
            Linkify.addLinks(contactphoneText, Patterns.PHONE,
                    "tel:");

            taskContact.setText(contactphoneText);
            taskContact
                    .setMovementMethod(LinkMovementMethod
                            .getInstance());
        }
        // The no-contact message replaces the name only when both name and phone are missing; a
        // null name with a phone leaves the name view empty.
        if (contactPhone == null && contactName == null) {
            contactNameView.setText(texts
                    .getMW_NO_CONTACT_DETAILS());
        }

        directionsButton.setText(texts.getMW_DIRECTIONS());
        saveButton.setText(texts.getMW_SAVE());
        if (texts.getBACK_BUTTON() != null) {
            backButton.setText(texts.getBACK_BUTTON());
        } else {
            backButton.setText("Back");
        }
        // Resource id 0 removes any background drawable from these views.
        callButton.setBackgroundResource(0);
        saveButton.setBackgroundResource(0);
        backButton.setBackgroundResource(0);
        overviewButton.setBackgroundResource(0);
        detailsButton.setBackgroundResource(0);
        planningButton.setBackgroundResource(0);

    }

    /**
     * Shows msg in a single-button dialog titled with COMMON_MESSAGE.
     */
    private void showMessage(String msg) {
        new AlertDialog.Builder(hostActivity).setTitle(texts.getCOMMON_MESSAGE())
                .setMessage(msg)
                .setPositiveButton(texts.getOK_BUTTON(),
                        new DismissDialogListener22(this))
                .show();

    }

    /**
     * Finds each TASK_STATUS entry whose CODE equals selectedValue, ignoring case. IS_SIGNATURE
     * "1" opens the sign-off dialog; anything else saves and pops the back stack. If no entry
     * matches, nothing happens; if several match, each one acts.
     */
    private void handleTaskStatus(String selectedValue, Context context,
                                  boolean isSaveNeeded) {
        AppLog.error(getClass(), "Task Status selectedValue:" + selectedValue);
        for (int l = 0; l < lovValues.getLOV_VALUES().getTASK_STATUS().size(); l++) {
            if (lovValues.getLOV_VALUES().getTASK_STATUS().get(l).getCODE().equalsIgnoreCase(selectedValue)) {
                // getIS_SIGNATURE() must be non-null for every matching entry, or equalsIgnoreCase
                // throws NullPointerException.
                if (lovValues.getLOV_VALUES().getTASK_STATUS().get(l).getIS_SIGNATURE().equalsIgnoreCase("1")) {
                    showSignOffDialog(context, isSaveNeeded);
                } else {
                    saveTaskDetails(context, isSaveNeeded);
                    hostActivity.getSupportFragmentManager().popBackStackImmediate();
                }
            }
        }
    }

    /**
     * Walks ScrollView > page LinearLayout > row LinearLayouts > field LinearLayouts, and treats
     * child 1 of each field as its input. Only non-empty text is written, so an entry already in
     * localValues stays when its field is emptied. Only the date branch changes the returned flag;
     * processSegments ignores it and checks validationErrors instead.
     */
    private boolean validatePage(ScrollView view, Context context) {
        AppLog.error(getClass(), "Page validation called===========");
        boolean isAllConstraintsMet = true;
        if (view instanceof ScrollView) {
            LinearLayout pageLayout = (LinearLayout) ((ScrollView) view)
                    .getChildAt(0);
            // Clearing here limits validationErrors to this page, which is why processSegments
            // checks it after every page.
            validationErrors.clear();
            for (int k = 0; k < pageLayout.getChildCount(); k++) {

                if (pageLayout.getChildAt(k) instanceof LinearLayout) {
                    LinearLayout rowLayout = (LinearLayout) pageLayout
                            .getChildAt(k);

                    for (int l = 0; l < rowLayout.getChildCount(); l++) {
                        if (rowLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout fieldParent = (LinearLayout) rowLayout
                                    .getChildAt(l);

                            if (fieldParent.getChildAt(1) instanceof CustomEditText) {
                                CustomEditText editText = (CustomEditText) fieldParent
                                        .getChildAt(1);
                                AppLog.error(getClass(), "=====editText=====" + editText.getI_CODE());
                                // I_IS_REQUIRED must be a numeric string, because Integer.parseInt
                                // throws NumberFormatException otherwise; "1" marks the field
                                // required. A required empty field records its I_NAME.
                                if (Integer.parseInt(editText
                                        .getI_IS_REQUIRED()) == 1
                                        && (editText.getText() == null || editText
                                        .getText().toString()
                                        .equals(""))) {
                                    validationErrors.add(editText.getI_NAME());
                                } else if ((editText.getText() != null && editText
                                        .getText().toString().length() > 0)) {

                                    // Lookup-bound fields store codes, not display text. Example:
                                    // a TASK_PRIORITY field showing "High" stores "H" when the
                                    // lookup pairs them; an unknown value stores "".
                                    if (editText.getI_KEYBOARD_TYPE() != null &&
                                            editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")) {

                                        localValues.put(editText.getI_CODE().toLowerCase(),
                                                findLovCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(),
                                                        context));
                                        dbValues.put(editText.getI_CODE(),
                                                findLovCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(),
                                                        context));
                                    } else if (editText.getI_KEYBOARD_TYPE() != null &&
                                            editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {

                                        localValues.put(editText.getI_CODE().toLowerCase(),
                                                findLovCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(),
                                                        context));
                                        dbValues.put(editText.getI_CODE(),
                                                findLovCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(),
                                                        context));
                                    } else if (editText.getI_KEYBOARD_TYPE() != null &&
                                            editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {

                                        //Get the lov code for the status and store it in global variables
                                        selectedStatusCode = findLovCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(),
                                                context);
                                        // Both maps hold the status code, and saveStatusIfNeeded
                                        // reads the same code from selectedStatusCode.
                                        localValues.put(editText.getI_CODE().toLowerCase(), selectedStatusCode);
                                        dbValues.put(editText.getI_CODE(), selectedStatusCode);
                                    } else if (editText.getI_CODE() != null &&
                                            editText.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {

                                        // PER_COMPLETE is detected by I_CODE, not by keyboard
                                        // type, and findLovCode resolves it against the
                                        // TASK_PROGRESS list.
                                        localValues.put(editText.getI_CODE().toLowerCase(),
                                                findLovCode(editText.getI_CODE(), editText.getText().toString(),
                                                        context));
                                        dbValues.put(editText.getI_CODE(),
                                                findLovCode(editText.getI_CODE(), editText.getText().toString(),
                                                        context));
                                    } else {
                                        // Every other edit field stores its raw text, for example
                                        // "subject" or "progress_update", which saveTaskDetails
                                        // reads.
                                        localValues.put(editText.getI_CODE().toLowerCase(),
                                                editText.getText()
                                                        .toString());
                                        dbValues.put(editText.getI_CODE(), editText.getText().toString());
                                    }
                                }
                            } else if (fieldParent.getChildAt(1) instanceof ValidatedEditText) {
                                ValidatedEditText editText = (ValidatedEditText) fieldParent
                                        .getChildAt(1);
                                // Of the ValidatedEditText fields, only the DATE_PICKER type is
                                // processed; the others are skipped.
                                if (editText
                                        .getI_TYPE()
                                        .equalsIgnoreCase(
                                                FieldType2.DATE_PICKER
                                                        .getValue())) {
                                    AppLog.error(getClass(), "date value---->" + editText.getText().toString());
                                    // For a required date, the check is that getText() is null
                                    // or empty. Such a date is recorded by I_CODE, not by I_NAME.
                                    if (editText.getI_IS_REQUIRED()
                                            .equalsIgnoreCase("1")
                                            && (editText.getText() == null || editText
                                            .getText().toString().equals(""))) {
                                        validationErrors.add(editText
                                                .getI_CODE());
                                        isAllConstraintsMet = false;
                                    } else if ((editText.getText() != null && editText
                                            .getText().toString().length() > 0)) {
                                        // The raw date text is kept here, and saveTaskDetails
                                        // passes it through AppUtils.formatDateTimeWithZone before
                                        // comparing or storing it.
                                        localValues.put(editText.getI_CODE().toLowerCase(), editText
                                                .getText().toString());
                                        dbValues.put(editText.getI_CODE(), editText
                                                .getText().toString());
                                        isAllConstraintsMet = true;
                                    }
                                }

                            } else if (fieldParent.getChildAt(1) instanceof Spinner) {
                                // Any Spinner in field position 1 is cast to SpinnerItemView. Its
                                // selected item's text is stored as is, without code lookup.
                                // Nothing is stored while the placeholder is selected or when
                                // I_PLACEHOLDER is null.
                                SpinnerItemView spinner = (SpinnerItemView) fieldParent
                                        .getChildAt(1);

                                if (spinner.getI_PLACEHOLDER() != null
                                        && spinner.getSelectedItem() != null && !spinner.getSelectedItem().toString().equalsIgnoreCase(spinner.getI_PLACEHOLDER())) {
                                    localValues.put(spinner.getI_CODE().toLowerCase(), spinner.getSelectedItem().toString());
                                    dbValues.put(spinner.getI_CODE(), spinner.getSelectedItem().toString());
                                }
                            } else if (fieldParent.getChildAt(1) instanceof TextItemView) {
                                // Read-only text items store their text whenever it is non-empty.
                                TextItemView editText = (TextItemView) fieldParent
                                        .getChildAt(1);
                                if (editText.getText() != null) {
                                    if (!editText.getText().toString().equalsIgnoreCase("")) {
                                        localValues.put(editText.getI_CODE().toLowerCase(), editText
                                                .getText().toString());
                                        dbValues.put(editText.getI_CODE(), editText
                                                .getText().toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return isAllConstraintsMet;
    }

    /**
     * Returns true when any TASK_STATUS entry matches selectedValue by VALUE or by CODE, ignoring
     * case, and has IS_FINAL exactly "1". Returns false for a null lovValues, any other group, or
     * no match.
     */
    private boolean isFinalStatus(String lovGroup, String selectedValue) {
        AppLog.error(getClass(), "CODE:::" + selectedValue);
        if (lovValues != null) {
            if (lovGroup.equalsIgnoreCase("TASK_STATUS")) {
                for (int k = 0; k < lovValues.getLOV_VALUES().getTASK_STATUS().size(); k++) {
                    if (lovValues.getLOV_VALUES().getTASK_STATUS().get(k).getVALUE()
                            .equalsIgnoreCase(selectedValue) || (lovValues.getLOV_VALUES().getTASK_STATUS().get(k).getCODE().equalsIgnoreCase(selectedValue))) {
                        if (lovValues.getLOV_VALUES().getTASK_STATUS().get(k).getIS_FINAL().equals("1")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike findLovCode, this also accepts a value that is already a code and returns the stored
     * code for it. Example: "High" and "H" both yield "H" for TASK_PRIORITY. It returns "" when
     * lovValues is null or nothing matches. There is no PER_COMPLETE group here.
     */
    private String resolveLovCode(String lovGroup, String selectedValue) {
        String selectedValueCode = "";
        // With no lookup data the empty default is returned unchanged.
        if (lovValues == null) {

        } else {
            if (lovGroup.equalsIgnoreCase("TASK_STATUS")) {
                for (int k = 0; k < lovValues.getLOV_VALUES().getTASK_STATUS().size(); k++) {
                    if (lovValues.getLOV_VALUES().getTASK_STATUS().get(k)
                            .getVALUE().equalsIgnoreCase(selectedValue) || lovValues.getLOV_VALUES().getTASK_STATUS().get(k)
                            .getCODE().equalsIgnoreCase(selectedValue)) {
                        selectedValueCode = lovValues.getLOV_VALUES()
                                .getTASK_STATUS().get(k).getCODE();
                        break;
                    }
                }

            }

            if (lovGroup.equalsIgnoreCase("TASK_TYPE")) {
                for (int k = 0; k < lovValues.getLOV_VALUES().getTASK_TYPE()
                        .size(); k++) {
                    if (lovValues.getLOV_VALUES().getTASK_TYPE().get(k)
                            .getVALUE().equalsIgnoreCase(selectedValue) || lovValues.getLOV_VALUES().getTASK_TYPE().get(k).getCODE().equalsIgnoreCase(selectedValue)) {
                        selectedValueCode = lovValues.getLOV_VALUES()
                                .getTASK_TYPE().get(k).getCODE();
                        break;
                    }
                }

            }

            if (lovGroup.equalsIgnoreCase("TASK_PRIORITY")) {
                for (int k = 0; k < lovValues.getLOV_VALUES()
                        .getTASK_PRIORITY().size(); k++) {
                    if (lovValues.getLOV_VALUES().getTASK_PRIORITY().get(k)
                            .getVALUE().equalsIgnoreCase(selectedValue) || lovValues.getLOV_VALUES().getTASK_PRIORITY().get(k).getCODE().equalsIgnoreCase(selectedValue)) {
                        selectedValueCode = lovValues.getLOV_VALUES()
                                .getTASK_PRIORITY().get(k).getCODE();
                        break;
                    }
                }

            }
        }
        return selectedValueCode;

    }

    /**
     * Nothing is saved when isSaveNeeded is false. A final status goes through handleTaskStatus,
     * which may ask for a sign-off instead of saving. Every other path saves first and then calls
     * hostActivity.getSupportFragmentManager().popBackStackImmediate().
     */
    private void saveStatusIfNeeded(Context context, boolean isSaveNeeded) {
        if (isSaveNeeded) {
            // A null or empty status code skips the final-status check and saves directly.
            if (selectedStatusCode != null && !selectedStatusCode.equalsIgnoreCase("")) {
                // selectedStatusCode already holds a code, which isFinalStatus accepts because it
                // also matches on CODE.
                if (isFinalStatus("TASK_STATUS", selectedStatusCode)) {
                    handleTaskStatus(selectedStatusCode, context, isSaveNeeded);
                } else {
                    saveTaskDetails(context, isSaveNeeded);
                    hostActivity.getSupportFragmentManager().popBackStackImmediate();
                }

            } else {
                saveTaskDetails(context, isSaveNeeded);
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map fragment goes into R.id.frame_map only after the host activity exists, since
        // addMapFragment uses hostActivity's fragment manager.
        addMapFragment();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With googleMap null, the next addMapFragment call creates a new map fragment.
        googleMap = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pages are added only to empty containers. Since onCreateView inflates new containers,
        // each recreated view rebuilds both pages from taskInfoMap, not from localValues.
        if (segDetailsContainer.getChildCount() == 0) {
            segDetailsContainer.addView(this.createDynamicPage("OVERVIEW", taskInfoMap));
        }
        if (planningContainer.getChildCount() == 0) {
            planningContainer.addView(this.createDynamicPage("PLANNING", taskInfoMap));
        }

        ((DrawerLayout) hostActivity.findViewById(R.id.drawer_layout)).setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity; otherwise this cast throws ClassCastException.
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // texts is loaded here, before onCreateView and bindDetailsViews read it.
        texts = AppUtils.getTextMessages(hostActivity);
        FormsLoadTask task = new FormsLoadTask(this);

        task.execute();
        try {
            // get() waits for FormsLoadTask to finish, so whatever it loads is in place before
            // onCreateView runs. Any exception from the task or the wait is printed and creation
            // goes on.
            task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewClick(View view) {
        // Handles clicks on the form, task status and progress history views
        AppLog.error(getClass(), "taskInfoMap:" + taskInfoMap);

        AppUtils.hideKeyboard(this.hostActivity, view);
        // A FORM item first gathers the current values without saving. It then needs both FORM_ID
        // and CATEGORY_ID to open the report form, and shows MW_NO_TASK_FORM when either is
        // missing. If loadCategory returns null, nothing opens and no message is shown.
        if (view instanceof TextItemView && ((TextItemView) view).getI_TYPE().equalsIgnoreCase("FORM")) {
            this.processSegments(hostActivity, false);
            FragmentTransaction tx = hostActivity.getSupportFragmentManager()
                    .beginTransaction();

            if ((taskInfoMap.get("form_id".toUpperCase()) != null)
                    && (taskInfoMap.get("category_id"
                    .toUpperCase()) != null)) {

                CATEGORY selCategory = loadCategory(
                        taskInfoMap.get("form_id"
                                .toUpperCase()),
                        taskInfoMap.get("category_id"
                                .toUpperCase()));
                if (selCategory != null) {

                    ReportFormFragment fragment = new ReportFormFragment();
                    // Saved survey drafts are read per user under the key suffix "_" plus the user
                    // id. The first draft whose P_TASK_ID equals this task's TASK_ID, ignoring
                    // case, is handed on; otherwise an empty map is passed.
                    SurveyFormsData surveyFormsData = (SurveyFormsData) ObjectStorage.loadObject(
                            SurveyFormsData.class.getSimpleName(),
                            hostActivity, "_" + AppUtils.getUserId(hostActivity));

                    HashMap<String, String> savedDetails = new HashMap<String, String>();
                    if (surveyFormsData != null) {
                        ArrayList<HashMap<String, String>> listofSavedSurveyformDetails =
                                surveyFormsData.getListofSavedSurveyformDetails();
                        for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
                            if (listofSavedSurveyformDetails.get(i).get("P_TASK_ID") != null && listofSavedSurveyformDetails.get(i).get("P_TASK_ID")
                                    .equalsIgnoreCase(
                                            taskInfoMap.get("task_id"
                                                    .toUpperCase()))) {
                                AppLog.error(getClass(), "Survey form data of task id " +
                                        taskInfoMap.get("task_id"
                                                .toUpperCase()) + "is retrieved");

                                savedDetails = listofSavedSurveyformDetails.get(i);
                                AppLog.error(getClass(), "savedDetails:" + savedDetails);
                                break;
                            }

                        }
                    }
                    fragment.setCategory(selCategory);
                    fragment.setDraftData(savedDetails);
                    fragment.setFormParams(taskInfoMap);
                    fragment.setTabColors(this.tabBgColor,
                            this.tabTextColor);
                    // The report form is added over this fragment in R.id.content_frame and
                    // recorded on the back stack under "CategoryList", so Back returns here.
                    tx.add(R.id.content_frame, fragment);
                    tx.addToBackStack("CategoryList");
                    tx.setTransition(8194);
                    tx.commit();
                }
            } else {
                showMessage(texts
                        .getMW_NO_TASK_FORM());
            }
        } else if (view instanceof CustomEditText && ((CustomEditText) view).getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            // Only TASK_STATUS edit fields open the status picker; I_KEYBOARD_TYPE is read without
            // a null check, so such a field must have one.
            this.showStatusPicker(view);
        } else if (view instanceof ImageView) {
            // An ImageView click shows the progress history rows stored for taskId.
            AppLog.error(getClass(), "---------progress history view----------");
            DatabaseManager dm = DatabaseManager.getInstance(hostActivity);
            SQLiteDatabase db = dm.openReadableDatabase();
            //display the status and progress history
            List<Progres> progressHistory = new ArrayList<Progres>();
            Cursor cursor = dm.queryTaskProgress(db, "", "", taskId);
            // On an empty cursor the first getString throws. The empty catch swallows it, the list
            // stays empty, and no history fragment is shown.
            try {
                cursor.moveToFirst();
                do {
                    Progres progressHistoryObj = new Progres();
                    progressHistoryObj.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
                    progressHistoryObj.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
                    progressHistoryObj.setProgress(cursor.getString(cursor.getColumnIndex("progress")));
                    progressHistoryObj.setProgress_id(cursor.getString(cursor.getColumnIndex("progress_id")));
                    progressHistoryObj.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
                    progressHistory.add(progressHistoryObj);
                } while (cursor.moveToNext());
            } catch (Exception e) {

            }
            //Dispaly progress history fragment if progress history list size is > 0
            if (progressHistory.size() > 0) {
                AppLog.error(getClass(), "-----------Display progress history fragment------------------------" + progressHistory.size());
                FragmentTransaction tx = hostActivity.getSupportFragmentManager()
                        .beginTransaction();
                // The history fragment is created by class name and set up before it is added over
                // this one.
                Fragment frag = Fragment.instantiate(hostActivity,
                        QuestionnaireFragment.class.getName());
                ((QuestionnaireFragment) frag).a(0, progressHistory, "Progress");
                ((QuestionnaireFragment) frag).a(MCSApplication.iosAppTheme, MCSApplication.fontColour, "MOBILE_WORKER");

                // Added to the back stack without a name, so Back removes the history view.
                tx.add(R.id.content_frame, frag);
                tx.addToBackStack((String) null);

                tx.commit();
            }
        }
    }

    /**
     * Builds the choices for the status picker. It takes the task's current STATUS code and finds
     * the lifecycles of TYPE "2" whose LIFECYCLE_ID matches the task. It keeps transitions whose
     * FROM_STATUS equals the current code and maps each TO_STATUS code to its TASK_STATUS entry.
     * Example: current "OPEN" with a transition to ["INPROG", "DONE"] lists the display values of
     * those two codes.
     */
    public void populateStatusList(final CustomEditText status, final ListView statusListView, final Dialog statusDialog) {
        String selectedCode = "";
        // Without a STATUS value, selectedCode stays "" and only transitions with an empty
        // FROM_STATUS match.
        if (this.taskInfoMap.get("status"
                .toUpperCase()) != null) {
            selectedCode = this.taskInfoMap
                    .get("status"
                            .toUpperCase());
        }
        List<TASK_STATU> filteredStatusList = new ArrayList<TASK_STATU>();
        AppLog.error(getClass(), "Editor Text:" + status.getText().toString());
        AppLog.error(getClass(), "Task Life Cycle ID:"
                + this.taskInfoMap
                .get("lifecycle_id"
                        .toUpperCase()));
        AppLog.error(getClass(), "selectedCode:" + selectedCode);
        filteredStatusList.clear();

        if (this.client != null) {
            List<STATUS_LIFECYCLE> statusLifeList = client
                    .getSTATUS_LIFECYCLES();

            for (int i = 0; i < statusLifeList.size(); i++) {
                if (statusLifeList.get(i).getTYPE()
                        .equalsIgnoreCase("2")) {
                    if (statusLifeList
                            .get(i)
                            .getLIFECYCLE_ID()
                            .equalsIgnoreCase(
                                    taskInfoMap
                                            .get("lifecycle_id"
                                                    .toUpperCase()))) {
                        for (int j = 0; j < statusLifeList.get(i)
                                .getLIFECYCLES().size(); j++) {
                            if (statusLifeList.get(i).getLIFECYCLES()
                                    .get(j).getFROM_STATUS()
                                    .equalsIgnoreCase(selectedCode)) {
                                for (int k = 0; k < statusLifeList.get(i)
                                        .getLIFECYCLES().get(j)
                                        .getTO_STATUS().size(); k++) {
                                    for (int l = 0; l < this.lovValues.getLOV_VALUES().getTASK_STATUS().size(); l++) {
                                        if (statusLifeList.get(i)
                                                .getLIFECYCLES().get(j)
                                                .getTO_STATUS().get(k)
                                                .equalsIgnoreCase(lovValues.getLOV_VALUES().getTASK_STATUS().get(l).getCODE())) {
                                            // A code reached by more than one transition, or
                                            // matching more than one lookup entry, is added each
                                            // time, so the list can show duplicates.
                                            filteredStatusList.add(this.lovValues.getLOV_VALUES().getTASK_STATUS().get(l));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String[] value = new String[filteredStatusList.size()];
        for (int k = 0; k < value.length; k++) {
            value[k] = filteredStatusList.get(k).getVALUE();
        }
        // With no allowed transitions, no adapter is set; the dialog shows an empty list and its
        // search watcher does nothing.
        if (value.length > 0) {
            // The adapter is built from the context field set in setTaskContext, not from
            // hostActivity.
            this.statusAdapter = new ArrayAdapter<String>(
                    context,
                    R.layout.customtextview_layout,
                    R.id.textview_list_item, value);
            this.statusAdapter
                    .setDropDownViewResource(R.layout.spinner_textview);
            statusListView.setAdapter(this.statusAdapter);
            // The item listener gets the status editor and the dialog.
            statusListView
                    .setOnItemClickListener(new TaskStatusItemClickListener(this, status, statusDialog));

        }
    }

    /**
     * Builds a searchable list dialog titled with the field's I_NAME. Typing in its hint box
     * filters the list adapter. The dialog uses the context field, so setTaskContext must have run
     * first.
     */
    private void showStatusPicker(View editor) {

        final CustomEditText status = (CustomEditText) editor;
        AppLog.error(getClass(), "---------Selected Item code------" + status.getI_CODE());
        final Dialog statusDialog = new Dialog(context);
        statusDialog.setContentView(R.layout.list_search_layout);
        statusDialog.setTitle(status.getI_NAME());
        final ListView statusListView = (ListView) statusDialog
                .findViewById(R.id.listview);
        final EditText statusList_et_hint = (EditText) statusDialog
                .findViewById(R.id.et_hint);
        statusList_et_hint.setBackgroundColor(Color
                .parseColor(MCSApplication.backgroundColour));
        statusList_et_hint.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing in the hint box filters the adapter of this dialog's list, if one was
                // set.
                if (statusListView.getAdapter() != null) {
                    ((ArrayAdapter<?>) statusListView.getAdapter()).getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        // Only TASK_STATUS editors get status choices; any other editor gets an empty dialog the
        // user can cancel.
        if (status.getI_KEYBOARD_TYPE() != null
                && status.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            this.populateStatusList(status, statusListView, statusDialog);

        } else {
            statusDialog.setCancelable(true);
        }

        statusDialog.show();

    }

    /**
     * Copies into contentValues each column from localValues whose value differs from taskInfoMap,
     * ignoring case. type, priority and status are resolved to lookup codes and date columns are
     * formatted with formatDateTimeWithZone before comparing. Example: SUBJECT "Fix lamp" and
     * local subject "fix lamp" are equal, so subject is not written. Returns the number of task
     * rows updated; a progress note is inserted separately.
     */
    private int saveTaskDetails(Context context, boolean isSaveNeeded) {
        AppLog.error(getClass(), "Save Task Details on Back key press//////////////////////");
        DatabaseManager dm = DatabaseManager.getInstance(context);
        SQLiteDatabase db = dm.openWritableDatabase();
        ContentValues contentValues = new ContentValues();
        AppLog.error(getClass(), "====Local data===" + localValues);
        AppLog.error(getClass(), "=====DB data====" + taskInfoMap);
        // A column is considered only when its lower-case key is in localValues; if taskInfoMap
        // has no value for it, the local value is written without comparison.
        if (localValues.get("subject") != null) {
            if (taskInfoMap
                    .get("subject".toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("subject".toUpperCase())
                        .equalsIgnoreCase(
                                localValues
                                        .get("subject"))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_SUBJECT");
                    contentValues.put("subject",
                            localValues
                                    .get("subject"));
                }
            } else {
                contentValues.put("subject",
                        localValues.get("subject"));
            }
        }
        // localValues already holds the type code from validatePage, and resolveLovCode maps a
        // code to itself, so "T1" stays "T1" when that code exists. The same holds for priority
        // and status below.
        if (localValues.get("type") != null) {

            if (taskInfoMap.get("type".toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("type".toUpperCase())
                        .equalsIgnoreCase(
                                resolveLovCode(
                                        "TASK_TYPE",
                                        localValues
                                                .get("type")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_TYPE");
                    contentValues.put(
                            "type",
                            resolveLovCode(
                                    "TASK_TYPE",
                                    localValues
                                            .get("type")));
                }
            } else {
                contentValues.put(
                        "type",
                        resolveLovCode(
                                "TASK_TYPE",
                                localValues
                                        .get("type")));
            }
        }
        if (localValues.get("priority") != null) {
            if (taskInfoMap.get("priority"
                    .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("priority"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                resolveLovCode(
                                        "TASK_PRIORITY",
                                        localValues
                                                .get("priority")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_PRIORITY");
                    contentValues
                            .put("priority",
                                    resolveLovCode(
                                            "TASK_PRIORITY",
                                            localValues
                                                    .get("priority")));
                }
            } else {
                contentValues
                        .put("priority",
                                resolveLovCode(
                                        "TASK_PRIORITY",
                                        localValues
                                                .get("priority")));
            }
        }

        if (localValues.get("status") != null) {
            if (taskInfoMap.get("status"
                    .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("status"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                resolveLovCode(
                                        "TASK_STATUS",
                                        localValues
                                                .get("status")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_STATUS");
                    contentValues.put(
                            "status",
                            resolveLovCode(
                                    "TASK_STATUS",
                                    localValues
                                            .get("status")));
                }
            } else {
                contentValues
                        .put("status",
                                resolveLovCode(
                                        "TASK_STATUS",
                                        localValues
                                                .get("status")));
            }
        }
        // per_complete is compared and stored as held in localValues, which for an edit field is
        // the TASK_PROGRESS code from validatePage.
        if (localValues.get("per_complete") != null) {
            if (taskInfoMap
                    .get("per_complete"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("per_complete"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                localValues
                                        .get("per_complete"))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_PER_COMPLETE");
                    contentValues
                            .put("per_complete",
                                    localValues
                                            .get("per_complete"));
                }
            } else {
                contentValues
                        .put("per_complete",
                                localValues
                                        .get("per_complete"));
            }
        }

        // The stored value is compared with the formatted local value, so an unchanged date counts
        // as unchanged only when formatDateTimeWithZone reproduces the stored text exactly.
        if (localValues.get("planned_start") != null) {

            if (taskInfoMap
                    .get("planned_start"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("planned_start"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("planned_start")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_PLANNED_START");
                    contentValues
                            .put("planned_start",
                                    AppUtils.formatDateTimeWithZone(localValues
                                            .get("planned_start")));
                }
            } else {
                contentValues
                        .put("planned_start",
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("planned_start")));
            }
        }

        if (localValues.get("planned_end") != null) {
            if (taskInfoMap
                    .get("planned_end"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("planned_end"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("planned_end")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_PLANNED_END");
                    contentValues
                            .put("planned_end",
                                    AppUtils.formatDateTimeWithZone(localValues
                                            .get("planned_end")));
                }
            } else {
                contentValues
                        .put("planned_end",
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("planned_end")));
            }
        }

        if (localValues.get("scheduled_start") != null) {

            if (taskInfoMap
                    .get("scheduled_start"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("scheduled_start"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("scheduled_start")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_SCHEDULED_START");
                    contentValues
                            .put("scheduled_start",
                                    AppUtils.formatDateTimeWithZone(localValues
                                            .get("scheduled_start")));
                }
            } else {
                contentValues
                        .put("scheduled_start",
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("scheduled_start")));
            }
        }

        if (localValues.get("scheduled_end") != null) {

            if (taskInfoMap
                    .get("scheduled_end"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("scheduled_end"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("scheduled_end")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_SCHEDULED_END");
                    contentValues
                            .put("scheduled_end",
                                    AppUtils.formatDateTimeWithZone(localValues
                                            .get("scheduled_end")));
                }
            } else {
                contentValues
                        .put("scheduled_end",
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("scheduled_end")));
            }
        }

        if (localValues.get("actual_start") != null) {

            if (taskInfoMap
                    .get("actual_start"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("actual_start"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("actual_start")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_ACTUAL_START");
                    contentValues
                            .put("actual_start",
                                    AppUtils.formatDateTimeWithZone(localValues
                                            .get("actual_start")));
                }
            } else {
                contentValues
                        .put("actual_start",
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("actual_start")));
            }
        }

        if (localValues.get("actual_end") != null) {
            if (taskInfoMap
                    .get("actual_end"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("actual_end"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("actual_end")))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_ACTUAL_END");
                    contentValues
                            .put("actual_end",
                                    AppUtils.formatDateTimeWithZone(localValues
                                            .get("actual_end")));
                }
            } else {
                contentValues
                        .put("actual_end",
                                AppUtils.formatDateTimeWithZone(localValues
                                        .get("actual_end")));
            }
        }
        if (localValues.get("task_description") != null) {
            if (taskInfoMap
                    .get("task_description"
                            .toUpperCase()) != null) {
                if (!taskInfoMap
                        .get("task_description"
                                .toUpperCase())
                        .equalsIgnoreCase(
                                localValues
                                        .get("task_description"))) {
                    AppLog.error(getClass(), "TaskTable.COLUMN_TASK_DESCRIPTION");
                    contentValues
                            .put("task_description",
                                    localValues
                                            .get("task_description"));
                }
            } else {
                contentValues
                        .put("task_description",
                                localValues
                                        .get("task_description"));
            }
        }
        PreferenceManager
                .getDefaultSharedPreferences(hostActivity);

        // One timestamp serves both the task update and the progress row, so updated_on and
        // created_on match.
        Date today = Calendar.getInstance().getTime();

        int updateTaskResult = 0;
        // The row is updated only when at least one column changed. The sync and audit columns are
        // then added and the update is keyed by TASK_ID from taskInfoMap. With no change,
        // updateTaskResult stays 0.
        if (contentValues.size() > 0) {
            contentValues.put("sync_status", "1");
            contentValues.put("updated_by", AppPreferences.getUserEmail(context));
            contentValues.put("updated_on",
                    AppUtils.formatDateTimeZone(today));
            updateTaskResult = dm.updateTaskByKey(db, contentValues,
                    taskInfoMap.get("task_id"
                            .toUpperCase()));
        }

        AppLog.error(getClass(), "progress update ----" + localValues.get("progress_update") + "----");
        // A non-empty progress note becomes a new row in TaskProgressTable, keyed by this.taskId
        // from setTaskContext.
        if (localValues.get("progress_update") != null && !localValues.get("progress_update").isEmpty()) {
            ContentValues progressRecord = new ContentValues();

            progressRecord.put("created_by", AppPreferences.getUserEmail(context));
            progressRecord.put("created_on",
                    AppUtils.formatDateTimeZone(today));
            progressRecord.put("progress", localValues.get("progress_update"));
            progressRecord.put("progress_id", "0");
            progressRecord.put("task_id", this.taskId);
            progressRecord.put("sync_status", "1");
            dm.insertRow(db, TaskProgressTable.tableName, progressRecord);
            // The note is reset to empty, so the check above skips it unless validatePage writes
            // new text into it again.
            localValues.put("progress_update", "");
        }


        AppLog.error(getClass(), "update task table Result is====>" + updateTaskResult + " --for task id--->" + taskInfoMap.get("task_id".toUpperCase()));
        db.close();

        // The sync flag is set only when the task update changed a row; inserting a progress row
        // alone does not set it.
        if (updateTaskResult > 0) {
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(hostActivity).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }
        return updateTaskResult;
    }

    /**
     * Loads the ROOT_COMPONENT stored under "_" plus formId and picks the category whose C_ID
     * equals categoryId, ignoring case. It also stores the category id, its name and the form id
     * in the default preferences. Returns null when formId is null or the stored object lacks
     * forms or categories.
     */
    private CATEGORY loadCategory(String formId, String categoryId) {
        dbHelper = new DataFileLoader(hostActivity);

        CATEGORY category = null;
        if (formId != null) {
            SharedPreferences appPreferences = PreferenceManager
                    .getDefaultSharedPreferences(hostActivity);

            ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) ObjectStorage
                    .loadObject(ROOT_COMPONENT.class.getSimpleName(),
                            hostActivity, "_" + formId);

            if ((rootComponent != null) && (rootComponent.getFORMS() != null)
                    && (rootComponent.getFORMS().getCATEGORIES() != null)) {
                // When no category id matches, this empty CATEGORY is returned instead of null, so
                // onViewClick still opens the report form.
                category = new CATEGORY();
                // Fetch the selected category
                for (int k = 0; k < rootComponent.getFORMS().getCATEGORIES()
                        .size(); k++) {
                    if (rootComponent.getFORMS().getCATEGORIES().get(k)
                            .getC_ID().equalsIgnoreCase(categoryId)) {
                        category = rootComponent.getFORMS().getCATEGORIES()
                                .get(k);
                        break;
                    }
                }

                SharedPreferences.Editor editor = appPreferences.edit();
                editor.putString("category_id",
                        taskInfoMap
                                .get("category_id"
                                        .toUpperCase()));
                editor.putString("category_name",
                        category.getC_NAME());
                editor.putString("form_id", taskInfoMap
                        .get("form_id".toUpperCase()));
                editor.commit();
            }

        }
        return category;
    }

    private void showSignOffDialog(final Context context,
                                   final boolean isSaveNeeded) {

        // Cancel and OK each get a listener that holds this fragment.
        new AlertDialog.Builder(hostActivity).setTitle(texts.getCOMMON_MESSAGE())
                .setMessage(texts.getSIGN_OFF())
                .setNegativeButton(texts.getCANCEL_BUTTON(),
                        new DismissDialogListener32(this))
                .setPositiveButton(texts.getOK_BUTTON(),
                        new SignatureClickListener(this)).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 0xC with RESULT_OK, the values already held in localValues are saved
        // and the fragment closes; any other result leaves the screen as it is.
        if (requestCode == 0xC) {
            if (resultCode == Activity.RESULT_OK) {
                saveTaskDetails(hostActivity, false);
                hostActivity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(hostActivity, view);
        switch (view.getId()) {
            // Back validates both containers and saves only when no page has errors; on a save,
            // saveStatusIfNeeded pops this fragment.
            case R.id.btnMWBack:
                //Validate the pages and save the task details
                this.processSegments(hostActivity, true);
                break;
            // The overview button shows segDetailsContainer, which holds the OVERVIEW page added
            // in onResume(). The details button shows overviewParent.
            case R.id.btnMWSegOverview:
                // Tab switches gather the current values first without saving, so edits made on
                // one tab are still in localValues when Back saves.
                this.processSegments(hostActivity, false);

                this.overviewButton.setTextColor(Color
                        .parseColor(MCSApplication.iosAppTheme));
                this.planningButton.setTextColor(Color.GRAY);
                this.detailsButton.setTextColor(Color.GRAY);
                this.overviewParent.setVisibility(View.GONE);
                this.segDetailsContainer.setVisibility(View.VISIBLE);
                this.planningContainer.setVisibility(View.GONE);
                break;
            case R.id.btnMWSegDetails:
                this.overviewParent.setVisibility(View.VISIBLE);
                this.segDetailsContainer.setVisibility(View.GONE);
                this.planningContainer.setVisibility(View.GONE);
                this.overviewButton.setTextColor(Color.GRAY);
                this.planningButton.setTextColor(Color.GRAY);
                this.detailsButton.setTextColor(Color
                        .parseColor(MCSApplication.iosAppTheme));
                // processSegments reads the view tree whatever its visibility, so calling it after
                // the visibility change gives the same result.
                this.processSegments(hostActivity, false);
                break;
            case R.id.btnMWSegPlanning:
                this.processSegments(hostActivity, false);
                this.overviewButton.setTextColor(Color.GRAY);
                this.planningButton.setTextColor(Color
                        .parseColor(MCSApplication.iosAppTheme));
                this.detailsButton.setTextColor(Color.GRAY);
                this.planningContainer.setVisibility(View.VISIBLE);
                this.overviewParent.setVisibility(View.GONE);
                this.segDetailsContainer.setVisibility(View.GONE);
                break;

            // Directions need both coordinate keys present and non-empty. A missing key shows
            // NO_LOCATION_AVAILABLE; keys that are present but empty do nothing and show no
            // message.
            case R.id.btnMapDirections:

                if ((taskInfoMap.get("LATITUDE") != null)
                        && (taskInfoMap.get("LONGITUDE") != null)) {
                    if (!taskInfoMap.get("LATITUDE")
                            .equals("")
                            && !taskInfoMap.get("LONGITUDE")
                            .equals("")) {
                        // The start point is customUrl,customTitle and the destination is the
                        // task's LATITUDE,LONGITUDE, sent as saddr and daddr query parameters.
                        String url = "http://maps.google.com/maps?" + "saddr="
                                + MCSApplication.customUrl + "," + MCSApplication.customTitle
                                + "&daddr="
                                + taskInfoMap.get("LATITUDE")
                                + "," + taskInfoMap.get("LONGITUDE");
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(url));
                        // An explicit component targets the maps application's MapsActivity; if
                        // that activity is not installed, startActivity throws
                        // ActivityNotFoundException.
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        hostActivity.startActivity(intent);
                    }
                } else {
                    showMessage(texts
                            .getNO_LOCATION_AVAILABLE());
                }

                break;

        }
    }

    /**
     * context feeds the status picker and its adapter, and taskId keys the progress history query
     * and new progress rows.
     */
    public void setTaskContext(Context context, String taskId) {
        this.taskId = taskId;
        AppLog.error(getClass(), "********Selected Task ID is***********" + this.taskId);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The transaction is committed only when a fragment with id R.id.map is found in the
        // host's manager.
        Fragment mapFragment = hostActivity.getSupportFragmentManager()
                .findFragmentById(R.id.map);
        FragmentTransaction transaction = hostActivity.getSupportFragmentManager()
                .beginTransaction();
        if (mapFragment != null) {
            transaction.remove(mapFragment);
            transaction.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With googleMap null, the next addMapFragment call creates a new map fragment.
        googleMap = null;
    }

}
