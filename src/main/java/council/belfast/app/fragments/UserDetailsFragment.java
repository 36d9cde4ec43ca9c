/*
 * Shows the USER_DETAILS_ANON tab as a ViewPager built by CategoryPagerAdapter3. onAttach keeps
 * the host activity, and onCreate finds that tab's settings and loads its stored ROOT_COMPONENT.
 * onCreateView then inflates the layout, raises a login-required alert when the arguments ask for
 * it, reads the guest preferences and wires up the pager. Button taps come back through
 * onViewClick and open the login or registration screen, while onResume and onStop bracket the
 * time spent on the tab for a usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import council.belfast.app.BranchButton;
import council.belfast.app.CitizenRegistrationActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.UserLoginActivity;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailsFragment extends Fragment implements ViewPager.OnPageChangeListener, ViewClickCallback, ItemSelectionCallback {
    DataFileLoader session;
    /**
     * Display settings copied from the matching tab in onCreate; they stay null when no tab
     * matches.
     */
    String tabBgColor, headerFontImageColor, homeIconUrl;
    UserDetailsFragment self;
    private SharedPreferences prefs;
    private FragmentActivity activity;
    private Tabs tabs;
    private Tab currentTab;
    /**
     * Set in onResume and used by onStop to compute the active time.
     */
    private long startTime;
    private String tag = "UserDetailsFragment";
    ProgressDialog progressDialog;
    ArrayList<View> views;
    /**
     * Guest COUNCIL_ID, USER_COUNTRY and REGION_ID values, replaced by buildGuestParams in
     * onCreateView.
     */
    Map<String, String> guestParams = new HashMap();
    ViewPager pager;
    List<PAGE> pages = new ArrayList();
    ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
    HashMap<String, String> labels = new HashMap();
    DialogInterface.OnClickListener loginPromptListener = new DismissHomeTabAlertListener(this);

    /**
     * Reads the guest council, country and region from shared preferences, using an empty string
     * for any missing key; prefs must already be assigned.
     */
    private Map<String, String> buildGuestParams(String userDetails) {
        Map<String, String> result = new HashMap();
        result.put("COUNCIL_ID", this.prefs.getString("guest_user_council", ""));
        result.put("USER_COUNTRY", this.prefs.getString("guest_user_country", ""));
        result.put("REGION_ID", this.prefs.getString("guest_user_region", ""));
        return result;
    }

    private void onItemPicked(AdapterView<?> adapterView, View view, int position, long id) {
    }

    /**
     * Needs the activity from onAttach, since the preferences, the dialog helper and the pager
     * adapter all use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_details_fragment, container, false);
        AppLog.error(getClass(), "------Anonymous Color------" + MCSApplication.backgroundColour);
        rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        Bundle args = getArguments();
        // The alert appears only for the string "1" compared ignoring case, and only while
        // AppPreferences.getUserId returns 0; any other value or a missing argument skips it.
        if (!(args == null || args.getString("IS_LOGIN_REQUIRED") == null)) {
            String isLoginRequired = args.getString("IS_LOGIN_REQUIRED");
            if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1") && AppPreferences.getUserId(this.activity) == 0) {
                TEXT_MESSAGES messages = MCSApplication.textMessages;
                new DialogHelper(this.activity).showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), this.loginPromptListener);
            }
        }
        this.pager = (ViewPager) rootView.findViewById(R.id.myfivepanelpager);
        this.views = new ArrayList();
        // Preferences are loaded before buildGuestParams, which reads from them.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.guestParams = buildGuestParams(AppPreferences.getUserDetails(this.activity));
        this.pager.setAdapter(new CategoryPagerAdapter3(this, this.activity, "USER_DETAILS_ANON"));
        this.pager.setOnPageChangeListener(this);
        return rootView;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Stores the host activity first, because onCreate and onCreateView both depend on it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.self = this;
        this.session = new DataFileLoader(this.activity);
        this.progressDialog = new ProgressDialog(this.activity);
        this.tabs = AppUtils.getTabs(this.activity);
        // The first tab whose C_CODE contains USER_DETAILS_ANON wins; tabs with a null code are
        // skipped.
        String tabTitle = null;
        int i = 0;
        while (i < this.tabs.getTABS().size()) {
            if (((Tab) this.tabs.getTABS().get(i)).getC_CODE() == null || !((Tab) this.tabs.getTABS().get(i)).getC_CODE().contains("USER_DETAILS_ANON")) {
                i++;
            } else {
                tabTitle = ((Tab) this.tabs.getTABS().get(i)).getF_ID();
                this.tabBgColor = ((Tab) this.tabs.getTABS().get(i)).getTAB_BG_COLOR();
                this.headerFontImageColor = ((Tab) this.tabs.getTABS().get(i)).getHEADER_FONT_IMAGE_COLOR();
                this.homeIconUrl = ((Tab) this.tabs.getTABS().get(i)).getHOME_ICON_URL();
                this.currentTab = (Tab) this.tabs.getTABS().get(i);
                break;
            }
        }
        // The storage key is an underscore plus the tab's F_ID; with no matching tab, tabTitle
        // stays null and string concatenation makes the key "_null".
        this.rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), this.activity, "_" + tabTitle);
    }

    @Override
    public void onViewClick(View targetView) {
        AppLog.error(UserDetailsFragment2.class, "on clicked dispatched here*" + targetView.getTag());
        handleActionTap(targetView);
    }

    /**
     * Forwards to onItemPicked, whose body is empty, so item choices have no effect on this
     * screen.
     */
    @Override
    public void onItemChosen(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        onItemPicked(arg0, arg1, arg2, arg3);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * The tapped view must be a BranchButton. Action codes match ignoring case: iCheckLogin opens
     * the login screen, iRegisterUser hides the keyboard and opens registration, and any other or
     * null code does nothing.
     */
    public void handleActionTap(View targetView) {
        BranchButton button = (BranchButton) targetView;
        if (button.getB_ACTION_CODE() != null) {
            if (button.getB_ACTION_CODE().equalsIgnoreCase("iCheckLogin")) {
                startActivity(new Intent(this.activity.getApplicationContext(), UserLoginActivity.class));
            } else if (button.getB_ACTION_CODE().equalsIgnoreCase("iRegisterUser")) {
                AppUtils.hideKeyboard(this.activity, button);
                startActivity(new Intent(this.activity.getApplicationContext(), CitizenRegistrationActivity.class));
            }
        }
    }

    /**
     * Saves a TAB usage record with start and end timestamps and the active time since onResume;
     * type_pk is added only when onCreate matched a tab.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppLog.error(getClass(), "====onStop====");
        AppLog.error(getClass(), "TAP: endTime:" + (System.currentTimeMillis() - this.startTime));
        ContentValues params = new ContentValues();
        // For example, resuming at 1000 ms and stopping at 61000 ms gives an active_time of 60000.
        params.put("active_time", Long.valueOf(System.currentTimeMillis() - this.startTime));
        params.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        params.put("start_ts", Long.valueOf(this.startTime));
        params.put("type", "TAB");
        if (this.currentTab != null) {
            params.put("type_pk", this.currentTab.getTAB_ID());
        }
        AppUtils.saveUsageRecord(this.activity, params);
    }

    /**
     * The clock restarts on every resume, so each visit is measured on its own.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.startTime = System.currentTimeMillis();
    }
}
