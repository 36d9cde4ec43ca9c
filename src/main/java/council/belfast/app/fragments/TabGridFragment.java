/*
 * Shows the child tabs of one parent tab as a grid or a list and opens whichever child the user
 * picks. onAttach keeps the host activity. onCreateView resolves the parent tab, collects its
 * visible children into childTabs and colours the header. onResume picks the grid or list adapter
 * from the parent's DISPLAY_VIEW and starts the usage clock that onStop turns into a usage record.
 * A list click reaches openTabAt, which checks the child's login flag and dispatches on its
 * URL_TYPE, mostly to a fragment that replaces R.id.realtabcontent and goes on the back stack,
 * otherwise to a dialer, a mail chooser or another activity. Because onCreateView reads storage
 * through hostActivity and onResume uses gridView and displayView, the usual attach, create-view,
 * resume order is required.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.myreports.MyReportsActivity;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.safetyapp.AlarmFragment;
import council.belfast.app.safetyapp.FriendsFragment;
import council.belfast.app.safetyapp.NearByListFragment;
import council.belfast.app.safetyapp.QrScanFragment;
import council.belfast.app.safetyapp.SosAlertFragment;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A ListFragment that also holds a separate gridView; onResume sets an adapter on one of the two
 * according to displayView, and the fields below are filled in onAttach and onCreateView before
 * the click and lifecycle methods read them.
 */
public class TabGridFragment extends android.support.v4.app.ListFragment {
    /**
     * Parent tab whose children are shown. setTab may fill it before the view is created;
     * onCreateView then replaces it with the resolved tab, which may be null, and onStop records
     * that tab's id.
     */
    Tab tab;
    /**
     * Children of the parent tab that pass AppUtils.filterTabs and the sign-in check in
     * onCreateView, kept in filtered order. It is cleared at the start of each onCreateView, and
     * openTabAt reads it by the clicked position.
     */
    ArrayList<Tab> childTabs = new ArrayList<Tab>();
    /**
     * Colours split from the parent's TAB_ARRAY_COLOR in onCreateView; for example
     * "#FF0000,#00FF00" adds two entries. split(",") does not trim, so "#FF0000, #00FF00" keeps
     * the leading space on the second entry.
     */
    ArrayList<String> tabColors = new ArrayList<String>();
    /**
     * Value of APPLY_BRAND_COLOUR from the stored client parameters; it stays null when that
     * parameter is absent.
     */
    private String            brandColour;
    private CLIENT_PARAMS     clientParams;
    /**
     * Set each time onResume() runs; onStop() measures active time from it.
     */
    private long              startTime;
    /**
     * Looked up in onCreateView before any early return, so onResume and setupGridView can use it
     * once the view exists.
     */
    private GridView           gridView;
    /**
     * Listener for the login dialog shown when a clicked child tab needs a signed-in user.
     */
    DialogInterface.OnClickListener loginAlertListener = new DismissAlertListener2(this);
    /**
     * Copied from the resolved parent tab in onCreateView; all stay null when no parent tab is
     * resolved. backgroundColor is only assigned when TAB_BG_COLOR is not null.
     */
    private String backgroundColor,displayView,tabBackgroundColor,headerFontColor;
    /**
     * Listener for the login dialog shown from onCreateView when the parent tab itself needs a
     * signed-in user.
     */
    DialogInterface.OnClickListener loginFragmentListener=new ResetTabDialogListener(this) ;
    /**
     * Host set in onAttach. Storage reads, preferences, dialogs and every fragment transaction go
     * through it, so none of them can run before attach.
     */
    android.support.v4.app.FragmentActivity hostActivity;
    /**
     * Localised strings loaded in onCreateView; every dialog and alert here takes its title,
     * message and button labels from it.
     */
    TEXT_MESSAGES textMessages;
    /**
     * Display flags and text colour copied from the parent tab in onCreateView. textColor is the
     * second choice for the header colour when no header font colour is set.
     */
    String showDescription,showIcon,textColor;

    /**
     * Supplies the parent tab directly; when called before onCreateView, the argument lookup by
     * the current tab tag is skipped. openTabGroup uses this to build each nested level.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called from onResume only when displayView is GRID_VIEW, so it builds a new adapter on every
     * resume and shows the grid. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse.
     */
    private void setupGridView() {
        AppLog.error(this.getClass(), "====Grid View is Created====");
        gridView.setAdapter(new GridTabAdapter2(this));
        gridView.setVisibility(android.view.View.VISIBLE);

        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            gridView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // The click listener receives this fragment; the list path reaches the same dispatch
        // through onListItemClick.
        gridView.setOnItemClickListener(new TabItemClickListener(this));

    }
    /**
     * Opens the child at the given position in childTabs; ArrayList.get throws
     * IndexOutOfBoundsException for a position outside it. When the child's LOGIN_REQUIRED is
     * exactly "1" and the stored user id is 0, only the login dialog is shown. Otherwise both
     * branches below apply the same URL_TYPE table, compared ignoring case; a null type or one
     * that matches no branch opens nothing.
     */
    void openTabAt(int index) {
    	
        Tab selectedTab = childTabs.get(index);

        AppLog.info(this.getClass(), " Selected Tab URL :: " + selectedTab.getURL_TYPE());
        // The gate uses a plain equals, so only the exact string "1" triggers it; any other value,
        // including null, goes straight to the dispatch in the outer else branch.
        if (selectedTab != null && (selectedTab.getLOGIN_REQUIRED() != null) && (selectedTab.getLOGIN_REQUIRED().equals("1"))) {
            if (AppPreferences.getUserId(hostActivity) == 0) {
                new DialogHelper(hostActivity).showDialog(textMessages.getMESSAGES_VIEW_TITLE(),
                        textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(),
                        loginAlertListener);

            } else {
                if (selectedTab != null && selectedTab.getURL_TYPE() != null) {

                    // APEX_PAGE and 3RD_PARTY_URL both open a web view; "apex_page" matches too
                    // because of equalsIgnoreCase.
                    if (selectedTab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE")
                            || selectedTab.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")) {

                        loadWebViewFragment(selectedTab, selectedTab.getTAB_URL());

                    } else if (selectedTab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW")||
                    		selectedTab.getURL_TYPE().equalsIgnoreCase("PLACES")) {
                        // LOCAL_VIEW and PLACES share one handler, which then dispatches on the
                        // tab's LOCAL_VIEW value.
                        openLocalView(selectedTab);
                    } else if (selectedTab.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")) {
                        openDynamicForm(selectedTab);
                    } else if (selectedTab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")){
                        openRssFeed(selectedTab);
                    }else if(selectedTab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")){
                        openTabGroup(selectedTab);
                    } else if(selectedTab.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")) {
                        openHtmlTab(selectedTab);
                    }else if (selectedTab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")){
                        // A null or empty number opens nothing. The number is trimmed and
                        // prefixed, so " 0123 456 " becomes "tel:0123 456"; ACTION_DIAL opens the
                        // dialer with that number filled in and does not place the call. An
                        // exception while starting the dialer is caught and nothing is shown.
                        if(selectedTab.getTAB_URL()!=null&&!selectedTab.getTAB_URL().isEmpty()){
                            try {
                                final String dial = "tel:" + selectedTab.getTAB_URL().trim();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(dial));
                                startActivity(intent);

                            } catch (Exception e) {

                            }
                        }
                    }
                    else if (selectedTab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")){
                        AppLog.error(this.getClass(),""+selectedTab.getTAB_URL());
                        if(selectedTab.getTAB_URL()!=null &&!selectedTab.getTAB_URL().isEmpty()){

                            // TAB_URL becomes the single recipient address, with an empty subject
                            // and body. The chooser lists the apps that accept an ACTION_SEND of
                            // this MIME type and lets the user pick one.
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setType("vnd.android.cursor.item/email");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[] { selectedTab.getTAB_URL() });
                            i.putExtra(Intent.EXTRA_SUBJECT, "");
                            i.putExtra(Intent.EXTRA_TEXT, "");
                            startActivity(Intent.createChooser(i, "Send mail using..."));
                        }
                    }
                }
            }
        } else {

            // Tabs without a login requirement use the same URL_TYPE dispatch as signed-in users
            // above.
            if (selectedTab != null && selectedTab.getURL_TYPE() != null) {

                if (selectedTab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE")
                        || selectedTab.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")) {

                    loadWebViewFragment(selectedTab, selectedTab.getTAB_URL());

                } else if (selectedTab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW")||
                		selectedTab.getURL_TYPE().equalsIgnoreCase("PLACES")) {
                    openLocalView(selectedTab);
                } else if (selectedTab.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")) {
                    openDynamicForm(selectedTab);
                } else if (selectedTab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
                    openRssFeed(selectedTab);
                }else if(selectedTab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")){
                    openTabGroup(selectedTab);
                }else if(selectedTab.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")) {
                    openHtmlTab(selectedTab);
                }else if (selectedTab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")){
                    if(selectedTab.getTAB_URL()!=null&&!selectedTab.getTAB_URL().isEmpty()){
                        try {
                            final String dial = "tel:" + selectedTab.getTAB_URL().trim();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(dial));
                            startActivity(intent);

                        } catch (Exception e) {

                        }
                    }
                }  else if (selectedTab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")){
                    AppLog.error(this.getClass(),""+selectedTab.getTAB_URL());
                    if(selectedTab.getTAB_URL()!=null &&!selectedTab.getTAB_URL().isEmpty()){

                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setType("vnd.android.cursor.item/email");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[] { selectedTab.getTAB_URL() });
                        i.putExtra(Intent.EXTRA_SUBJECT, "");
                        i.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(Intent.createChooser(i, "Send mail using..."));
                    }
                }
            }
        }

    }
    /**
     * Online: replaces the content area with a WebViewFragment that is given the whole tab, and
     * pushes it on the back stack so Back returns to this grid. Offline: shows a confirm dialog
     * whose OK and Cancel buttons are handled by the two listeners passed in, and nothing is
     * opened.
     */
    private void loadWebViewFragment(Tab currentTab, String url) {
        AppLog.error(this.getClass(), "=======Loading webview fragment========");

        if (AppUtils.isNetworkAvailable(hostActivity)) {

            android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
            WebViewFragment webFrag = new WebViewFragment();
            webFrag.setSelectedTab(currentTab);
            transaction.replace(R.id.realtabcontent, webFrag);
            transaction.setTransition(4099);
            transaction.addToBackStack((String) null);
            transaction.commit();

        } else {
            showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
                    new WirelessSettingsListener3(this), new NoOpDialogListener(this));
        }
    }
    /**
     * Single-button alert under the common message title; the news and events branch of
     * openLocalView uses it when a feed has no URL.
     */
    private void showAlert(CharSequence message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(hostActivity);
        builder.setTitle(textMessages.getCOMMON_MESSAGE());
        builder.setMessage(message);
        builder.setPositiveButton(textMessages.getOK_BUTTON(), new CancelDialogListener4(this));
        builder.show();
    }
    
    /**
     * Fragment.instantiate builds the fragment from its class name. The tab is set on the cast
     * instance before commit, so it is in place when the fragment's lifecycle starts.
     */
    private void openHtmlTab(Tab tab){
        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        Fragment htmlFragment = Fragment.instantiate(hostActivity,HtmlTabFragment .class.getName());
        ((HtmlTabFragment) htmlFragment).setTab(tab);
        transaction.replace(R.id.realtabcontent, htmlFragment);
        transaction.addToBackStack((String) null);
        transaction.setTransition(4099);
        transaction.commit();
    }
    /**
     * Drills one level down: a new TabGridFragment gets the child tab through setTab, so its
     * onCreateView skips the argument lookup and lists that tab's own children. Each level goes on
     * the back stack with TAB_NAME as its tag, so Back climbs up one level at a time.
     */
    private void openTabGroup(Tab tab){
        TabGridFragment tabGridFragment= new TabGridFragment();
        tabGridFragment.setTab(tab);
        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.realtabcontent,tabGridFragment,tab.getTAB_NAME());
        transaction.setTransition(4099);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Loads the stored form definition keyed by "_" plus F_ID, so F_ID "12" gives "_12", and finds
     * the category whose C_ID equals the tab's C_ID ignoring case. It then routes by that
     * category's C_CODE, or by the F_ID alone when no category matches. Nothing happens when F_ID
     * is null or no stored form is found.
     */
    private void openDynamicForm(Tab tab) {
        AppLog.error(this.getClass(), "launchDyanmicFormView---Selected Form ID------->" + tab.getF_ID());
        AppLog.error(this.getClass(), "launchDyanmicFormView---Selected Category ID------->" + tab.getC_ID());
        if (tab.getF_ID() != null) {
            ROOT_COMPONENT wmfDynamicForm = (ROOT_COMPONENT) ObjectStorage.loadObject(
                    ROOT_COMPONENT.class.getSimpleName(), hostActivity, "_" + tab.getF_ID());
            if (wmfDynamicForm != null) {
                CATEGORY category = null;
                // The search stops at the first category whose C_ID matches; later categories with
                // the same id are never reached.
                for (int i = 0; i < wmfDynamicForm.getFORMS().getCATEGORIES().size(); i++) {
                    if (wmfDynamicForm.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(tab.getC_ID())) {
                        category = wmfDynamicForm.getFORMS().getCATEGORIES().get(i);
                        break;
                    }
                }
                // The host's tab tags are stored as a count under "size" plus one string per
                // index. With size 3 the keys read are TAB_TAG0, TAB_TAG1 and TAB_TAG2, and a
                // missing key reads as an empty string.
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(hostActivity);
                ArrayList<String> tabs = new ArrayList<String>();
                int size = settings.getInt("size", 0);
                for (int i = 0; i < size; i++) {
                	tabs.add(settings.getString("TAB_TAG" + i, ""));
                }
                AppLog.error(this.getClass(), "Selected Category-------->" + category);
                if (category != null) {
                    // SETTINGS and ABOUT_US, in any letter case, open a TabContentFragment built
                    // from the host and the category; this branch also needs a non-null C_ID.
                    if (category.getC_ID() != null && category.getC_CODE() != null
                            && (category.getC_CODE().equalsIgnoreCase("SETTINGS") || category.getC_CODE().equalsIgnoreCase("ABOUT_US"))) {
                        AppLog.error(this.getClass(), "Selcted Category for Settings------------------->" + category);
                        TabContentFragment childFragment = new TabContentFragment(hostActivity, category);
                        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.realtabcontent, childFragment, tab.getTAB_NAME());
                        transaction.setTransition(4099);
                        transaction.addToBackStack((String) null);
                        transaction.commit();

                    } else if ("COUNCIL_DETAILS".equalsIgnoreCase(category.getC_CODE())) {

                        // When the host already has a tab tagged COUNCIL_DETAILS, the static
                        // MainActivity.tabHost switches to it instead of pushing a second copy;
                        // the two user-detail cases below use the same check. MainActivity.tabHost
                        // must already be set for this to work.
                        if (tabs.contains(category.getC_CODE())) {
                            MainActivity.tabHost.setCurrentTabByTag(category.getC_CODE());
                        } else {
                            CouncilInfoFragment councilInfoFragment = new CouncilInfoFragment();
                            android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.realtabcontent, councilInfoFragment, "");
                            transaction.setTransition(4099);
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        }

                    } else if ("USER_DETAILS_ANON".equalsIgnoreCase(category.getC_CODE())) {
                        if (tabs.contains(category.getC_CODE())) {
                            MainActivity.tabHost.setCurrentTabByTag(category.getC_CODE());
                        } else {
                            UserDetailsFragment userDetailsFragment = new UserDetailsFragment();
                            android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.realtabcontent, userDetailsFragment);
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        }
                    

                    } else if ("USER_DETAILS".equalsIgnoreCase(category.getC_CODE())) {

                        if (tabs.contains(category.getC_CODE())) {
                            MainActivity.tabHost.setCurrentTabByTag(category.getC_CODE());
                        } else {
                            UserDetailsFragment2 userDetailsFragment = new UserDetailsFragment2();
                            android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.realtabcontent, userDetailsFragment, tab.getTAB_NAME());
                            transaction.setTransition(4099);
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        }
                    } else {

                        // Any other category opens the report form. The ids and name are written
                        // with commit(), which stores them synchronously, so they are in
                        // preferences before the form fragment is created. The form also gets the
                        // tab's background and text colours and no draft data.
                        SharedPreferences.Editor editor = PreferenceManager
                                .getDefaultSharedPreferences(hostActivity).edit();
                        AppLog.error(this.getClass(), "Category ID--------------->" + category.getC_ID());
                        AppLog.error(this.getClass(), "form id------------>" + tab.getF_ID());
                        editor.putString("category_id", category.getC_ID());
                        editor.putString("category_name", category.getC_NAME());
                        editor.putString("form_id", tab.getF_ID());
                        editor.commit();
                        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                        ReportFormFragment llf = new ReportFormFragment();
                        llf.setCategory(category);
                        llf.setTabColors(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
                        llf.setDraftData((HashMap) null);
                        transaction.replace(R.id.realtabcontent, llf);
                        transaction.setTransition(4099);
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                    }
                } else {
                    // No category matched: the form id is treated as a host tab tag and selected
                    // when present, otherwise a NestedTabsFragment2 for the tab is pushed with
                    // TAB_NAME as its tag.
                    if (tab.getF_ID() != null) {

                        if (tabs.contains(tab.getF_ID())) {
                            MainActivity.tabHost.setCurrentTabByTag(tab.getF_ID());
                        } else {
                            NestedTabsFragment2 subTabsFragment = new NestedTabsFragment2();
                            subTabsFragment.setSelectedTab(tab);
                            android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager()
                                    .beginTransaction();
                            transaction.replace(R.id.realtabcontent,
                                    subTabsFragment, tab.getTAB_NAME());
                            transaction.setTransition(4099);
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the tab's LOCAL_VIEW. One transaction is begun here and committed at the end.
     * Most branches only add an operation to it, while the branches that start an activity, show
     * an alert, use their own transaction or match nothing leave it empty.
     */
    private void openLocalView(Tab tab) {
        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        // News and events feeds take their URL from the selected council rather than from the tab.
        // This branch uses add instead of replace, so the feed is placed over this fragment, and
        // it sets no transition. With no selected council, nothing is added.
        if (tab.getLOCAL_VIEW() != null
                && (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS") || tab.getLOCAL_VIEW().equalsIgnoreCase(
                "EVENTS_RSS"))) {
            String urlRss = "";
            COUNCIL council = AppUtils.getSelectedCouncil(hostActivity);
            if (council != null) {

                if (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS")) {
                    AppLog.error(this.getClass(), "Council's news feed----------->" + council.getNEWS_FEED());
                    urlRss = council.getNEWS_FEED();
                } else if (tab.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS")) {
                    urlRss = council.getEVENTS_FEED();
                }

                // Only a null feed URL triggers the alert; an empty string is still handed to the
                // feed fragment.
                if (urlRss != null) {
                    NewsFeedFragment newsFragment = NewsFeedFragment.newInstance(tab.getTAB_NAME(), urlRss);
                    newsFragment.setTab(tab);
                    AppLog.error(this.getClass(), "url===>" + urlRss);
                    transaction.add(R.id.realtabcontent, newsFragment);
                    transaction.addToBackStack((String) null);
                } else {
                    showAlert(textMessages.getNO_URL_FOUND());
                }
            }

        } else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")) {
            MessagesFragment messagesFragment = new MessagesFragment();
            transaction.replace(R.id.realtabcontent, messagesFragment);

            transaction.setTransition(4099);
            transaction.addToBackStack((String) null);

        } else if (tab.getTAB_NAME().equalsIgnoreCase("Settings")) {

        } else {
            // openRssFeed commits its own transaction, so the shared one stays empty on this path.
            if (tab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {

                openRssFeed(tab);
            }else if (tab.getLOCAL_VIEW() == null) {

            }else if (tab.getLOCAL_VIEW().equalsIgnoreCase("MOBILE_WORKER")){
                // The static PrefKeys.firstRun flag is set to true before MobileWorkerActivity
                // starts.
                PrefKeys.firstRun = true;
                startActivity(new Intent(hostActivity, MobileWorkerActivity.class));
            }else if (tab.getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS")) {
                AppLog.error(this.getClass(), "Launch Local View");
                // Drafts are stored per user under "_" plus the user id, for example "_42" for
                // user 42. The draft list opens only when at least one report is stored; a missing
                // object and an empty list both show the no-drafts alert. This branch commits its
                // own transaction.
                DraftReportData draftReportsData = (DraftReportData) ObjectStorage.loadObject(
                        DraftReportData.class.getSimpleName(), hostActivity, "_" + AppUtils.getUserId(hostActivity));
                if (draftReportsData != null) {
                    if (draftReportsData.getListofreports().size() > 0) {

                        android.support.v4.app.FragmentTransaction xtransaction = hostActivity.getSupportFragmentManager().beginTransaction();
                        DraftReportsFragment reportsFragment = new DraftReportsFragment();
                        xtransaction.replace(R.id.realtabcontent, reportsFragment);
                        xtransaction.setTransition(4099);
                        xtransaction.addToBackStack((String) null);
                        xtransaction.commit();
                    } else {
                        showNeutralAlert(textMessages.getNO_DRAFTS(), textMessages.getCOMMON_MESSAGE());
                    }
                } else {
                    showNeutralAlert(textMessages.getNO_DRAFTS(), textMessages.getCOMMON_MESSAGE());
                }

            }else if (tab.getLOCAL_VIEW().equalsIgnoreCase("COUNCILLORS")) {
                CouncillorsFragment2 councillorsFragment = new CouncillorsFragment2();
                councillorsFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, councillorsFragment, tab.getTAB_NAME());
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            } else if (tab.getLOCAL_VIEW().equalsIgnoreCase("FRIENDS_OPTIONS")) {
                FriendsFragment friendsFragment = new FriendsFragment();
                friendsFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, friendsFragment, tab.getTAB_NAME());
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            } else if (tab.getLOCAL_VIEW().equalsIgnoreCase("ALARM")) {
                AlarmFragment alarmFragment = new AlarmFragment();
                alarmFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, alarmFragment, tab.getTAB_NAME());
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            }else if (tab.getLOCAL_VIEW().equalsIgnoreCase("SOS")) {
                SosAlertFragment alertFragment = new SosAlertFragment();
                alertFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, alertFragment);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            }else if (tab.getLOCAL_VIEW().equalsIgnoreCase("QR_CODE")) {
                QrScanFragment qrScanFragment = new QrScanFragment();
                qrScanFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, qrScanFragment);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            }else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("NEAR_BY")) {
                // NEAR_BY, MY_LOCATION and EMERGENCY all open a NearByListFragment; what differs
                // between them is only the tab handed to it.
                NearByListFragment nearByListFragment = new NearByListFragment();
                nearByListFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, nearByListFragment);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            }else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_LOCATION")) {
                NearByListFragment nearByListFragment = new NearByListFragment();
                nearByListFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, nearByListFragment);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            }else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("EMERGENCY")) {
                NearByListFragment nearByListFragment = new NearByListFragment();
                nearByListFragment.setTab(tab);
                transaction.replace(R.id.realtabcontent, nearByListFragment);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
            }else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS")) {

                // MY_REPORTS starts an activity, so no fragment is added to the transaction.
                startActivity(new Intent(hostActivity, MyReportsActivity.class));
            }
        }
        // Commits the shared transaction on every path through this method, including those that
        // added nothing to it.
        transaction.commit();
    }

    /**
     * Unlike the NEWS_RSS local view, the feed URL here is the tab's own TAB_URL, and the fragment
     * replaces the content area instead of being added over it.
     */
    private void openRssFeed(Tab selectedTab) {
        android.support.v4.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        NewsFeedFragment newsFragment = NewsFeedFragment.newInstance(selectedTab.getTAB_NAME(), selectedTab.getTAB_URL());
        newsFragment.setTab(selectedTab);
        transaction.replace(R.id.realtabcontent, newsFragment);
        transaction.setTransition(4099);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Loads client parameters and the full tab list from ObjectStorage through hostActivity,
     * resolves the parent tab, collects its children and styles the header. When the parent needs
     * a sign-in and none exists, the view returns early with childTabs empty and the header
     * colours and size not applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflating layout
        View view = inflater.inflate(R.layout.nested_tabs_layout, container, false);

        // clearing array for child tabs
        childTabs.clear();

        // loading client params
        clientParams = (CLIENT_PARAMS) ObjectStorage.loadObject(CLIENT_PARAMS.class.getSimpleName(), hostActivity, null);

        // loading brand color
        if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
            brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
        }

        // loading tabs
        Tabs tabs = (Tabs) ObjectStorage.loadObject(Tabs.class.getSimpleName(), hostActivity, null);
        textMessages = AppUtils.getTextMessages(hostActivity);
        AppLog.error(this.getClass(), " Total TABS Size " + tabs.getTABS().size());
        // Children come from the filtered list, while the parent lookup below searches the
        // unfiltered tabs, so a parent is still found when filterTabs leaves it out.
        ArrayList<Tab> filteredTabs = AppUtils.filterTabs(tabs,hostActivity);
        AppLog.error(this.getClass(), " Filtered TABS Size " + filteredTabs.size());
        DisplayMetrics mets = getResources().getDisplayMetrics();
        TextView header_title = (TextView) view.findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);
        EditText searchField = (EditText) view.findViewById(R.id.searchField);
        gridView = (GridView) view.findViewById(R.id.gridview);
        // Header height is a tenth of the screen height, truncated. On a screen 1920 pixels high
        // it is 192, and the header icon is resized to 96 by 96.
        int headerHeight = (int) (mets.heightPixels * 0.1);
        Tab selectedTab = null;
        // finding selected tab
        Bundle arguments = getArguments();

        // Without a tab from setTab, the arguments bundle maps the host's current tab tag to a
        // TAB_ID: for tag "HOME", the value under key "HOME" is compared with each TAB_ID ignoring
        // case and the first match wins. A missing key gives null, which matches no id, so no
        // parent is resolved and childTabs stays empty.
        if (tab == null) {
            if (arguments != null) {
            	
                String currentTag  = MainActivity.tabHost.getCurrentTabTag();
                String tag = arguments.getString(currentTag);

                for (int j = 0; j < tabs.getTABS().size(); j++) {

                    if (tabs.getTABS().get(j).getTAB_ID().equalsIgnoreCase(tag)) {
                        selectedTab = tabs.getTABS().get(j);
                        break;
                    }
                }

            }

        } else {
            selectedTab = tab;
        }
        // The resolved tab (possibly null) replaces the field, so the usage record written in onStop()
        // uses this id.
        tab = selectedTab;
        if (selectedTab != null) {

            displayView = selectedTab.getDISPLAY_VIEW();
            showDescription = selectedTab.getSHOW_DESC();
            showIcon = selectedTab.getSHOW_ICON();
            textColor = selectedTab.getTAB_TEXT_COLOR();
            tabBackgroundColor =selectedTab.getTAB_BG_COLOR();
            headerFontColor=selectedTab .getHEADER_FONT_IMAGE_COLOR();
            String loginRequired = selectedTab.getLOGIN_REQUIRED();
            // The parent itself needs a login and no user is signed in (id 0), so the view is
            // returned without child tabs and the dialog's listener decides what happens next.
            if (loginRequired != null && !loginRequired.isEmpty() && loginRequired.equalsIgnoreCase("1")) {
                if (AppPreferences.getUserId(hostActivity) == 0) {
                    // dont show tabs

                    new DialogHelper(hostActivity).showDialog(textMessages.getMESSAGES_VIEW_TITLE(),
                            textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(),
                            loginFragmentListener);
                    return view;

                }
            }
            AppLog.error(this.getClass(),"##### Header and Font Color#######"+selectedTab.getHEADER_FONT_IMAGE_COLOR());
            AppLog.error(this.getClass(), "=====Display View=======" + displayView);
            AppLog.error(this.getClass(), "=====Show Description======" + showDescription);
            
            // The split colours are appended to tabColors rather than replacing its contents.
            if (selectedTab.getTAB_ARRAY_COLOR() != null) {
                String[] arrayColocode =selectedTab.getTAB_ARRAY_COLOR().split(",");

                ArrayList<String> value = new ArrayList<String>(Arrays.asList(arrayColocode));
                tabColors.addAll(value);
                AppLog.error(this.getClass(), "Array of Colors:" + selectedTab.getTAB_ARRAY_COLOR());
                AppLog.error(this.getClass(), "size of Colors array:" + tabColors.size());
            }
            // loading background color
            if (selectedTab.getTAB_BG_COLOR() != null) {
                backgroundColor = selectedTab.getTAB_BG_COLOR();
            }
            // initializing views
            header_title.setText(selectedTab.getTAB_NAME());

            // The icon is loaded with Picasso only when a network is available and ICON_URL is a
            // valid URL, showing the loading drawable meanwhile and the launcher icon on error;
            // otherwise the icon is hidden.
            if (AppUtils.isNetworkAvailable(hostActivity) && URLUtil.isValidUrl(selectedTab.getICON_URL())) {
                com.squareup.picasso.Picasso.with(hostActivity)
                        .load(selectedTab.getICON_URL())
                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                        .resize(headerHeight / 2, headerHeight / 2).centerInside().into(headerIcon);
            } else {
                headerIcon.setVisibility(View.GONE);
            }
        }
        // preparing array of child tabs
        for (int i = 0; i < filteredTabs.size(); i++) {
            AppLog.error(this.getClass(), "Parent ID:" + (selectedTab != null ? selectedTab.getTAB_ID() : null));
            AppLog.error(this.getClass(), "Child ID:" + filteredTabs.get(i).getPARENT_TAB_ID());
            AppLog.error(this.getClass(), "Child Tab Name:" + filteredTabs.get(i).getTAB_NAME());
            if (selectedTab != null&&filteredTabs.get(i).getPARENT_TAB_ID()!=null) {
                if (selectedTab.getTAB_ID().equalsIgnoreCase(filteredTabs.get(i).getPARENT_TAB_ID())) {
                    Tab currentTabData = filteredTabs.get(i);
                    if (currentTabData != null) {
                        if (currentTabData != null && currentTabData.getC_CODE() != null
                                && currentTabData.getC_CODE().equals("USER_DETAILS")) {
                            if (AppPreferences.getUserId(hostActivity) == 0) {
                                currentTabData = null;
                            } 
                        }
                        if (currentTabData != null) {
                            childTabs.add(currentTabData);
                        }

                    }

                }
            }
        }

        AppLog.error(this.getClass(), "===========view height====" + view.getLayoutParams().height);

        
        LinearLayout nestedtabs_header=(LinearLayout)view.findViewById(R.id.nestedtabs_header);
        headerIcon.setVisibility(View.VISIBLE);
        nestedtabs_header.setVisibility(View.VISIBLE);
        
        // The root, grid and header share the tab's background colour, falling back to
        // MCSApplication.backgroundColour when it is null or empty.
        if(tabBackgroundColor!=null&&!tabBackgroundColor.isEmpty()){
        	view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(tabBackgroundColor));
        	gridView.setBackgroundColor(Color.parseColor(tabBackgroundColor));
        	nestedtabs_header.setBackgroundColor(Color.parseColor(tabBackgroundColor));
        }else{
        	gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        	view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication .backgroundColour));
        	nestedtabs_header.setBackgroundColor(Color.parseColor(MCSApplication .backgroundColour));
        }
   // Header text and icon take HEADER_FONT_IMAGE_COLOR first, then TAB_TEXT_COLOR, then white.
   // SRC_ATOP paints the colour only where the icon has pixels, so the icon keeps its shape but
   // shows in that single colour.
   if(headerFontColor!=null&&!headerFontColor .isEmpty()){
    	
		header_title.setTextColor(Color.parseColor(headerFontColor));
		headerIcon.setColorFilter(Color.parseColor(headerFontColor),PorterDuff.Mode.SRC_ATOP);
    }else if(textColor!=null&&!textColor.isEmpty()){
   	 header_title.setTextColor(Color.parseColor(textColor));
   	 headerIcon.setColorFilter(Color.parseColor(textColor),PorterDuff.Mode.SRC_ATOP);
   }else{
			header_title.setTextColor(Color.WHITE);
			headerIcon.setColorFilter(Color.WHITE,PorterDuff.Mode.SRC_ATOP);
    }
        // The header spans the full width at the computed height, with a one-pixel bottom margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, headerHeight);
        params.setMargins(0, 0, 0, 1);
        nestedtabs_header.setLayoutParams(params);
        // The root is cast to RelativeLayout, so home_fragment_layout in the layout must be a
        // RelativeLayout or a ClassCastException follows.
        ViewTypefaceHelper.applyTypeface((RelativeLayout) view.findViewById(R.id.home_fragment_layout));

        return view;
    }

    /**
     * Keeps the host as a FragmentActivity; a host of any other Activity type throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (android.support.v4.app.FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for options-menu callbacks, though this class defines no menu
        // method itself.
        setHasOptionsMenu(true);
    }

    /**
     * The clicked list position indexes childTabs directly through openTabAt.
     */
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        openTabAt(position);
    }

    /**
     * The argument order is message before title; the single neutral button is handled by
     * DismissDialogListener4.
     */
    public void showNeutralAlert(String message, String title) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(hostActivity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(textMessages.getOK_BUTTON(), new DismissDialogListener4(this));
        builder.show();
    }

    /**
     * The OK and Cancel labels come from textMessages, while the caller decides what each button
     * does.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        new android.app.AlertDialog.Builder(hostActivity).setTitle(title).setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(), okListener)
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), cancelListener).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Writes one usage row per call, with active_time = now - startTime; for example, start 1000
     * and end 61000 give 60000 ms. Each field reads the clock separately, so end_ts may be a
     * millisecond past start_ts + active_time. startTime is 0 until onResume() has run. type_pk is left
     * out when no tab was resolved.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppLog.error(this.getClass(), "==onStop==");

        ContentValues record = new ContentValues();
        record.put("active_time", (System.currentTimeMillis() - startTime));
        record.put("end_ts", System.currentTimeMillis());
        record.put("start_ts", startTime);
        record.put("type", "TAB");
        if (tab != null) {

            record.put("type_pk", tab.getTAB_ID());
        }
        // hostActivity is still set here because onStop runs before onDetach.
        AppUtils.saveUsageRecord(hostActivity, record);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        AppLog.error(this.getClass(), "==onDestroyView==");

    }

    /**
     * Installs an adapter each time the fragment resumes. Only GRID_VIEW, in any letter case, gets
     * the grid; LIST_VIEW, empty, null and any other value hide the grid and use the list.
     * getListView() needs the inflated layout to contain a ListView with the id android.R.id.list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each stop records only the time since the latest resume.
        startTime = System.currentTimeMillis();
        AppLog.error(this.getClass(), "" + childTabs.size());
        AppLog.error(this.getClass(), "" + displayView);
        if (displayView != null && (displayView.equalsIgnoreCase("LIST_VIEW") || displayView.isEmpty())) {

            gridView.setVisibility(View.GONE);
            setListAdapter(new TabListAdapter(this));

        } else if (displayView != null && displayView.equalsIgnoreCase("GRID_VIEW")) {

            setupGridView();

        } else {
            gridView.setVisibility(View.GONE);
            setListAdapter(new TabListAdapter(this));
        }
        // A null or empty tab background falls back to the default colour.
        if (tabBackgroundColor != null && !tabBackgroundColor.isEmpty()) {
            getListView().setBackgroundColor(Color.parseColor(tabBackgroundColor));
        } else {
            getListView().setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

}
