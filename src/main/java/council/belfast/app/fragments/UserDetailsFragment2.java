/*
 * Drives the user-details screen: it fetches the signed-in user's profile from the web service,
 * validates and collects the edited form fields, and sends them back as an update. Fragment
 * lifecycle order matters, because onAttach stores the activity, onCreate builds the helpers, and
 * onCreateView reads preferences that parseUserData and the logout path later use. Button clicks
 * and pager swipes both go through validateFields, which fills the shared errors list and the
 * userData map; callers then read errors to choose between moving on, showing a dialog or starting
 * an update task. Background tasks call invokeWebService, which encrypts a JSON request and copies
 * parts of the reply into preferences.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import council.belfast.app.BranchButton;
import council.belfast.app.CustomEditText;
import council.belfast.app.ItemLayout;
import council.belfast.app.LoginOptionsActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.SwitchItemView;
import council.belfast.app.TextItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.database.CitizenTable;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.MrEvidenceTable;
import council.belfast.app.database.MrNoteTable;
import council.belfast.app.database.MrQuestionAnswerTable;
import council.belfast.app.database.MrReportTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.database.QuestionAnswerTable;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.enums.ButtonAction;
import council.belfast.app.enums.FieldType2;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.NetworkBitmapUtil;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity passes view clicks and spinner choices in through the two callback interfaces, and
 * the ViewPager reports page changes here; all three paths share the page counters, errors and
 * userData below.
 */
@SuppressWarnings("deprecation")
public class UserDetailsFragment2 extends Fragment implements
		ViewPager.OnPageChangeListener, ViewClickCallback, ItemSelectionCallback {

	/**
	 * Page views indexed by pager position; onPageSelected expects each entry to be a LinearLayout
	 * whose first child is a RelativeLayout holding the page's buttons.
	 */
	ArrayList<View> pageViews;
	ViewPager viewPager;
	/**
	 * Set in onResume and read in onPause to work out how long the tab was in front.
	 */
	private long activeStartTime;

	/**
	 * Assigned in onCreate, so it is only non-null from onCreate on; onCreateView hands it to
	 * WebServiceClient.
	 */
	UserDetailsFragment2 self;
	/**
	 * Lowest page the user may swipe back to; it starts equal to currentPage and nothing here
	 * changes it afterwards.
	 */
	private int lastPageIndex;
	/**
	 * Highest page the user has reached; it only grows, by one each time validation passes or an
	 * AGREE button is found.
	 */
	private int currentPage;
	private WebServiceClient webServiceClient;
	private NetworkBitmapUtil networkChecker;
	private Tabs tabs;
	private Tab tab;
	/**
	 * Filled by validateFields and read by its callers; an entry equal to "REGEX" marks a pattern
	 * mismatch rather than a field name.
	 */
	private ArrayList<String> errors = new ArrayList<String>();
	/**
	 * The CustomEditText that last failed its pattern, used to show its own error text and to
	 * focus it again.
	 */
	private CustomEditText lastErrorField;
	private SharedPreferences prefs;
	TEXT_MESSAGES textMessages;
	/**
	 * Created non-cancelable in onCreate and shown and dismissed by both task classes around each
	 * web call.
	 */
	ProgressDialog progressDialog;

	/**
	 * Profile values copied from the iGetUserDetails reply by invokeWebService.
	 */
	Map<String, String> userDetails = new HashMap<String, String>();
	FragmentActivity activity;
	/**
	 * Pages searched by P_ID or P_CODE to turn a button's branch into a pager position.
	 */
	List<PAGE> pages = new ArrayList<PAGE>();
	ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	DataFileLoader sessionHelper;
	/**
	 * Values gathered from the form by validateFields and sent as P_USER_DATA on update; entries
	 * are only overwritten, never removed, so a value stays until a later pass replaces it.
	 */
	HashMap<String, String> userData = new HashMap<String, String>();
	String tabBgColor;
	String headerFontImageColor;
	String homeIconUrl;
	JSONTokener tokener = null;
	JSONObject jsonObject = null;

	/**
	 * Dialog listeners held as fields; the FalseLogoutListener click does nothing.
	 */
	DialogInterface.OnClickListener falseLogoutListener = new FalseLogoutListener(this);
	DialogInterface.OnClickListener negativeListener = new RegistrationResultListener(this);

	/**
	 * Builds one alert listing every entry in errors, inserted where the localized body text has
	 * its "#" marker.
	 */
	private void showValidationErrors() {
		// Joins the errors one per line, each ending in a newline.
		StringBuffer errorMsg = new StringBuffer();
		String errorString = textMessages.getREPORT_VALIDATION_BODY();
		for (int j = 0; j < errors.size(); j++) {
			errorMsg.append(errors.get(j) + "\n");
		}

		// Takes everything from the first "#" to the end of the body as the part to replace.
		String newVal = errorString.substring(errorString.indexOf("#"), errorString.length());
		// Example: body "Please fill: #FIELDS" and errors Name, Email give "Please fill:
		// \nName\nEmail\n".
		errorString = errorString.replace(newVal, "\n" + errorMsg);
		// Drops the final character, the trailing newline of the last error, so the example ends
		// "…\nName\nEmail".
		errorString = errorString.substring(0, errorString.length() - 1);

		// The dialog's OK button only closes it; the form stays as it was.
		new AlertDialog.Builder(activity)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(errorString)
		.setPositiveButton(textMessages.getOK_BUTTON(), new CloseDialogClickListener2(this))
		.show();
	}

	/**
	 * shows the login selection screen
	 */
	private void navigateToLogin() {
		Intent in = new Intent(activity, LoginOptionsActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the current task first, so Back from the login
		// screen cannot return here.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(in);
	}

	/**
	 * Copies the known profile keys from a JSON string into a new map and, for address fields,
	 * also writes them to preferences; prefs must already be set by onCreateView.
	 */
	Map<String, String> parseUserData(String userData) {
		Map<String, String> map = new HashMap<String, String>
				();
		try {
			AppLog.error(getClass(), "User Data----------->" + userData   );
			// A string that is not a JSON object throws here, and the catch below returns the
			// still-empty map.
			JSONTokener tokener = new JSONTokener(userData);
			JSONObject jsonObject = new JSONObject(tokener);
			// Only used for the missing-CITY case below, which writes through this editor rather
			// than through AppPreferences.
			SharedPreferences.Editor prefsEditor = prefs.edit();
			if (jsonObject.has("COUNCIL_ID")) {
				map.put("COUNCIL_ID", jsonObject.getString("COUNCIL_ID"));
			}
			if (jsonObject.has("EMAIL")) {
				map.put("EMAIL", jsonObject.getString("EMAIL"));
			}
			if (jsonObject.has("FIRST_NAME")) {
				map.put("FIRST_NAME", jsonObject.getString("FIRST_NAME"));
			}
			if (jsonObject.has("LAST_NAME")) {
				map.put("LAST_NAME", jsonObject.getString("LAST_NAME"));
			}
			if (jsonObject.has("PHONE")) {
				map.put("PHONE", jsonObject.getString("PHONE"));

			}
			if (jsonObject.has("REGION_ID")) {
				map.put("REGION_ID", jsonObject.getString("REGION_ID"));
			}
			if (jsonObject.has("TITLE")) {
				map.put("TITLE", jsonObject.getString("TITLE"));
			}
			if (jsonObject.has("USER_COUNTRY")) {
				map.put("USER_COUNTRY", jsonObject.getString("USER_COUNTRY"));

			}
			// A missing ADDR1 clears the stored address line so a previous user's value does not
			// remain.
			if (jsonObject.has("ADDR1")) {
				map.put("ADDR1", jsonObject.getString("ADDR1"));
				AppPreferences.setUserAddr1(activity, jsonObject.getString("ADDR1"));

			} else {
				AppPreferences.setUserAddr1(activity, "");
			}
			// Unlike ADDR1, a missing ADDR2 leaves the stored value unchanged.
			if (jsonObject.has("ADDR2")) {
				map.put("ADDR2", jsonObject.getString("ADDR2"));
				AppPreferences.setUserAddr2(activity, jsonObject.getString("ADDR2"));

			}
			// A missing CITY resets the "pref_user_city" key to an empty string and commits at
			// once.
			if (jsonObject.has("CITY")) {
				map.put("CITY", jsonObject.getString("CITY"));
				AppPreferences.setUserCity(activity, jsonObject.getString("CITY"));
			} else {
				prefsEditor.putString("pref_user_city", "");
				prefsEditor.commit();
			}
			if (jsonObject.has("MOBILE")) {
				map.put("MOBILE", jsonObject.getString("MOBILE"));
			}
			// A missing POSTCODE clears the stored postcode, as with ADDR1.
			if (jsonObject.has("POSTCODE")) {
				map.put("POSTCODE", jsonObject.getString("POSTCODE"));
				AppPreferences.setUserPostcode(activity, jsonObject.getString("POSTCODE"));
			} else {
				AppPreferences.setUserPostcode(activity, "");
			}
			if (jsonObject.has("AGE")) {
				map.put("AGE", jsonObject.getString("AGE"));
			}
			if (jsonObject.has("JOB_TITLE")) {
				map.put("JOB_TITLE", jsonObject.getString("JOB_TITLE"));
			}
			if (jsonObject.has("ETHINICITY")) {
				map.put("ETHINICITY", jsonObject.getString("ETHINICITY"));
			}
			if (jsonObject.has("GENDER")) {
				map.put("GENDER", jsonObject.getString("GENDER"));

			}
			if (jsonObject.has("DATE_OF_BIRTH")) {
				map.put("DATE_OF_BIRTH", jsonObject.getString("DATE_OF_BIRTH"));
			}
			if (jsonObject.has("RELIGION")) {
				map.put("RELIGION", jsonObject.getString("RELIGION"));

			}
			if (jsonObject.has("NOTI_GROUP")) {
				map.put("NOTI_GROUP", jsonObject.getString("NOTI_GROUP"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	// Logs the back stack size and pops every entry off it
	private void logBackStackSize() {
		// Reads the count once, then queues that many pops, so every entry present at this moment
		// is removed.
		FragmentManager fm = activity.getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		AppLog.error(AppUtils.class, "Back Stack size==" + count);
		for (int i = 0; i < count; i++) {
			fm.popBackStack();
		}
	}

	/**
	 * Builds the pager screen, first emptying the back stack and warning a signed-out user when
	 * the arguments say login is required.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Declare our View variable and inflate the layout
		View view = inflater.inflate(
				R.layout.layout_user_details_fragment, container, false);
		// Runs before anything else so this screen starts with no fragments stacked beneath it.
		logBackStackSize();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Only an argument of "1", compared without case, with a stored user id of 0 triggers
			// the login-required dialog; its OK button finishes the activity.
			if (bundle.getString("IS_LOGIN_REQUIRED") != null) {
				String isLoginRequired = bundle.getString("IS_LOGIN_REQUIRED");
				if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1")
						&& AppPreferences.getUserId(activity) == 0) {
					TEXT_MESSAGES textMsg = MCSApplication.textMessages;
					DialogHelper helper = new DialogHelper(activity);
					helper.showDialog(textMsg.getMESSAGES_VIEW_TITLE(), textMsg.getCOMMON_ALERT_LOGIN_REQUIRED(),
							textMsg.getOK_BUTTON(), loginRequiredListener);
				}
			}
		}
		this.viewPager = (ViewPager) view.findViewById(R.id.myfivepanelpager);
		this.pageViews = new ArrayList<View>();
		// prefs is first set here, so handleButtonClick and parseUserData must not run before view
		// creation.
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Replaced by a new client in invokeWebService for the iGetUserDetails call.
		webServiceClient = new WebServiceClient(activity, self);

		// Both counters start at the pager's current item, so at first the user can neither go
		// back nor forward without a button.
		this.currentPage = viewPager.getCurrentItem();
		this.lastPageIndex = viewPager.getCurrentItem();
		// Registers this fragment so onPageSelected can block swipes the user has not earned.
		this.viewPager.setOnPageChangeListener(this);
		return view;
	}

	/**
	 * Fetch task: shows the progress dialog, calls invokeWebService on a worker thread and hides
	 * the dialog when done.
	 */
	public class UserDetailsTask extends AsyncTask<String, Void, JSONObject> {

		UserDetailsFragment2 fragment;

		public UserDetailsTask(UserDetailsFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the spinner is up
			// before the request starts.
			if (progressDialog != null) {
				progressDialog.show();
			}
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// Only the first parameter is used, as the web-service code passed to
			// invokeWebService.
			return invokeWebService(params[0]);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Checks isShowing so a dialog that was already closed is not dismissed a second time.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Update task: sends the collected userData through invokeWebService and reports the server's
	 * verdict in a dialog.
	 */
	public class UserUpdateTask extends
			AsyncTask<String, Void, JSONObject> {

		UserDetailsFragment2 fragment;

		public UserUpdateTask(UserDetailsFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onPreExecute() {
			if (progressDialog != null) {
				progressDialog.show();
			}
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// params[0] is the button's action code, "iUpdateUser" when started from
			// handleButtonClick.
			return invokeWebService(params[0]);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null result means the call did not complete, which leads to the connectivity
			// dialog below.
			if (result != null) {
				try {
					AppLog.error(getClass(), "===result of IUPDATEUSER=:" + result);

					// Statuses "V", "E" and "C" all show P_MESSAGE; any other status shows
					// nothing, and a missing key throws JSONException, which is printed.
					if (result.getString("P_IS_UPDATED").equalsIgnoreCase("V")) {
						showMessageDialog(result.getString("P_MESSAGE").toString());
					} else if (result.getString("P_IS_UPDATED").equalsIgnoreCase("E")) {
						showMessageDialog(result.getString("P_MESSAGE").toString());
					} else if (result.getString("P_IS_UPDATED").equalsIgnoreCase("C")) {
						showMessageDialog(result.getString("P_MESSAGE").toString());
						// Only status "C" saves the submitted userData as the stored user details,
						// so the other statuses leave the saved profile unchanged.
						AppPreferences.setUserDetails(activity, mapToJson(userData).toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// OK opens the wireless settings and Cancel only closes the dialog.
				showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
						new WirelessSettingsClickListener3(fragment), new NoOpClickListener5(fragment));
			}
		}
	}

	/**
	 * Turns a string map into a flat JSON object, e.g. {AGE=30, GENDER=M} becomes
	 * {"AGE":"30","GENDER":"M"}.
	 */
	public JSONObject mapToJson(Map<String, String> map) {
		JSONObject jsonData = new JSONObject();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// A key that fails to go in is printed and skipped; the rest of the map is still
			// copied.
			try {
				jsonData.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonData;
	}

	/**
	 * Swipes are checked against the two counters: backward past lastPageIndex or forward past
	 * currentPage is undone, and forward is then treated like pressing the page's buttons.
	 */
	@Override
	public void onPageSelected(int pageNumber) { 
		// Snaps back to currentPage; the new selection that this fires equals currentPage, which
		// is not below lastPageIndex and not above currentPage, so it hits neither branch.
		if (pageNumber < lastPageIndex) {
			viewPager.setCurrentItem(currentPage);
		} else if (pageNumber > currentPage) {
			viewPager.setCurrentItem(currentPage);
			// The page reached so far must have a view at this index, or get throws.
			LinearLayout layout = (LinearLayout) pageViews.get(currentPage);
			if (layout != null) {
				// Only direct children of the page's first RelativeLayout are inspected for
				// buttons.
				RelativeLayout canvas = (RelativeLayout) layout.getChildAt(0);
				for (int i = 0; canvas != null && i < canvas.getChildCount(); i++) {
					if (canvas.getChildAt(i) instanceof BranchButton) {
						BranchButton button = (BranchButton) canvas
								.getChildAt(i);
						// An AGREE button lets the user move one page further without any
						// validation, though the pager itself is not moved here.
						if (button != null
								&& button.getB_CODE().equalsIgnoreCase(
								ButtonAction.AGREE.getValue())) {
							currentPage = currentPage + 1;
						}
						// A NEXT button runs the same field checks as a click, and the page
						// advances only if errors is empty afterwards.
						if (button != null
								&& button.getB_CODE().equalsIgnoreCase(
								ButtonAction.NEXT.getValue())) {
							AppLog.error(getClass(), "again button next");
							// The button is used only to find the page's layout through its
							// parents; its return value is ignored in favour of errors.
							validateFields(button);
							if (errors.size() == 0) {
								currentPage = currentPage + 1;
								// Matches pages by P_CODE here, while handleButtonClick matches by
								// P_ID; with several matches the last one wins.
								for (int k = 0; k < this.pages.size(); k++) {
									if (this.pages.get(k).getP_CODE()
											.equalsIgnoreCase(button.getB_BRANCH())) {
										viewPager.setCurrentItem(k);
									}
								}

							} else {
								// The "REGEX" marker takes priority: only the field's own message
								// is shown, even if other fields also failed.
								if (errors.contains("REGEX")) {
									// a pattern mismatch shows the field's own error message
									showErrorDialog(lastErrorField.getI_ERR_MSG(), lastErrorField);
								} else {
									showValidationErrors();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scroll state changes need no handling; only the final selection is checked.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Walks the form that holds the given button, checks each field and copies valid values into
	 * userData; problems go into errors. Callers in this class decide by errors being empty rather
	 * than by the returned flag, which each field branch may set again.
	 */
	private boolean validateFields(Button pointerItem) {
		AppLog.error(getClass(), "===Map===" + userData);
		boolean isValid = true;
		// The button's grandparent must be a LinearLayout; each ScrollView child of it holds one
		// form column.
		for (int current = 0; current < ((LinearLayout) pointerItem.getParent().getParent()).getChildCount(); current++) {
			if (((LinearLayout) pointerItem.getParent().getParent()).getChildAt(current) instanceof ScrollView) {
				// The ScrollView's single child is cast to LinearLayout; errors is cleared for
				// each ScrollView found, so only the last one's problems remain.
				LinearLayout childLayout = (LinearLayout) ((ScrollView) ((LinearLayout) pointerItem.getParent()
						.getParent()).getChildAt(current)).getChildAt(0);
				// check here for user details page
				errors.clear();
				// Expected nesting is column, section LinearLayout, row LinearLayout; ItemLayout
				// children at the outer two levels are skipped.
				for (int i = 0; i < childLayout.getChildCount(); i++) {
					if (!(childLayout.getChildAt(i) instanceof ItemLayout)) {
						if (childLayout.getChildAt(i) instanceof LinearLayout) {
							LinearLayout hiddenAddrLayout = (LinearLayout) childLayout
									.getChildAt(i);
							for (int i1 = 0; i1 < hiddenAddrLayout.getChildCount(); i1++) {
								if (!(hiddenAddrLayout.getChildAt(i1) instanceof ItemLayout)) {
									if (hiddenAddrLayout.getChildAt(i1) instanceof LinearLayout) {
										// Each row holds a label first and the input at child
										// index 1, which decides the checks below.
										LinearLayout tempLayout = (LinearLayout) hiddenAddrLayout
												.getChildAt(i1);
										CustomEditText edittext = null;
										SpinnerItemView spinnerView = null;
										ItemLayout itemLayout = null;
										TextItemView textView = null;
										ValidatedEditText validatedEditText;
										// Country, region and council fields store a code looked
										// up from the displayed name, not the text itself.
										if (tempLayout.getChildAt(1) instanceof CustomEditText) {
											edittext = (CustomEditText) tempLayout
													.getChildAt(1);
											// I_IS_REQUIRED must parse as an int; only 1 makes the
											// field mandatory.
											if (edittext.getI_CODE()
													.equalsIgnoreCase("USER_COUNTRY")) {
												int mandatoryFlag = Integer
														.parseInt(edittext
																.getI_IS_REQUIRED());
												if (mandatoryFlag == 1 && (edittext.getText() == null
														|| edittext.getText().toString().equals(""))) {
													errors.add(edittext.getI_NAME());
													isValid = false;
												} else {
													// Stores the code that
													// FormViewBuilder.lookupCodesByName maps the shown
													// name to, which is null when the name is not in
													// that map.
													userData.put(
															edittext.getI_CODE(),
															FormViewBuilder.lookupCodesByName
																	.get(edittext
																			.getText()
																			.toString()));

													isValid = true;
												}

											} else if (edittext.getI_CODE()
													.equalsIgnoreCase("REGION_ID")) {

												// Region and council add the field's error message
												// when it has one, and fall back to its name.
												int mandatoryFlag = Integer
														.parseInt(edittext
																.getI_IS_REQUIRED());
												if (mandatoryFlag == 1 && (edittext.getText() == null
														|| edittext.getText().toString().equals(""))) {
													if (edittext.getI_ERR_MSG() != null) {
														errors.add(edittext.getI_ERR_MSG());
													} else {
														errors.add(edittext.getI_NAME());
													}
													isValid = false;
												} else {
													AppLog.error(getClass(), "" + FormViewBuilder.lookupCodesByName
															.get(edittext.getText()
																	.toString()));

													userData.put(
															edittext.getI_CODE(),
															FormViewBuilder.lookupCodesByName
																	.get(edittext
																			.getText()
																			.toString()));

													isValid = true;
												}
											} else if (edittext.getI_CODE()
													.equalsIgnoreCase("COUNCIL_ID")) {

												// Same rule as region, for the council field.
												int mandatoryFlag = Integer
														.parseInt(edittext
																.getI_IS_REQUIRED());
												if (mandatoryFlag == 1 && (edittext.getText() == null
														|| edittext.getText().toString().equals(""))) {
													if (edittext.getI_ERR_MSG() != null) {
														errors.add(edittext.getI_ERR_MSG());
													} else {
														errors.add(edittext.getI_NAME());
													}
													isValid = false;
												} else {
													AppLog.error(getClass(), "" + FormViewBuilder.lookupCodesByName
															.get(edittext.getText()
																	.toString()));
													userData.put(
															edittext.getI_CODE(),
															FormViewBuilder.lookupCodesByName
																	.get(edittext
																			.getText()
																			.toString()));

													isValid = true;
												}
											} else if (edittext.getText() != null
													&& !edittext.getText().toString().equalsIgnoreCase("")
													&& edittext.getI_CODE()
													.equalsIgnoreCase("AGE")) {
												// Reached only for non-empty AGE text, which must
												// parse as an int; empty AGE text falls to the later
												// branches.
												int age = Integer.parseInt(edittext.getText().toString());

												// Bounds come from the field and are inclusive: with
												// min 18 and max 100, "17" fails, while "18" and
												// "100" pass and are stored.
												if (age < Integer
														.parseInt(edittext
																.getI_MIN_VAL())
														|| age > Integer
														.parseInt(edittext
																.getI_MAX_VAL())) {
													errors.add(edittext.getI_NAME());
													isValid = false;
												} else {
													if (edittext.getText() != null && edittext.getText().toString().length() > 0) {
														userData.put(edittext.getI_CODE(), edittext
																.getText().toString());
													}
												}
											} else if (edittext.getI_CODE()
													.equalsIgnoreCase("Password")) {
												// The password field is neither checked nor stored.
												isValid = true;
											} else if (edittext.getI_REGEXP() != null
													&& !edittext.getText().toString().equals("")
													&& !edittext.getText().toString()
													.matches(edittext.getI_REGEXP())) {
												// marks a pattern mismatch; the field is kept for its error message
												errors.add("REGEX");
												lastErrorField = edittext;
												isValid = false;
											} else if (edittext.getI_IS_REQUIRED().equalsIgnoreCase("1")
													&& edittext.getText() != null
													&& edittext.getText().toString().length() == 0) {
												// A required field with empty text adds its name;
												// optional empty text goes to the last branch and
												// stores "".
												errors.add(edittext.getI_NAME());
												isValid = false;
											} else {
												// Any other field stores its raw text under its
												// code, an empty optional field included.
												userData.put(edittext.getI_CODE(), edittext.getText().toString());
											}
										} else if (tempLayout.getChildAt(1) instanceof ValidatedEditText) {
											// Only date-picker fields of this type are checked;
											// other ValidatedEditText types are left out of
											// userData.
											validatedEditText = (ValidatedEditText) tempLayout
													.getChildAt(1);
											if (validatedEditText
													.getI_TYPE()
													.equalsIgnoreCase(
															FieldType2.DATE_PICKER
																	.getValue())) {
												// A required date fails when its text is null or empty.
												// Empty optional text is not stored.
												if (validatedEditText
														.getI_IS_REQUIRED()
														.equalsIgnoreCase("1")
														&& (validatedEditText
														.getText() == null
														|| validatedEditText
														.getText()
														.toString()
														.length() == 0)) {
													errors.add(validatedEditText
															.getI_NAME());
													isValid = false;
												} else if (validatedEditText
														.getText() != null
														&& validatedEditText
														.getText()
														.toString()
														.length() > 0) {
													userData.put(
															validatedEditText
																	.getI_CODE(),
															validatedEditText
																	.getText()
																	.toString());
													isValid = true;
												}
											}

										} else if (tempLayout.getChildAt(1) instanceof Spinner) {
											// Any Spinner in the input slot is cast to
											// SpinnerItemView, and its choice is stored only when
											// the field has a placeholder and the selection text
											// is not empty.
											spinnerView = (SpinnerItemView) tempLayout
													.getChildAt(1);
											if (spinnerView.getI_PLACEHOLDER() != null) {
												if (spinnerView.getSelectedItem() != null
														&& !spinnerView.getSelectedItem().toString().equalsIgnoreCase("")) {
													userData.put(
															spinnerView.getI_CODE(),
															spinnerView.getSelectedItem()
																	.toString());
												}
											}
										} else if (tempLayout.getChildAt(1) instanceof TextItemView) {
											// Text views follow the same country, region and
											// council rules as edit texts, except that the country
											// error text comes from the region selection title.
											textView = (TextItemView) tempLayout
													.getChildAt(1);
											if (textView.getI_CODE()
													.equalsIgnoreCase("USER_COUNTRY")) {
												int mandatoryFlag = Integer
														.parseInt(textView
																.getI_IS_REQUIRED());
												if (mandatoryFlag == 1 && (textView.getText() == null
														|| textView.getText().toString().equals(""))) {
													errors.add(textMessages.getREGION_SELECTION_MESSAGE_TITLE());
													isValid = false;
												} else {
													userData.put(
															textView.getI_CODE(),
															FormViewBuilder.lookupCodesByName
																	.get(textView
																			.getText()
																			.toString()));
													isValid = true;
												}
											} else if (textView
													.getI_CODE()
													.equalsIgnoreCase("REGION_ID")) {
												int mandatoryFlag = Integer
														.parseInt(textView
																.getI_IS_REQUIRED());

												if (mandatoryFlag == 1 && (textView.getText() == null
														|| textView.getText().toString().equals(""))) {
													if (textView.getI_ERR_MSG() != null) {
														errors.add(textView.getI_ERR_MSG());
													} else {
														errors.add(textView.getI_NAME());
													}
													isValid = false;
												} else {
													userData.put(
															textView.getI_CODE(),
															FormViewBuilder.lookupCodesByName
																	.get(textView
																			.getText()
																			.toString()));
													isValid = true;
												}
											} else if (textView
													.getI_CODE()
													.equalsIgnoreCase("COUNCIL_ID")) {
												int mandatoryFlag = Integer
														.parseInt(textView
																.getI_IS_REQUIRED());

												if (mandatoryFlag == 1 && (textView.getText() == null
														|| textView.getText().toString().equals(""))) {
													if (textView.getI_ERR_MSG() != null) {
														errors.add(textView.getI_ERR_MSG());
													} else {
														errors.add(textView.getI_NAME());
													}
													isValid = false;
												} else {
													userData.put(
															textView.getI_CODE(),
															FormViewBuilder.lookupCodesByName
																	.get(textView
																			.getText()
																			.toString()));
													isValid = true;
												}
											} else {
												// Other text views store non-empty text as is and
												// are never required.
												if (textView.getText() != null
														&& !textView.getText().toString().equalsIgnoreCase("")) {
													userData.put(
															textView.getI_CODE(),
															textView.getText()
																	.toString());
												}
											}

										}
										// Checked independently of the chain above, so a row whose
										// input is an ItemLayout is also handled here.
										if (tempLayout.getChildAt(1) instanceof ItemLayout) {
											StringBuffer buffer = new StringBuffer();
											itemLayout = (ItemLayout) tempLayout
													.getChildAt(1);
											if (itemLayout.getChildCount() > 0) {
												for (int index = 0; index < itemLayout
														.getChildCount(); index++) {
													if (itemLayout.getChildAt(index) instanceof SwitchItemView) {
														SwitchItemView item = (SwitchItemView) itemLayout
																.getChildAt(index);

														// Joins the codes of checked switches with ":", e.g.
														// A and C checked out of A, B, C gives "A:C".
														if (item.isChecked() && buffer.length() == 0) {
															buffer.append(item
																	.getI_CODE());
														} else if (item.isChecked()) {
															buffer.append(":"
																	+ item.getI_CODE());
														}
													}
												}
											}

											// A required group with nothing checked adds its name;
											// an optional empty group leaves userData untouched.
											if (itemLayout.getI_IS_REQUIRED() != null && itemLayout.getI_IS_REQUIRED().equalsIgnoreCase("1") && buffer.toString().isEmpty()) {
												errors.add(itemLayout.getI_NAME());
											} else {
												if (buffer.length() > 0) {
													userData.put(itemLayout.getI_CODE(), buffer.toString());
												}
											}

										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The flag holds whatever the last field branch to set it left, not the result of all
		// fields.
		return isValid;
	}

	// Shows the validation error of the given field.
	private void showErrorDialog(String erMessage,CustomEditText edittext1) {
		// Non-cancelable, so the user must press OK, which also moves the focus back to the
		// failing field.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setCancelable(false);
		builder.setTitle(textMessages.getCOMMON_MESSAGE())
				.setMessage(erMessage)
				.setPositiveButton(textMessages.getOK_BUTTON(), new FocusEditTextClickListener2(this,edittext1)).show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored first in the lifecycle; onCreate and every later method use this field rather
		// than getActivity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.isTablet(activity);
		self = this;
		// Helpers built here depend on activity, set in onAttach just before.
		sessionHelper = new DataFileLoader(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		networkChecker = new NetworkBitmapUtil(activity);
		// Finds the first tab whose C_CODE is "USER_DETAILS" and keeps it with its colours and
		// home icon URL.
		tabs = AppUtils.getTabs(activity);
		String tabIdentifier = null;
		this.textMessages = AppUtils.getTextMessages(activity);
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			if (tabs.getTABS().get(i).getC_CODE() != null && tabs.getTABS().get(i).getC_CODE().equals("USER_DETAILS")) {
				tabIdentifier = tabs.getTABS().get(i).getF_ID();
				tabBgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
				headerFontImageColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
				homeIconUrl = tabs.getTABS().get(i).getHOME_ICON_URL();
				tab = tabs.getTABS().get(i);
				break;
			}
		}
		// Loads the screen definition saved under "_" plus the tab's F_ID; with no matching tab
		// the key becomes "_null".
		this.rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + tabIdentifier);

	}

	@Override
	public void onViewClick(View view) {
		AppLog.error(UserDetailsFragment2.class, "on clicked dispatched here*"
				+ view.getTag());
		// Hides the keyboard before any dialog or page change so it does not cover them.
		AppUtils.hideKeyboard(activity, view);
		handleButtonClick(view);
	}

	@Override
	public void onItemChosen(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
		// Spinner choices are passed on to a handler that currently has no body.
		handleItemSelected(adapterView, arg1, arg2, arg3);
	}

	private void handleItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	// Shows a message dialog that can only be closed with its OK button
	private void showMessageDialog(String message) {
		// Non-cancelable: only OK, which just closes it, dismisses the message.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
				.setCancelable(false)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissClickListener5(this)).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Records one usage row per pause; e.g. resumed at 1000 and paused at 6000 gives
		// active_time 5000 with those two times as start and end.
		ContentValues cv = new ContentValues();
		cv.put("active_time",
				(System.currentTimeMillis() - activeStartTime));
		cv.put("end_ts",
				System.currentTimeMillis());
		cv.put("start_ts",
				activeStartTime);
		cv.put("type", "TAB");
		// type_pk is left out when no USER_DETAILS tab was found in onCreate.
		if (tab != null) {
			cv.put("type_pk", tab.getTAB_ID());
		}
		// The record's storage is handled by AppUtils.saveUsageRecord.
		AppUtils.saveUsageRecord(activity, cv);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A signed-in user with a network gets a fresh profile fetch; the code "iGetUserDetails"
		// selects that branch of invokeWebService.
		if (AppPreferences.getUserId(activity) != 0
				&& AppUtils.isNetworkAvailable(activity)) {
			try {
				// Uses the UserDetailsTask class of this package, not the nested class of the same
				// name; start-up errors are printed and ignored.
				new council.belfast.app.fragments.UserDetailsTask(this).execute(new String[] {"iGetUserDetails"});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (AppPreferences.getGuestUserId(activity) != 0) {
			// A guest user is sent to the other details screen, added to the back stack.
			final FragmentManager fm = activity.getSupportFragmentManager();

			FragmentTransaction tx = fm.beginTransaction();
			tx.replace(R.id.realtabcontent, new UserDetailsFragment());
			tx.addToBackStack(null);
			tx.commit();
		} else {
			// Otherwise OK finishes the activity with RESULT_OK and Cancel only closes the dialog.
			showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
					new ReturnToTabClickListener(this), new ReturnToTabDialogListener(this));
		}
		// Set on every path, so the next onPause measures from this moment.
		activeStartTime = System.currentTimeMillis();
	}

	/**
	 * Two-button alert with the localized OK and Cancel labels; either listener may do the
	 * navigation.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), listener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), listener1)
				.show();
	}

	/**
	 * Closes the whole activity with RESULT_OK once the login-required warning is acknowledged.
	 */
	DialogInterface.OnClickListener loginRequiredListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			Intent returnIntent = new Intent();
			activity.setResult(Activity.RESULT_OK, returnIntent);
			activity.finish();
		}
	};

	/**
	 * Routes a BranchButton click by its action code: logout, update, pop view, or, with no code,
	 * page navigation; other views are ignored.
	 */
	public void handleButtonClick(View view) {
		if (view instanceof BranchButton) {
			BranchButton buttonView = (BranchButton) view;
			if (buttonView.getB_ACTION_CODE() != null) {
				// Logout is refused while a sync is pending; otherwise it wipes the user's stored
				// data and returns to login.
				if (buttonView.getB_ACTION_CODE().equalsIgnoreCase("iDoLogout")) {
					try {
						// While "pref_is_sync_required" is true, logout only shows the sync
						// warning and changes nothing.
						if (prefs.getBoolean("pref_is_sync_required", false)) {
							showMessageDialog(textMessages.getMW_SYNC_ON_LOGOUT());
						} else {
							// Empties the saved survey lists for this user and saves the object
							// again before its file is deleted.
							SurveyFormsData surveyFormsData = (SurveyFormsData) ObjectStorage.loadObject(SurveyFormsData.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
							if (surveyFormsData != null) {
								surveyFormsData.getListofSavedSurveyformDetails().clear();
								ArrayList<ArrayList<REPORT_DATA>> mReportDataList = surveyFormsData.getmReportDataList();
								mReportDataList.clear();
								surveyFormsData.setmReportDataList(mReportDataList);
								surveyFormsData.setListofSavedSurveyformDetails(surveyFormsData.getListofSavedSurveyformDetails());
								ObjectStorage.saveObject(surveyFormsData, activity, "_" + AppUtils.getUserId(activity));
							}

							// The file path is built from the files directory, the
							// PrefKeys.secretKeyK folder and the SurveyFormsData name plus user
							// id.
							String filePath = AppUtils.getFilesDirectory(activity) +
									"/" + PrefKeys.secretKeyK + "/" + SurveyFormsData.class.getSimpleName() + "_" + AppUtils.getUserId(activity);
							AppLog.error(getClass(), "===survey form file path is===" + filePath);
							File file = new File(filePath);
							// The result is only logged; logout goes on even if nothing was
							// deleted.
							boolean deleted = file.delete();
							// Resets the session keys held in default preferences; they are
							// written by the commit after the AppPreferences calls.
							SharedPreferences.Editor prefsEditor = prefs.edit();
							prefsEditor.putString("password", "");
							prefsEditor.putString("user_selected_council_name", "");
							prefsEditor.putString("user_selected_council_code", "");
							prefsEditor.putString("user_region_id", "");
							prefsEditor.putString("user_selected_country_code", "");
							prefsEditor.putString("MW_SYNC_ID", "0");
							prefsEditor.putBoolean("pref_is_reject_all_reports_selected", false);
							prefsEditor.putBoolean("pref_is_reject_all_tasks_selected", false);
							prefsEditor.putBoolean("pref_is_sync_required", false);
							prefsEditor.putString("PREF_GCM_REG_ID", "");
							prefsEditor.putInt(PrefKeys.syncIdKey, 0);
							AppPreferences.setUserCity(activity, "");
							AppPreferences.setUserAddr1(activity, "");
							AppPreferences.setUserAddr2(activity, "");
							AppPreferences.setUserPostcode(activity, "");
							// Setting both user id and guest id to 0 means onResume will treat the
							// next visit as signed out.
							AppPreferences.setUserId(activity, 0);
							AppPreferences.setGuestUserId(activity, 0);
							AppPreferences.setUserDetails(activity, "");
							AppPreferences.setPassword(activity, "");
							prefsEditor.commit();
							// Empties each local report, task, evidence, note and answer table,
							// including the Mr tables, with row counts logged for some.
							SQLiteDatabase db = DatabaseManager.getInstance(activity).openWritableDatabase();
							AppLog.error(DatabaseManager.class, "===deleted Evidence row count====" + new EvidenceTable().deleteAll(db));
							AppLog.error(DatabaseManager.class, "===deleted ReportTable row count====" + new ReportTable().deleteAll(db));
							AppLog.error(DatabaseManager.class, "===deleted Citizen row count====" + new CitizenTable().deleteAll(db));
							AppLog.error(DatabaseManager.class, "===deleted TaskTable row count====" + new TaskTable().deleteAll(db));
							AppLog.error(DatabaseManager.class, "===deleted QuestionsAndAnswers row count====" + new QuestionAnswerTable().deleteAll(db));
							AppLog.error(DatabaseManager.class, "===deleted deletedTaskProgress row count====" + new TaskProgressTable().deleteAll(db));
							AppLog.error(DatabaseManager.class, "===deleted deletedNotes row count====" + new NoteTable().deleteAll(db));
							new MrReportTable().deleteAll(db);
							new MrEvidenceTable().deleteAll(db);
							new MrNoteTable().deleteAll(db);
							new MrQuestionAnswerTable().deleteAll(db);
							AppLog.error(getClass(), "===Is Survey form deleted-====" + deleted);
							// Opens login in a cleared task and then finishes this activity.
							navigateToLogin();
							activity.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (buttonView.getB_ACTION_CODE().equalsIgnoreCase("iUpdateUser")) {
					// The update is only sent when validation leaves errors empty.
					validateFields(buttonView);
					if (errors.size() == 0) {
						// Without a network a connectivity dialog is shown instead and nothing is
						// sent.
						if (networkChecker.isNetworkAvailable()) {
							// The action code goes through as params[0] and selects the update
							// branch of invokeWebService.
							new UserUpdateTask(this).execute(buttonView
									.getB_ACTION_CODE());
						} else {
							showConfirmDialog(
									textMessages.getCOMMON_MESSAGE(),
									textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
									new WirelessSettingsClickListener3(this),
									new NoOpClickListener5(this));
						}
					} else {
						AppLog.error(getClass(), "REGEX VALIDATION CHK===>" + errors.contains("REGEX"));
						// The "REGEX" marker again takes priority over the list of missing fields.
						if (errors.contains("REGEX")) {
							// a pattern mismatch shows the field's own error message
							showErrorDialog(lastErrorField.getI_ERR_MSG(),lastErrorField);
						} else {
							showValidationErrors();
						}
					}

				} else if (buttonView.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
					navigateToLogin();
				}
			} else {
				// A LEFT-aligned button with a branch moves back to the page whose P_ID matches,
				// skipping validation.
				if (buttonView.getB_ALIGN() != null && buttonView.getB_ALIGN().equalsIgnoreCase("LEFT") && buttonView.getB_BRANCH() != null) {
					for (int i = 0; i < this.pages.size(); i++) {
						if (this.pages.get(i).getP_ID()
								.equalsIgnoreCase(buttonView.getB_BRANCH())) {

							viewPager.setCurrentItem(i);
						}
					}
				} else {
					AppLog.error(getClass(), "Next Branch to------------>" + buttonView.getB_BRANCH());
					// Any other button without an action code acts as Next: validate, then jump to
					// its branch.
					validateFields(buttonView);
					// currentPage goes up by one even if no page's P_ID matches the branch.
					if (errors.size() == 0) {
						currentPage = currentPage + 1;
						if (buttonView.getTag().toString() != null) {
							for (int i = 0; i < this.pages.size(); i++) {
								if (this.pages.get(i).getP_ID()
										.equalsIgnoreCase(buttonView.getB_BRANCH())) {

									viewPager.setCurrentItem(i);
								}
							}
						}
					} else {
						if (errors.contains("REGEX")) {
							// a pattern mismatch shows the field's own error message
							showErrorDialog(lastErrorField.getI_ERR_MSG(),lastErrorField);
						} else {
							showValidationErrors();
						}
					}
				}
			}
		}
	}

	/**
	 * Runs on the task's worker thread: builds the request for the given code, encrypts it, calls
	 * the service and returns the reply, or null for other codes or a failed call.
	 */
	JSONObject invokeWebService(String code) {

		JSONObject appResponse = null;

		// Both codes compare without case; each request carries client id, access key, user id and
		// device details.
		if (code.equalsIgnoreCase("iGetUserDetails")) {
			try {
				// A new client without the fragment replaces the one built in onCreateView.
				webServiceClient = new WebServiceClient(activity);
				JSONObject requestParams = new JSONObject();
				requestParams.put("P_USER_ID",
						AppUtils.getUserId(activity));
				requestParams.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				requestParams.put("P_OUTPUT_FORMAT", "JSON");
				requestParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				requestParams.put("P_WS_NAME", "iGetUserDetails");
				requestParams.put("P_DEVICE_DETAIL",
						AppUtils.buildDeviceDetailJson(activity));
				// Client keys are fetched first when none are stored, since the request is
				// encrypted next.
				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.syncClientZip(activity);
				}
				// Only the encrypted string is sent; the plain JSON is not passed to the client.
				String request = AppUtils.encryptRequest(activity, requestParams.toString());
				appResponse = webServiceClient.callWebService(request);

				// A reply with no USER_DETAILS object is returned without changing any stored
				// data.
				if (appResponse != null && !appResponse.equals("")) {
					if (appResponse.has("USER_DETAILS")) {
						// The whole object is saved as the user details before individual fields
						// are copied.
						JSONObject userDetailsObj = appResponse.getJSONObject("USER_DETAILS");
						AppPreferences.setUserDetails(activity, userDetailsObj.toString());

						JSONObject jsonObject = userDetailsObj;

						AppLog.error(getClass(), "----json format user details============" + jsonObject);

						// Council, region and country codes also go to default preferences under
						// the keys the logout path resets.
						if (jsonObject.has("COUNCIL_ID")) {
							userDetails.put("COUNCIL_ID",
									jsonObject.getString("COUNCIL_ID"));
							prefs.edit()
									.putString("user_selected_council_code",
											jsonObject.getString("COUNCIL_ID"))
									.commit();
						}
						if (jsonObject.has("EMAIL")) {
							userDetails.put("EMAIL",
									jsonObject.getString("EMAIL"));
							AppPreferences.setUserEmail(activity, jsonObject.getString("EMAIL").toString());
						}
						if (jsonObject.has("FIRST_NAME")) {
							userDetails.put("FIRST_NAME",
									jsonObject.getString("FIRST_NAME"));
							AppPreferences.setUserFirstName(activity, jsonObject.getString("FIRST_NAME"));
						}
						if (jsonObject.has("LAST_NAME")) {
							userDetails.put("LAST_NAME",
									jsonObject.getString("LAST_NAME"));
							AppPreferences.setUserLastName(activity, jsonObject.getString("LAST_NAME"));
						}
						if (jsonObject.has("PHONE")) {
							userDetails.put("PHONE",
									jsonObject.getString("PHONE"));

						}
						if (jsonObject.has("REGION_ID")) {
							userDetails.put("REGION_ID",
									jsonObject.getString("REGION_ID"));
							prefs.edit()
									.putString("user_region_id",
											jsonObject.getString("REGION_ID"))
									.commit();
						}
						if (jsonObject.has("TITLE")) {
							userDetails.put("TITLE",
									jsonObject.getString("TITLE"));
						}
						if (jsonObject.has("USER_COUNTRY")) {
							userDetails.put("USER_COUNTRY",
									jsonObject.getString("USER_COUNTRY"));
							prefs.edit()
									.putString("user_selected_country_code",
											jsonObject.getString("USER_COUNTRY"))
									.commit();
						}
						// As in parseUserData, a missing address field clears the stored value;
						// here ADDR2 and CITY are cleared too.
						if (jsonObject.has("ADDR1")) {
							userDetails.put("ADDR1", jsonObject.getString("ADDR1"));
							AppPreferences.setUserAddr1(activity, jsonObject.getString("ADDR1"));
						} else {
							AppPreferences.setUserAddr1(activity, "");
						}
						if (jsonObject.has("ADDR2")) {
							userDetails.put("ADDR2", jsonObject.getString("ADDR2"));
							AppPreferences.setUserAddr2(activity, jsonObject.getString("ADDR2"));
						} else {
							AppPreferences.setUserAddr2(activity, "");
						}
						if (jsonObject.has("CITY")) {
							userDetails.put("CITY", jsonObject.getString("CITY"));
							AppPreferences.setUserCity(activity, jsonObject.getString("CITY"));
						} else {
							AppPreferences.setUserCity(activity, "");
						}
						if (jsonObject.has("MOBILE")) {
							userDetails.put("MOBILE", jsonObject.getString("MOBILE"));
							AppPreferences.setUserMobileNo(activity, jsonObject.getString("MOBILE"));
						}
						if (jsonObject.has("POSTCODE")) {
							userDetails.put("POSTCODE", jsonObject.getString("POSTCODE"));
							AppPreferences.setUserPostcode(activity, jsonObject.getString("POSTCODE"));
						} else {
							AppPreferences.setUserPostcode(activity, "");
						}
						if (jsonObject.has("AGE")) {
							userDetails.put("AGE", jsonObject.getString("AGE"));

						}
						// These later fields are read under their spaced, mixed-case keys, not the
						// upper-case keys parseUserData uses.
						if (jsonObject.has("Job Title")) {
							userDetails.put("Job Title",
									jsonObject.getString("Job Title"));

						}
						if (jsonObject.has("Ethinicity")) {
							userDetails.put("Ethinicity",
									jsonObject.getString("Ethinicity"));

						}
						if (jsonObject.has("Gender")) {
							userDetails.put("Gender",
									jsonObject.getString("Gender"));

						}
						if (jsonObject.has("Date Of Birth")) {
							userDetails.put("Date Of Birth",
									jsonObject.getString("Date Of Birth"));
						}
						if (jsonObject.has("Religion")) {
							userDetails.put("Religion",
									jsonObject.getString("Religion"));
						}
						if (jsonObject.has("NOTI_GROUP")) {
							userDetails.put("NOTI_GROUP", jsonObject.getString("NOTI_GROUP"));

						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (code.equalsIgnoreCase("iUpdateUser")) {
			try {
				android.content.SharedPreferences.Editor editor;
				JSONObject requestParams = new JSONObject();
				requestParams.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				// Takes userData as validateFields last left it, so validation must run first.
				requestParams.put("P_USER_DATA", mapToJson(userData));
				requestParams.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				requestParams.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				requestParams.put("P_USER_ID", AppUtils.getUserId(activity));
				requestParams.put("P_WS_NAME", "iUpdateUser");
				requestParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.syncClientZip(activity);
				}
				String request = AppUtils.encryptRequest(activity, requestParams.toString());
				// Uses the client made in onCreateView or by an earlier fetch, whichever was set
				// last.
				appResponse = webServiceClient.callWebService(request);

				// Role data in a reply replaces the stored values; a reply without P_ACCESS_ROLES
				// clears them to an empty string.
				if (appResponse != null) {
					editor = prefs.edit();
					if (appResponse.has("P_USER_ROLE")) {
						editor.putString("User_Role", appResponse.getString("P_USER_ROLE"));
					}
					if (appResponse.has("P_ACCESS_ROLES")) {
						editor.putString("pref_access_role_ids", appResponse.getString("P_ACCESS_ROLES"));
					} else {
						editor.putString("pref_access_role_ids", "");
					}
					editor.commit();
					AppLog.error(getClass(), "<----- Update User Response Parameters ------->");
					// A reply missing P_IS_UPDATED or P_MESSAGE throws here; the catch prints it
					// and the reply is still returned.
					AppLog.error(getClass(), "P_IS_UPDATED>>>" + appResponse.getString("P_IS_UPDATED"));
					AppLog.error(getClass(), "P_MESSAGE>>>" + appResponse.getString("P_MESSAGE"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Null when the code matched neither branch or the service gave no reply.
		return appResponse;

	}


	/**
	 * Closes the dialog without further action
	 */
	class NoOpClickListener5 implements
			android.content.DialogInterface.OnClickListener {
		/**
		 * The fragment reference is kept but not used by this listener's click.
		 */
		UserDetailsFragment2 fragment;

		public NoOpClickListener5(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	}


	/**
	 * tries to launch the Wireless settings screen for user to connect to Wifi
	 */
	class WirelessSettingsClickListener3 implements
			android.content.DialogInterface.OnClickListener {

		UserDetailsFragment2 fragment;

		public WirelessSettingsClickListener3(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Opens the system wireless settings from the host activity; this dialog is not
			// dismissed explicitly.
			Intent intent = new Intent(
					Settings.ACTION_WIRELESS_SETTINGS);
			activity.startActivity(intent);
		}
	}

	/**
	 * Closes the dialog and moves the focus to the field that failed validation
	 */
	class FocusEditTextClickListener2 implements
			android.content.DialogInterface.OnClickListener {

		UserDetailsFragment2 fragment;
		CustomEditText editText;

		public FocusEditTextClickListener2(UserDetailsFragment2 fragment, CustomEditText editText) {
			super();
			this.fragment = fragment;
			this.editText = editText;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Focus is only requested when a field was supplied.
			dialog.dismiss();
			if (editText != null) {
				editText.requestFocus();
			}
		}
	}

	/**
	 * Describes an on-click event that dismisses the dialog.
	 */
	class DismissClickListener5 implements
			android.content.DialogInterface.OnClickListener {

		UserDetailsFragment2 fragment;

		public DismissClickListener5(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only dismisses; no state changes follow.
			dialog.dismiss();
		}
	}

	/**
	 * Describes an on-click event performed on an the ok dialog button
	 */
	class ReturnToTabClickListener implements
			android.content.DialogInterface.OnClickListener {

		UserDetailsFragment2 fragment;

		public ReturnToTabClickListener(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Finishes the host activity with RESULT_OK and an empty intent, leaving this tab.
			Intent returnIntent = new Intent();
			activity.setResult(Activity.RESULT_OK, returnIntent);
			activity.finish();
		}
	}

	class FalseLogoutListener implements DialogInterface.OnClickListener {
		UserDetailsFragment2 fragment;

		public FalseLogoutListener(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		/**
		 * The click has no effect beyond the dialog's own closing.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	class CloseDialogClickListener2 implements
			android.content.DialogInterface.OnClickListener {

		UserDetailsFragment2 fragment;

		public CloseDialogClickListener2(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the validation alert so the user can correct the form.
			dialog.dismiss();
		}
	}

	/**
	 * If called, the alert dialog disappears
	 */
	class ReturnToTabDialogListener implements
			DialogInterface.OnClickListener {
		UserDetailsFragment2 fragment;

		public ReturnToTabDialogListener(UserDetailsFragment2 fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the connectivity alert and leaves the user on this screen.
			dialog.dismiss();
		}
	}

}
