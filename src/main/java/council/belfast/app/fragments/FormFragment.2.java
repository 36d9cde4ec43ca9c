package council.belfast.app.fragments;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Context context;
	private CLIENT client;
	private Map<String, String> answers = new HashMap<String, String>();

	private DataFileLoader dataStore;

	ItemClickListener2 helper;

	LookupValues lookupValues;
	String councilName;
	TEXT_MESSAGES textMessages;
	ArrayAdapter<String> adapter;
	public static Map<String, String> categoryIds = new HashMap<String, String>();

	// Colour codes picked up while resolving task status and priority labels
	private String pendingValue, pendingFieldCode;
	boolean changed;

	private Spinner createLookupSpinner(ITEM item) {
		SpinnerItemView spinner = new SpinnerItemView(context);
		spinner.setI_CODE(item.getI_CODE());
		spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		spinner.setI_NAME(item.getI_NAME());
		spinner.setI_ID(item.getI_ID());
		if (lookupValues != null) {
			final SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);

			spinner.setOnItemSelectedListener(new MessageCountSelectListener(
					this, pref));

			String[] lookups = new String[lookupValues.getLOV_VALUES()
					.getDISPLAY_MESSAGES().size() + 1];
			String[] lookupCodes = new String[lookupValues.getLOV_VALUES()
					.getDISPLAY_MESSAGES().size() + 1];
			// Slot 0 always holds the placeholder and later slots shift the lookups by one. For
			// example, three messages give four entries, with message 1 at index 2. The
			// I_LU_ANSWER setters are overwritten each pass and end holding the last entry.
			for (int i = 0; i < lookups.length; i++) {
				if (i == 0) {
					AppLog.error(this.getClass(), "--Place Holder for Spinner---"
							+ textMessages.getNULL_LOV());
					if (item.getI_PLACEHOLDER() != null) {
						lookups[i] = item.getI_PLACEHOLDER();
					} else {
						lookups[i] = textMessages.getNULL_LOV();
					}
				} else {
					lookups[i] = lookupValues.getLOV_VALUES()
							.getDISPLAY_MESSAGES().get(i - 1).getVALUE();
					lookupCodes[i] = lookupValues.getLOV_VALUES()
							.getDISPLAY_MESSAGES().get(i - 1).getCODE();
					spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
							.getDISPLAY_MESSAGES().get(i - 1).getVALUE());
					spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
							.getDISPLAY_MESSAGES().get(i - 1).getCODE());
					spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
							.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)
							.getCODE());
				}

				AppLog.error(this.getClass(), "===lookups[i]===" + lookups[i]);
			}
			if (lookups.length > 0) {

				ArrayAdapter<String> spinnerArrayAdapter = new StringSpinnerAdapter(
						this, context,
						android.R.layout.simple_spinner_item, lookups);
				spinnerArrayAdapter
						.setDropDownViewResource(R.layout.spinner_textview);
				spinner.setAdapter(spinnerArrayAdapter);

				// Restores the saved message count, defaulting to "10", by matching it
				// case-insensitively against the lookup codes. Index 0 has a null code and never
				// matches, so an unmatched value leaves the placeholder selected.
				String msg_count = pref.getString("No of messages to be displayed", "10");

				if (!msg_count.equals("")) {
					int selection = 0;
					for (int i = 0; i < lookupCodes.length; i++) {
						if (msg_count.equalsIgnoreCase(lookupCodes[i])) {
							selection = i;
							break;
						}
					}
					spinner.setSelection(selection);
				}

			}

		}
		return spinner;
	}

	/**
	 * Returns "" when the country list is unavailable or no region matches. The break leaves only
	 * the region loop, so a later country with the same code can still overwrite the name.
	 */
	private String getRegionName(String countryCode, String regionId) {

		String regionName = "";
		USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
		if (userCountries != null) {

			for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {

				if (userCountries.getCOUNTRIES().get(i).getCODE()
						.equalsIgnoreCase(countryCode)) {
					for (int j = 0; j < userCountries.getCOUNTRIES().get(i)
							.getREGIONS().size(); j++) {
						if (userCountries.getCOUNTRIES().get(i).getREGIONS()
								.get(j).getREGION_ID()
								.equalsIgnoreCase(regionId)) {
							regionName = userCountries.getCOUNTRIES().get(i)
									.getREGIONS().get(j).getNAME();
							break;
						}
					}

				}

			}

		}

		return regionName;
	}

	/**
	 * lookupValues must be non-null here. With no task progress entries, the list keeps its
	 * previous adapter and click listener.
	 */
	private void populateTaskProgressList(CustomEditText editText,
			ListView listview, Dialog dialog) {
		AppLog.error(this.getClass(), "lov_values---->" + lookupValues);
		String[] category = new String[lookupValues.getLOV_VALUES()
				.getTASK_PROGRESS().size()];
		for (int i = 0; i < category.length; i++) {

			category[i] = lookupValues.getLOV_VALUES().getTASK_PROGRESS()
					.get(i).getVALUE();
		}
		if (category.length > 0) {
			AppLog.error(this.getClass(), "category size>>>>" + category.length);

			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					category);
			adapter.setDropDownViewResource(R.layout.spinner_textview);

			listview.setAdapter(adapter);

			listview.setOnItemClickListener(new DialogArrayItemListener(this,
					editText, category, dialog));
		}
	}

	/**
	 * The row's grandparent must be a LinearLayout whose direct children are all LinearLayouts, or
	 * the casts throw. Every field whose code matches case-insensitively is reset, not just the
	 * first.
	 */
	private void resetFieldsByCode(CustomEditText editText, String state_code) {
		LinearLayout taskFormMainLayout = (LinearLayout) editText.getParent()
				.getParent();

		for (int j = 0; j < taskFormMainLayout.getChildCount(); j++) {

			LinearLayout ll = (LinearLayout) taskFormMainLayout.getChildAt(j);

			for (int k = 0; k < ll.getChildCount(); k++) {

				if (ll.getChildAt(k) instanceof CustomEditText) {
					CustomEditText ed_text = (CustomEditText) ll.getChildAt(k);

					if (ed_text.getI_CODE()
							.equalsIgnoreCase(state_code)) {
						ed_text.setText("");
						if (ed_text.getI_DEFAULT_VALUE() != null) {
							ed_text.setText(ed_text.getI_DEFAULT_VALUE());
						} else if (ed_text.getI_PLACEHOLDER() != null) {
							ed_text.setHint(ed_text.getI_PLACEHOLDER());
						}
					}
				}

			}

		}
	}

	/**
	 * Opens at the current hour and minute in 24-hour format.
	 */
	private void showTimePicker(final ValidatedEditText geteditTextValue) {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		TimePickerDialog timePicker = new TimePickerDialog(context,
				new TimeSetListener2(this, geteditTextValue), hour, minute,
				true);
		timePicker.setTitle("Select Time");
		timePicker.show();

	}

	private void showMessageDialog(String message) {
		new AlertDialog.Builder(context)
				.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissClickListener4(this))
				.show();
	}

	private SpinnerItemView createOnOffSpinner(ITEM item) {
		SpinnerItemView spinner = new SpinnerItemView(context);
		spinner.setI_CODE(item.getI_CODE());
		spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		spinner.setI_NAME(item.getI_NAME());
		spinner.setI_ID(item.getI_ID());
		spinner.setOnItemSelectedListener(this);
		if (lookupValues != null) {
			String[] lookups = new String[lookupValues.getLOV_VALUES()
					.getON_OFF().size() + 1];

			String default_value = "";
			// Picks the label whose code equals the client's LOC_TRACK_ENABLED, ignoring case.
			// With no break, a later matching code overrides an earlier one.
			for (int i = 0; i < lookupValues.getLOV_VALUES().getON_OFF().size(); i++) {

				if (client != null && client.getLOC_TRACK_ENABLED() != null
						&& client.getLOC_TRACK_ENABLED().equalsIgnoreCase(
								lookupValues.getLOV_VALUES().getON_OFF().get(i)
										.getCODE())) {
					default_value = lookupValues.getLOV_VALUES().getON_OFF()
							.get(i).getVALUE();
					AppLog.error(this.getClass(),
							"====default location track value:"+default_value);
					}
			}

			AppLog.error(this.getClass(),
					"--Place Holder for Spinner  hotspot---"
							+ textMessages.getNULL_LOV());
			for (int i = 0; i < lookups.length; i++) {
				if (i == 0) {

					if (item.getI_PLACEHOLDER() != null) {
						lookups[i] = item.getI_PLACEHOLDER();
					} else {
						lookups[i] = textMessages.getNULL_LOV();
					}
				} else {
					lookups[i] = lookupValues.getLOV_VALUES().getON_OFF()
							.get(i - 1).getVALUE();
					spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
							.getON_OFF().get(i - 1).getVALUE());
					spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
							.getON_OFF().get(i - 1).getCODE());
					spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
							.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
				}

				AppLog.error(this.getClass(), "===lookups[i]===" + lookups[i]);
			}
			if (lookups.length > 0) {

				ArrayAdapter<String> spinnerArrayAdapter = new StringSpinnerAdapter(
						this, context,
						android.R.layout.simple_spinner_item, lookups);
				spinnerArrayAdapter
						.setDropDownViewResource(R.layout.spinner_textview);
				spinner.setAdapter(spinnerArrayAdapter);
				// Matches the client's default by display label with exact case. Every
				// non-matching entry before the hit resets the selection to 0, so an empty or
				// unknown default ends on the placeholder.
				for (int i =0;i<lookups.length;i++){
				if (!default_value.isEmpty() && default_value.equals(lookups[i])) {
					spinner.setSelection(i);
					break;
				}
				else{
					spinner.setSelection(0);
				}
				}

			}

		}
		return spinner;
	}

	/**
	 * Returns null when form_code_id is null or the stored component has no forms or categories.
	 * Returns an empty CATEGORY when categories exist but none has this id, so callers must handle
	 * both.
	 */
	private CATEGORY loadCategory(String form_code_id, String category_id) {
		CATEGORY category = null;
		dataStore = new DataFileLoader(context);
		// Used when the form holds no category with the requested id
		CATEGORY emptyCategory = new CATEGORY();
		if (form_code_id != null) {
			AppLog.error(this.getClass(),
					"======Parse form and get category=====================");

			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
			// The stored component is looked up under a "_" + form_code_id suffix, so each form
			// has its own saved copy.
			ROOT_COMPONENT component = (ROOT_COMPONENT) ObjectStorage
					.loadObject(ROOT_COMPONENT.class.getSimpleName(), context, "_"
							+ form_code_id);
			if (component != null && component.getFORMS() != null
					&& component.getFORMS().getCATEGORIES() != null) {
				category = emptyCategory;
				for (int i = 0; i < component.getFORMS().getCATEGORIES().size(); i++) {

					if (component.getFORMS().getCATEGORIES().get(i)
							.getC_ID().equalsIgnoreCase(category_id)) {

						category = component.getFORMS().getCATEGORIES()
								.get(i);
						break;
					}
				}

				SharedPreferences.Editor edit = pref.edit();
				// The saved ids come from answers under the uppercased keys CATEGORY_ID and
				// FORM_ID, not from the method's parameters. commit() writes synchronously before
				// returning.
				edit.putString("category_id",
						answers.get("category_id".toUpperCase()));
				edit.putString("category_name", category.getC_NAME());
				edit.putString("form_id",
						answers.get("form_id".toUpperCase()));
				edit.commit();
			}

		}
		return category;
	}

	/**
	 * The first country whose code matches case-insensitively wins. Returns "" otherwise.
	 */
	private String getCountryName(String countryCodeId) {

		USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
		if (userCountries != null) {

			for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
				if (userCountries.getCOUNTRIES().get(i).getCODE()
						.equalsIgnoreCase(countryCodeId)) {
					return userCountries.getCOUNTRIES().get(i).getNAME();

				}
			}

		}

		return "";
	}

	// ****************************Product Categories*********************************//

	private void populateProductCategories(CustomEditText editText,
			ListView listview, Dialog dialog) {
		// Loaded with no key suffix, so one shared product category list serves every form. It
		// must already be stored, as it is used without a null check.
		PRODUCT_CATEGORIES category_list = (PRODUCT_CATEGORIES) ObjectStorage
				.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(),
						context, null);

		AppLog.error(this.getClass(),
				"lov_values---->" + category_list.getPROD_CATEGORIES().size());
		String[] category = new String[category_list.getPROD_CATEGORIES()
				.size()];
		for (int i = 0; i < category.length; i++) {

			category[i] = category_list.getPROD_CATEGORIES().get(i).getC_NAME();
		}
		if (category.length > 0) {
			AppLog.error(this.getClass(), "category size>>>>" + category.length);

			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					category);
			adapter.setDropDownViewResource(R.layout.spinner_textview);

			listview.setAdapter(adapter);

			listview.setOnItemClickListener(new CategoryItemListener(this,
					editText, dialog));
		}
	}

	// ///===================end Product categories =================================

	private void resetChildFieldsByParentId(CustomEditText editText,
			String parentId) {
		LinearLayout taskFormMainLayout = (LinearLayout) editText.getParent()
				.getParent();

		for (int j = 0; j < taskFormMainLayout.getChildCount(); j++) {

			if (taskFormMainLayout.getChildAt(j) instanceof LinearLayout) {
				LinearLayout ll = (LinearLayout) taskFormMainLayout
						.getChildAt(j);

				for (int k = 0; k < ll.getChildCount(); k++) {

					if (ll.getChildAt(k) instanceof CustomEditText) {
						CustomEditText ed_text = (CustomEditText) ll
								.getChildAt(k);

						if (ed_text.getI_PARENT_ITEM_ID() != null
								&& ed_text.getI_PARENT_ITEM_ID()
										.equalsIgnoreCase(parentId)) {
							ed_text.setText("");
							if (ed_text.getI_DEFAULT_VALUE() != null) {
								ed_text.setText(ed_text.getI_DEFAULT_VALUE());
							} else if (ed_text.getI_PLACEHOLDER() != null) {
								ed_text.setHint(ed_text.getI_PLACEHOLDER());
							}
							if (ed_text.getI_ID() != null) {
								// Cascade the reset down to this field's own children
								resetChildFieldsByParentId(ed_text,
										ed_text.getI_ID());
								break;
							}
						}
					}

				}

			}

		}
	}

	private CustomEditText createTextField(ITEM item) {
		CustomEditText editText = new CustomEditText(context);
		editText.setI_ID(item.getI_ID());
		editText.setI_CODE(item.getI_CODE());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_NAME(item.getI_NAME());
		// Not focusable, so a tap reaches the click listener instead of raising the keyboard.
		editText.setFocusable(false);
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		editText.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		editText.setI_PARENT_ITEM_ID(item.getI_PARENT_ITEM_ID());
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		// The help icon appears only when changed is set and the item has help text.
		// MCSApplication.c must be a colour string Color.parseColor accepts, or it throws.
		if (changed) {
			if (item.getI_HELP_TEXT() != null) {
				Drawable off_img = context.getResources().getDrawable(
						R.drawable.progress_info);
				off_img.setColorFilter(Color.parseColor(MCSApplication.c),
						PorterDuff.Mode.SRC_ATOP);
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
						off_img, null);
				editText.setOnTouchListener(new FieldHelpTouchListener(this,
						editText, item, editText));
			}
		}
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		editText.setOnClickListener(new ButtonTaskStatusClickListener(this,
				editText));
		AppLog.error(this.getClass(),
				"======Selected list text size=====" + editText.getTextSize());
		return editText;
	}

	/**
	 * Returns null when the stored user details are missing, not valid JSON, or lack the key.
	 * Every exception is swallowed.
	 */
	private String getJsonSetting(String key) {
		String j = null;
		String s = AppPreferences.getUserDetails(context);
		AppLog.error(this.getClass(), "" + s);
		try {
			JSONTokener jsonTokener = new JSONTokener(s);
			JSONObject jsonObject = new JSONObject(jsonTokener);
			j = jsonObject.getString(key);

		} catch (Exception e) {

		}
		return j;
	}

	private String resolveLookupLabel(String qcodeId, String acodeId) {
		String label = "";
		if (lookupValues != null) {

			// qcodeId must be non-null. Codes are compared ignoring case. With no break, the last
			// matching entry sets the label. The result is trimmed, and is "" when nothing matches
			// or lookupValues is null.
			if (qcodeId.equalsIgnoreCase("TASK_STATUS")) {
				for (int i = 0; i < lookupValues.getLOV_VALUES()
						.getTASK_STATUS().size(); i++) {

					if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
							.getCODE().equalsIgnoreCase(acodeId)) {
						label = lookupValues.getLOV_VALUES()
								.getTASK_STATUS().get(i).getVALUE();
						AppLog.error(this.getClass(), "TASK_STATUS:"
								+ label);
						// Keeps the status colour for later display alongside the label.
						pendingValue = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();

					}
				}
			}
			if (qcodeId.equalsIgnoreCase("TASK_TYPE")) {
				for (int i = 0; i < lookupValues.getLOV_VALUES()
						.getTASK_TYPE().size(); i++) {

					if (lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
							.getCODE().equalsIgnoreCase(acodeId)) {
						label = lookupValues.getLOV_VALUES().getTASK_TYPE()
								.get(i).getVALUE();
						AppLog.error(this.getClass(), "TASK_TYPE:"
								+ label);

					}
				}
			}
			if (qcodeId.equalsIgnoreCase("TASK_PRIORITY")) {
				for (int i = 0; i < lookupValues.getLOV_VALUES()
						.getTASK_PRIORITY().size(); i++) {

					if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i)
							.getCODE().equalsIgnoreCase(acodeId)) {
						label = lookupValues.getLOV_VALUES()
								.getTASK_PRIORITY().get(i).getVALUE();
						AppLog.error(this.getClass(), "TASK_PRIORITY:"
								+ label);
						pendingFieldCode = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
					}
				}
			}

			return label.trim();

		}
		return "";
	}

}
