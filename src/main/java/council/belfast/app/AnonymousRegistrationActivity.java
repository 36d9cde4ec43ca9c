/*
 * Shows a guest registration form and, when the guest-login button is pressed, stores the chosen
 * country, region and council before opening the main screen. onCreate finds the tab whose code
 * contains USER_DETAILS, loads the stored ROOT_COMPONENT under that tab's id and builds the pages
 * of its ANON_SUBMISSION category. onButtonClicked runs validateFields, which fills formValues and
 * errorFields from the views. An empty errorFields leads to saving guest preferences and calling
 * openMainScreen; otherwise showValidationErrors lists the missing field names.
 */
package council.belfast.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import council.belfast.app.fragments.ButtonClickListener;
import council.belfast.app.fragments.ItemClickListener2;
import council.belfast.app.fragments.FormViewBuilder;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;

import java.util.ArrayList;
import java.util.HashMap;

public class AnonymousRegistrationActivity extends BaseActivity implements ButtonClickListener,
		ItemClickListener2 {

	/**
	 * Default shared preferences, set in onCreate; the guest settings are written here after a
	 * guest login passes validation.
	 */
	private SharedPreferences preferences;

	private TEXT_MESSAGES textMessages;

	/**
	 * Maps an item code (USER_COUNTRY, REGION_ID, COUNCIL_ID) to the lookup code of the value
	 * shown in that field. It is never cleared, so entries from an earlier attempt stay until they
	 * are overwritten.
	 */
	private HashMap<String, String> formValues = new HashMap<String, String>();

	/**
	 * Names of required fields left empty in the last validation; onButtonClicked decides by its
	 * size, not by the return value of validateFields.
	 */
	private ArrayList<String> errorFields = new ArrayList<String>();

	/**
	 * Category whose C_CODE equals ANON_SUBMISSION, ignoring case; if none matches it stays null
	 * and onCreate fails at getPAGES.
	 */
	CATEGORY currentCategory;

	private Tabs tabs;

	private ROOT_COMPONENT rootComponent;

	// Walks the form views, collects the country, region and council values
	// and records the names of required fields that are still empty.
	private boolean validateFields(BranchButton e) {

		// Cleared first so that each click reports only the fields that are missing now.
		errorFields.clear();
		boolean isValid = true;
		// Expects the button's grandparent to be a LinearLayout. Its ScrollView children each hold
		// a LinearLayout of sections, each section holds tile LinearLayouts, and a tile's second
		// child is the field. A non-LinearLayout grandparent throws ClassCastException; other
		// shapes are skipped by the instanceof checks.
		for (int k = 0; k < ((LinearLayout) e.getParent().getParent())
				.getChildCount(); k++) {
			if (((LinearLayout) e.getParent().getParent()).getChildAt(k) instanceof ScrollView) {
				LinearLayout mainLayout = (LinearLayout) ((ScrollView) ((LinearLayout) e
						.getParent().getParent()).getChildAt(k))
						.getChildAt(0);
				for (int l = 0; l < mainLayout.getChildCount(); l++) {
					if (mainLayout.getChildAt(l) instanceof LinearLayout) {
						LinearLayout itemSection = (LinearLayout) mainLayout
								.getChildAt(l);
						for (int t = 0; t < itemSection.getChildCount(); t++) {
							if (itemSection.getChildAt(t) instanceof LinearLayout) {
								LinearLayout itemTileLayout = (LinearLayout) itemSection
										.getChildAt(t);

								if (itemTileLayout.getChildAt(1) instanceof CustomEditText) {
									CustomEditText editText = (CustomEditText) itemTileLayout
											.getChildAt(1);

									if (editText.getI_CODE().equalsIgnoreCase(
											"USER_COUNTRY")) {
										// I_IS_REQUIRED must parse as an int, or
										// NumberFormatException is thrown; 1 means required. Text
										// that still equals the placeholder counts as empty, so a
										// required country field showing its placeholder adds its
										// name to errorFields.
										if (Integer.parseInt(editText
												.getI_IS_REQUIRED()) == 1
												&& (editText.getText() == null || editText
														.getText().toString()
														.equals(editText
																.getI_PLACEHOLDER()))) {
											errorFields.add(editText
													.getI_NAME());
											isValid = false;
										} else {
											// Turns the displayed name back into its lookup code,
											// so formValues holds codes rather than the names the
											// user sees.
											isValid = true;
											formValues.put(
													editText.getI_CODE(),
													FormViewBuilder.lookupCodesByName
															.get(editText
																	.getText()
																	.toString()));
										}

									} else if (editText.getI_CODE()
											.equalsIgnoreCase("REGION_ID")) {
										if (Integer.parseInt(editText
												.getI_IS_REQUIRED()) == 1
												&& (editText.getText()
														.toString() == null || editText
														.getText().toString()
														.equals(editText
																.getI_PLACEHOLDER()))) {
											errorFields.add(editText
													.getI_NAME());
											isValid = false;
										} else {
											isValid = true;
											formValues.put(
													editText.getI_CODE(),
													FormViewBuilder.lookupCodesByName
															.get(editText
																	.getText()
																	.toString()));
										}
									} else if (editText.getI_CODE()
											.equalsIgnoreCase("COUNCIL_ID")) {
										if (Integer.parseInt(editText
												.getI_IS_REQUIRED()) == 1
												&& (editText.getText() == null || editText
														.getText().toString()
														.equals(editText
																.getI_PLACEHOLDER()))) {
											errorFields.add(editText
													.getI_NAME());
											isValid = false;
										} else {
											isValid = true;
											formValues.put(
													editText.getI_CODE(),
													FormViewBuilder.lookupCodesByName
															.get(editText
																	.getText()
																	.toString()));
										}
									}

								}
							}
						}
					}
				}
			}
		}
		// Each branch overwrites isValid, so the result reflects only the last matched field;
		// onButtonClicked reads errorFields instead.
		return isValid;
	}

	/**
	 * NEW_TASK with CLEAR_TASK empties the existing task, so pressing back from MainActivity
	 * cannot return to this form.
	 */
	private void openMainScreen() {
		Intent mainIntent = new Intent(AnonymousRegistrationActivity.this,
				MainActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
		finish();
	}

	private void showValidationErrors() {
		StringBuffer errorMsg = new StringBuffer();
		String errMessage = textMessages.getREPORT_VALIDATION_BODY();
		for (int l = 0; l < errorFields.size(); l++) {
			errorMsg.append(errorFields.get(l) + "\n");
		}
		// The validation body must contain "#". Everything from the first "#" to the end is
		// replaced by a newline plus one line per missing field: the body "Fill in: #" with
		// [Country, Council] becomes "Fill in: \nCountry\nCouncil\n". Without "#", indexOf gives
		// -1 and substring throws.
		errMessage = errMessage.replace(
				errMessage.substring(errMessage.indexOf("#"),
						errMessage.length()), "\n" + errorMsg);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(textMessages.getCOMMON_MESSAGE());
		builder.setMessage(errMessage);
		builder.setPositiveButton(textMessages.getOK_BUTTON(),
				new DismissDialogListener(this));
		builder.show();
	}

	/**
	 * Required by ItemClickListener2; item clicks are ignored here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View parentView,
			int position, long id) {
	}

	@Override
	public void onButtonClicked(View v) {
		BranchButton button = (BranchButton) v;
		AppLog.error(getClass(), "Clicked button is---->" + button.getText());
		// A button with no action code does nothing. iPopView closes the form, and iGuestLogin
		// validates the fields and registers the guest.
		if (button.getB_ACTION_CODE() != null) {
			if (button.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
				finish();
			} else if (button.getB_ACTION_CODE().equalsIgnoreCase(
					"iGuestLogin")) {
				validateFields(button);
				if (errorFields.size() == 0) {
					CLIENT client = AppUtils.getClient(this);
					AppLog.error(getClass(),
							"Default Guest User Id--->"
									+ client.getDEF_GUEST_USER_ID());
					SharedPreferences.Editor editor = preferences.edit();
					// DEF_GUEST_USER_ID must parse as an int; otherwise NumberFormatException
					// stops the login before commit runs.
					AppPreferences.setGuestUserId(this,
							Integer.parseInt(client.getDEF_GUEST_USER_ID()));
					// Stores lookup codes from formValues. A field not found in the view tree
					// leaves its key absent, so null is stored.
					editor.putString("guest_user_council",
							formValues.get("COUNCIL_ID"));
					editor.putString("guest_user_region",
							formValues.get("REGION_ID"));
					editor.putString("guest_user_country",
							formValues.get("USER_COUNTRY"));
					editor.putString("User_Role", "GUEST");
					editor.commit();
					AppLog.error(getClass(),
							"Default Guest User Id--->"
									+ client.getDEF_GUEST_USER_ID());
					AppLog.error(getClass(),
							"Guest User Country---->"
									+ formValues.get("USER_COUNTRY"));
					AppLog.error(getClass(),
							"Guest User COUNCIL_ID---->"
									+ formValues.get("COUNCIL_ID"));
					AppLog.error(getClass(),
							"Guest User REGION_ID---->"
									+ formValues.get("REGION_ID"));
					openMainScreen();
				} else {
					showValidationErrors();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 tabs = AppUtils.getTabs(AnonymousRegistrationActivity.this);
		textMessages = AppUtils.getTextMessages(this);
		String rootId = null;
		// Stops at the first tab whose C_CODE contains USER_DETAILS. With no match, rootId stays
		// null and the storage key becomes "_null".
		for (int i1 = 0; i1 < tabs.getTABS().size(); i1++) {

			AppLog.error(getClass(), ""
					+ tabs.getTABS().get(i1)
							.getTAB_NAME());
			if (tabs.getTABS().get(i1).getC_CODE() != null
					&& tabs.getTABS().get(i1).getC_CODE()
							.contains("USER_DETAILS")) {
				rootId = tabs.getTABS().get(i1).getF_ID();
				break;
			}
		}
		rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(
				ROOT_COMPONENT.class.getSimpleName(),
				AnonymousRegistrationActivity.this, "_" + rootId);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(AnonymousRegistrationActivity.this);

		FormViewBuilder builder = new FormViewBuilder(
				AnonymousRegistrationActivity.this,this);
		
		HashMap<String,String> prev_str_values = new HashMap<String, String>();
		
		for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
			if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("ANON_SUBMISSION")) {
				currentCategory = rootComponent.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}
		
		// Each setContentView replaces the previous content, so with several pages only the last
		// page's view stays shown; every page gets the same empty prev_str_values map.
		for(int k=0;k<currentCategory.getPAGES().size();k++) {
			View pageView = builder.createPageView(
					currentCategory.getPAGES().get(k),currentCategory.getPAGES().get(k).getP_NAME(),
								prev_str_values, null, null,null);
			setContentView(pageView);	
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
