/*
 * Shows the "More" screen, which lists configured tabs that are not already in the main tab host
 * and opens the one the user picks. onCreateView reads the tab configuration, copies the MORE
 * tab's own settings and colours, and fills homeTabs; onResume then binds either a list adapter or
 * the grid. A selection goes through onTabSelected, which branches on the tab's URL_TYPE to
 * helpers that either replace R.id.realtabcontent and add the change to the back stack, or start
 * an activity or intent. The activity set in onAttach and the messages loaded in onCreateView are
 * shared by every helper and dialog, and onResume and onStop together time each visit for a usage
 * record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Being a ListFragment, it gets list taps through onListItemClick; in grid mode the separate
 * gridView gets its own click listener in bindGridView.
 */
public class MoreFragment extends android.support.v4.app.ListFragment {

	/**
	 * Copied from the MORE tab's configuration in onCreateView; they stay null if no tab has
	 * LOCAL_VIEW "MORE".
	 */
	String showDesc, showIcon, textColor;
	private String bgColor, title;
	TEXT_MESSAGES messages;
	private Tab lastTab;
	/**
	 * displayView picks the adapter in onResume; brandColour is only stored here.
	 */
	private String displayView, brandColour;
	private CLIENT_PARAMS clientParams;
	private GridView gridView;
	private String gridBackgroundColor;
	private String iconUrl;
	private String headerIconColor;

	public MoreFragment() {
	}

	/**
	 * Pops once for each entry counted at the start, so every fragment pushed by an earlier
	 * selection is removed and this screen is again the base of the stack.
	 */
	private void clearBackStack() {
		android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();
		int entryCount = manager.getBackStackEntryCount();
		AppLog.error(AppUtils.class, "Back Stack size==" + entryCount);
		for (int i = 0; i < entryCount; ++i) {
			manager.popBackStack();
		}
	}

	/**
	 * Set at the end of onResume and read in onStop to work out how long the screen was shown.
	 */
	long resumeTime;

	/**
	 * Assigned in onAttach; every dialog, transaction and preference call in this class goes
	 * through it.
	 */
	android.support.v4.app.FragmentActivity activity;
	DialogInterface.OnClickListener loginListener = new CloseDialogListener2(this);
	private static final SparseArray<Double> doubleCache = new SparseArray<Double>();

	/**
	 * Used only when the MORE tab's DISPLAY_VIEW is "GRID_VIEW". gridBackgroundColor must be a
	 * form Color.parseColor accepts, such as "#RRGGBB"; other text throws
	 * IllegalArgumentException.
	 */
	private void bindGridView() {

		gridView.setAdapter(new TabGridAdapter(this));
		gridView.setVisibility(View.VISIBLE);
		if (gridBackgroundColor != null && !gridBackgroundColor.isEmpty()) {
			gridView.setBackgroundColor(Color.parseColor(gridBackgroundColor));
		}
		gridView.setOnItemClickListener(new ItemClickListener3(this));
	}

	/**
	 * position is used directly as an index into homeTabs, so it must lie between 0 and
	 * homeTabs.size() - 1. A tab whose URL_TYPE matches none of the branches does nothing.
	 */
	void onTabSelected(int position) {

		Tab selectedTab = homeTabs.get(position);

		AppLog.info(getClass(), " Selected Tab URL :: " + selectedTab.getURL_TYPE());

		// LOGIN_REQUIRED "1" with a user id of 0 means nobody is logged in, so a login-required
		// alert is shown and the tab is not opened.
		if (selectedTab != null && selectedTab.getLOGIN_REQUIRED() != null && selectedTab.getLOGIN_REQUIRED().equals("1")
				&& AppPreferences.getUserId(activity) == 0) {

			DialogHelper dialog = new DialogHelper(activity);
			dialog.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(),
					messages.getOK_BUTTON(), loginListener);

		} else if (selectedTab != null && selectedTab.getURL_TYPE() != null) {
			// tab URL field contains URL
			if (selectedTab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE")
					|| selectedTab.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")) {

				showWebTab(selectedTab, selectedTab.getTAB_URL());

			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW")
					|| selectedTab.getURL_TYPE().equalsIgnoreCase("PLACES")) {
				showLocalView(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")) {
				showDynamicForm(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
				showRssFeed(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")) {
				showTabGroup(selectedTab);
			} else if (selectedTab.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")) {
				showTabFragment(selectedTab);
			} else if(selectedTab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")) {
				AppLog.error(getClass(),""+selectedTab.getTAB_URL());
				// A null or empty TAB_URL skips the mail intent without any message.
				if(selectedTab.getTAB_URL()!=null && !selectedTab.getTAB_URL().isEmpty()){
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					emailIntent.setType("vnd.android.cursor.item/email");
					// TAB_URL is placed in EXTRA_EMAIL as the one recipient, and the subject and
					// body start empty.
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { selectedTab.getTAB_URL() });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
				}
			}
			else if(selectedTab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")){
				if(selectedTab.getTAB_URL()!=null && !selectedTab.getTAB_URL().isEmpty()){
					try {
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						// Surrounding spaces are trimmed, so " 028 1234 " becomes "tel:028 1234".
						// ACTION_DIAL only opens the dialer with the number filled in and does not
						// place the call.
						String uri = "tel:"+selectedTab.getTAB_URL().trim();
						callIntent.setData(Uri.parse(uri));
					startActivity(callIntent);
					} catch (Exception callExcept) {
						
					}
				}
			} 

		}
	}

	/**
	 * The tab is set on the new HtmlTabFragment before the transaction is committed.
	 */
	private void showTabFragment(Tab tab) {
		android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		Fragment fragment = Fragment.instantiate(activity, HtmlTabFragment.class.getName());
		((HtmlTabFragment) fragment).setTab(tab);
		ft.replace(R.id.realtabcontent, fragment);
		ft.addToBackStack((String) null);
		ft.setTransition(8194);
		ft.commit();
	}

	private void showWebTab(Tab tab, String url) {
		// Called before the network check, so it runs even when the device is offline.
		AppUtils.buildTabUrl(tab, url, activity);

		if (AppUtils.isNetworkAvailable(activity)) {

			android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

			WebViewFragment webViewFragment = new WebViewFragment();
			webViewFragment.setSelectedTab(tab);
			fragmentTransaction.replace(R.id.realtabcontent, webViewFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);

			fragmentTransaction.commit();
		} else {
			// When offline, nothing is pushed; a confirm dialog offers OK and Cancel with the two
			// given listeners.
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),
					new WirelessSettingsListener2(this), new NoOpClickListener4(this));
		}

	}

	private void showMessage(CharSequence msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(msg);
		builder.setPositiveButton(messages.getOK_BUTTON(), new CancelDialogListener3(this));
		builder.show();
	}

	/**
	 * The new fragment is tagged with the tab's name when it replaces the content.
	 */
	private void showTabGroup(Tab tab) {

		android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		TabGridFragment gridFragment = new TabGridFragment();
		gridFragment.setTab(tab);
		fragmentTransaction.replace(R.id.realtabcontent, gridFragment, tab.getTAB_NAME());
		fragmentTransaction.setTransition(4099);
		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();

	}

	/**
	 * A tab with a null F_ID, or whose form has no cached ROOT_COMPONENT, does nothing. The cache
	 * key is the class's simple name plus "_" and the form id.
	 */
	private void showDynamicForm(Tab tab) {
		if (tab.getF_ID() != null) {
			AppLog.error(getClass(), "launchDyanmicFormView---Selected Form ID------->" + tab.getF_ID());

			ROOT_COMPONENT cachedObject = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class
					.getSimpleName(), activity, "_" + tab.getF_ID());
			if (cachedObject != null) {
				CATEGORY cat1 = null;
				// Takes the first category whose C_ID equals the tab's C_ID, ignoring case; cat1
				// stays null if none matches.
				for (int i = 0; i < cachedObject.getFORMS().getCATEGORIES().size(); i++) {
					if (cachedObject.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(tab.getC_ID())) {
						cat1 = cachedObject.getFORMS().getCATEGORIES().get(i);
						AppLog.error(getClass(), "Selected Category:" + cat1.getC_CODE());
						break;
					}
				}

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

				ArrayList<String> tabTagList = new ArrayList<String>();

				// Tab tags are read from default preferences as a count under "size" and then keys
				// "TAB_TAG0", "TAB_TAG1" and so on; a missing key adds "". With no "size" key the
				// list is empty.
				int size = prefs.getInt("size", 0);
				for (int i = 0; i < size; i++) {
					tabTagList.add(prefs.getString("TAB_TAG" + i, ""));

				}

				// With no matching category, a form whose id is already a tag in the tab host
				// switches to that tab instead of pushing a duplicate; otherwise a
				// NestedTabsFragment2 opens for the tab.
				if (cat1 == null) {

					if (tab.getF_ID() != null) {
						if (tabTagList.contains(tab.getF_ID())) {
							MainActivity.tabHost.setCurrentTabByTag(tab.getF_ID());

						} else {

							NestedTabsFragment2 nestedTabsFragment = new NestedTabsFragment2();
							nestedTabsFragment.setSelectedTab(tab);
							android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
							fragmentTransaction.replace(R.id.realtabcontent, nestedTabsFragment, tab.getTAB_NAME());
							fragmentTransaction.setTransition(4099);
							fragmentTransaction.addToBackStack((String) null);
							fragmentTransaction.commit();

						}
					}

				} else {

					// SETTINGS and ABOUT_US always push a TabContentFragment built with the
					// activity and category, without checking the tab host.
					if (cat1.getC_ID() != null && cat1.getC_CODE() != null
							&& (cat1.getC_CODE().equalsIgnoreCase("SETTINGS") || cat1.getC_CODE().equalsIgnoreCase("ABOUT_US"))) {

						AppLog.error(getClass(), "Selcted Category for Settings------------------->" + cat1);

						TabContentFragment tabContentFragment = new TabContentFragment(activity, cat1);

						android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

						fragmentTransaction.replace(R.id.realtabcontent, tabContentFragment, tab.getTAB_NAME());
						fragmentTransaction.setTransition(4099);
						fragmentTransaction.addToBackStack((String) null);
						fragmentTransaction.commit();

					} else if (cat1.getC_CODE() != null && cat1.getC_CODE().equalsIgnoreCase("COUNCIL_DETAILS")) {

						// COUNCIL_DETAILS, USER_DETAILS_ANON and USER_DETAILS share one pattern:
						// switch to the existing tab tagged with the category code, or else push
						// the matching fragment.
						if (tabTagList.contains(cat1.getC_CODE())) {
							MainActivity.tabHost.setCurrentTabByTag(cat1.getC_CODE());
						} else {
							CouncilInfoFragment councilInfoFragment = new CouncilInfoFragment();
							android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
							fragmentTransaction.replace(R.id.realtabcontent, councilInfoFragment, tab.getTAB_NAME());
							fragmentTransaction.setTransition(4099);
							fragmentTransaction.addToBackStack((String) null);
							fragmentTransaction.commit();
						}

					} else if (cat1.getC_CODE() != null && cat1.getC_CODE().equalsIgnoreCase("USER_DETAILS_ANON")) {

						if (tabTagList.contains(cat1.getC_CODE())) {
							MainActivity.tabHost.setCurrentTabByTag(cat1.getC_CODE());
						} else {

							UserDetailsFragment userDetailsFragment = new UserDetailsFragment();
							android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
							fragmentTransaction.replace(R.id.realtabcontent, userDetailsFragment);
							fragmentTransaction.addToBackStack((String) null);
							fragmentTransaction.commit();
						}


					} else if (cat1.getC_CODE() != null && cat1.getC_CODE().equalsIgnoreCase("USER_DETAILS")) {

						if (tabTagList.contains(cat1.getC_CODE())) {
							MainActivity.tabHost.setCurrentTabByTag(cat1.getC_CODE());
						} else {
						UserDetailsFragment2 userDetailsFragment = new UserDetailsFragment2();
						android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.realtabcontent, userDetailsFragment, tab.getTAB_NAME());
						fragmentTransaction.setTransition(4099);
						fragmentTransaction.addToBackStack((String) null);
						fragmentTransaction.commit();

						}

					} else {
						// Any other category code is treated as a report form. Its category id,
						// category name and form id are written with commit, which stores them
						// before the form fragment is queued.
						SharedPreferences.Editor editmode = PreferenceManager.getDefaultSharedPreferences(activity).edit();

						AppLog.error(getClass(), "Category ID--------------->" + cat1.getC_ID());
						AppLog.error(getClass(), "form id------------>" + tab.getF_ID());
						editmode.putString("category_id", cat1.getC_ID());
						editmode.putString("category_name", cat1.getC_NAME());

						editmode.putString("form_id", tab.getF_ID());

						editmode.commit();

						android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

						ReportFormFragment reportformFragment = new ReportFormFragment();
						reportformFragment.setCategory(cat1);

						// The form gets this tab's background and text colours, and its draft data
						// is explicitly set to null.
						reportformFragment.setTabColors(tab.getTAB_BG_COLOR(),tab.getTAB_TEXT_COLOR());
						reportformFragment.setDraftData((HashMap<String, String>) null);

						fragmentTransaction.replace(R.id.realtabcontent, reportformFragment);
						fragmentTransaction.addToBackStack((String) null);
						fragmentTransaction.setTransition(4099);

						fragmentTransaction.commit();

					}
				}
			}
		}

	}

	/**
	 * One transaction is opened at the start and committed once at the end. Branches that start an
	 * activity, show a dialog or use their own transaction queue nothing on it.
	 */
	private void showLocalView(Tab tab) {
		android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

		if (tab.getLOCAL_VIEW() != null
				&& (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS") || tab.getLOCAL_VIEW().equalsIgnoreCase(
						"EVENTS_RSS"))) {

			// A null selected council leaves the news and events case with nothing queued.
			// NEWS_RSS uses the council's news feed and EVENTS_RSS uses its events feed.
			COUNCIL c = AppUtils.getSelectedCouncil(activity);

			if (c != null) {
				String url = "";
				if (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS")) {
					AppLog.error(getClass(), "Council's news feed----------->" + c.getNEWS_FEED());
					url = c.getNEWS_FEED();
				} else if (tab.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS")) {
					url = c.getEVENTS_FEED();
				}
				if (url != null) {
					NewsFeedFragment nEf = NewsFeedFragment.newInstance(tab.getTAB_NAME(), url);
					nEf.setTab(tab);
					AppLog.error(getClass(), "url===>" + url);
					fragmentTransaction.replace(R.id.realtabcontent, nEf);
					fragmentTransaction.setTransition(4099);
					fragmentTransaction.addToBackStack((String) null);
				} else {
					// A council with no feed URL for the requested kind shows NO_URL_FOUND instead
					// of opening the feed.
					showMessage(messages.getNO_URL_FOUND());
				}
			}

		} else if (tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")) {

			MessagesFragment messagesFragment = new MessagesFragment();
			fragmentTransaction.replace(R.id.realtabcontent, messagesFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String) null);

		} else if (!tab.getTAB_NAME().equalsIgnoreCase("Settings") && tab.getLOCAL_VIEW() != null) {
			if (tab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
				showRssFeed(tab);

			} else if (tab.getLOCAL_VIEW().equalsIgnoreCase("MOBILE_WORKER")) {

				// Sets the shared PrefKeys.firstRun flag before MobileWorkerActivity starts.
				PrefKeys.firstRun = true;

				startActivity(new Intent(activity, MobileWorkerActivity.class));

			} else if (tab.getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS")) {
				AppLog.error(getClass(), "Launch Local View");

				// Drafts are cached per user, under the class's simple name plus "_" and the user
				// id. The list opens only when at least one report exists; a missing or empty
				// cache shows the NO_DRAFTS alert.
				DraftReportData reportData = (DraftReportData) ObjectStorage.loadObject(DraftReportData.class
						.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));

				if (reportData != null) {
					if (reportData.getListofreports().size() > 0) {
						// Uses its own transaction and commit, separate from the shared one
						// committed at the end.
						android.support.v4.app.FragmentTransaction fragmentTransactionNew = activity.getSupportFragmentManager().beginTransaction();
						DraftReportsFragment draftReportsFragment = new DraftReportsFragment();
						fragmentTransactionNew.replace(R.id.realtabcontent, draftReportsFragment);
						fragmentTransactionNew.setTransition(4099);
						fragmentTransactionNew.addToBackStack((String) null);
						fragmentTransactionNew.commit();
					} else {
						showAlert(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
					}

				} else {
					showAlert(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
				}

			} else if (tab.getLOCAL_VIEW().equalsIgnoreCase("COUNCILLORS")) {

				CouncillorsFragment2 fragment = new CouncillorsFragment2();
				fragment.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent, fragment, tab.getTAB_NAME());
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String) null);

			} else if(tab.getLOCAL_VIEW().equalsIgnoreCase("FRIENDS_OPTIONS")){
				
				FriendsFragment frgFriends = new FriendsFragment();
				frgFriends.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent,frgFriends,tab.getTAB_NAME());
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String)null);
				
			}
			else if(tab.getLOCAL_VIEW().equalsIgnoreCase("ALARM")){
				
				AlarmFragment alarmFragment=new AlarmFragment();
				alarmFragment.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent,alarmFragment,tab.getTAB_NAME());
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String)null);
			} else if(tab.getLOCAL_VIEW().equalsIgnoreCase("SOS")){
				SosAlertFragment sosFragment=new SosAlertFragment();
				sosFragment.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent, sosFragment);
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String)null);
			}
			else if(tab.getLOCAL_VIEW().equalsIgnoreCase("QR_CODE")){
				QrScanFragment qrScanFragment=new QrScanFragment();
				qrScanFragment.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent, qrScanFragment);
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String) null);
			}
		
			else if(tab.getLOCAL_VIEW()!=null && tab.getLOCAL_VIEW().equalsIgnoreCase("NEAR_BY")){
			
			// NEAR_BY, MY_LOCATION and EMERGENCY all open a NearByListFragment; only the tab
			// passed to setTab differs between them.
			NearByListFragment nearbyFragment=new NearByListFragment();
			nearbyFragment.setTab(tab);
			fragmentTransaction.replace(R.id.realtabcontent,nearbyFragment);
			fragmentTransaction.setTransition(4099);
			fragmentTransaction.addToBackStack((String)null);
			}
			
			else if(tab.getLOCAL_VIEW()!=null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_LOCATION")){
				
				NearByListFragment myLocFragment=new NearByListFragment();
				myLocFragment.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent,myLocFragment);
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String)null);
				
			}
			else if(tab.getLOCAL_VIEW()!=null && tab.getLOCAL_VIEW().equalsIgnoreCase("EMERGENCY")){
				
				NearByListFragment emergFragment=new NearByListFragment();
				emergFragment.setTab(tab);
				fragmentTransaction.replace(R.id.realtabcontent,emergFragment);
				fragmentTransaction.setTransition(4099);
				fragmentTransaction.addToBackStack((String)null);
				
			}
			else if(tab.getLOCAL_VIEW()!=null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS")){
				// Starts MyReportsActivity and leaves the shared transaction empty.
				startActivity(new Intent(activity,MyReportsActivity.class));

				
			}



		
		}
		// Commits whatever replace a branch above queued.
		fragmentTransaction.commit();

	}

	/**
	 * Takes the feed address from the tab's own TAB_URL, unlike the NEWS_RSS and EVENTS_RSS views,
	 * which take it from the selected council.
	 */
	private void showRssFeed(Tab tab) {
		android.support.v4.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		NewsFeedFragment nEf = NewsFeedFragment.newInstance(tab.getTAB_NAME(), tab.getTAB_URL());
		nEf.setTab(tab);
		fragmentTransaction.replace(R.id.realtabcontent, nEf);
		fragmentTransaction.setTransition(4099);
		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.commit();

	}

	/**
	 * The tabs this screen offers, in display order, rebuilt on each onCreateView; onTabSelected
	 * indexes into it.
	 */
	ArrayList<Tab> homeTabs = new ArrayList<Tab>();
	/**
	 * Filled from the MORE tab's comma-separated TAB_ARRAY_COLOR; "#FF0000,#00FF00" adds two
	 * entries.
	 */
	ArrayList<String> tabColors = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs before anything else, so returning to More always starts from an empty back stack.
		clearBackStack();

		AppLog.error(getClass(), "===More onCreateView==");
		// Cleared first so that recreating the view does not list the same tab twice.
		homeTabs.clear();

		clientParams = AppUtils.getClientParams(activity);
		if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
			// brand colour
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}

		Tabs tabs = AppUtils.getTabs(activity);
		messages = AppUtils.getTextMessages(activity);

		AppLog.error(getClass(), " Total TABS Size " + tabs.getTABS().size());


		// read the settings of the MORE tab itself
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			if (tabs.getTABS().get(i).getLOCAL_VIEW() != null
					&& tabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MORE")) {
				displayView = tabs.getTABS().get(i).getDISPLAY_VIEW();
				showDesc = tabs.getTABS().get(i).getSHOW_DESC();
				showIcon = tabs.getTABS().get(i).getSHOW_ICON();
				textColor = tabs.getTABS().get(i).getTAB_TEXT_COLOR();
				bgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
				title = tabs.getTABS().get(i).getTAB_NAME();
				iconUrl=tabs.getTABS().get(i).getICON_URL();
				headerIconColor=tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
				lastTab = tabs.getTABS().get(i);
				AppLog.error(getClass(), "=====Display View=======" + displayView);
				AppLog.error(getClass(), "=====Show Description======" + showDesc);
				AppLog.error(getClass(), "=====Show mTabBackground======" + bgColor);

				if (tabs.getTABS().get(i).getTAB_ARRAY_COLOR() != null) {
					tabColors.addAll(new ArrayList<String>(Arrays.asList(tabs.getTABS().get(i).getTAB_ARRAY_COLOR()
							.split(","))));
					AppLog.error(getClass(), "Array of Colors:" + tabs.getTABS().get(i).getTAB_ARRAY_COLOR());
					AppLog.error(getClass(), "size of Colors array:" + tabColors.size());
				}

				// The MORE tab's background colour is also used as the grid background.
				if (tabs.getTABS().get(i).getTAB_BG_COLOR() != null) {
					gridBackgroundColor = tabs.getTABS().get(i).getTAB_BG_COLOR();

				}
				break;
			}
		}

		ArrayList<Tab> tttbs = AppUtils.filterTabs(tabs, activity);

		for (int i = 0; i < tttbs.size(); i++) {
			Tab tab = tttbs.get(i);

			// Only top-level tabs, with no PARENT_TAB_ID, can appear here.
			if (tab != null && tab.getPARENT_TAB_ID() == null) {
				AppLog.error(getClass(), "====tab name===" + tab.getTAB_NAME());

				// The USER_DETAILS tab is dropped while no user is logged in (user id 0).
				if (tab != null && tab.getC_CODE() != null && tab.getC_CODE().equals("USER_DETAILS") && AppPreferences.getUserId(activity) == 0) {
					tab = null;
				}
				// Tabs marked DISP_HOME_SCREEN "1" are left out of this list.
				if (tab != null && !tab.getDISP_HOME_SCREEN().equals("1")) {
					String tabname = "";
					if (tab.getC_CODE() != null) {
						tabname = tab.getC_CODE();
					} else {
						tabname = tab.getTAB_NAME();
					}
					AppLog.error(getClass(), "tabname-------->" + tabname);
					// The key checked against MainActivity.tabTitles is C_CODE when present,
					// otherwise TAB_NAME. Tabs already in the tab host are skipped.
					if (!MainActivity.tabTitles.contains(tabname)) {
						AppLog.error(getClass(), "Added Tab is-------->" + tabname);
						// The HOME and MORE views themselves, in any case, are left out so More
						// does not list itself or the home screen.
						if (tab.getLOCAL_VIEW() == null) {
							homeTabs.add(tab);
						} else if (tab.getLOCAL_VIEW() != null
								&& !(tab.getLOCAL_VIEW().equalsIgnoreCase("HOME") || tab.getLOCAL_VIEW()
										.equalsIgnoreCase("more"))) {
							homeTabs.add(tab);
						}

					}
				}

			}
		}

		View v = inflater.inflate(R.layout.nested_tabs_layout, container, false);
		this.gridView = (GridView) v.findViewById(R.id.gridview);

		// A missing or empty MORE background falls back to MCSApplication.backgroundColour.
		if (bgColor != null && !bgColor.isEmpty()) {
			View homeLayout = v.findViewById(R.id.home_fragment_layout);
			homeLayout.setBackgroundColor(Color.parseColor(bgColor));
		} else {
			View homeLayout = v.findViewById(R.id.home_fragment_layout);
			homeLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		TextView headerTitle = (TextView) v.findViewById(R.id.home_frag_title);
		ImageView headerImg = (ImageView) v.findViewById(R.id.header_icon);
		EditText etSearch = (EditText) v.findViewById(R.id.searchField);
		this.gridView = (GridView) v.findViewById(R.id.gridview);
		LinearLayout headerLay = (LinearLayout) v.findViewById(R.id.nestedtabs_header);
		headerImg.setVisibility(View.VISIBLE);
		headerLay.setVisibility(View.VISIBLE);

		if (bgColor != null && !bgColor.isEmpty()) {
			View homeLayout = v.findViewById(R.id.home_fragment_layout);
			homeLayout.setBackgroundColor(Color.parseColor(bgColor));
			headerLay.setBackgroundColor(Color.parseColor(bgColor));
		} else {
			View homeLayout = v.findViewById(R.id.home_fragment_layout);
			homeLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			headerLay.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		}

		// Header text and icon tint prefer HEADER_FONT_IMAGE_COLOR, then the MORE tab's
		// TAB_TEXT_COLOR, and finally white.
		if (headerIconColor != null && !headerIconColor.isEmpty()) {
				headerTitle.setTextColor(Color.parseColor(headerIconColor));
				headerImg.setColorFilter(Color.parseColor(headerIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else if (textColor != null && !textColor.isEmpty()) {
				headerTitle.setTextColor(Color.parseColor(textColor));
				headerImg.setColorFilter(Color.parseColor(textColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else {
				headerTitle.setTextColor(Color.WHITE);
				headerImg.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
		}

		headerTitle.setGravity(Gravity.CENTER);
		headerTitle.setText(title);


		// The header is a tenth of the screen height, truncated to whole pixels; a 1920-pixel-tall
		// screen gives 192.0 and thus 192.
		double reqHeight = (getResources().getDisplayMetrics().heightPixels) * 0.1;
		int intReqHeight = (int) reqHeight;

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				intReqHeight);

		// Leaves a 1-pixel gap under the header.
		rl.setMargins(0, 0, 0, 1);
		headerLay.setGravity(Gravity.CENTER);
		headerLay.setLayoutParams(rl);


		// Applied last, so it reaches every view inflated above.
		ViewTypefaceHelper.applyTypeface((RelativeLayout) v.findViewById(R.id.home_fragment_layout));

		return v;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the host, which must be a support FragmentActivity, for use by every later
		// method.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Declares that this fragment takes part in the options menu.
		setHasOptionsMenu(true);
		AppLog.error(getClass(), "===More onCreate==");
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		onTabSelected(position);
	}

	/**
	 * Uses a neutral button labelled with the configured OK text; messages must already be loaded
	 * by onCreateView.
	 */
	public void showAlert(String message, String title) {
		DismissDialogListener3 okListener = new DismissDialogListener3(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setMessage(message);

		builder.setTitle(title);

		builder.setNeutralButton(messages.getOK_BUTTON(), okListener);

		builder.show();
	}

	/**
	 * The positive button is labelled with the configured OK text and the negative with the
	 * configured Cancel text.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {

		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), positiveListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negativeListener).show();
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void onStop() {
		super.onStop();
		AppLog.error(getClass(), "==onStop==");

		// Active time is stop time minus resume time; resumed at 1,000 ms and stopped at 61,000 ms
		// gives 60,000.
		long end = System.currentTimeMillis();

		ContentValues cv = new ContentValues();

		cv.put("active_time", end - resumeTime);
		cv.put("end_ts", end);
		cv.put("start_ts", resumeTime);
		cv.put("type", "TAB");

		// type_pk is added only when onCreateView found a MORE tab.
		if (lastTab != null)
			cv.put("type_pk", lastTab.getTAB_ID());

		AppUtils.saveUsageRecord(activity, cv);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.error(getClass(), "==onActivityCreated==");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		AppLog.error(getClass(), "==onDestroyView==");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only "GRID_VIEW" binds the grid. "LIST_VIEW", an empty value, null or any other value
		// all use MoreListAdapter.
		if (displayView != null && (displayView.equalsIgnoreCase("LIST_VIEW")||displayView.isEmpty()) ) {

			setListAdapter(new MoreListAdapter(this));

		}
		else if (displayView != null && displayView.equalsIgnoreCase("GRID_VIEW")) {

			bindGridView();

		} else {
			setListAdapter(new MoreListAdapter(this));
		}
		// The list background follows the same fallback as the layout: the MORE tab's colour, or
		// else MCSApplication.backgroundColour.
		if (bgColor != null && !bgColor.isEmpty()) {
			getListView().setBackgroundColor(Color.parseColor(bgColor));
		}
		else
			getListView().setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		AppLog.error(getClass(), "==onResume== ");
		// Set last, so the time recorded in onStop starts after the adapter is bound.
		this.resumeTime = System.currentTimeMillis();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
