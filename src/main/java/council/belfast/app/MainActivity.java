/*
 * Builds the app's main tabbed screen from the client configuration and manages the session around
 * it. onCreate loads the client, its parameters, text messages and tab list, and copies theme
 * colours into MCSApplication. It then adds a Home tab, configured tabs chosen by URL_TYPE
 * (stopping after three when a More tab is configured), and a More tab last, recording tab ids in
 * static lists and shared preferences. styleTabs and onTabChanged recolour tab icons and titles,
 * relying on displayedTabs following the same order as the widget's children. The location client
 * connects in onResume and disconnects in onPause, and logout clears stored user preferences,
 * database tables and saved survey forms.
 */
package council.belfast.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import council.belfast.app.config.AppConfig;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.database.CitizenTable;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.database.QuestionAnswerTable;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.fragments.CouncilInfoFragment;
import council.belfast.app.fragments.DraftReportsFragment;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.fragments.HtmlTabFragment;
import council.belfast.app.fragments.MessagesFragment;
import council.belfast.app.fragments.MoreFragment;
import council.belfast.app.fragments.NestedTabsFragment2;
import council.belfast.app.fragments.NewsFeedFragment;
import council.belfast.app.fragments.TabContentFragment;
import council.belfast.app.fragments.TabGridFragment;
import council.belfast.app.fragments.UserDetailsFragment;
import council.belfast.app.fragments.UserDetailsFragment2;
import council.belfast.app.fragments.WebViewFragment;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.SERVER;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.GcmRegistrationHelper;
import council.belfast.app.utils.NetworkBitmapUtil;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends android.support.v4.app.FragmentActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, TabHost.OnTabChangeListener,
		com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {

	/**
	 * Static, so each new MainActivity replaces it in onCreate; styleTabs and onTabChanged reach
	 * the host through this field.
	 */
	public static MCSFragmentTabHost tabHost;
	Context context;
	private TabWidget tabWidget;
	Tabs tabs;
	/**
	 * Holds the result of AppUtils.filterTabs; only entries with no PARENT_TAB_ID become tabs in
	 * onCreate.
	 */
	ArrayList<Tab> tabList = new ArrayList<Tab>();
	/**
	 * Config tabs in the order their indicators were added, with Home first and More last when
	 * present. styleTabs pairs entry i with widget child i, so a tab added without a matching
	 * entry shifts every later icon.
	 */
	ArrayList<Tab> displayedTabs = new ArrayList<Tab>();
	private CLIENT_PARAMS clientParams = null;

	/**
	 * Compared case-insensitively with each server HOST in showServerPicker to choose which server
	 * is preselected.
	 */
	public static String baseUrl = "http://iweb.portal.example/portal/vendor/eWS/";
	/**
	 * Both static lists are cleared and refilled in onCreate. tabIds grows only when a tab is
	 * really added, while tabTitles also receives the C_CODE of a DYNAMIC_FORM tab that matched no
	 * branch.
	 */
	public static ArrayList<String> tabTitles = new ArrayList<String>();
	public static ArrayList<String> tabIds = new ArrayList<String>();
	List<SERVER> servers;
	private com.google.android.gms.common.api.GoogleApiClient locationClient;
	CLIENT client;
	TEXT_MESSAGES textMessages;

	/**
	 * Stays null until onConnected finds a last known location.
	 */
	private Location lastLocation;

	private android.support.v4.app.FragmentManager fragmentManager;

	/**
	 * The file is named after the last path segment of url in the app files directory, so
	 * "a/b/icon.png" becomes icon.png. A url with no slash gives lastIndexOf -1, and the whole
	 * string is used. An existing file of that name is kept and no request is made. Any exception
	 * is printed and swallowed, so the caller gets no signal of failure.
	 */
	final void downloadImage(String url) {
		String imageName;
		try {

			imageName = url.substring(url.lastIndexOf("/") + 1);
			AppLog.info(getClass(), "==imageName==" + imageName);

			File fileDir = AppUtils.getFilesDirectory(this);

			File imageFile = new File(fileDir.getAbsolutePath(), imageName);

			if (!imageFile.exists()) {
				URL urlStr = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) urlStr
						.openConnection();
				connection.setInstanceFollowRedirects(true);
				InputStream inputStream = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(imageFile);
				boolean copied = NetworkBitmapUtil.copyStream(inputStream, out);
				out.close();
				// A part-written file would count as downloaded, so it goes.
				if (!copied) imageFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Not cancelable, so neither back nor an outside touch closes it; only the OK button, handled
	 * by MainDialogDismissListener, does. Title and label come from textMessages, so onCreate must
	 * have run first.
	 */
	final void showMessageDialog(String message) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(textMessages.getCOMMON_MESSAGE());
		dlg.setMessage(message);
		dlg.setCancelable(false);
		dlg.setPositiveButton(textMessages.getOK_BUTTON(),
				new MainDialogDismissListener(this));
		dlg.show();
	}

	/**
	 * Each of the five colour strings is copied into its static MCSApplication field only when the
	 * parameter, its VALUE and the text are all present and non-empty; otherwise the previous
	 * static value stays. This runs in onCreate before any tab is drawn, since styleTabs and
	 * onTabChanged parse titleFontColour.
	 */
	private void applyThemeColors() {
		if (clientParams != null) {
			if (clientParams.getFONT_COLOUR() != null
					&& clientParams.getFONT_COLOUR().getVALUE() != null
					&& !clientParams.getFONT_COLOUR().getVALUE().isEmpty()) {
				MCSApplication.fontColour = clientParams.getFONT_COLOUR()
						.getVALUE();
			}
			if (clientParams.getBACKGROUND_COLOUR() != null
					&& clientParams.getBACKGROUND_COLOUR().getVALUE() != null
					&& !clientParams.getBACKGROUND_COLOUR().getVALUE()
							.isEmpty()) {
				MCSApplication.backgroundColour = clientParams
						.getBACKGROUND_COLOUR().getVALUE();
			}
			if (clientParams.getTAB_SELECT_BACKGROUND() != null
					&& clientParams.getTAB_SELECT_BACKGROUND().getVALUE() != null
					&& !clientParams.getTAB_SELECT_BACKGROUND().getVALUE()
							.isEmpty()) {
				MCSApplication.tabSelectBackground = clientParams
						.getTAB_SELECT_BACKGROUND().getVALUE();
			}
			if (clientParams.getTAB_SELECT_FONT() != null
					&& clientParams.getTAB_SELECT_FONT().getVALUE() != null
					&& !clientParams.getTAB_SELECT_FONT().getVALUE().isEmpty()) {
				MCSApplication.tabSelectFont = clientParams.getTAB_SELECT_FONT()
						.getVALUE();
			}
			if (clientParams.getTITLE_FONT_COLOR() != null
					&& clientParams.getTITLE_FONT_COLOR().getVALUE() != null
					&& !clientParams.getTITLE_FONT_COLOR().getVALUE().isEmpty()) {
				MCSApplication.titleFontColour = clientParams
						.getTITLE_FONT_COLOR().getVALUE();
			}
		}

	}

	/**
	 * Both registrations use AppConfig.apiToken and are made from onResume only when
	 * AppConfig.debugEnabled is set.
	 */
	private void initCrashReporting() {
		net.hockeyapp.android.CrashManager.register(this, AppConfig.apiToken);
	}

	private void checkForUpdates() {
		net.hockeyapp.android.UpdateManager.register(this, AppConfig.apiToken);
	}

	/**
	 * userIdSuffix must be built before AppPreferences.setUserId resets the id to 0, because the
	 * saved survey form object and its file are named with the current user's id. The preferences
	 * are committed first, then seven tables are emptied through one writable database, each
	 * deleted row count being logged. Any exception ends the method silently and skips the
	 * remaining steps.
	 */
	final void logout() {
		try {

			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = pref.edit();

			// Example: a user id of 42 gives "_42", the suffix used both for the stored object and
			// for the file path below.
			final String userIdSuffix = "_" + AppUtils.getUserId(this);
			AppPreferences.setUserId(this, 0);
			editor.putString("password", "");
			editor.putString("user_selected_council_name", "");
			editor.putString("user_selected_council_code", "");
			editor.putString("user_region_id", "");

			editor.putString("user_selected_country_code", "");
			editor.putString("MW_SYNC_ID", "0");

			editor.putBoolean("pref_is_reject_all_reports_selected", false);
			editor.putBoolean("pref_is_reject_all_tasks_selected", false);
			editor.putBoolean("pref_is_sync_required", false);
			AppPreferences.setUserAddr1(this, "");
			AppPreferences.setUserAddr2(this, "");
			AppPreferences.setUserCity(this, "");
			AppPreferences.setUserPostcode(this, "");
			AppPreferences.setUserDetails(this, "");

			// commit writes the editor's values synchronously before the tables are cleared.
			editor.commit();

			SQLiteDatabase database = DatabaseManager.getInstance(this)
					.openWritableDatabase();
			AppLog.error(
					DatabaseManager.class,
					"===deleted Evidence row count===="
							+ new EvidenceTable().deleteAll(database));

			AppLog.error(
					DatabaseManager.class,
					"===deleted ReportTable row count===="
							+ new ReportTable().deleteAll(database));

			AppLog.error(
					DatabaseManager.class,
					"===deleted Citizen row count===="
							+ new CitizenTable().deleteAll(database));

			AppLog.error(
					DatabaseManager.class,
					"===deleted TaskTable row count===="
							+ new TaskTable().deleteAll(database));

			AppLog.error(
					DatabaseManager.class,
					"===deleted QuestionsAndAnswers row count===="
							+ new QuestionAnswerTable().deleteAll(database));

			AppLog.error(
					DatabaseManager.class,
					"===deleted deletedTaskProgress row count===="
							+ new TaskProgressTable().deleteAll(database));

			AppLog.error(
					DatabaseManager.class,
					"===deleted deletedNotes row count===="
							+ new NoteTable().deleteAll(database));

			// Clear the saved survey forms and report data for this user
			SurveyFormsData mSurveyFormsData = (SurveyFormsData) ObjectStorage
					.loadObject(SurveyFormsData.class.getSimpleName(),
							MainActivity.this,
							userIdSuffix);
			// The stored object is emptied and saved back under the same suffix before its file is
			// deleted below.
			if (mSurveyFormsData != null) {
				mSurveyFormsData.getListofSavedSurveyformDetails().clear();
				ArrayList<ArrayList<REPORT_DATA>> mReportDataList = mSurveyFormsData
						.getmReportDataList();
				mReportDataList.clear();
				mSurveyFormsData.setmReportDataList(mReportDataList);
				mSurveyFormsData
						.setListofSavedSurveyformDetails(mSurveyFormsData
								.getListofSavedSurveyformDetails());
				ObjectStorage.saveObject(mSurveyFormsData,
						MainActivity.this,
						userIdSuffix);

			}
			// Delete the survey form file
			String surveyformFilePath = AppUtils.getFilesDirectory(this) + "/"
					+ PrefKeys.secretKeyP + "/"
					+ SurveyFormsData.class.getSimpleName()
					+ userIdSuffix;
			AppLog.error(getClass(), "===survey form file path is==="
					+ surveyformFilePath);
			// The path joins the files directory, the PrefKeys.secretKeyP folder, the class simple
			// name and the user suffix. delete returns false when no such file exists, and that
			// result is only logged.
			boolean isSurveyFormDeleted = new File(surveyformFilePath).delete();
			AppLog.error(getClass(), "===Is Survey form deleted-===="
					+ isSurveyFormDeleted);

		} catch (Exception e) {

		}
	}

	/**
	 * NEW_TASK with CLEAR_TOP removes any activities above an existing LoginOptionsActivity in its
	 * task; this activity is not finished here.
	 */
	final void openLoginOptions() {
		Intent intent = new Intent(MainActivity.this,
				LoginOptionsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * The count is read once and popBackStack is queued that many times. The pops run
	 * asynchronously, so the stack is not yet empty when this method returns.
	 */
	final void clearBackStack() {
		android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		AppLog.error(AppUtils.class, "Back Stack size==" + count);
		for (int i = 0; i < count; i++) {
			fm.popBackStack();
		}
	}

	/**
	 * The Home tab title gets a HomeTabClickListener. Each widget child i that has a displayedTabs
	 * entry loads its icon from the files directory under the same last-segment name that
	 * downloadImage writes, so an icon not yet downloaded decodes to null. The final block marks
	 * the current tab as selected.
	 */
	final void styleTabs() {

		TextView homeTab = (TextView) tabWidget.getChildAt(0).findViewById(
				android.R.id.title);
		homeTab.setOnClickListener(new HomeTabClickListener(this));

		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			Bitmap bitmap = null;
			Drawable image = null;

			// Children beyond displayedTabs.size() keep their default look.
			if (i < displayedTabs.size()) {
				Tab tab = displayedTabs.get(i);
				final String imageFileName = tab.getICON_URL().substring(
						tab.getICON_URL().lastIndexOf("/") + 1);
				File imageFile = new File(AppUtils.getFilesDirectory(context)
						+ "/" + imageFileName);
				AppLog.error(getClass(), "Tab imageFile Name------->"
						+ imageFileName);

				bitmap = NetworkBitmapUtil.decodeScaledBitmap(imageFile);
				System.gc();

				TextView title = (TextView) tabWidget.getChildAt(i).findViewById(
						android.R.id.title);
				AppLog.error(getClass(), "======type face=====" + title.getTextSize());

				// A CUSTOM_TABS_BG VALUE of "1" draws the icon as the whole title background,
				// clears the title text and paints the tab with the iosAppTheme colour. The
				// drawable exists only when a bitmap was decoded, so a missing file leaves that
				// tab unchanged.
				if ((clientParams.getCUSTOM_TABS_BG() != null && clientParams
						.getCUSTOM_TABS_BG().getVALUE() != null)
						&& clientParams.getCUSTOM_TABS_BG().getVALUE().equals("1")) {
					if (bitmap != null) {

						image = new BitmapDrawable(
								getResources(),
								Bitmap.createScaledBitmap(
										bitmap,
										(int) getResources()
												.getDimension(
														R.dimen.tab_custom_image_width),
										(int) getResources()
												.getDimension(
														R.dimen.tab_custom_image_height),
										true));

					}
					if (image != null) {
						image.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
						tabWidget.getChildAt(i).setBackgroundColor(
								Color.parseColor(MCSApplication.iosAppTheme));

						title.setText("");
						title.setBackgroundDrawable(image);
					}
				} else {
					// Otherwise the icon sits above the text as a top compound drawable, tinted
					// light grey like the text, on the tab_bg_color background. With no bitmap the
					// drawable is null and only the text shows.
					if (bitmap != null) {

						image = new BitmapDrawable(
								getResources(),
								Bitmap.createScaledBitmap(
										bitmap,
										(int) getResources()
												.getDimension(
														R.dimen.tab_image_height),
										(int) getResources()
												.getDimension(
														R.dimen.tab_image_width),
										true));
						image.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

					}
					tabWidget.getChildAt(i).setBackgroundColor(
							getResources().getColor(R.color.tab_bg_color));
					title.setGravity(Gravity.BOTTOM);
					title.setTextSize(13f);
					title.setTextColor(android.graphics.Color.LTGRAY);
					title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					title.setCompoundDrawablesWithIntrinsicBounds(null, image, null,
							null);

					title.setSingleLine();
				}
			}
		}

		// The condition reduces to CUSTOM_TABS_BG present with VALUE null or not "0", and then the
		// current title's background is tinted white. A missing CUSTOM_TABS_BG or a VALUE of "0"
		// takes the else branch. A VALUE such as "2" is drawn with compound icons in the loop
		// above but takes this background branch here.
		if (clientParams.getCUSTOM_TABS_BG() != null
				&& (clientParams.getCUSTOM_TABS_BG() == null || (clientParams
						.getCUSTOM_TABS_BG().getVALUE() == null || !clientParams
						.getCUSTOM_TABS_BG().getVALUE().equals("0")))) {
			Drawable tabDrawable = tabHost.getTabWidget()
					.getChildAt(tabHost.getCurrentTab())
					.findViewById(android.R.id.title).getBackground();
			if (tabDrawable != null) {
				tabDrawable.setColorFilter(Color.WHITE,
						PorterDuff.Mode.SRC_ATOP);
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
						.findViewById(android.R.id.title)
						.setBackgroundDrawable(tabDrawable);
			}
		} else {
			((TextView) tabHost.getTabWidget()
					.getChildAt(tabHost.getCurrentTab())
					.findViewById(android.R.id.title)).setTextColor(Color
					.parseColor(MCSApplication.titleFontColour));

			String selectedTabTitle = ((TextView) tabHost.getTabWidget()
					.getChildAt(tabHost.getCurrentTab())
					.findViewById(android.R.id.title)).getText().toString();
			// The current title matches when it equals a tab's name or the home or more view
			// title. In the latter case, any displayed tab whose APPLY_BRAND_COLOUR is "1" tints
			// the current icon with iosAppTheme, and several matches repeat the same tint.
			for (int x = 0; x < displayedTabs.size(); x++) {
				if ((selectedTabTitle.equalsIgnoreCase(displayedTabs.get(x)
						.getTAB_NAME())
						|| selectedTabTitle
								.equalsIgnoreCase(textMessages
										.getHOME_VIEW_TITLE()) || selectedTabTitle
							.equalsIgnoreCase(textMessages
									.getMORE_VIEW_TITLE()))
						&& displayedTabs.get(x).getAPPLY_BRAND_COLOUR() != null
						&& (displayedTabs.get(x).getAPPLY_BRAND_COLOUR()
								.equals("1"))) {

					Drawable[] layers = ((TextView) tabHost.getTabWidget()
							.getChildAt(tabHost.getCurrentTab())
							.findViewById(android.R.id.title))
							.getCompoundDrawables();
					for (int i = 0; i < layers.length; i++) {
						if (layers[i] != null) {
							((TextView) tabHost.getTabWidget()
									.getChildAt(tabHost.getCurrentTab())
									.findViewById(android.R.id.title))
									.getCompoundDrawables()[i]
									.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme),
											PorterDuff.Mode.SRC_ATOP);
						}
					}
				}

			}
		}
	}

	/**
	 * The list holds every V6 server name and preselects the one whose HOST equals baseUrl
	 * ignoring case. With no match the position stays 0, and with several matches the last one
	 * wins. The dialog opens only when the stored first name, last name and mobile number equal
	 * the client's test values ignoring case. A choice is handled by LogoutConfirmListener and
	 * Cancel by MainDialogCancelListener.
	 */
	private void showServerPicker() {
		servers = new ArrayList<SERVER>();
		servers = client.getV6_SERVERS();
		final CharSequence[] serverNames = new CharSequence[servers.size()];
		AppLog.error(getClass(),
				"sizeeeeee:" + client.getV6_SERVERS().size());
		int position = 0;
		for (int i = 0; i < servers.size(); i++) {
			AppLog.error(getClass(), "***********************"
					+ servers.get(i).getNAME());
			AppLog.error(getClass(), "***********************"
					+ servers.get(i).getHOST());
			AppLog.error(getClass(), "***********************" + baseUrl
					+ "       "
					+ servers.get(i).getHOST().equalsIgnoreCase(baseUrl));
			serverNames[i] = servers.get(i).getNAME();
			if (servers.get(i).getHOST().equalsIgnoreCase(baseUrl))
				position = i;
		}

		String user_first_name = "", user_last_name = "";
		String user_mobile_no = "";
		user_first_name = AppPreferences.getUserFirstName(this);
		user_last_name = AppPreferences.getUserLastName(this);
		user_mobile_no = AppPreferences.getUserMobileNo(this);

		String first_name = client.getTEST_FIRST_NAME();
		String last_name = client.getTEST_LAST_NAME();
		String mobile_no = client.getTEST_MOBILE_PATTERN();
		
		AppLog.error(getClass(), "user_first_name--->" + user_first_name);
		AppLog.error(getClass(), "user_last_name--->" + user_last_name);
		AppLog.error(getClass(), "user_mobile_no--->" + user_mobile_no);

		AppLog.error(getClass(), "first_name--->" + first_name);
		AppLog.error(getClass(), "last_name--->" + last_name);
		AppLog.error(getClass(), "mobile_no--->" + mobile_no);
		if (first_name != null && first_name.equalsIgnoreCase(user_first_name)
				&& last_name != null
				&& last_name.equalsIgnoreCase(user_last_name)
				&& mobile_no != null
				&& mobile_no.equalsIgnoreCase(user_mobile_no)) {

			final Dialog dlg = new Dialog(this);
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select The Server");
			builder.setSingleChoiceItems(serverNames, position,
					new LogoutConfirmListener(this)).setNegativeButton(
					"Cancel", new MainDialogCancelListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * The comparison here is case-sensitive. An exact match also passes the case-insensitive check
	 * in showServerPicker, so the menu opens the picker only for an exact match.
	 */
	private boolean isTestUser() {
		boolean isTestUser = false;

		AppLog.error(getClass(), "" + client.getTEST_FIRST_NAME());
		AppLog.error(getClass(), "" + client.getTEST_LAST_NAME());
		AppLog.error(getClass(), "" + client.getTEST_MOBILE_PATTERN());

		AppLog.error(getClass(), ""
				+ AppPreferences.getUserFirstName(this));
		AppLog.error(getClass(), ""
				+ AppPreferences.getUserLastName(this));
		AppLog.error(getClass(), ""
				+ AppPreferences.getUserMobileNo(this));
		isTestUser = AppPreferences.getUserFirstName(this).equals(
				client.getTEST_FIRST_NAME())
				&& AppPreferences.getUserLastName(this).equals(
						client.getTEST_LAST_NAME())
				&& AppPreferences.getUserMobileNo(this).equals(
						client.getTEST_MOBILE_PATTERN());
		return isTestUser;
	}

	/**
	 * Empty, so a suspended connection leaves lastLocation and the stored coordinates unchanged.
	 */
	@Override
	public void onConnectionSuspended(int cause) {

	}

	/**
	 * Runs once locationClient has connected after onResume. getLastLocation can return null when
	 * no fix is known, and then nothing is stored. Otherwise the latitude goes into
	 * MCSApplication.customUrl and the longitude into customTitle, each as a decimal string.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		lastLocation = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(
				locationClient);
		AppLog.error(getClass(), "" + lastLocation);
		if (lastLocation != null) {
			MCSApplication.customUrl = "" + lastLocation.getLatitude();
			MCSApplication.customTitle = "" + lastLocation.getLongitude();
		}
	}

	/**
	 * Button labels come from textMessages, so this needs onCreate to have run; each listener is
	 * attached to its own button.
	 */
	public void showConfirmDialog(String title, String msg,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(title);
		alert.setMessage(msg);
		alert.setPositiveButton(textMessages.getOK_BUTTON(), positiveListener);
		alert.setNegativeButton(textMessages.getCANCEL_BUTTON(),
				negativeListener);
		alert.show();
	}

	/**
	 * Runs in onCreate, before onResume connects locationClient.
	 */
	protected synchronized void buildGoogleApiClient() {
		// Registering this activity as connection callbacks is what makes onConnected run after
		// connect.
		locationClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addApi(com.google.android.gms.location.LocationServices.API)
				.build();
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
	 * is absent, and the result then stays 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
			AppLog.error(getClass(),
					"**************************************************test::::"
							+ result);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mcs_fragment_tabs_layout);

		// The client is built here but connected only in onResume.
		buildGoogleApiClient();
		context = this;
		tabHost = (MCSFragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(this);

		tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		fragmentManager = getSupportFragmentManager();

		// client, clientParams and textMessages are read later by the dialogs, styleTabs and
		// onTabChanged.
		client = AppUtils.getClient(this);
		clientParams = AppUtils.getClientParams(this);
		textMessages = AppUtils.getTextMessages(context);
		AppUtils.loadServers(this);

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();

		applyThemeColors();

		// The status bar height is measured and stored only while the saved value is 0, so later
		// launches reuse the first reading.
		if (AppUtils.getStatusBarHeight(this) == 0)
			AppUtils.saveStatusBarHeight(this, getStatusBarHeight());

		String home = "";
		String more = "";
		tabHost.setup(this, fragmentManager, R.id.realtabcontent);

		Tab tab;
		Bundle args = null;
		tabs = AppUtils.getTabs(this);

		Tab moreTab = null;

		// This pass only records the Home and More names and the More tab. A Home entry also goes
		// first into displayedTabs to match the Home indicator added next. With several Home or
		// More entries, the last name wins for each.
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			if (null != tabs.getTABS().get(i).getLOCAL_VIEW()
					&& tabs.getTABS().get(i).getLOCAL_VIEW()
							.equalsIgnoreCase("Home")) {
				home = tabs.getTABS().get(i).getTAB_NAME();
				displayedTabs.add(tabs.getTABS().get(i));
			} else if (null != tabs.getTABS().get(i).getLOCAL_VIEW()
					&& tabs.getTABS().get(i).getLOCAL_VIEW()
							.equalsIgnoreCase("More")) {
				more = tabs.getTABS().get(i).getTAB_NAME();
				moreTab = tabs.getTABS().get(i);
			}

		}
		// The Home tab is always added at index 0, even when no config entry names it; its
		// indicator is then an empty string.
		tabHost.addTab(tabHost.newTabSpec("Home")
				.setIndicator(home), HomeFragment.class,args);

		tabList.clear();
		// Tabs with a PARENT_TAB_ID are skipped. For the rest, each URL_TYPE picks a fragment
		// class and the keys its fragment receives in args.
		tabList = AppUtils.filterTabs(tabs, this);
		if (tabList != null && tabList.size() > 0) {
			tabTitles.clear();
			tabIds.clear();
			for (int i = 0; i < tabList.size(); i++) {
				if (tabList.get(i).getPARENT_TAB_ID() == null) {
					tab = tabList.get(i);

					if (tab.getURL_TYPE().equals("DYNAMIC_FORM")) {
						if (null != tab.getC_CODE()
								&& !tab.getC_CODE().equals("")) {

							AppLog.error(getClass(),
									"Tab Form Category Code:"
											+ tab.getC_CODE());
							// Recording the count lets displayedTabs grow only when a branch
							// really added a tab. USER_DETAILS for any role other than CITIZEN or
							// COUNCIL, or USER_DETAILS_ANON for any role but GUEST, matches no
							// branch and adds nothing.
							int tabCountBefore = tabIds.size();
							if ((tab.getC_CODE().equals("USER_DETAILS"))
									&& (AppUtils.getUserRole(context)
											.equalsIgnoreCase("CITIZEN")
											||AppUtils.getUserRole(context)
									.equalsIgnoreCase("COUNCIL")))
									{
								tabHost.addTab(
										tabHost.newTabSpec(tab.getC_CODE())
												.setIndicator(tab.getTAB_NAME()),
										UserDetailsFragment2.class, null);
								tabIds.add(tab.getC_CODE());
							}
							else if ((tab.getC_CODE()
									.equals("USER_DETAILS_ANON") && AppUtils
									.getUserRole(context).equalsIgnoreCase(
											"GUEST"))) {
								tabHost.addTab(
										tabHost.newTabSpec(tab.getC_CODE())
												.setIndicator(tab.getTAB_NAME()),
										UserDetailsFragment.class, null);
								tabIds.add(tab.getC_CODE());
							} else if (tab.getC_CODE()
									.equals("COUNCIL_DETAILS")) {
								args = new Bundle();
								AppLog.error(getClass(),
										"Tab Form Category Code:"
												+ tab.getC_CODE());
								// The bundle key is the C_CODE itself, with the ICON_URL as its
								// value.
								args.putString(tab.getC_CODE(),
										tab.getICON_URL());

								tabHost.addTab(
										tabHost.newTabSpec(tab.getC_CODE())
												.setIndicator(tab.getTAB_NAME()),
										CouncilInfoFragment.class, args);
								tabIds.add(tab.getC_CODE());

							} else if (!tab.getC_CODE().equals("USER_DETAILS")
									&& !tab.getC_CODE().equals(
											"USER_DETAILS_ANON")) {
								args = new Bundle();
								// Any other form code passes F_ID and C_CODE under fixed keys to
								// TabContentFragment.
								args.putString("F_ID", tab.getF_ID());

								args.putString("C_CODE", tab.getC_CODE());

								tabHost.addTab(
										tabHost.newTabSpec(tab.getC_CODE())
												.setIndicator(tab.getTAB_NAME()),
										TabContentFragment.class, args);
								tabIds.add(tab.getC_CODE());
							}
							tabTitles.add(tab.getC_CODE());
							if (tabIds.size() > tabCountBefore) {
								displayedTabs.add(tab);
							}

						} else {
							// A form tab with no category code becomes a nested-tabs tab only when
							// it has an F_ID. That F_ID is committed as REPORT_FORM_ID, so with
							// several such tabs the last one is kept.
							if (tab.getF_ID() != null) {
								tabHost.addTab(
										tabHost.newTabSpec(tab.getTAB_ID())
												.setIndicator(tab.getTAB_NAME()),
										NestedTabsFragment2.class, null);
								editor.putString("REPORT_FORM_ID",
										tab.getF_ID());

								editor.commit();
								tabIds.add(tab.getTAB_ID());
								tabTitles.add(tab.getTAB_NAME());
								displayedTabs.add(tab);
							}
						}
					} else if (tab.getURL_TYPE().equals("LOCAL_VIEW")) {
						// LOCAL_VIEW values are matched ignoring case, and a value other than
						// these three adds nothing.
						if (tab.getLOCAL_VIEW().equalsIgnoreCase(
								"DRAFT_REPORTS")) {
							tabHost.addTab(
									tabHost.newTabSpec(tab.getLOCAL_VIEW())
											.setIndicator(tab.getTAB_NAME()),
									DraftReportsFragment.class, null);
							tabIds.add(tab.getLOCAL_VIEW());
							tabTitles.add(tab.getTAB_NAME());
							displayedTabs.add(tab);

						} else if (tab.getLOCAL_VIEW().equalsIgnoreCase(
								"MESSAGES")) {
							tabHost.addTab(
									tabHost.newTabSpec(tab.getLOCAL_VIEW())
											.setIndicator(tab.getTAB_NAME()),
									MessagesFragment.class, null);
							tabIds.add(tab.getLOCAL_VIEW());
							tabTitles.add(tab.getTAB_NAME());
							displayedTabs.add(tab);

						} else if (tab.getLOCAL_VIEW().equalsIgnoreCase(
								"MOBILE_WORKER")) {
							// MobileWorkerActivity is passed as the content class of this
							// MCSFragmentTabHost tab.
							tabHost.addTab(
									tabHost.newTabSpec(tab.getLOCAL_VIEW())
											.setIndicator(tab.getTAB_NAME()),
									MobileWorkerActivity.class, null);
							tabIds.add(tab.getLOCAL_VIEW());
							tabTitles.add(tab.getTAB_NAME());
							displayedTabs.add(tab);

						}

					} else if (tab.getURL_TYPE().equals("APEX_PAGE")
							|| tab.getURL_TYPE().equals("3RD_PARTY_URL")) {
						AppLog.error(getClass(),
								"#### THIRD PARTY URL CONSTURCTION####");
						// buildTabUrl receives the tab and its TAB_URL. The WebViewFragment gets
						// its own id under a key equal to that id, plus IS_LOGIN_REQUIRED.
						AppUtils.buildTabUrl(tab,
								tab.getTAB_URL(), context);
						args = new Bundle();
						args.putString(tab.getTAB_ID(), tab.getTAB_ID());
						args.putString("IS_LOGIN_REQUIRED",
								tab.getLOGIN_REQUIRED());
						tabHost.addTab(
								tabHost.newTabSpec(tab.getTAB_ID())
										.setIndicator(tab.getTAB_NAME()),
								WebViewFragment.class, args);
						tabIds.add(tab.getTAB_ID());
						tabTitles.add(tab.getTAB_NAME());
						displayedTabs.add(tab);

					} else if (tab.getURL_TYPE().equals("RSS_FEEDS")) {

						args = new Bundle();
						COUNCIL council = AppUtils.getSelectedCouncil(this);
						String RSS_FEED_URL = "";
						// The feed comes from the selected council according to LOCAL_VIEW
						// (NEWS_RSS or EVENTS_RSS). With no council or another view the URL stays
						// empty, and the tab's own TAB_URL is used instead.
						if (council != null) {
							if (null != tab.getLOCAL_VIEW()
									&& tab.getLOCAL_VIEW().equalsIgnoreCase(
											"NEWS_RSS")) {
								RSS_FEED_URL = council.getNEWS_FEED();
							} else if (null != tab.getLOCAL_VIEW()
									&& tab.getLOCAL_VIEW().equalsIgnoreCase(
											"EVENTS_RSS")) {
								RSS_FEED_URL = council.getEVENTS_FEED();

							}
						}
						if (RSS_FEED_URL.isEmpty()) {
							RSS_FEED_URL = tab.getTAB_URL();
						}

						AppLog.error(getClass(), "RSS Feed URL:"
								+ RSS_FEED_URL);
						args.putString(tab.getTAB_ID(), RSS_FEED_URL);
						tabHost.addTab(
								tabHost.newTabSpec(tab.getTAB_ID()).setIndicator(
										tab.getTAB_NAME()),
								NewsFeedFragment.class, args);
						tabIds.add(tab.getTAB_ID());
						tabTitles.add(tab.getTAB_NAME());
						displayedTabs.add(tab);

					} else if (tab.getURL_TYPE().equals("TAB_GROUP")) {
						// TAB_GROUP and PASTE_HTML tabs get their id under a key equal to that id,
						// as web tabs do.
						args = new Bundle();
						args.putString(tab.getTAB_ID(), tab.getTAB_ID());
						tabHost.addTab(
								tabHost.newTabSpec(tab.getTAB_ID()).setIndicator(
										tab.getTAB_NAME()),
								TabGridFragment.class, args);
						tabIds.add(tab.getTAB_ID());
						tabTitles.add(tab.getTAB_NAME());
						displayedTabs.add(tab);

					} else if (tab.getURL_TYPE().equals("PASTE_HTML")) {
						args = new Bundle();
						args.putString(tab.getTAB_ID(), tab.getTAB_ID());
						tabHost.addTab(
								tabHost.newTabSpec(tab.getTAB_ID()).setIndicator(
										tab.getTAB_NAME()),
								HtmlTabFragment.class, args);
						tabIds.add(tab.getTAB_ID());
						tabTitles.add(tab.getTAB_NAME());
						displayedTabs.add(tab);
					}
				}
				// Once three tabs have been added after Home and a More entry exists, More is
				// appended to displayedTabs and the loop stops, giving Home, three tabs, then
				// More. Without a More entry, every filtered tab is processed.
				if (tabIds.size() == 3) {
					if (moreTab != null) {
						displayedTabs.add(moreTab);
						break;
					}
				}
			}
		}
		// The first child's layout height is saved as the tab bar height only while the stored
		// value is 0.
		View view = tabWidget.getChildTabViewAt(0);

		if (AppUtils.getTabBarHeight(this) == 0)
			AppUtils.saveTabBarHeight(this, view.getLayoutParams().height);

		// Store the tab ids and their count so tab content can be looked up later
		for (int i = 0; i < tabIds.size(); i++) {
			// Keys run TAB_TAG0, TAB_TAG1 and so on in add order, covering neither Home nor More;
			// "size" stores how many there are.
			editor.putString("TAB_TAG" + i, tabIds.get(i));

		}
		editor.putInt("size", tabIds.size());
		editor.commit();
		// More is added after the preferences are committed, so it is always the last widget
		// child.
		tabHost.addTab(tabHost.newTabSpec("More")
				.setIndicator(more), MoreFragment.class,null);

		new TabLoadTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Only menu_settings does anything, and only for a test user. true is returned for every item,
	 * marking it handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_settings:
			if (isTestUser()) {
				showServerPicker();

			}

			break;

		}
		return true;
	}

	/**
	 * Only logs the changed key.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		AppLog.error(getClass(), "onSharedPref change listener---" + key);

	}

	/**
	 * Every tab is reset to its unselected look, then the current one is marked, using the same
	 * CUSTOM_TABS_BG test as styleTabs. In background mode all backgrounds are tinted light grey
	 * and the current one white. Otherwise all icons and text turn light grey, then the brand tint
	 * and titleFontColour are applied to the current tab.
	 */
	@Override
	public void onTabChanged(String tabId) {

		AppLog.error(getClass(), "CLicked Tab iD: " + tabId);

		if (clientParams.getCUSTOM_TABS_BG() != null
				&& (clientParams.getCUSTOM_TABS_BG() == null || (clientParams
						.getCUSTOM_TABS_BG().getVALUE() == null || !clientParams
						.getCUSTOM_TABS_BG().getVALUE().equals("0")))) {
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				Drawable tabDrawable = tabHost.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title).getBackground();
				if (tabDrawable != null) {
					tabDrawable.setColorFilter(Color.LTGRAY,
							PorterDuff.Mode.SRC_ATOP);
					tabHost.getTabWidget().getChildAt(i)
							.findViewById(android.R.id.title)
							.setBackgroundDrawable(tabDrawable);
				}
			}
			Drawable tabDrawable = tabHost.getTabWidget()
					.getChildAt(tabHost.getCurrentTab())
					.findViewById(android.R.id.title).getBackground();
			if (tabDrawable != null) {
				tabDrawable.setColorFilter(Color.WHITE,
						PorterDuff.Mode.SRC_ATOP);
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
						.findViewById(android.R.id.title)
						.setBackgroundDrawable(tabDrawable);
			}
		} else {
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				Drawable[] layers = ((TextView) tabHost.getTabWidget()
						.getChildAt(i).findViewById(android.R.id.title))
						.getCompoundDrawables();
				for (int j = 0; j < layers.length; j++) {
					if (layers[j] != null) {
						((TextView) tabHost.getTabWidget().getChildAt(i)
								.findViewById(android.R.id.title))
								.getCompoundDrawables()[j]
								.setColorFilter(Color.LTGRAY,
										PorterDuff.Mode.SRC_ATOP);
					}
				}
				((TextView) tabHost.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title))
						.setTextColor(Color.LTGRAY);
			}

			String selectedTabTitle = ((TextView) tabHost.getTabWidget()
					.getChildAt(tabHost.getCurrentTab())
					.findViewById(android.R.id.title)).getText().toString();
			// Unlike styleTabs, the brand tint here also needs the client-level APPLY_BRAND_COLOUR
			// to be "1", besides the matching tab's own flag; an absent or empty client value
			// leaves it "".
			String applyBrandColor = "";
			if (clientParams.getAPPLY_BRAND_COLOUR() != null
					&& clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null
					&& !clientParams.getAPPLY_BRAND_COLOUR().getVALUE()
							.equals("")) {
				applyBrandColor = clientParams.getAPPLY_BRAND_COLOUR()
						.getVALUE();
			}

			for (int i = 0; i < displayedTabs.size(); i++) {
				if ((applyBrandColor.equals("1"))
						&& (selectedTabTitle
								.equalsIgnoreCase(displayedTabs.get(i)
										.getTAB_NAME())
								|| selectedTabTitle
										.equalsIgnoreCase(textMessages
												.getHOME_VIEW_TITLE()) || selectedTabTitle
									.equalsIgnoreCase(textMessages
											.getMORE_VIEW_TITLE()))
						&& (displayedTabs.get(i).getAPPLY_BRAND_COLOUR() != null && displayedTabs
								.get(i).getAPPLY_BRAND_COLOUR().equals("1"))) {
					Drawable[] layers = ((TextView) tabHost.getTabWidget()
							.getChildAt(tabHost.getCurrentTab())
							.findViewById(android.R.id.title))
							.getCompoundDrawables();
					for (int j = 0; j < layers.length; j++) {
						if (layers[j] != null) {
							((TextView) tabHost.getTabWidget()
									.getChildAt(tabHost.getCurrentTab())
									.findViewById(android.R.id.title))
									.getCompoundDrawables()[j]
									.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme),
											PorterDuff.Mode.SRC_ATOP);
						}
					}

				}

			}

			((TextView) tabHost.getTabWidget()
					.getChildAt(tabHost.getCurrentTab())
					.findViewById(android.R.id.title)).setTextColor(Color
					.parseColor(MCSApplication.titleFontColour));
		}

	}

    /**
     * Crash reporting and update checks are registered on every resume, but only when
     * AppConfig.debugEnabled is true.
     */
    @Override
    protected void onResume ()
    {
        super.onResume ();
        if ( AppConfig.debugEnabled ) {
            initCrashReporting ();
            checkForUpdates ();
        }

        GcmRegistrationHelper.checkPlayServices(this);

        // The last location is read in onConnected, once the client has connected.
        locationClient.connect();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the connect in onResume, so location callbacks stop while the activity is
        // paused.
        locationClient.disconnect();
    }
}
