/*
 * Builds the app's home screen from the tab configuration and sends each tapped home entry to the
 * right screen. onCreateView clears the fragment back stack, takes display settings from the HOME
 * tab, fills homeTabs with top-level tabs flagged for the home screen, and copies client colour
 * parameters into shared MCSApplication fields. onResume then attaches a list or grid adapter
 * built from this fragment. A tap reaches selectTab with a position into homeTabs, which either
 * switches the host's tab bar to a matching tag or dispatches on the tab's URL type to a web page,
 * local view, dynamic form, feed, tab group, HTML view, mail or dialler. onResume and onStop
 * together record how long the home tab was visible.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.myreports.MyReportsActivity;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.safetyapp.AlarmFragment;
import council.belfast.app.safetyapp.FriendsFragment;
import council.belfast.app.safetyapp.NearByListFragment;
import council.belfast.app.safetyapp.QrScanFragment;
import council.belfast.app.safetyapp.SosAlertFragment;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HomeFragment extends android.support.v4.app.ListFragment {

	/**
	 * Set in onAttach and used by nearly every method for preferences, fragment transactions,
	 * dialogs and system services, so none of them can run before the fragment is attached.
	 */
	android.support.v4.app.FragmentActivity hostActivity;
	/**
	 * Localised dialog and title strings. They are loaded in onCreateView and again in
	 * openWebPage, and the dialog builders rely on onCreateView having loaded them first.
	 */
	private TEXT_MESSAGES messages;
	private String title;
	private GridView gridView;
	private EditText searchField;
	/**
	 * Background of the HOME tab, used by showGrid; when it is null the grid falls back to
	 * MCSApplication.backgroundColour.
	 */
	private String backgroundColour;
	String textColour;
	private String tabBackgroundColour;
	/**
	 * DISPLAY_VIEW value of the HOME tab; onResume picks the list or grid layout from it.
	 */
	private String displayView;
	String showDesc;
	String showIcon;
	/**
	 * Static, so it is shared by every instance; it is created in the static initialiser at the
	 * end of the class and cleared by ListSearchWatcher.
	 */
	private static final SparseArray<Double> doubleCache;
    ListTabAdapter listAdapter;
    GridTabAdapter gridAdapter;
    int selectedPosition;
	private Tab homeTab;
	private long startTime;
	private CLIENT_PARAMS clientParams;
	private String brandColour;
	/**
	 * Static, so the last known coordinates can be read from other classes. loadLastLocation
	 * writes them as decimal strings and leaves them unchanged when no fix is available.
	 */
	public static String latitude;
	public static String longitude;

    /**
     * Top-level tabs shown on the home screen, in the order filterTabs returned them; positions
     * from list and grid clicks index into this list.
     */
    ArrayList<Tab> homeTabs=new ArrayList<Tab>();
    /**
     * Colours taken from the HOME tab's comma-separated TAB_ARRAY_COLOR; for example
     * "#112233,#445566" adds two entries.
     */
    ArrayList<String> arrayColours =new ArrayList<String>();

	/**
	 *Function to clear all the fragments from stack
	 */
	private void clearBackStack() {
		// The search text is emptied and its padding reset before the stack is popped; setText
		// also fires any text watchers attached to the field.
		if (searchField != null) {
			searchField.setText("");
			searchField.setPadding(5, 5, 5, 5);
		}
		// popBackStack only queues each pop, so the pops run asynchronously after this method
		// returns.
		android.support.v4.app.FragmentManager manager = hostActivity.getSupportFragmentManager();
		// The stack size is read once before the loop, so popBackStack() is called exactly that many times.
		int size = manager.getBackStackEntryCount();
		AppLog.error(AppUtils.class, "Back Stack size==" + size);
		for (int i = 0; i < size; i++) {
			manager.popBackStack();
		}
	}

	/**
	 * Routes a tapped home entry by its index in homeTabs. Host tab-bar tags are stored in default
	 * preferences as a count under "size" and strings "TAB_TAG0" up to "TAB_TAG{size-1}". If the
	 * tab's F_ID, or failing that its TAB_ID, is one of those tags, the host TabHost switches to
	 * that tab instead of opening a new screen. Otherwise a login-required tab with no signed-in
	 * user (user id 0) shows a dialog, and any other tab is dispatched on URL_TYPE, compared
	 * ignoring case.
	 */
	void selectTab(int selectedIndex) {

		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(hostActivity);

		ArrayList<String> alTags = new ArrayList<String>();
		// With no stored count the default of 0 leaves alTags empty, so every tab falls through to
		// the URL_TYPE dispatch.
		int size = preference.getInt("size", 0);

		// retrive tag from preferences
		for (int i = 0; i < size; i++) {
			String tag = preference.getString("TAB_TAG" + i, "");
			alTags.add(tag);
		}
		AppLog.error(getClass(), "" + alTags);
		Tab objSelectedTab = homeTabs.get(selectedIndex);
		AppLog.error(getClass(), "" + objSelectedTab.getF_ID());
        // Example: with tags "HOME", "F12" and "MAP", a tab whose F_ID is "F12" switches the tab
        // bar to "F12"; a tab whose F_ID and TAB_ID both miss falls through to the checks below.
        if (alTags.contains(objSelectedTab.getF_ID())) {
			MainActivity.tabHost.setCurrentTabByTag(objSelectedTab.getF_ID());
		} else if (alTags.contains(objSelectedTab.getTAB_ID())) {
			MainActivity.tabHost.setCurrentTabByTag(objSelectedTab.getTAB_ID());
		} else {
            AppLog.info(getClass(), " Selected Tab URL :: "+objSelectedTab.getURL_TYPE());
			AppLog.error(getClass(), "condition:"+"TAB_GROUP".equalsIgnoreCase(objSelectedTab.getURL_TYPE()));
			// LOGIN_REQUIRED must be exactly "1" to need a login; any other value, or null, lets
			// the tab open with no user signed in.
			if (objSelectedTab != null
					&& objSelectedTab.getLOGIN_REQUIRED() != null
					&& objSelectedTab.getLOGIN_REQUIRED().equals("1")&&AppPreferences.getUserId(hostActivity)==0){
				DialogHelper dHelper = new DialogHelper(hostActivity);
				dHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), okListener);
			} else {
				if (objSelectedTab != null && objSelectedTab.getURL_TYPE() != null) {
					AppLog.error(getClass(), "condition:"+objSelectedTab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP"));
					// A URL_TYPE that matches none of the branches below makes the tap do nothing.
					if (objSelectedTab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE") ||
							objSelectedTab.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")) {
						
						// Both in-app pages and external addresses open inside the app's web view
						// through openWebPage.
						openWebPage(objSelectedTab, objSelectedTab.getTAB_URL());

					} else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW")||objSelectedTab.getURL_TYPE().equalsIgnoreCase("PLACES")) {

						
						// PLACES tabs go through the same LOCAL_VIEW routing, which picks the
						// screen from the tab's LOCAL_VIEW value.
						openLocalView(objSelectedTab);
						
					} else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")) {
						
						openDynamicForm(objSelectedTab);
						
					} else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {

						openRssFeed(objSelectedTab);
						
					} else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase(
							"TAB_GROUP")) {

						openTabGroup(objSelectedTab);											
					}else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase(
							"PASTE_HTML")) {
						showHtmlView(objSelectedTab);
                    }else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")) {
                        AppLog.error(getClass(), "" + objSelectedTab.getTAB_URL());
						// A null or empty address skips the mail intent, so the tap does nothing.
						if (objSelectedTab.getTAB_URL() != null && !objSelectedTab.getTAB_URL().isEmpty()) {
							// ACTION_SEND with the email item type, the address as a one-element
							// EXTRA_EMAIL array, and an empty subject and body; the chooser lets
							// the user pick the mail app.
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setType("vnd.android.cursor.item/email");
							intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{objSelectedTab.getTAB_URL()});
							intent.putExtra(Intent.EXTRA_SUBJECT, "");
							intent.putExtra(Intent.EXTRA_TEXT, "");
                            startActivity(Intent.createChooser(intent, "Send mail using..."));
						}
                    }
                    else if (objSelectedTab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")) {
						if (objSelectedTab.getTAB_URL() != null && !objSelectedTab.getTAB_URL().isEmpty()) {
                            try {
                                // ACTION_DIAL with a tel: URI only fills in the dialler, and the
                                // user still places the call. Whitespace around the configured
                                // number is trimmed, so " 0123 " becomes "tel:0123".
                                String uri = "tel:" + objSelectedTab.getTAB_URL().trim();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(uri));
                                // Any exception thrown while starting the dialler is caught and
                                // ignored, and the home screen stays as it was.
                                startActivity(intent);
                            } catch (Exception e) {
                            }
						}

					}

				}
			}
		}
	}

    /**
     * Shows the grid with the given adapter. Colour strings go through Color.parseColor, which
     * throws IllegalArgumentException for a value it cannot parse. A new click listener is set on
     * every call, so a grid rebuilt by a search watcher still routes taps to selectTab.
     */
    private void showGrid(GridTabAdapter adapter){
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        if (backgroundColour!=null){
            gridView.setBackgroundColor(Color.parseColor(backgroundColour));
        }else {
            gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }
        gridView.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Grid counterpart of onListItemClick: the clicked position is used as an index into homeTabs.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            selectTab(i);
        }
    }


	/**
	 * Creates the HTML fragment through Fragment.instantiate and casts the result, so
	 * HtmlTabFragment must extend the support Fragment. The tab is handed over before the fragment
	 * replaces the content container.
	 */
	private void showHtmlView(Tab objSelectedTab) {
		android.support.v4.app.FragmentTransaction trans = hostActivity.getSupportFragmentManager().beginTransaction();
		Fragment fragment = Fragment.instantiate(hostActivity,
				HtmlTabFragment.class.getName());
		((HtmlTabFragment) fragment).setTab(objSelectedTab);
		trans.replace(R.id.realtabcontent, fragment);
		// Adding the transaction to the back stack lets Back return to the home list; the numeric
		// transition code is passed to the transaction as it stands.
		trans.addToBackStack((String) null);
		trans.setTransition(8194);
		trans.commit();

	}

	/**
	 *Function to open Web page
	 * @param tab - tab to be opened
	 * @param fullUrl- URL to be opened
	 */
	private void openWebPage(Tab tab, String fullUrl) {

        // The tab URL is built before the network check, so this call runs even when the page then
        // cannot open.
        AppUtils.buildTabUrl(tab,fullUrl, hostActivity);
		// Reloads the messages so the offline dialog below has its texts.
		messages= AppUtils.getTextMessages(hostActivity);
		if (AppUtils.isNetworkAvailable(hostActivity)) {
			android.support.v4.app.FragmentTransaction fragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();

			WebViewFragment webFragment = new WebViewFragment();
			webFragment.setSelectedTab(tab);
			fragmentTransaction.replace(R.id.realtabcontent, webFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
			fragmentTransaction.commit();
		} else {
			// When offline, OK opens the Wi-Fi settings screen and Cancel only closes the dialog;
			// the web page is not opened in either case.
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),new WifiSettingsClickListener2(),new DismissDialogListener());
		}
	}

	/**
	 *Function to show the given Alert message
	 * @param mssg-messages to be shown
	 */
	private void showAlert(CharSequence mssg) {
		// Single-button alert titled with COMMON_MESSAGE; pressing OK cancels the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(mssg);
		builder.setPositiveButton(messages.getOK_BUTTON(),new CancelDialogListener());
		builder.show();
	}

	/**
	 * Opens a nested grid of the group's tabs and tags the fragment with the tab name, so it can
	 * be found by that tag later.
	 */
	private void openTabGroup(Tab tab) {
		TabGridFragment nestedTabsFragment = new TabGridFragment();
		nestedTabsFragment.setTab(tab);
		android.support.v4.app.FragmentTransaction fragmentTransaction = hostActivity
				.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.realtabcontent, nestedTabsFragment,
				tab.getTAB_NAME());
		fragmentTransaction.setTransition(4099);
		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();
	}	
	/**
	 * Shows the feed from the tab's TAB_URL in a NewsFeedFragment when a network is available;
	 * when offline it offers the wireless settings screen instead.
	 */
	private void openRssFeed(Tab selectedTab) {
		if (AppUtils.isNetworkAvailable(hostActivity)) {
			hostActivity.getSupportFragmentManager().findFragmentByTag(selectedTab.getTAB_NAME());
			android.support.v4.app.FragmentTransaction fragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();
			// newInstance takes the display name and the feed address; the whole tab is then set
			// on the fragment as well.
			NewsFeedFragment newsFeedFragment = NewsFeedFragment.newInstance(
					selectedTab.getTAB_NAME(), selectedTab.getTAB_URL());
			newsFeedFragment.setTab(selectedTab);
			fragmentTransaction.replace(R.id.realtabcontent, newsFeedFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
			fragmentTransaction.commit();
		} else {
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),new WirelessSettingsListener(),new DismissListener2());
		}
	}

	/**
	 * Opens a dynamic form stored on the device, loaded from ObjectStorage under ROOT_COMPONENT's
	 * simple class name with the suffix "_" plus the tab's F_ID. A tab with no F_ID or no stored
	 * form makes the tap do nothing. The first category whose C_ID equals the tab's C_ID, ignoring
	 * case, picks the screen: no match opens the form's nested tabs, SETTINGS and ABOUT_US open a
	 * content page, COUNCIL_DETAILS, USER_DETAILS_ANON and USER_DETAILS open their own screens,
	 * and any other category opens the report form.
	 */
	private void openDynamicForm(Tab objSelectedTab) {
		if (objSelectedTab.getF_ID() != null) {
			AppLog.error(getClass(),
					"launchDyanmicFormView---Selected Form ID------->"
							+ objSelectedTab.getF_ID());
			ROOT_COMPONENT form = (ROOT_COMPONENT) ObjectStorage.loadObject(
					ROOT_COMPONENT.class.getSimpleName(), hostActivity, "_"
							+ objSelectedTab.getF_ID());

			if (form != null) {
				CATEGORY selectedCategory = null;
				// The loop stops at the first match; if no category matches, selectedCategory
				// stays null and the nested-tabs branch below runs.
				for (int i = 0; i < form.getFORMS().getCATEGORIES().size(); i++) {
					if (((CATEGORY) form.getFORMS().getCATEGORIES().get(i)).getC_ID()
							.equalsIgnoreCase(objSelectedTab.getC_ID())) {
						selectedCategory = (CATEGORY) form.getFORMS().getCATEGORIES()
								.get(i);
						break;
					}
				}

				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(hostActivity);

				// Same host tab-tag list as in selectTab, used to switch tabs rather than open a
				// second copy of a screen.
				ArrayList<String> alTags = new ArrayList<String>();
				int size = preference.getInt("size", 0);

				// retrive tag from preferences
				for (int i = 0; i < size; i++) {
					String tag = preference.getString("TAB_TAG" + i, "");
					alTags.add(tag);
				}

				AppLog.error(getClass(), "Selected Category-------->"
						+ selectedCategory);
				if (selectedCategory == null) {
					if (objSelectedTab.getF_ID() != null) {

                        if(alTags.contains(objSelectedTab.getF_ID())){
							MainActivity.tabHost
									.setCurrentTabByTag(objSelectedTab.getF_ID());
						}
                        else{
                            NestedTabsFragment2 homeFragment = new NestedTabsFragment2();
						homeFragment.setSelectedTab(objSelectedTab);
						android.support.v4.app.FragmentTransaction fragmentTransaction = hostActivity
								.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.realtabcontent, homeFragment,
								objSelectedTab.getTAB_NAME());
						fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.setTransition(4099);
						fragmentTransaction.commit();
						}
					}
				} else if (selectedCategory.getC_ID() != null&&selectedCategory.getC_CODE() != null
                        && (selectedCategory.getC_CODE().equalsIgnoreCase(
                        "SETTINGS")
                        || selectedCategory.getC_CODE().equalsIgnoreCase(
                        "ABOUT_US"))) {

                    AppLog.error(getClass(),
                            "Selcted Category for Settings------------------->"
                                    + selectedCategory);
                    TabContentFragment tabContentFragment = new TabContentFragment(
                            hostActivity, selectedCategory);
                    android.support.v4.app.FragmentTransaction fragmentTransaction2 = hostActivity
                            .getSupportFragmentManager().beginTransaction();
                    fragmentTransaction2.replace(R.id.realtabcontent, tabContentFragment,
                            objSelectedTab.getTAB_NAME());
                    fragmentTransaction2.setTransition(4099);
                    fragmentTransaction2.addToBackStack((String) null);

                    fragmentTransaction2.commit();
                }
				
				else if (selectedCategory.getC_CODE() != null && selectedCategory.getC_CODE().equalsIgnoreCase("COUNCIL_DETAILS")) {					
					// Here the category code itself serves as the tab tag, unlike the F_ID used
					// for forms with no matching category.
					if (alTags.contains(selectedCategory.getC_CODE())){
						MainActivity.tabHost
								.setCurrentTabByTag(selectedCategory.getC_CODE());
					}else{
							CouncilInfoFragment infoFragment = new CouncilInfoFragment();
							android.support.v4.app.FragmentTransaction fragmentTransaction2 = hostActivity.getSupportFragmentManager()
									.beginTransaction();
							fragmentTransaction2.replace(R.id.realtabcontent, infoFragment,
									objSelectedTab.getTAB_NAME());
							fragmentTransaction2.setTransition(4099);
							fragmentTransaction2.addToBackStack((String) null);
							fragmentTransaction2.commit();
					  }
				}else if (selectedCategory.getC_CODE() != null && selectedCategory.getC_CODE().equalsIgnoreCase("USER_DETAILS_ANON")) {
					if (alTags.contains(selectedCategory.getC_CODE())){
						MainActivity.tabHost
								.setCurrentTabByTag(selectedCategory.getC_CODE());
					}else{
							android.support.v4.app.FragmentTransaction fragmentTransaction5 = hostActivity.getSupportFragmentManager().beginTransaction();
							// This screen is put in place without a tag or a transition code,
							// unlike the other branches.
							fragmentTransaction5.replace(R.id.realtabcontent, new UserDetailsFragment());
							fragmentTransaction5.addToBackStack((String) null);
							fragmentTransaction5.commit();
					}

				}
				else if (selectedCategory.getC_CODE() != null && selectedCategory.getC_CODE().equalsIgnoreCase("USER_DETAILS")) {
					if (alTags.contains(selectedCategory.getC_CODE())){
						MainActivity.tabHost.setCurrentTabByTag(selectedCategory.getC_CODE());
					}else{
							UserDetailsFragment2 registrationFragment = new UserDetailsFragment2();
							android.support.v4.app.FragmentTransaction fragmentTransaction5 = hostActivity.getSupportFragmentManager().beginTransaction();
							fragmentTransaction5.replace(R.id.realtabcontent, registrationFragment,
									objSelectedTab.getTAB_NAME());
							fragmentTransaction5.setTransition(4099);
							fragmentTransaction5.addToBackStack((String) null);
							fragmentTransaction5.commit();
					}
				} else {
					// For report forms the chosen category and form ids are written to default
					// preferences with commit(), which writes synchronously, so they are stored
					// before the form fragment is created.
					SharedPreferences.Editor editor = PreferenceManager
							.getDefaultSharedPreferences(hostActivity).edit();
					AppLog.error(getClass(), "Category ID--------------->"
							+ selectedCategory.getC_ID());
					AppLog.error(getClass(), "form id------------>"
							+ objSelectedTab.getF_ID());
					editor.putString("category_id",
							selectedCategory.getC_ID());
					editor.putString("category_name",
							selectedCategory.getC_NAME());
					editor.putString("form_id",
								objSelectedTab.getF_ID());
					editor.commit();

					android.support.v4.app.FragmentTransaction fragmentTransaction3 = hostActivity
							.getSupportFragmentManager().beginTransaction();
					ReportFormFragment reportForm = new ReportFormFragment();
					reportForm.setCategory(selectedCategory);
					// The form takes the tab's background and text colours, and a null draft map
					// starts an empty report rather than resuming a draft.
					reportForm.setTabColors(objSelectedTab.getTAB_BG_COLOR(),
							objSelectedTab.getTAB_TEXT_COLOR());
					reportForm.setDraftData((HashMap) null);

					fragmentTransaction3.replace(R.id.realtabcontent, reportForm);
					fragmentTransaction3.addToBackStack((String) null);
					fragmentTransaction3.setTransition(4099);
					fragmentTransaction3.commit();

				}
			}
		}
	}

	/**
	 * Opens the screen named by the tab's LOCAL_VIEW, compared ignoring case. One transaction is
	 * begun up front; branches that show a fragment add their replace and back-stack steps to it,
	 * and it is committed once at the end whichever branch ran. Branches that start an activity,
	 * show a dialog or call openRssFeed leave that transaction without a replace.
	 */
	private void openLocalView(Tab selectedTab) {
		android.support.v4.app.FragmentTransaction fragmentTransaction = hostActivity
				.getSupportFragmentManager().beginTransaction();

		if (selectedTab.getLOCAL_VIEW() != null
				&& (selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"NEWS_RSS")
						|| selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
								"EVENTS_RSS"))) {
			// News and event feeds come from the selected council's configured feed addresses, not
			// from the tab's own URL; with no council selected nothing is opened.
			COUNCIL council = AppUtils.getSelectedCouncil(hostActivity);
			if (council != null) {
				String url = "";
				if (selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"NEWS_RSS")) {

					AppLog.error(getClass(),
							"Council's news feed----------->"
									+ council.getNEWS_FEED());
					url = council.getNEWS_FEED();
				} else if (selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"EVENTS_RSS")) {

					url = council.getEVENTS_FEED();
				}

				// Example: a NEWS_RSS tab whose council has no news feed gets null here and shows
				// the NO_URL_FOUND alert.
				if (url != null) {
					NewsFeedFragment newsFeedFragment = NewsFeedFragment
							.newInstance(selectedTab.getTAB_NAME(),
									url);
					newsFeedFragment.setTab(selectedTab);
					AppLog.error(getClass(), "url===>" + url);
					fragmentTransaction.replace(R.id.realtabcontent, newsFeedFragment);
					fragmentTransaction.setTransition(4099);
					fragmentTransaction.addToBackStack((String) null);

				} else {
					showAlert(messages.getNO_URL_FOUND());
				}
			}
		} else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"MESSAGES")) {
			MessagesFragment searchTextFragment = new MessagesFragment();
			fragmentTransaction.replace(R.id.realtabcontent, searchTextFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
		}

		else if (selectedTab.getURL_TYPE().equalsIgnoreCase(
				"RSS_FEEDS")) {
			openRssFeed(selectedTab);
		}

		else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"MOBILE_WORKER")) {

			PrefKeys.firstRun = true;
			startActivity(new Intent(hostActivity, MobileWorkerActivity.class));	
		} else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS")) {
			AppLog.error(getClass(),
					"Launch Local View");
			// Drafts are stored per user, under the key suffix "_" plus the user id. The list
			// opens only when at least one draft exists; otherwise an info dialog shows NO_DRAFTS.
			DraftReportData drafts = (DraftReportData) ObjectStorage
					.loadObject(DraftReportData.class.getSimpleName(),
							hostActivity, "_" + AppUtils.getUserId(hostActivity));
			if (drafts != null) {
				if (drafts.getListofreports().size() > 0) {
					// Draft reports use their own transaction, committed here, apart from the
					// shared one.
					android.support.v4.app.FragmentTransaction transaction = hostActivity
							.getSupportFragmentManager().beginTransaction();
					DraftReportsFragment draftFragment = new DraftReportsFragment();
					transaction.replace(R.id.realtabcontent, draftFragment);
					fragmentTransaction.setTransition(4099);
					transaction.addToBackStack((String) null);
					transaction.commit();
				} else {

					showInfoDialog(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
				}
			} else {
				showInfoDialog(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
			}
		}
		else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
						"COUNCILLORS")) {
			CouncillorsFragment2 councillorsFragment = new CouncillorsFragment2();
			councillorsFragment.setTab(selectedTab);
			fragmentTransaction.replace(R.id.realtabcontent,
					councillorsFragment, selectedTab.getTAB_NAME());
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);

		}
		else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
				"FRIENDS_OPTIONS")) {
			FriendsFragment helpListFragment = new FriendsFragment();
			helpListFragment.setTab(selectedTab);
			fragmentTransaction.replace(R.id.realtabcontent,
					helpListFragment, selectedTab.getTAB_NAME());
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);

		} else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
				"ALARM")) {
			AlarmFragment helpListFragment = new AlarmFragment();
			helpListFragment.setTab(selectedTab);
			fragmentTransaction.replace(R.id.realtabcontent,
					helpListFragment, selectedTab.getTAB_NAME());
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
		} else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
				"SOS")) {
			SosAlertFragment sosAlertFragment = new SosAlertFragment();
			sosAlertFragment.setTab(selectedTab);
			fragmentTransaction
					.replace(R.id.realtabcontent, sosAlertFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
			
		}
		else if (selectedTab.getLOCAL_VIEW() != null && selectedTab.getLOCAL_VIEW().equalsIgnoreCase(
				"QR_CODE")) {
			QrScanFragment qrScanFragment = new QrScanFragment();
			qrScanFragment.setTab(selectedTab);
			fragmentTransaction
					.replace(R.id.realtabcontent, qrScanFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
		}
		else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase("NEAR_BY")) {

			// NEAR_BY, MY_LOCATION and EMERGENCY all open a NearByListFragment given the selected
			// tab.
			NearByListFragment nearListFragment = new NearByListFragment();
			nearListFragment.setTab(selectedTab);
			fragmentTransaction
					.replace(R.id.realtabcontent, nearListFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
		}
		else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase("MY_LOCATION")) {

			NearByListFragment nearListFragment = new NearByListFragment();
			nearListFragment.setTab(selectedTab);
			fragmentTransaction
					.replace(R.id.realtabcontent, nearListFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
		}
		else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase("EMERGENCY")) {

			NearByListFragment nearListFragment = new NearByListFragment();
			nearListFragment.setTab(selectedTab);
			fragmentTransaction
					.replace(R.id.realtabcontent, nearListFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);
		}
		else if (selectedTab.getLOCAL_VIEW() != null
				&& selectedTab.getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS")) {
			// My reports open as a separate activity, not in the content container.
			Intent showMyReport = new Intent(hostActivity,MyReportsActivity.class);
			startActivity(showMyReport);
		}
		// Commits the shared transaction; for the fragment branches this is the step that shows
		// the new screen and pushes it onto the back stack.
		fragmentTransaction.commit();
	}

	/**
	 *Function to find the location
	 */
	public void loadLastLocation() {

		// Uses only cached fixes from getLastKnownLocation and makes no new location request: GPS
		// first, then the network provider when GPS has none. Without location permission
		// getLastKnownLocation throws SecurityException.
		LocationManager locationManager = (LocationManager) hostActivity
				.getSystemService(Context.LOCATION_SERVICE);
		Location currentLocation = locationManager

				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (currentLocation == null) {
			currentLocation = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}

		if (currentLocation != null) {
			// The doubles are turned into strings by concatenation, so 12.5 and -3.25 become
			// "12.5" and "-3.25". If neither provider has a fix, the earlier static values remain.
			latitude = "" + currentLocation.getLatitude();
			longitude = "" + currentLocation.getLongitude();
		}
		AppLog.error(getClass(), "Current location in HOme:");
		AppLog.error(getClass(), "Lattitude:" + latitude);
		AppLog.error(getClass(), "Longitude:" + longitude);
		
		AppLog.error(getClass(), "Current location in MCSApp:");
		AppLog.error(getClass(), "Lattitude:" + MCSApplication.customUrl);
		AppLog.error(getClass(), "Longitude:" + MCSApplication.customTitle);


	}

	/**
	 * View is used as the root for the fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every back-stack entry is popped first, so the home screen is the base of the content
		// container whenever its view is built.
		clearBackStack();
		messages= AppUtils.getTextMessages(hostActivity);
		// Tab configuration. The first tab whose LOCAL_VIEW is HOME supplies this screen's title,
		// display mode, colours and usage-tracking tab, and the loop stops at it.
		Tabs tabsList = AppUtils.getTabs(hostActivity);
        AppLog.error(getClass(), "Total TABS Size " + tabsList.getTABS().size());
        // Cleared so that rebuilding the view does not duplicate entries.
        homeTabs.clear();
        ArrayList<Tab> filteredTabs = AppUtils.filterTabs(tabsList,hostActivity);
        for (int i = 0; i < tabsList.getTABS().size(); i++) {
            //get display view,title,colour,icons
            if (((Tab) tabsList.getTABS().get(i)).getLOCAL_VIEW() != null
                    && ((Tab) tabsList.getTABS().get(i)).getLOCAL_VIEW()
                    .equalsIgnoreCase("HOME")) {
                displayView = ((Tab) tabsList.getTABS().get(i)).getDISPLAY_VIEW();
                showDesc = ((Tab) tabsList.getTABS().get(i)).getSHOW_DESC();
                showIcon = ((Tab) tabsList.getTABS().get(i)).getSHOW_ICON();
                textColour = ((Tab) tabsList.getTABS().get(i)).getTAB_TEXT_COLOR();
                tabBackgroundColour = ((Tab) tabsList.getTABS().get(i))
                        .getTAB_BG_COLOR();
                homeTab = (Tab) tabsList.getTABS().get(i);
                title = ((Tab) tabsList.getTABS().get(i)).getTAB_NAME();

                // Values are appended after any earlier entries rather than replacing them, and a
                // space after a comma stays part of the next entry.
                if (((Tab) tabsList.getTABS().get(i)).getTAB_ARRAY_COLOR() != null) {

                    arrayColours.addAll(new ArrayList<String>(Arrays.asList(((Tab) tabsList.getTABS().get(i))
                            .getTAB_ARRAY_COLOR().split(","))));
                    AppLog.error(getClass(), "Array of Colors:"+((Tab) tabsList.getTABS().get(i))
                            .getTAB_ARRAY_COLOR());
                    AppLog.error(getClass(), "size of Colors array:"+arrayColours.size());
                }

                // backgroundColour stays null when the HOME tab has no background colour, so
                // showGrid falls back to the application colour.
                if (((Tab) tabsList.getTABS().get(i))
                        .getTAB_BG_COLOR() != null) {
                    backgroundColour = ((Tab) tabsList.getTABS().get(i))
                            .getTAB_BG_COLOR();
                }

                break;
            }
        }

        //get tab which has no parent tab id and get tabs which are not disabled on the home screen
        for (int t = 0; t < filteredTabs.size(); t++) {
            Tab objTab;
            // Only tabs with DISP_HOME_SCREEN "1" and no parent tab are shown, so a tab with
            // DISP_HOME_SCREEN "1" and PARENT_TAB_ID "7" is left out and appears only inside its
            // group.
            if (filteredTabs.get(t).getDISP_HOME_SCREEN().equals("1")
                    && filteredTabs.get(t).getPARENT_TAB_ID() == null) {

                objTab = filteredTabs.get(t);

                // skip the user details tab when the user is not logged in
                if (objTab != null && objTab.getC_CODE()!=null&&objTab.getC_CODE().equals(
                        "USER_DETAILS")&&AppPreferences.getUserId(hostActivity)==0){
                    objTab=null;
                }

                // add tabs in array
                if (objTab != null) {
                    homeTabs.add(objTab);
                }
            }
        }

        AppLog.error(getClass(), "After removing tabs count:"+homeTabs.size());
        // Client parameters are taken here from the application-wide copy, replacing the value
        // loaded in onCreate.
        clientParams = MCSApplication.clientParams;
        CLIENT client = MCSApplication.client;

        AppLog.error(getClass(), "After removing tabs count:" + homeTabs.size());
		// Each colour or theme value below overwrites the matching static field in MCSApplication
		// only when a non-empty value is configured, so unset parameters keep the application
		// defaults for every screen that reads those fields.
		if (clientParams.getBACKGROUND_COLOUR() != null && !clientParams.getBACKGROUND_COLOUR().equals("")&&!clientParams.getBACKGROUND_COLOUR().getVALUE().equals("")){
			AppLog.error(getClass(),"mClientParams background color---------------->"+clientParams.getBACKGROUND_COLOUR().getVALUE());
			MCSApplication.backgroundColour=clientParams.getBACKGROUND_COLOUR().getVALUE();
        }
		if (clientParams.getFONT_COLOUR() != null && !clientParams.getFONT_COLOUR().equals("") && !clientParams.getFONT_COLOUR().getVALUE().equals("")){
			AppLog.error(getClass(),"mClientParams font color---------------->"+clientParams.getFONT_COLOUR().getVALUE());
			MCSApplication.fontColour=clientParams.getFONT_COLOUR().getVALUE();
        }
		if (clientParams.getIOS_APP_THEME() != null && clientParams.getIOS_APP_THEME().getVALUE() != null && !clientParams.getIOS_APP_THEME().getVALUE().equals("")) {
			AppLog.error(getClass(),"mClientParams ios theme color---------------->"+clientParams.getIOS_APP_THEME().getVALUE());
			MCSApplication.iosAppTheme = clientParams.getIOS_APP_THEME().getVALUE();
        }
		if (clientParams.getTITLE_FONT_COLOR() != null
				&& !clientParams.getTITLE_FONT_COLOR().getVALUE().equals("")) {
			MCSApplication.titleFontColour = clientParams.getTITLE_FONT_COLOR().getVALUE();
       	}
		if (clientParams.getTAB_SELECT_BACKGROUND() != null && !clientParams.getTAB_SELECT_BACKGROUND().equals("")&&!clientParams.getTAB_SELECT_BACKGROUND().getVALUE().equals("")){
			AppLog.error(getClass(),"mClientParams tab background color---------------->"+clientParams.getTAB_SELECT_BACKGROUND().getVALUE());
			MCSApplication.tabSelectBackground=clientParams.getTAB_SELECT_BACKGROUND().getVALUE();
        }

		if (clientParams.getTAB_SELECT_FONT() != null&&!clientParams.getTAB_SELECT_FONT().getVALUE().equals("")){
			AppLog.error(getClass(),"mClientParams font color---------------->"+clientParams.getTAB_SELECT_FONT().getVALUE());
			MCSApplication.tabSelectFont=clientParams.getTAB_SELECT_FONT().getVALUE();
        }

		AppLog.error(getClass(),"MCSApplication background color---------------->"+MCSApplication.backgroundColour);


		View view = inflater.inflate(R.layout.layout_home_with_logo, container, false);

		TextView homeTitleTV = (TextView) view.findViewById(R.id.home_frag_title);
		ImageView imageView = (ImageView) view.findViewById(R.id.header_drawable);
		// The header image gets 20% of the screen height, for example 384 px on a display 1920 px
		// tall, and sits below the title.
		int height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.2);
		RelativeLayout.LayoutParams entryViewParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height));
		entryViewParams.addRule(RelativeLayout.BELOW, R.id.home_frag_title);
		imageView.setLayoutParams(entryViewParams);

		// When the HOME tab has a background colour, it is used for the header, the root view and
		// the layout instead of the application background.
		if (tabBackgroundColour!=null){
            imageView.setBackgroundColor(Color.parseColor(tabBackgroundColour));
            view.setBackgroundColor(Color.parseColor(tabBackgroundColour));
            view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(tabBackgroundColour));
        }else{
            imageView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

		// A logo is fetched only when the configured value is a valid URL; otherwise the layout's
		// own header image stays.
		if (clientParams != null && clientParams.getAPP_HEADER_LOGO() != null &&
				clientParams.getAPP_HEADER_LOGO().getVALUE() != null && !clientParams.getAPP_HEADER_LOGO().getVALUE().isEmpty()){
			if (URLUtil.isValidUrl(clientParams.getAPP_HEADER_LOGO().getVALUE())){
				// load the header logo, showing the default header while loading and on error
				com.squareup.picasso.Picasso.with(hostActivity)
						.load(clientParams.getAPP_HEADER_LOGO().getVALUE())
						.placeholder(getResources().getDrawable(R.drawable.home_header))
						.error(this.getResources().getDrawable(R.drawable.home_header))
						.into(imageView);

			}
		}
		
		searchField = (EditText) view.findViewById(R.id.searchField);
		// The search field is hidden, but onResume() still attaches a text watcher to it and clears its
		// text.
		searchField.setVisibility(View.GONE);
		
		// HOME_PAGE_THEME picks the header. only_header hides the logo and shows the title,
		// only_logo hides the title, and logo_with_header shows both with the title pinned to the
		// top. A missing or unknown theme shows the localised home title without the logo.
		if (clientParams.getHOME_PAGE_THEME()!=null&&clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("only_header")){
			AppLog.error(getClass(),"----Only Header---");
			imageView.setVisibility(View.GONE);
			homeTitleTV.setVisibility(View.VISIBLE);
			homeTitleTV.setText(title);
			// The tab colours are used only when both text and background colours are set;
			// otherwise the title is white text on the application background.
			if (textColour!=null&&tabBackgroundColour!=null){
				homeTitleTV.setTextColor(Color.parseColor(textColour));
				homeTitleTV.setBackgroundColor(Color.parseColor(tabBackgroundColour));
			}else{
				homeTitleTV.setTextColor(Color.WHITE);
                homeTitleTV.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
			// The title's height comes from the shared MCSApplication.pageHeaderHeight.
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
			
			homeTitleTV.setLayoutParams(params);
		}else if (clientParams.getHOME_PAGE_THEME()!=null&&clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("only_logo")){
			AppLog.error(getClass(),"----Only Logo---");
			homeTitleTV.setVisibility(View.GONE);
		}else if (clientParams.getHOME_PAGE_THEME()!=null&&clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("logo_with_header")){
			AppLog.error(getClass(),"----Logo with Header---");
			homeTitleTV.setVisibility(View.VISIBLE);
			homeTitleTV.setText(title);
			if (textColour!=null&&tabBackgroundColour!=null){
				homeTitleTV.setTextColor(Color.parseColor(textColour));
				homeTitleTV.setBackgroundColor(Color.parseColor(tabBackgroundColour));
			}else{
				// This fallback differs from only_header: the text uses
				// MCSApplication.titleFontColour, which the client parameters above may have set.
				homeTitleTV.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
				homeTitleTV.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
			homeTitleTV.setLayoutParams(params);
			

		}
		else{
			AppLog.error(getClass(),"----Only Header---");
			imageView.setVisibility(View.GONE);
			// The default theme uses the localised HOME_VIEW_TITLE instead of the HOME tab's name.
			homeTitleTV.setText(messages.getHOME_VIEW_TITLE());
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			homeTitleTV.setLayoutParams(params);
		}
		// The grid is only looked up here; onResume decides whether it is filled and shown.
		gridView=(GridView)view.findViewById(R.id.grid_view);
		// Applies the app typeface to the views under the home layout.
		ViewTypefaceHelper.applyTypeface((RelativeLayout) view.findViewById(R.id.home_fragment_layout));
		return view;
	}

	/**
	 * Keeps a reference to the host activity.
	 */
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		// The host activity must be an android.support.v4.app.FragmentActivity, or this cast throws
		// ClassCastException.
		hostActivity = (android.support.v4.app.FragmentActivity) activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onAttach runs before onCreate, so hostActivity is already set for the AppUtils calls
		// that follow.
		setHasOptionsMenu(true);
		AppUtils.isTablet(hostActivity);
		clientParams= AppUtils.getClientParams(hostActivity);

		if (clientParams.getAPPLY_BRAND_COLOUR()!=null&&clientParams.getAPPLY_BRAND_COLOUR().getVALUE()!=null){
			brandColour=clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		// Refreshes the static latitude and longitude as soon as the fragment is created.
		loadLastLocation();

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The row position is passed straight to selectTab as an index into homeTabs.
		selectTab(position);
	}



    /**
     *Listener to close the current Dialog
     */
    DialogInterface.OnClickListener okListener = new CloseDialogListener();


	/**
	 * The message comes first and the title second; the single neutral button closes the dialog.
	 */
	public void showInfoDialog(String mssg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setMessage(mssg);
		builder.setTitle(title);
		builder.setNeutralButton(messages.getOK_BUTTON(), new DialogCloseListener());
		builder.show();
	}

	/**
	 * Two-button dialog whose button labels come from messages; the given listeners run on OK and
	 * on Cancel.
	 */
	public void showConfirmDialog(String title,String msg,DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity)
				.setTitle(title).setMessage(msg)
				.setPositiveButton(messages.getOK_BUTTON(), okListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), cancelListener);
		builder.show();

	}

	/**
	 * Closes the dialog with dismiss(), so no cancel listener runs; showInfoDialog uses it.
	 */
	class DialogCloseListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
		}
	}
	/**
	 * Used through okListener for the login-required dialog in selectTab.
	 */
	class CloseDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
		}
	}

    /**
     *Listener to dismiss current dialog box
     */
	class DismissDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
		}
	}

	/**
	 * Opens the system wireless settings and then dismisses the dialog; it is the OK action when a
	 * feed cannot load offline.
	 */
	class WirelessSettingsListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			hostActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			arg0.dismiss();
		}
	}
	/**
	 * Cancel action of the offline feed dialog.
	 */
	class DismissListener2 implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
		}
	}

	/**
	 * Uses cancel() rather than dismiss(), so any cancel listener on the dialog runs before it
	 * closes.
	 */
	class CancelDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.cancel();
		}
	}

	/**
	 * OK action of the offline web-page dialog; it opens the Wi-Fi settings and cancels the
	 * dialog.
	 */
	class WifiSettingsClickListener2 implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			hostActivity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			arg0.cancel();
		}
	}





	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Usage time is the gap since startTime, which onResume() sets. For example, start 1000 and end
		// 4500 give active_time 3500 ms. If onResume() has not run, startTime is 0 and active_time equals
		// the end timestamp.
		long endTime = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("active_time", endTime - startTime);
		values.put("end_ts", endTime);
		values.put("start_ts", startTime);
		values.put("type", "TAB");
		// With no HOME tab, the record is saved without a type_pk.
		if(homeTab!=null) {
			values.put("type_pk", homeTab.getTAB_ID());
		}
		// A record is saved on every stop, so each period the home screen is visible produces one
		// usage record.
		AppUtils.saveUsageRecord(hostActivity, values);
	}

	@Override
public void onActivityCreated(Bundle outState) {
		super.onActivityCreated(outState);

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Emptying the search text also fires the watchers attached on earlier resumes.
		if (searchField!=null){
            searchField.setText("");
        }
        // Marks the start of the visible period that onStop measures.
        startTime = System.currentTimeMillis();
        AppLog.error(getClass(),"----Display View----"+displayView);
        // LIST_VIEW or an empty value gives the list and GRID_VIEW gives the grid; null or any
        // other value also gives the list, but with TabSearchWatcher. The comparison ignores case,
        // so "grid_view" selects the grid.
        if (displayView!=null&&(displayView.equalsIgnoreCase("LIST_VIEW")|| displayView.isEmpty())){

            // Each adapter is built from this fragment.
            listAdapter = new ListTabAdapter(HomeFragment.this);
            setListAdapter(listAdapter);
            searchField.addTextChangedListener(new ListSearchWatcher());
		} else if (displayView!=null&&displayView.equalsIgnoreCase("GRID_VIEW")){
            gridAdapter=new GridTabAdapter(HomeFragment.this);
            showGrid(gridAdapter);
            searchField.addTextChangedListener(new GridSearchWatcher());

        }else{
            listAdapter = new ListTabAdapter(HomeFragment.this);
            setListAdapter(listAdapter);
            searchField.addTextChangedListener(new TabSearchWatcher());
        }
	}

	/**
	 * Rebuilds the list adapter on every text change; the new text is not passed to the adapter
	 * directly.
	 */
	class ListSearchWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			// The static section cache (doubleCache) is cleared before each new list adapter is
			// built for the changed text.
			doubleCache.clear();
			listAdapter = new ListTabAdapter(HomeFragment.this);
			setListAdapter(listAdapter);
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	}
	/**
	 * Rebuilds the grid through showGrid on every change, while the gridAdapter field keeps the
	 * adapter created in onResume.
	 */
	class GridSearchWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			GridTabAdapter gridTabAdapter=new GridTabAdapter(HomeFragment.this);
            showGrid(gridTabAdapter);
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	}
	/**
	 * Does the same rebuild as ListSearchWatcher but does not clear the static cache.
	 */
	class TabSearchWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			ListTabAdapter listTabAdapter = new ListTabAdapter(HomeFragment.this);
            setListAdapter(listTabAdapter);
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	}

    static {
        // Runs once when the class loads, so the cache exists before any instance is created and
        // all instances share it.
        doubleCache = new SparseArray<Double>();
    }




}
