/*
 * Shows the selected app tab's page in a web view under a coloured header with the tab's name and
 * icon, and records how long the tab was visible. newInstance stores the context and a fallback
 * URL in static fields. setSelectedTab may supply the tab; otherwise onCreateView finds it in the
 * cached Tabs list using the fragment arguments. onCreateView builds the header, sets up the
 * WebView and loads the URL, or shows a no-connection alert instead, and a login-required tab with
 * no stored user id gets an alert and no view. onResume stamps the start time and onStop saves a
 * usage record from it.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

/**
 * Web view fragment
 * 
 * <p>
 * Shows the selected tab's page in a web view, with an optional tab header.
 * <p>
 * 
 */
public class WebViewFragment extends Fragment {
	/**
	 * Static page address: newInstance sets it, and the URL built from the selected or clicked tab
	 * replaces it before loading.
	 */
	static String url;
	WebView webView;
	WebSettings webSettings;
	/**
	 * Static; newInstance stores the caller's context, and onCreateView replaces it with the
	 * attached activity.
	 */
	static Context context;
	/**
	 * Static; it points at the fragment between onCreate and onDetach and is null otherwise.
	 */
	static Fragment currentInstance;
	static TEXT_MESSAGES messages;
	/**
	 * The tab this fragment shows, given by setSelectedTab or looked up from the arguments in
	 * onCreateView.
	 */
	private Tab selectedTab;
	/**
	 * Set in onResume; onStop measures active time from it.
	 */
	long startTime;
	android.support.v4.app.FragmentActivity activity;

	/**
	 * This method is used for create the webViewFragment object when the fragment calling.
	 * @param context  : Application context
	 * @param currentUrl : Website URL
     * @return  WebViewFragment instance
     */
	public static WebViewFragment newInstance(final Context context,
			final String currentUrl) {
		// All three values are static, so every instance shares them and the most recent call
		// wins.
		WebViewFragment.context = context;
		url = currentUrl;
		messages = AppUtils
				.getTextMessages(WebViewFragment.context);
		return new WebViewFragment();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// The texts are reloaded from the attached activity, so they do not depend on the context
		// given to newInstance.
		context = activity;
		messages = AppUtils.getTextMessages(context);
		View rootView = inflater.inflate(R.layout.webview_layout,
				container, false);
		String parentIconUrl = "";
		String parentTabName = "";
		// Without a connection, only the alert is shown, and the inflated layout is returned
		// without loading any page.
		if (AppUtils.isNetworkAvailable(activity)) {
			// Tab head Starts >>>>>
			final LinearLayout headerLayout = (LinearLayout) rootView
					.findViewById(R.id.nestedtabs_header);
			ViewTypefaceHelper.applyTypeface(headerLayout);

			TextView tv_pageHeader = (TextView) rootView
					.findViewById(R.id.home_frag_title);
			TextView tv_pageSubHeader = (TextView) rootView
					.findViewById(R.id.sub_title);
			ImageView ivIcon = (ImageView) rootView
					.findViewById(R.id.header_icon);
			// The tab list cached under the Tabs class's simple name supplies the names, icons and
			// ids for the lookups below.
			final Tabs tabBundle = (Tabs) ObjectStorage.loadObject(
					Tabs.class.getSimpleName(), activity,
					null);

			// Finds the parent of the selected tab by case-insensitive id. When none matches,
			// parentIconUrl and parentTabName stay empty, which selects the one-line title below.
			for (int i = 0; i < tabBundle.getTABS().size(); i++) {
				if (selectedTab != null && selectedTab.getPARENT_TAB_ID() != null && selectedTab.getPARENT_TAB_ID().equalsIgnoreCase(((Tab) tabBundle.getTABS().get(i)).getTAB_ID())) {
					parentIconUrl = ((Tab) tabBundle.getTABS().get(i)).getICON_URL();
					parentTabName = ((Tab) tabBundle.getTABS().get(i)).getTAB_NAME();
					break;
				}
			}

			final Bundle bundle = getArguments();
			// The arguments map the tab host's current tab tag to a tab id, and that id picks the
			// tab only when setSelectedTab has not already supplied one.
			if (selectedTab == null && bundle != null
					&& bundle.getString(MainActivity.tabHost.getCurrentTabTag()) != null) {
				String currentTabId = bundle
						.getString(MainActivity.tabHost.getCurrentTabTag());
				for (int i = 0; i < tabBundle.getTABS().size(); i++) {
					if (currentTabId!= null && ((Tab) tabBundle.getTABS().get(i)).getTAB_ID().equalsIgnoreCase(currentTabId)) {
						selectedTab = (Tab) tabBundle.getTABS().get(i);
						break;
					}
				}
			}
			if (selectedTab != null) {
				url = AppUtils.buildTabUrl(selectedTab, selectedTab.getTAB_URL(), activity);
				headerLayout.setVisibility(View.VISIBLE);
				/* Adjust the header height based on Device Resolution..! */
				int headerHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.12);
				// The header height is 12% of the screen height, truncated: a 1920-pixel screen
				// gives 230 pixels, and the icon below is resized to half of that, 115.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
                layoutParams.setMargins(0, 0, 0, 1);
				headerLayout.setLayoutParams(layoutParams);

				// With a parent tab, the parent's name is the title and this tab's name the
				// subtitle; otherwise only the title is shown.
				if (parentTabName.isEmpty()) {
					tv_pageHeader.setText(selectedTab.getTAB_NAME());
					tv_pageSubHeader.setVisibility(View.GONE);
				}else {
					tv_pageSubHeader.setGravity(Gravity.NO_GRAVITY);
					tv_pageHeader.setText(parentTabName);
					tv_pageSubHeader.setText(selectedTab.getTAB_NAME());
				}

				// Color.parseColor throws IllegalArgumentException for colour strings it cannot
				// read; when the tab has no colour, the app-wide tabSelectBackground is used.
				if (selectedTab.getTAB_BG_COLOR() != null
						&& !selectedTab.getTAB_BG_COLOR().isEmpty()) {
					headerLayout.setBackgroundColor(Color.parseColor(selectedTab
							.getTAB_BG_COLOR()));
				} else {
					headerLayout.setBackgroundColor(Color
							.parseColor(MCSApplication.tabSelectBackground));
				}
				// The text and icon tint come from HEADER_FONT_IMAGE_COLOR, else from
				// TAB_TEXT_COLOR, else they are white.
				if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
						&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
					tv_pageHeader
							.setTextColor(Color.parseColor(selectedTab
									.getHEADER_FONT_IMAGE_COLOR()));
					tv_pageSubHeader
							.setTextColor(Color.parseColor(selectedTab
									.getHEADER_FONT_IMAGE_COLOR()));
					ivIcon.setColorFilter(
							Color.parseColor(selectedTab
									.getHEADER_FONT_IMAGE_COLOR()),
							PorterDuff.Mode.SRC_ATOP);
				} else if (selectedTab.getTAB_TEXT_COLOR() != null
						&& !selectedTab.getTAB_TEXT_COLOR().isEmpty()) {
					tv_pageHeader.setTextColor(Color.parseColor(selectedTab
							.getTAB_TEXT_COLOR()));
					tv_pageSubHeader
							.setTextColor(Color.parseColor(selectedTab
									.getTAB_TEXT_COLOR()));
					ivIcon.setColorFilter(Color.parseColor(selectedTab
							.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
				} else {
					tv_pageHeader.setTextColor(Color.WHITE);
					tv_pageSubHeader.setTextColor(Color.WHITE);
					ivIcon.setColorFilter(Color.WHITE,
							PorterDuff.Mode.SRC_ATOP);
				}

				/**
				 * Set the Tab Header icon to imageview..
				 */
				if (AppUtils.isNetworkAvailable(activity)
						&& URLUtil.isValidUrl(parentIconUrl)) {
					// The parent tab's icon takes precedence over the tab's own. The placeholder
					// and error drawables cover the wait and a failed download, and with no valid
					// URL the icon is hidden.
					Picasso.with(activity)
							.load(parentIconUrl)
							.placeholder(getResources()
                                    .getDrawable(
                                            R.drawable.loading))
							.error(getResources()
									.getDrawable(
											R.drawable.ic_launcher))
							.resize(headerHeight / 2, headerHeight / 2).centerInside()
							.into(ivIcon);
				} else if (AppUtils.isNetworkAvailable(activity)
						&& URLUtil.isValidUrl(selectedTab.getICON_URL())) {
					Picasso.with(activity)
							.load(selectedTab.getICON_URL())
							.placeholder(getResources()
                                    .getDrawable(
                                            R.drawable.loading))
							.error(getResources()
									.getDrawable(
											R.drawable.ic_launcher))
							.resize(headerHeight / 2, headerHeight / 2).centerInside()
							.into(ivIcon);
				} else {
					ivIcon.setVisibility(View.GONE);
				}
			} else {
			/* Hide the Header */
				headerLayout.setVisibility(View.GONE);
			}
			// <<<<< Tab head Ends
			if (selectedTab != null
					&& selectedTab.getDISP_DEV_HEADER() != null
					&& selectedTab.getDISP_DEV_HEADER().equals("0")) {
				// This block sets the final visibility: DISP_DEV_HEADER "0" hides the header even
				// after the block above showed it.
				headerLayout.setVisibility(View.GONE);
			} else if (selectedTab == null) {
				headerLayout.setVisibility(View.GONE);
			} else {
				headerLayout.setVisibility(View.VISIBLE);
			}

			// JavaScript, built-in zoom, geolocation and a wide view port are enabled, and the
			// cache is cleared on each view creation so the page is fetched again.
			webView = (WebView) rootView.findViewById(R.id.webview);
			webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setLoadWithOverviewMode(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setScrollbarFadingEnabled(false);
			webSettings.setUseWideViewPort(true);

			// ReportWebChromeClient gets this fragment, while ReportWebViewClient2 takes no host.
			webView.setWebChromeClient(new ReportWebChromeClient(this));
			webView.setWebViewClient(new ReportWebViewClient2());
			webView.clearCache(true);
			webView.getSettings().setGeolocationEnabled(true);

			// Second pass over the arguments: it either blocks a login-required tab or rebuilds
			// url and header visibility from the clicked tab.
			if (bundle != null
					&& bundle.getString(MainActivity.tabHost.getCurrentTabTag()) != null) {
				String currentTabId = bundle
						.getString(MainActivity.tabHost.getCurrentTabTag());
				String IS_LOGIN_REQUIRED = bundle.getString("IS_LOGIN_REQUIRED");
				Tab clickedTab = null;
				/**
				 * If Tab require login and login details is empty, show the
				 * login required alert.
				 */
				if (IS_LOGIN_REQUIRED != null
						&& !IS_LOGIN_REQUIRED.isEmpty()
						&& IS_LOGIN_REQUIRED
								.equalsIgnoreCase("1")) {
					// A user id of 0 counts as not logged in. The dialog uses
					// loginRequiredListener, and returning null leaves the fragment with no view.
					if (AppPreferences.getUserId(activity) == 0) {
						TEXT_MESSAGES txtMessages = MCSApplication.textMessages;

						/** Custom Alert Message with Home Tab click listener **/
						new DialogHelper(activity).showDialog(txtMessages.getMESSAGES_VIEW_TITLE(), txtMessages.getCOMMON_ALERT_LOGIN_REQUIRED(),
								txtMessages.getOK_BUTTON(),loginRequiredListener);
						return null;
					}
				} else {

					// A login-required tab with a stored user id skips this lookup, so url and the
					// header stay as they were set from selectedTab.
					for (int i = 0; i < tabBundle.getTABS().size(); i++) {
						if (((Tab) tabBundle.getTABS().get(i)).getTAB_ID()
								.equalsIgnoreCase(currentTabId)) {
							clickedTab = (Tab) tabBundle.getTABS().get(i);
							break;
						}
					}
					if (clickedTab != null
							&& clickedTab.getDISP_DEV_HEADER() != null
							&& clickedTab.getDISP_DEV_HEADER().equals("0")) {
						headerLayout.setVisibility(View.GONE);
					} else {
						headerLayout.setVisibility(View.VISIBLE);
					}
					// url is rebuilt from the tab whose id matches the argument, replacing the
					// value built for selectedTab.
					url = AppUtils.buildTabUrl(clickedTab,
							clickedTab.getTAB_URL(), activity);
				}
			}

			AppLog.error(getClass(), "==apexPageUrl==" + url);
			// Loads whichever url the steps above left; with no tab found, it is the one given to
			// newInstance.
			webView.loadUrl(url);

		} else {

			// The positive button opens the wireless settings, and the negative one switches to
			// the first tab.
			showAlert(
					messages.getCOMMON_MESSAGE(),
					messages.getCOMMON_CHECK_YOUR_INTERNET(),
					new WifiSettingsClickListener3(this),
					new HomeTabClickListener(this));
		}

		return rootView;
	}

	/**
	 * An instance field created with the fragment and passed to the login-required dialog in
	 * onCreateView.
	 */
	DialogInterface.OnClickListener loginRequiredListener = new DismissHomeTabListener(this);

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the activity is a support FragmentActivity;
		// the dialog listeners reach the activity through this field.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentInstance = this;
	}

	public void setSelectedTab(final Tab selectedTab) {
		this.selectedTab = selectedTab;
	}

	/**
	 * Builds a two-button dialog on the attached activity with the OK and Cancel labels from
	 * messages, so messages must already be loaded.
	 */
	public void showAlert(final String title, final String message,
			final DialogInterface.OnClickListener onClickListener,
			final DialogInterface.OnClickListener negativeClickListener) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton(messages.getOK_BUTTON(), onClickListener);
		dialog.setNegativeButton(messages.getCANCEL_BUTTON(),negativeClickListener);
		dialog.show();

	}

	@Override
	public void onDetach() {
			super.onDetach();
		currentInstance = null;
	}

	@Override
	public void onStop() {
		super.onStop();
		final ContentValues usageEvent = new ContentValues();
		// active_time is now minus startTime, which onResume() sets. For example, a start of 1000 and an
		// end of 61000 give 60000 ms.
		usageEvent.put("active_time",
				(System.currentTimeMillis() - startTime));
		// end_ts reads the clock a second time, so it can be slightly later than start_ts plus
		// active_time.
		usageEvent.put("end_ts", System.currentTimeMillis());
		usageEvent.put("start_ts", startTime);
		usageEvent.put("type", "TAB");
		// Records made without a selected tab are saved with no type_pk.
		if (selectedTab != null) {
			usageEvent.put("type_pk", selectedTab.getTAB_ID());
		}
		AppUtils.saveUsageRecord(activity, usageEvent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume restarts the timer, so a record covers only the latest visible span.
		startTime = System.currentTimeMillis();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

}
