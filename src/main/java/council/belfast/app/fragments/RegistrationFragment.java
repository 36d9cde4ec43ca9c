/*
 * Runs a multi-page registration form inside a ViewPager. The pages come from
 * CategoryPagerAdapter, and their buttons call back into handleClick. For the page on screen,
 * validateForm walks the view tree, writes each answer into formItems under its item code, and
 * records problems in validationErrors. Both collections are shared, so validation must run before
 * callWebService sends formItems as the user data. maxPageToScroll and minPageToScroll limit
 * swiping so the user cannot move past a page that has not passed validation. When registration
 * succeeds, the submitted data and the returned role values are written to AppPreferences and the
 * default SharedPreferences.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.TextView;

import council.belfast.app.BranchButton;
import council.belfast.app.CustomEditText;
import council.belfast.app.ItemLayout;
import council.belfast.app.LoginOptionsActivity;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.SwitchItemView;
import council.belfast.app.TextItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.enums.ButtonAction;
import council.belfast.app.enums.FieldType2;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.NetworkBitmapUtil;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegistrationFragment extends Fragment implements ViewPager.OnPageChangeListener, ViewClickCallback,
		ItemSelectionCallback {

	/**
	 * Lookup code for the chosen council, found by mapping the display text through
	 * FormViewBuilder.lookupCodesByName while the COUNCIL_ID field is validated.
	 */
	private String councilCode;
	ViewPager viewPager;
	ProgressDialog progressDialog;
	/**
	 * Highest pager index the user may reach. It goes up by one each time a page passes
	 * validation, or when an AGREE button is found on the page being left.
	 */
	private int maxPageToScroll;
	/**
	 * Fixed when the view is created. onPageSelected sends any move to this index, or below it,
	 * back to maxPageToScroll.
	 */
	private int minPageToScroll;
	private SharedPreferences preferences;
	TEXT_MESSAGES textMessages;
	private CLIENT client;
	private String regionId;
	private DataFileLoader dataLoader;
	FragmentActivity activity;
	/**
	 * Set to the last edit text whose regular expression failed. When validationErrors contains
	 * "REGEX", its error message is shown and the field is handed to the OK listener.
	 */
	private CustomEditText lastInvalidField;
	private NetworkBitmapUtil connectionChecker;
	/**
	 * Display text of the chosen council, as opposed to its code in councilCode. It is saved to
	 * preferences after a successful registration.
	 */
	private String selectedCouncilName = "";
	private String selectedCountryCode = "";
	/**
	 * In-memory copy of the user's profile, filled by saveUserDetails or by the iGetUserDetails
	 * response.
	 */
	Map<String, String> userDetails = new HashMap<String, String>();
	RegistrationFragment self;
	/**
	 * Branch targets are found by matching a button's branch value against each page's P_ID or
	 * P_CODE. The index of the match is used directly as the pager position.
	 */
	List<PAGE> pages = new ArrayList<PAGE>();
	ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	/**
	 * Indexed by pager position in onPageSelected. Child 0 of each entry is expected to be the
	 * RelativeLayout that holds the page's buttons.
	 */
	ArrayList<View> pageLayouts;
	/**
	 * Maps item code to the submitted value or lookup code. Nothing in this class clears it, so
	 * answers from earlier pages stay and are sent together as P_USER_DATA.
	 */
	private HashMap<String, String> formItems = new HashMap<String, String>();
	private WebServiceClient webService;
	JSONTokener tokener = null;
	JSONObject jsonResponse = null;
	/**
	 * Cleared at the start of each form scan. It holds item names, the item codes of failed date
	 * fields, or the marker "REGEX" for a failed regular expression.
	 */
	private ArrayList<String> validationErrors = new ArrayList<String>();
	DialogInterface.OnClickListener dismissListener = new RegistrationSuccessListener(this);

	/**
	 * CLEAR_TOP removes any activities above an existing login screen in the task, so back
	 * navigation does not return to this form.
	 */
	private void launchLoginScreen() {
		Intent i = new Intent(activity, LoginOptionsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Copies a fixed set of upper-case profile keys from a JSON string into a map; keys that are
	 * missing are left out. Parsing input such as {"EMAIL":"a@b","AGE":"30"} gives a two-entry
	 * map. If the JSON cannot be parsed, the error is printed and whatever was copied so far is
	 * returned, which is an empty map when the object itself fails to build.
	 */
	Map<String, String> parseUserMap(String toJson) {
		Map<String, String> userMap = new HashMap<String, String>();
		try {
			JSONTokener json = new JSONTokener(toJson);
			JSONObject userJsonObj = new JSONObject(json);
			if (userJsonObj.has("COUNCIL_ID")) {
				userMap.put("COUNCIL_ID", userJsonObj.getString("COUNCIL_ID"));
			}
			if (userJsonObj.has("EMAIL")) {
				userMap.put("EMAIL", userJsonObj.getString("EMAIL"));
			}
			if (userJsonObj.has("FIRST_NAME")) {
				userMap.put("FIRST_NAME", userJsonObj.getString("FIRST_NAME"));
			}
			if (userJsonObj.has("LAST_NAME")) {
				userMap.put("LAST_NAME", userJsonObj.getString("LAST_NAME"));
			}
			if (userJsonObj.has("PHONE")) {
				userMap.put("PHONE", userJsonObj.getString("PHONE"));
			}
			if (userJsonObj.has("REGION_ID")) {
				userMap.put("REGION_ID", userJsonObj.getString("REGION_ID"));
			}
			if (userJsonObj.has("TITLE")) {
				userMap.put("TITLE", userJsonObj.getString("TITLE"));
			}
			if (userJsonObj.has("USER_COUNTRY")) {
				userMap.put("USER_COUNTRY", userJsonObj.getString("USER_COUNTRY"));
			}
			if (userJsonObj.has("ADDR1")) {
				userMap.put("ADDR1", userJsonObj.getString("ADDR1"));
			}
			if (userJsonObj.has("CITY")) {
				userMap.put("CITY", userJsonObj.getString("CITY"));
			}
			if (userJsonObj.has("MOBILE")) {
				userMap.put("MOBILE", userJsonObj.getString("MOBILE"));
			}
			if (userJsonObj.has("POSTCODE")) {
				userMap.put("POSTCODE", userJsonObj.getString("POSTCODE"));
			}
			if (userJsonObj.has("AGE")) {
				userMap.put("AGE", userJsonObj.getString("AGE"));
			}
			if (userJsonObj.has("JOB_TITLE")) {
				userMap.put("JOB_TITLE", userJsonObj.getString("JOB_TITLE"));
			}
			if (userJsonObj.has("ETHINICITY")) {
				userMap.put("ETHINICITY", userJsonObj.getString("ETHINICITY"));
			}
			if (userJsonObj.has("GENDER")) {
				userMap.put("GENDER", userJsonObj.getString("GENDER"));
			}
			if (userJsonObj.has("DATE_OF_BIRTH")) {
				userMap.put("DATE_OF_BIRTH", userJsonObj.getString("DATE_OF_BIRTH"));
			}
			if (userJsonObj.has("RELIGION")) {
				userMap.put("RELIGION", userJsonObj.getString("RELIGION"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userMap;

	}

	/**
	 * Builds a numbered list of the collected errors and puts it into the report template in place
	 * of everything from the first '#' onward, so the template must contain a '#'. For example,
	 * the template "Check: #X" with errors [Name, Email] becomes "Check: \n1. Name\n2. Email". The
	 * final substring removes the trailing newline left by the last entry.
	 */
	private void showValidationErrors() {
		StringBuffer errorList = new StringBuffer();
		String mailCheckBody = textMessages.getREPORT_VALIDATION_BODY();
		for (int i = 0; i < validationErrors.size(); i++) {
			errorList.append(i + 1 + ". " + validationErrors.get(i) + "\n");
		}

		String finalValidationBody = mailCheckBody.replace(
				mailCheckBody.substring(mailCheckBody.indexOf("#"), mailCheckBody.length()),
				"\n" + errorList);
		finalValidationBody = finalValidationBody.substring(0, finalValidationBody.length() - 1);

		new AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_MESSAGE())
				.setMessage(finalValidationBody)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissRegistrationDialogListener(this))
				.show();
	}

	/**
	 * The dialog cannot be cancelled, so the user has to press OK. That button's listener is given
	 * the field that failed.
	 */
	private void showErrorAlert(String errorMsg, CustomEditText fieldItem) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
		alertBuilder.setCancelable(false);
		alertBuilder.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(errorMsg)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissAndFocusEditTextListener(this, fieldItem)).show();
	}

	/**
	 * Stores the whole JSON as the user details, then copies each key that is present into
	 * userDetails. Email, names, address, city, mobile and postcode also get their own preference
	 * entries. Any exception is swallowed, so values written before a failure are kept and the
	 * rest are skipped.
	 */
	private void saveUserDetails(JSONObject jsonObject) {
		AppLog.error(getClass(), "========User details after registration=======" + jsonObject.names());
		try {
			AppPreferences.setUserDetails(activity, jsonObject.toString());
			if (jsonObject.has("COUNCIL_ID")) {
				userDetails.put("COUNCIL_ID", jsonObject.getString("COUNCIL_ID"));
			}
			if (jsonObject.has("EMAIL")) {
				userDetails.put("EMAIL", jsonObject.getString("EMAIL"));
				AppPreferences.setUserEmail(activity, jsonObject.getString("EMAIL").toString());
			}
			if (jsonObject.has("FIRST_NAME")) {
				userDetails.put("FIRST_NAME", jsonObject.getString("FIRST_NAME"));
				AppPreferences.setUserFirstName(activity, jsonObject.getString("FIRST_NAME"));
			}
			if (jsonObject.has("LAST_NAME")) {
				userDetails.put("LAST_NAME", jsonObject.getString("LAST_NAME"));
				AppPreferences.setUserLastName(activity, jsonObject.getString("LAST_NAME"));
			}
			if (jsonObject.has("PHONE")) {
				userDetails.put("PHONE", jsonObject.getString("PHONE"));
			}
			if (jsonObject.has("REGION_ID")) {
				userDetails.put("REGION_ID", jsonObject.getString("REGION_ID"));
			}
			if (jsonObject.has("TITLE")) {
				userDetails.put("TITLE", jsonObject.getString("TITLE"));
			}
			if (jsonObject.has("USER_COUNTRY")) {
				userDetails.put("USER_COUNTRY", jsonObject.getString("USER_COUNTRY"));
			}
			if (jsonObject.has("ADDR1")) {
				userDetails.put("ADDR1", jsonObject.getString("ADDR1"));
				AppPreferences.setUserAddr1(activity, jsonObject.getString("ADDR1"));
			}
			if (jsonObject.has("ADDR2")) {
				userDetails.put("ADDR2", jsonObject.getString("ADDR2"));
				AppPreferences.setUserAddr2(activity, jsonObject.getString("ADDR2"));
			}
			if (jsonObject.has("CITY")) {
				userDetails.put("CITY", jsonObject.getString("CITY"));
				AppPreferences.setUserCity(activity, jsonObject.getString("CITY"));
			}
			if (jsonObject.has("MOBILE")) {
				userDetails.put("MOBILE", jsonObject.getString("MOBILE"));
				AppPreferences.setUserMobileNo(activity, jsonObject.getString("MOBILE"));
			}
			if (jsonObject.has("POSTCODE")) {
				userDetails.put("POSTCODE", jsonObject.getString("POSTCODE"));
				AppPreferences.setUserPostcode(activity, jsonObject.getString("POSTCODE"));
			}
			if (jsonObject.has("AGE")) {
				userDetails.put("AGE", jsonObject.getString("AGE"));
			}
			if (jsonObject.has("Job Title")) {
				userDetails.put("Job Title", jsonObject.getString("Job Title"));
			}
			if (jsonObject.has("Ethinicity")) {
				userDetails.put("Ethinicity", jsonObject.getString("Ethinicity"));
			}
			if (jsonObject.has("Gender")) {
				userDetails.put("Gender", jsonObject.getString("Gender"));
			}
			if (jsonObject.has("Date Of Birth")) {
				userDetails.put("Date Of Birth", jsonObject.getString("Date Of Birth"));
			}
			if (jsonObject.has("Religion")) {
				userDetails.put("Religion", jsonObject.getString("Religion"));
			}

		} catch (Exception e) {
		}

	}

	// Form validation Function
	private boolean validateForm(Button btnnext) {
		// Starts true and is overwritten by the last field branch that sets it. Callers in this
		// class ignore the return value and decide by checking validationErrors.
		boolean isValid = true;
		// From the button, goes up two parents to the page layout, then looks for its ScrollView.
		// The expected tree is ScrollView, form LinearLayout, section LinearLayouts, then row
		// LinearLayouts whose child at index 1 is the input view.
		for (int i = 0; i < ((LinearLayout) btnnext.getParent().getParent()).getChildCount(); i++) {
			if (((LinearLayout) btnnext.getParent().getParent()).getChildAt(i) instanceof ScrollView) {
				LinearLayout form = (LinearLayout) ((ScrollView) ((LinearLayout) btnnext.getParent().getParent())
						.getChildAt(i)).getChildAt(0);
				// Each ScrollView found starts a new error list, so only the errors from the last
				// scanned form remain.
				validationErrors.clear();
				AppLog.error(getClass(), "=======" + FormViewBuilder.lookupCodesByName);
				for (int k4 = 0; k4 < form.getChildCount(); k4++) {
					if (form.getChildAt(k4) instanceof LinearLayout) {
						LinearLayout parentForm = (LinearLayout) form.getChildAt(k4);
						for (int k5 = 0; k5 < parentForm.getChildCount(); k5++) {
							if (parentForm.getChildAt(k5) instanceof LinearLayout) {
								LinearLayout viewsForm = (LinearLayout) parentForm.getChildAt(k5);
								// Edit text inputs are handled by item code. A non-empty AGE or
								// PASSWORD gets special handling. An empty one matches neither
								// condition and falls through to the general required-and-regex
								// branch further down.
								if (viewsForm.getChildAt(1) instanceof CustomEditText) {
									// Normal Edittext Condition
									CustomEditText editText = (CustomEditText) viewsForm.getChildAt(1);
									AppLog.error(getClass(), "Validatation item code:" + editText.getI_CODE());
									// AGE edit text validations
									if (editText.getText() != null
											&& !editText.getText().toString().equalsIgnoreCase("")
											&& editText.getI_CODE().equalsIgnoreCase("AGE")) {
										// The range is inclusive. For example, with I_MIN_VAL 18
										// and I_MAX_VAL 120, an entry of "17" adds the field name
										// as an error, while "30" stores AGE=30.
										int age = Integer.parseInt(editText.getText().toString());
										if (!(age >= Integer.parseInt(editText.getI_MIN_VAL()) && age <= Integer
												.parseInt(editText.getI_MAX_VAL()))) {
											// Adding CustomEditText name to
											// resolve the validation erros for
											// same edit text
											if (!validationErrors.contains(editText.getI_NAME())) {
												// The contains check keeps a field from being listed
												// twice in the numbered error dialog.
												validationErrors.add(editText.getI_NAME());
											}

										} else if (editText.getText() != null
												&& editText.getText().toString().length() > 0) {
											formItems.put(editText.getI_CODE(), editText.getText().toString());
										}
									}
									// Password validation
									else if (editText.getText() != null
											&& !editText.getText().toString().equals("")
											&& editText.getI_CODE().equalsIgnoreCase("PASSWORD")) {
										if (editText.getText() != null && editText.getText().toString().length() > 0) {
											formItems.put(editText.getI_CODE(), editText.getText().toString());
											// The password is saved to preferences during
											// validation, before the registration request has been
											// sent or accepted.
											AppPreferences.setPassword(activity, editText.getText().toString());
										} else {
											formItems.put(editText.getI_CODE(), "");
											// Adding CustomEditText name to
											// resolve the validation erros for
											// same edit text
											if (!validationErrors.contains(editText.getI_NAME())) {
												validationErrors.add(editText.getI_NAME());
											}
										}
									}
									// Phone number Validations
									else if (editText.getText() != null
											&& editText.getI_CODE().equalsIgnoreCase("PHONE")) {
										// A phone value passes only if it has no '.'. An empty
										// phone still passes and is stored as "".
										isValid = !editText.getText().toString().contains(".") ? true : false;
										if (!isValid) {
											// Adding CustomEditText name to
											// resolve the validation erros for
											// same edit text
											if (!validationErrors.contains(editText.getI_NAME())) {
												validationErrors.add(editText.getI_NAME());
											}

										} else if (editText.getText() != null
												&& editText.getText().toString().length() > 0) {
											formItems.put(editText.getI_CODE(), editText.getText().toString());
										} else {
											formItems.put(editText.getI_CODE(), "");
										}
									}
									// Country field Validation
									else if (editText.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
										// A required country left empty adds an error. Otherwise
										// the display text is mapped to its lookup code, which
										// becomes the stored value. If the text has no entry, the
										// value is null and mapToJson later leaves the key out.
										if (Integer.parseInt(editText.getI_IS_REQUIRED()) == 1
												&& (editText.getText() == null || editText.getText().toString().isEmpty())) {
											// Adding CustomEditText name to
											// resolve the validation erros for
											// same edit text
											if (!validationErrors.contains(editText.getI_NAME())) {
												validationErrors.add(editText.getI_NAME());
											}

										} else {

											AppLog.error(
													getClass(),
													"USER_COUNTRY:"
															+ FormViewBuilder.lookupCodesByName.get(editText
																	.getText().toString()));
											formItems.put(editText.getI_CODE(), FormViewBuilder.lookupCodesByName
													.get(editText.getText().toString()));
											selectedCountryCode = FormViewBuilder.lookupCodesByName.get("");
											isValid = true;
										}
									}
									// Region Id Validation
									else if (editText.getI_CODE().equalsIgnoreCase("REGION_ID")) {
										// Same required check and lookup as for country. The
										// resulting code is also kept in regionId.
										if (Integer.parseInt(editText.getI_IS_REQUIRED()) == 1
												&& (editText.getText() == null || editText.getText().toString().isEmpty())) {
											// Adding CustomEditText name to
											// resolve the validation erros for
											// same edit text
											if (!validationErrors.contains(editText.getI_NAME())) {
												validationErrors.add(editText.getI_NAME());
											}
										} else {

											AppLog.error(
													getClass(),
													"REGION_ID:"
															+ FormViewBuilder.lookupCodesByName.get(editText
																	.getText().toString()));
											regionId = FormViewBuilder.lookupCodesByName.get(editText.getText()
													.toString());
											formItems.put(editText.getI_CODE(), FormViewBuilder.lookupCodesByName
													.get(editText.getText().toString()));
											isValid = true;
										}
									}
									// Coucil Id Validation
									else if (!editText.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
										// This branch covers every code other than COUNCIL_ID. A
										// null I_IS_REQUIRED means the field is optional. A
										// required field with empty text adds its name as an error
										// and skips the regex check.
										if ((editText.getI_IS_REQUIRED() != null
												&& Integer.parseInt(editText.getI_IS_REQUIRED()) == 1 && (editText
												.getText() == null || editText.getText().toString().equals("")))) {
											// Adding CustomEditText name to
											// resolve the validation erros for
											// same edit text
											if (!validationErrors.contains(editText.getI_NAME())) {
												validationErrors.add(editText.getI_NAME());
											}
										} else {

											// The regex runs only on non-empty text.
											// String.matches must match the whole input, so with
											// "[0-9]{5}" the entry "1234" fails.
											if (editText.getI_REGEXP() != null
													&& !editText.getText().toString().equals("")) {
												if (!editText.getText().toString().matches(editText.getI_REGEXP())) {
													AppLog.error(getClass(), "======validation falied=====regex====="
															+ editText.getI_REGEXP());
													formItems.put(editText.getI_CODE(), "");
													// "REGEX" is added without a duplicate check.
													// lastInvalidField is overwritten by each failing
													// field, so only the last one's message is shown.
													validationErrors.add("REGEX");
													lastInvalidField = editText;
													isValid = false;
												} else if (editText.getText() != null
														&& editText.getText().toString().length() > 0) {
													formItems.put(editText.getI_CODE(), editText.getText().toString());
													isValid = true;
												} else {
													formItems.put(editText.getI_CODE(), "");
												}

											} else if (editText.getText() != null
													&& editText.getText().toString().length() > 0) {
												formItems.put(editText.getI_CODE(), editText.getText().toString());
												isValid = true;
											} else {
												formItems.put(editText.getI_CODE(), "");
											}

										}
									} else {
										// The council display text is mapped to its code for
										// councilCode and formItems. The text itself is kept as
										// selectedCouncilName.
										if (Integer.parseInt(editText.getI_IS_REQUIRED()) == 1
												&& (editText.getText().toString() == null || editText.getText()
														.toString().isEmpty())) {
											validationErrors.add(editText.getI_NAME());
										} else {
											AppLog.error(
													getClass(),
													"COUNCIL_ID:"
															+ FormViewBuilder.lookupCodesByName.get(editText
																	.getText().toString()));
											councilCode = FormViewBuilder.lookupCodesByName.get(editText.getText()
													.toString());
											formItems.put(editText.getI_CODE(), FormViewBuilder.lookupCodesByName
													.get(editText.getText().toString()));
											if (editText.getText().toString() != null
													&& editText.getText().toString() != null) {
												selectedCouncilName = editText.getText().toString();
												isValid = true;
											} else {
												isValid = true;
											}
										}
									}

								} else if (viewsForm.getChildAt(1) instanceof ValidatedEditText) {
									// Date Piker Condition
									ValidatedEditText validatedEditText = (ValidatedEditText) viewsForm.getChildAt(1);
									// Only date-picker inputs are checked. The first '/'-separated
									// part of each date string is treated as the year.
									if (validatedEditText.getI_TYPE().equalsIgnoreCase(
											FieldType2.DATE_PICKER.getValue())) {
										Calendar cal = Calendar.getInstance();
										SimpleDateFormat format = new SimpleDateFormat("yyyy/mmm/dd");

										String datecurrent = format.format(cal.getTime());

										String[] splitcurrentDate = datecurrent.split("/");
										String[] splitBirthDay = validatedEditText.getText().toString().split("/");

										// The date fails when the current year minus the chosen
										// year is greater than I_DATE_VAL. For example, with
										// I_DATE_VAL 100, a chosen year 101 years back fails. A
										// failure adds the item code, not the name, and a date
										// that passes is stored only if it is non-empty.
										if (!splitcurrentDate[0].equalsIgnoreCase("")
												&& !splitcurrentDate[1].equalsIgnoreCase("")
												&& validatedEditText.getI_DATE_VAL() != null
												&& validatedEditText.getI_DATE_VAL().matches("\\d+")
												&& splitBirthDay[0].matches("\\d+")
												&& (Integer.parseInt(splitcurrentDate[0]) - Integer
														.parseInt(splitBirthDay[0])) > Integer.parseInt(validatedEditText
														.getI_DATE_VAL())) {
											validationErrors.add(validatedEditText.getI_CODE());
										} else if (validatedEditText.getText() != null
												&& validatedEditText.getText().toString().length() > 0) {
											formItems.put(validatedEditText.getI_CODE(), (validatedEditText.getText()
													.toString()));
											isValid = true;
										}
									}
								} else if (viewsForm.getChildAt(1) instanceof Spinner) {
									// Spinner Condition
									SpinnerItemView spinner = (SpinnerItemView) viewsForm.getChildAt(1);
									if (!spinner.getSelectedItem().toString().equalsIgnoreCase("")) {
										formItems.put(spinner.getI_CODE(), spinner.getSelectedItem().toString());
									} else {
										formItems.put(spinner.getI_CODE(), "");
									}
								} else if (viewsForm.getChildAt(1) instanceof TextItemView) {
									// Auto Complete Text View Condition
									TextItemView textItemView = (TextItemView) viewsForm.getChildAt(1);

									// Country field Validation
									if (textItemView.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
										if (Integer.parseInt(textItemView.getI_IS_REQUIRED()) == 1
												&& (textItemView.getText() == null || textItemView.getText().toString().equals(""))) {
											validationErrors.add(textItemView.getI_NAME());
										} else {
											formItems.put(textItemView.getI_CODE(), FormViewBuilder.lookupCodesByName
													.get(textItemView.getText().toString()));
											selectedCountryCode = FormViewBuilder.lookupCodesByName.get(textItemView
													.getText().toString());
											isValid = true;
										}
									}
									// Region Id Validation
									else if (textItemView.getI_CODE().equalsIgnoreCase("REGION_ID")) {
										if (Integer.parseInt(textItemView.getI_IS_REQUIRED()) == 1
												&& (textItemView.getText() == null || textItemView.getText().toString().equals(""))) {
											validationErrors.add(textItemView.getI_NAME());
										} else {
											regionId = FormViewBuilder.lookupCodesByName.get(textItemView.getText().toString());
											formItems.put(textItemView.getI_CODE(), FormViewBuilder.lookupCodesByName
													.get(textItemView.getText().toString()));
											isValid = true;
										}
									}
									// Coucil Id Validation
									else if (!textItemView.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
										if (!textItemView.getText().toString().equalsIgnoreCase("")) {
											formItems.put(textItemView.getI_CODE(), textItemView.getText().toString());
										} else {
											formItems.put(textItemView.getI_CODE(), "");
										}
									} else {
										if (Integer.parseInt(textItemView.getI_IS_REQUIRED()) == 1
												&& (textItemView.getText() == null || textItemView.getText().toString().equals(""))) {
											validationErrors.add(textItemView.getI_NAME());
										} else {
											councilCode = FormViewBuilder.lookupCodesByName.get(textItemView.getText().toString());
											formItems.put(textItemView.getI_CODE(), FormViewBuilder.lookupCodesByName
													.get(textItemView.getText().toString()));
											if (textItemView.getText() != null
													&& textItemView.getText().toString() != null) {
												selectedCouncilName = textItemView.getText().toString();
												isValid = true;
											} else {
												isValid = true;
											}
										}
									}

								}
								// Checked switch codes are joined with ':'. For example, if A and
								// C are checked the value is "A:C". If none are checked, a
								// required group adds its name as an error, and an optional group
								// stores nothing, so any earlier value for that code stays.
								if (viewsForm.getChildAt(1) instanceof ItemLayout) {
									/* Validating the item layout */
									StringBuffer codeBuff = new StringBuffer();
									ItemLayout parentItem = (ItemLayout) viewsForm.getChildAt(1);
									if (parentItem.getChildCount() > 0) {
										for (int k1 = 0; k1 < parentItem.getChildCount(); k1++) {
											if (parentItem.getChildAt(k1) instanceof SwitchItemView) {
												SwitchItemView switchView = (SwitchItemView) parentItem.getChildAt(k1);
												if (switchView.isChecked() && codeBuff.length() == 0) {
													codeBuff.append(switchView.getI_CODE());
												} else if (switchView.isChecked()) {
													codeBuff.append(":" + switchView.getI_CODE());
												}
											}
										}
									}
									if (parentItem.getI_IS_REQUIRED() != null
											&& parentItem.getI_IS_REQUIRED().equalsIgnoreCase("1")
											&& codeBuff.toString().isEmpty()) {
										validationErrors.add(parentItem.getI_NAME());
									} else if (codeBuff.length() > 0) {
										formItems.put(parentItem.getI_CODE(), codeBuff.toString());
									}
								}
							}
						}
					}
				}

			}
		}
		return isValid;
	}

	// Alert to check mail id for duplication
	void showMailCheckDialog(String message) {
		// Shows a dialog with login, forgot-password and change-email buttons. It cannot be
		// dismissed with back, so one of the buttons must be used. Each button's listener is given
		// the dialog.
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.mail_check_layout);
		dialog.setTitle(textMessages.getCOMMON_MESSAGE());
		dialog.setCancelable(false);
		TextView messageTxt = (TextView) dialog.findViewById(R.id.message);
		Button loginBtn = (Button) dialog.findViewById(R.id.alertLoginBtn);
		Button forgotPwdBtn = (Button) dialog.findViewById(R.id.alertForgotPwdBtn);
		Button changeMailBtn = (Button) dialog.findViewById(R.id.alertChangeMailBtn);
		// Passing 0 removes the buttons' background drawables.
		loginBtn.setBackgroundResource(0);
		forgotPwdBtn.setBackgroundResource(0);
		changeMailBtn.setBackgroundResource(0);

		loginBtn.setText(textMessages.getLOGIN_BUTTON_TITLE());
		forgotPwdBtn.setText(textMessages.getFORGOT_PAGE_TITLE());
		changeMailBtn.setText(textMessages.getREGISTER_VIEW_CHANGE_EMAIL());
		messageTxt.setText(message);
		loginBtn.setOnClickListener(new LoginRedirectListener(this, dialog));
		forgotPwdBtn.setOnClickListener(new ForgotPasswordRedirectListener(this, dialog));
		changeMailBtn.setOnClickListener(new ShowSecondPageListener(this, dialog));
		dialog.show();
	}

	/**
	 * Sends one web-service request synchronously and returns the parsed response. It returns null
	 * for an unknown request type or if an exception happens before the response is assigned.
	 */
	JSONObject callWebService(String requestType) {
		JSONObject jsonObj = null;
		if (requestType.equalsIgnoreCase("iRegisterUser")) {

			AppLog.error(getClass(), "=====itemsMap=====" + formItems.keySet());
			AppLog.error(getClass(), "===Json data====" + mapToJson(formItems).names());
			// Lookup codes that could not be mapped are null in formItems. Putting null into a
			// JSONObject removes the key, so those fields are left out of P_USER_DATA.
			JSONObject userDataJsonObj = mapToJson(formItems);

			try {
				JSONObject registerJson = new JSONObject();
				// CLIENT_ID must be a numeric string, or parseInt throws and the catch below ends
				// the request with a null result.
				registerJson.put("P_CLIENT_ID", Integer.parseInt(client.getCLIENT_ID()));
				registerJson.put("P_USER_DATA", userDataJsonObj);
				registerJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				registerJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				registerJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));

				registerJson.put("P_WS_NAME", "iRegisterUser");

				// The request keys are synced first if none are stored, because the payload is
				// encrypted before it is sent.
				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.syncClientZip(activity);
				}
				String requestParam = AppUtils.encryptRequest(activity, registerJson.toString());
				jsonObj = webService.callWebService(requestParam);

				// A response containing P_USER_ID counts as a successful registration. Without it,
				// nothing is saved and the raw response is returned.
				if (jsonObj != null && jsonObj.has("P_USER_ID")) {

					// SAVING USER DETAIL IN USERDETAILS BEAN
					saveUserDetails(userDataJsonObj);
					SharedPreferences.Editor editor = preferences.edit();
					AppPreferences.setUserId(activity, jsonObj.getInt("P_USER_ID"));
					editor.putString("user_selected_council_name", selectedCouncilName);
					// Council, region and country codes are taken from the submitted data, not
					// from the response.
					editor.putString("user_selected_council_code", userDataJsonObj.optString("COUNCIL_ID"));
					editor.putString("user_region_id", userDataJsonObj.optString("REGION_ID"));
					editor.putString("user_selected_country_code", userDataJsonObj.optString("USER_COUNTRY"));
					editor.commit();

					if (jsonObj.has("P_USER_ROLE")) {
						editor.putString("User_Role", jsonObj.getString("P_USER_ROLE"));
						editor.commit();
					}

					if (jsonObj.has("P_ACCESS_ROLES")) {
						editor.putString("pref_access_role_ids", jsonObj.getString("P_ACCESS_ROLES"));
						editor.commit();
					} else {
						editor.putString("pref_access_role_ids", "");
						editor.commit();
					}
					if (jsonObj.has("P_ROLE_ID")) {
						editor.putString("pref_user_role_id", "" + jsonObj.getInt("P_ROLE_ID"));
						editor.commit();
					}
					AppLog.error(getClass(), "<-------User Registration Response parameters --------->");
					AppLog.error(getClass(), "Registration Response Json---->" + jsonObj.toString());
					// getString throws if a key is missing, for example when P_USER_ROLE is
					// absent. The catch below swallows this, and by that point every preference
					// has already been committed.
					AppLog.error(getClass(), "P_USER_ID>>" + jsonObj.getString("P_USER_ID"));
					AppLog.error(getClass(), "P_MESSAGE>>" + jsonObj.getString("P_MESSAGE"));
					AppLog.error(getClass(), "P_USER_ROLE>>" + jsonObj.getString("P_USER_ROLE"));
					AppLog.error(getClass(), "P_IS_REGISTERED>>" + jsonObj.getString("P_IS_REGISTERED"));
					AppLog.error(getClass(), "P_USER_ROLE>>>>>" + jsonObj.getString("P_USER_ROLE"));

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (requestType.equalsIgnoreCase("iGetUserDetails")) {
			// Requests the stored user's profile, with the user ID and client ID taken from
			// preferences.
			try {
				JSONObject iGetUserDetailJson = new JSONObject();
				iGetUserDetailJson.put("P_USER_ID", AppUtils.getUserId(activity));
				iGetUserDetailJson.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				iGetUserDetailJson.put("P_OUTPUT_FORMAT", "JSON");
				iGetUserDetailJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				iGetUserDetailJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				iGetUserDetailJson.put("P_WS_NAME", "iGetUserDetails");

				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.syncClientZip(activity);
				}
				String requestParam = AppUtils.encryptRequest(activity, iGetUserDetailJson.toString());
				jsonObj = webService.callWebService(requestParam);

				// Copies USER_DETAILS into userDetails and the preferences in the same way
				// saveUserDetails does. A response without that object changes nothing.
				if (jsonObj != null && !jsonObj.equals("") && jsonObj.has("USER_DETAILS")) {

					JSONObject userDetailsJson = jsonObj.getJSONObject("USER_DETAILS");
					AppLog.error(getClass(), "========User details after registration=======" + userDetailsJson);
					AppPreferences.setUserDetails(activity, userDetailsJson.toString());
					if (userDetailsJson.has("COUNCIL_ID")) {
						userDetails.put("COUNCIL_ID", userDetailsJson.getString("COUNCIL_ID"));
					}
					if (userDetailsJson.has("EMAIL")) {
						userDetails.put("EMAIL", userDetailsJson.getString("EMAIL"));
						AppPreferences.setUserEmail(activity, userDetailsJson.getString("EMAIL").toString());
					}
					if (userDetailsJson.has("FIRST_NAME")) {
						userDetails.put("FIRST_NAME", userDetailsJson.getString("FIRST_NAME"));
						AppPreferences.setUserFirstName(activity, userDetailsJson.getString("FIRST_NAME"));
					}
					if (userDetailsJson.has("LAST_NAME")) {
						userDetails.put("LAST_NAME", userDetailsJson.getString("LAST_NAME"));
						AppPreferences.setUserLastName(activity, userDetailsJson.getString("LAST_NAME"));
					}
					if (userDetailsJson.has("PHONE")) {
						userDetails.put("PHONE", userDetailsJson.getString("PHONE"));
					}
					if (userDetailsJson.has("REGION_ID")) {
						userDetails.put("REGION_ID", userDetailsJson.getString("REGION_ID"));
					}
					if (userDetailsJson.has("TITLE")) {
						userDetails.put("TITLE", userDetailsJson.getString("TITLE"));
					}
					if (userDetailsJson.has("USER_COUNTRY")) {
						userDetails.put("USER_COUNTRY", userDetailsJson.getString("USER_COUNTRY"));
					}
					if (userDetailsJson.has("ADDR1")) {
						userDetails.put("ADDR1", userDetailsJson.getString("ADDR1"));
						AppPreferences.setUserAddr1(activity, userDetailsJson.getString("ADDR1"));
					}
					if (userDetailsJson.has("ADDR2")) {
						userDetails.put("ADDR2", userDetailsJson.getString("ADDR2"));
						AppPreferences.setUserAddr2(activity, userDetailsJson.getString("ADDR2"));
					}
					if (userDetailsJson.has("CITY")) {
						userDetails.put("CITY", userDetailsJson.getString("CITY"));
						AppPreferences.setUserCity(activity, userDetailsJson.getString("CITY"));
					}
					if (userDetailsJson.has("MOBILE")) {
						userDetails.put("MOBILE", userDetailsJson.getString("MOBILE"));
						AppPreferences.setUserMobileNo(activity, userDetailsJson.getString("MOBILE"));
					}
					if (userDetailsJson.has("POSTCODE")) {
						userDetails.put("POSTCODE", userDetailsJson.getString("POSTCODE"));
						AppPreferences.setUserPostcode(activity, userDetailsJson.getString("POSTCODE"));
					}
					if (userDetailsJson.has("AGE")) {
						userDetails.put("AGE", userDetailsJson.getString("AGE"));
					}
					if (userDetailsJson.has("Job Title")) {
						userDetails.put("Job Title", userDetailsJson.getString("Job Title"));
					}
					if (userDetailsJson.has("Ethinicity")) {
						userDetails.put("Ethinicity", userDetailsJson.getString("Ethinicity"));
					}
					if (userDetailsJson.has("Gender")) {
						userDetails.put("Gender", userDetailsJson.getString("Gender"));
					}
					if (userDetailsJson.has("Date Of Birth")) {
						userDetails.put("Date Of Birth", userDetailsJson.getString("Date Of Birth"));
					}
					if (userDetailsJson.has("Religion")) {
						userDetails.put("Religion", userDetailsJson.getString("Religion"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObj;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;

		// Depends on activity having been set in onAttach. The adapter builds the pages of the
		// CITIZEN_REGISTRATION form.
		v = inflater.inflate(R.layout.layout_user_details_fragment, container, false);
		viewPager = (ViewPager) v.findViewById(R.id.myfivepanelpager);
		pageLayouts = new ArrayList<View>();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Generating the form views

		viewPager.setAdapter(new CategoryPagerAdapter(this, activity, "CITIZEN_REGISTRATION"));

		webService = new WebServiceClient(activity, self);
		// Both limits start at the pager's current item, so at first only that page is reachable.
		maxPageToScroll = viewPager.getCurrentItem();
		minPageToScroll = viewPager.getCurrentItem();
		viewPager.setOnPageChangeListener(this);
		return v;
	}

	/**
	 * Copies every entry into a new JSONObject. A failed put is printed and skipped, so the other
	 * entries are still included.
	 */
	public JSONObject mapToJson(Map<String, String> map) {
		JSONObject json = new JSONObject();
		for (java.util.Map.Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			try {
				json.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	@Override
	public void onPageScrollStateChanged(int arg) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Limits page changes to the reachable range. A move to or below minPageToScroll, or above
	 * maxPageToScroll, is sent back to maxPageToScroll. Moving past the limit also inspects the
	 * buttons on the limit page, so a successful swipe forward works the same way as pressing
	 * NEXT.
	 */
	@Override
	public void onPageSelected(int position) {
		AppLog.error(getClass(), "position--------------------->" + position);

		AppLog.error(getClass(), "minPageToScroll-------------->" + minPageToScroll);

		AppLog.error(getClass(), "maxPageToScroll-------------->" + maxPageToScroll);

		if (position == minPageToScroll) {
			viewPager.setCurrentItem(maxPageToScroll);
		}
		if (position < minPageToScroll) {
			viewPager.setCurrentItem(maxPageToScroll);
		} else if (position > maxPageToScroll) {
			viewPager.setCurrentItem(maxPageToScroll);

			// Cast from pageLayouts entry to LinearLayout. If this page is missing, the swipe is
			// only snapped back.
			LinearLayout linearLayout = (LinearLayout) pageLayouts.get(maxPageToScroll);
			if (linearLayout != null) {

				RelativeLayout pageRootLayout = (RelativeLayout) linearLayout.getChildAt(0);
				for (int k = 0; pageRootLayout != null && k < pageRootLayout.getChildCount(); k++) {
					if (pageRootLayout.getChildAt(k) instanceof Button) {
						// Every Button at this level is cast to BranchButton.
						final BranchButton button = (BranchButton) pageRootLayout.getChildAt(k);
						if (button != null && button.getB_CODE().equalsIgnoreCase(ButtonAction.AGREE.getValue())) {
							// An AGREE button needs no validation, so it raises the limit by one
							// right away.
							maxPageToScroll++;
						}
						if (button != null && button.getB_CODE().equalsIgnoreCase(ButtonAction.NEXT.getValue())) {
							AppLog.error(getClass(), "again button next");
							validateForm(button);
							// When validation passes, the limit goes up and the pager jumps to the
							// page whose P_CODE matches the button's branch. For example, with
							// limit 2 and a swipe to page 3, the page at index 2 is validated, the
							// limit becomes 3, and the branch page is selected. On failure, a
							// regex error shows that field's message, and other failures show the
							// numbered list.
							if (validationErrors.size() == 0) {
								maxPageToScroll++;
								for (int i4 = 0; i4 < pages.size(); i4++) {
									if (pages.get(i4).getP_CODE().equalsIgnoreCase(button.getB_BRANCH())) {
										viewPager.setCurrentItem(i4);
									}
								}
							} else if (validationErrors.contains("REGEX")) {
								showErrorAlert(lastInvalidField.getI_ERR_MSG(), lastInvalidField);
							} else {
								showValidationErrors();
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Runs before onCreate and onCreateView, which both use the stored activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	/**
	 * Sets up the shared helpers and loads the cached root component. The storage key combines the
	 * class's simple name with "_" and the client's application form name.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.self = this;
		dataLoader = new DataFileLoader(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		connectionChecker = new NetworkBitmapUtil(activity);
		textMessages = AppUtils.getTextMessages(activity);
		client = AppUtils.getClient(activity);
		String clientFormName = client.getForms().getAPPLICATION_FORMS();
		rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_"
				+ clientFormName);
	}

	/**
	 * Callback target for clicks on views built for the pages. Every click is passed to
	 * handleClick.
	 */
	@Override
	public void onViewClick(View view) {
		AppLog.error(UserDetailsFragment2.class, "on clicked dispatched here*" + view.getTag());
		handleClick(view);
	}

	@Override
	public void onItemChosen(AdapterView<?> adapterView, View view, int position, long keyCode) {

		handleItemSelected(adapterView, view, position, keyCode);
	}

	private void handleItemSelected(AdapterView<?> adapterView, View view, int position, long keyCode) {

	}

	/**
	 * Shows a two-button dialog with OK and Cancel labels taken from the text messages.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), positiveListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeListener).show();
	}

	/**
	 * Handles a branch-button click based on its action code, alignment and branch. The keyboard
	 * is hidden first so dialogs and page changes are not covered by it.
	 */
	public void handleClick(View v) {
		AppUtils.hideKeyboard(activity, v);
		if (v instanceof BranchButton) {

			BranchButton button = (BranchButton) v;
			if (button.getB_ACTION_CODE() != null) {
				// An iDoAgree button scrolls to the page whose P_ID matches its branch but does
				// not raise maxPageToScroll. Whether the move is allowed is decided in
				// onPageSelected.
				if (button.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
					launchLoginScreen();
				} else if (button.getB_ACTION_CODE().equalsIgnoreCase("iDoAgree")) {
					if (button.getTag() != null && button.getTag().toString() != null) {
						for (int i1 = 0; i1 < pages.size(); i1++) {
							if (pages.get(i1).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
								viewPager.setCurrentItem(i1, true);
							}
						}
					}
				} else if (button.getB_ACTION_CODE().equalsIgnoreCase("iRegisterUser")) {
					AppUtils.hideKeyboard(activity, button);
					// Registration runs only when the button's third ancestor is not a ScrollView.
					// For buttons inside the scrolling form, this action code does nothing.
					if (!(button.getParent().getParent().getParent() instanceof ScrollView)) {
						validateForm(button);
						if (validationErrors.size() == 0) {

							// After validation passes, the task is started with the action code
							// "iRegisterUser". Without a network connection, a dialog offers to
							// open the wireless settings.
							if (connectionChecker.isNetworkAvailable()) {

								new WebServiceTask(this).execute(button.getB_ACTION_CODE());

							} else {
								showConfirmDialog(textMessages.getCOMMON_ALERT(),
										textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
										new OpenRegistrationWirelessSettingsListener(this), new NoOpRegistrationDialogListener(this));

							}
						} else {

							AppLog.error(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
							// A regex failure shows only that field's own message. All other
							// errors are shown together in a numbered list.
							if (validationErrors.contains("REGEX")) {
								showErrorAlert(lastInvalidField.getI_ERR_MSG(), lastInvalidField);
							} else {
								showValidationErrors();
							}
						}
					}

				}
			} else if (button.getB_ALIGN() != null && button.getB_ALIGN().equalsIgnoreCase("LEFT")
					&& button.getB_BRANCH() != null) {
				for (int i2 = 0; i2 < pages.size(); i2++) {
					if (pages.get(i2).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
						viewPager.setCurrentItem(i2);
					}
				}
			} else if (button.getB_BRANCH() != null) {
				AppLog.error(getClass(), "Branch to---------->" + button.getB_BRANCH());
				AppLog.error(getClass(), "mValidationFailedMessage size---->" + validationErrors.size());
				// A forward branch validates the current page first.
				validateForm(button);
				if (validationErrors.size() == 0) {
					// The limit is raised before setCurrentItem so that the next page is within
					// range when onPageSelected runs.
					maxPageToScroll++;
					if (button.getTag().toString() != null) {
						for (int i3 = 0; i3 < pages.size(); i3++) {
							if (pages.get(i3).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
								viewPager.setCurrentItem(i3);
							}
						}
					}
				} else if (validationErrors.contains("REGEX")) {
					showErrorAlert(lastInvalidField.getI_ERR_MSG(), lastInvalidField);
				} else {
					showValidationErrors();
				}
			}
		}
	}

}
