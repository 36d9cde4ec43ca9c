/*
 * Builds Android view trees for data-driven forms: createPageView turns a PAGE into a header and
 * scrolling regions, createRegionView turns a REGION into rows, and createItemView picks one
 * widget per ITEM by its type and code. Each widget is pre-filled from formValues, from a #TOKEN#
 * default or from stored user details. Tapping a lookup-style field runs showLookupDialog, whose
 * helper fills a searchable list, records name-to-code pairs in the static lookupCodesByName map
 * and writes the pick back. Clicks and spinner picks the builder registers for itself go to the
 * host fragment's callbacks. formValues and reportMode are replaced on each page, region or item
 * build, and messages is loaded only by createPageView.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import council.belfast.app.BranchButton;
import council.belfast.app.CustomEditText;
import council.belfast.app.ItemLayout;
import council.belfast.app.MCSApplication;
import council.belfast.app.RadioItemGroup;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.SwitchItemView;
import council.belfast.app.TextItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.enums.FieldType;
import council.belfast.app.enums.FieldType2;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.NOTI_GROUP;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TASK_STATU;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.pojos.USER_REGION;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FormViewBuilder implements OnClickListener,OnItemSelectedListener{
	/**
	 * Context used for every view, dialog, resource and storage call; both constructors set it.
	 */
	Context context = null;
	/**
	 * Localised UI texts, loaded only in createPageView; alerts, the on/off and message-count
	 * spinners and the product order field read it, so they need a page built first.
	 */
	TEXT_MESSAGES messages;
	/**
	 * Adapter of the list dialog opened most recently; each show*Dialog helper replaces it, and
	 * the search box in showLookupDialog filters whichever adapter is stored here when the user
	 * types.
	 */
	ArrayAdapter<String> listAdapter;
	/**
	 * Host fragment that receives every click forwarded by onClick; set by the fragment
	 * constructor only for the host types it checks.
	 */
	ViewClickCallback clickListener;
	/**
	 * Host fragment that receives spinner selections through onItemSelected; CouncilInfoFragment
	 * and TaskDetailsFragment hosts never set it.
	 */
	ItemSelectionCallback itemSelectListener;
	/**
	 * Listener for the date dialog, rebuilt by showDatePicker for the field being edited.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener;
	/**
	 * Language names shown in the language spinner; index i matches languageCodes at index i.
	 */
	private String[] languageNames;
	/**
	 * Lists of values (priorities, task statuses, types and progress, radius units, on/off,
	 * message counts, notification groups) loaded in the fragment constructor and read by most
	 * spinners and list dialogs.
	 */
	LookupValues lookupValues;
	/**
	 * Client settings holding languages, default country, region and council, status lifecycles,
	 * location tracking and version strings.
	 */
	private CLIENT client;
	/**
	 * Client parameters; only the brand colour flag is read here.
	 */
	private CLIENT_PARAMS clientParams;
	/**
	 * Forms and their categories, reloaded from storage each time the form list dialog opens.
	 */
	Forms_Categories formCategories;
	/**
	 * Static, so shared by every builder: maps a display name to its code (country, region,
	 * council, form, category or lookup answer). List dialogs and pre-fills add pairs, and a
	 * repeated name keeps the last code written. showCouncilDialog reads it to turn the country
	 * and region texts back into codes.
	 */
	public static Map<String,String> lookupCodesByName = new HashMap<String,String>();
	/**
	 * Position of the current app language, set while building the language spinner; keeps its
	 * previous value when no language code matches.
	 */
	private int selectedLanguageIndex;
	String[] languageCodes;
	private String backgroundColor;
	private String textColor;
	/**
	 * Current answers keyed by item code, with upper-case keys such as FORM_ID and CATEGORY_ID;
	 * replaced by createPageView when given a map and by createRegionView, and read by every field
	 * builder for pre-fill.
	 */
	private Map<String,String> formValues = new HashMap<String, String>();
	private BoundedDatePickerDialog datePickerHelper = null;
	private DataFileLoader fieldHelper;
	/**
	 * Colours set as a side effect of lovDisplayName and read right after it to tint task status
	 * and priority texts.
	 */
	private String taskStatusColor, taskPriorityColor;
	/**
	 * Code of the selected country; set when a USER_COUNTRY field is pre-filled and when
	 * showCouncilDialog reads the country field.
	 */
	String countryCode;
	/**
	 * Code of the selected region; set when a REGION_ID field is pre-filled and when
	 * showCouncilDialog reads the region field.
	 */
	String regionCode;
	/**
	 * Region names built on the first opening of the region dialog; once set, later openings reuse
	 * them without rereading the country field.
	 */
	String[] regionNames;
	/**
	 * Category names built on the first opening of the category dialog and reused afterwards.
	 */
	String[] categoryNames;
	/**
	 * Council names built on the first opening of the council dialog; reused only while it holds
	 * at least one name.
	 */
	String[] councilNames;
	// Year, month and day last picked in a date dialog (DateSetListener2)
	int widthOffset;
	int heightOffset;
	int spacing;
	/**
	 * Set by each createItemView call; field builders add a help icon only while it is true.
	 * populateSubItems leaves it false because it builds its rows through createItemView with
	 * false.
	 */
	boolean reportMode;
	// Code of the form last picked in the forms list (FormListClickListener)
	String extraValue;
	/**
	 * Text size resource strings and their parsed integer values; the constructor and
	 * createPageView both parse them, and the header, page header and button sizes are applied to
	 * labels and buttons.
	 */
	private String listTitleTextSize;
	private int listTitleTextSizePx;
	private String listDescTextSize;
	private int listDescTextSizePx;
	private String itemHeaderTextSize;
	private int itemHeaderTextSizePx;
	private String buttonTextSize;
	private int buttonTextSizePx;
	private String pageHeaderTextSize;
	private int pageHeaderTextSizePx;
	
	
	/**
	 * Councils loaded most recently by loadCouncilName, createDisplayView or showCouncilDialog.
	 */
	COUNCILS councils = null;
	/**
	 * Static list of child items built by populateSubItems for the answer chosen last; cleared on
	 * each call.
	 */
	static ArrayList<ITEM> lookupItems = new ArrayList<ITEM>();
	/**
	 * Loads lookup values, client and client parameters once and parses the text sizes, then takes
	 * the click and selection callbacks from the host fragment.
	 */
	public FormViewBuilder(Context context, Fragment parentFrag){
		this.context = context;
		fieldHelper = new DataFileLoader(this.context);
		lookupValues = AppUtils.getLookupValues(context);
		client = AppUtils.getClient(context);
		clientParams = AppUtils.getClientParams(context);
		// dimension strings carry a four-character unit suffix that is stripped before parsing
		listTitleTextSize = this.context.getResources().getString(R.dimen.list_item_title_textsize);
		// parseInt throws unless what remains after the suffix is a whole number, so each size
		// resource must hold an integer before its unit.
		listTitleTextSizePx = Integer.parseInt(listTitleTextSize.substring(0, listTitleTextSize.length() - 4));
		listDescTextSize = this.context.getResources().getString(R.dimen.list_item_desc_textsize);
		listDescTextSizePx = Integer.parseInt(listDescTextSize.substring(0, listDescTextSize.length() - 4));
		itemHeaderTextSize = this.context.getResources().getString(R.dimen.item_header_textsize);
		itemHeaderTextSizePx = Integer.parseInt(itemHeaderTextSize.substring(0, itemHeaderTextSize.length() - 4));
		buttonTextSize = this.context.getResources().getString(R.dimen.button_textsize);
		buttonTextSizePx = Integer.parseInt(buttonTextSize.substring(0, buttonTextSize.length() - 4));
		pageHeaderTextSize = this.context.getResources().getString(R.dimen.page_header_textsize);
		pageHeaderTextSizePx = Integer.parseInt(pageHeaderTextSize.substring(0, pageHeaderTextSize.length() - 4));
		
		// One fragment can pass several instanceof checks; each match overwrites the callbacks, so
		// the last matching type wins. Hosts of none of these types leave both callbacks null.
		if(parentFrag instanceof UserDetailsFragment2) {
			clickListener = (UserDetailsFragment2) parentFrag;
			itemSelectListener = (UserDetailsFragment2) parentFrag;
			}
		if(parentFrag instanceof CouncilInfoFragment) {
			clickListener = (CouncilInfoFragment) parentFrag;
			
		}
		if(parentFrag instanceof UserDetailsFragment) {
			clickListener = (UserDetailsFragment) parentFrag;
			itemSelectListener = (UserDetailsFragment) parentFrag;
			
		}
		if(parentFrag instanceof RegistrationFragment) {
			clickListener = (RegistrationFragment) parentFrag;
			itemSelectListener = (RegistrationFragment) parentFrag;
			
		}
		if(parentFrag instanceof TabContentFragment) {
			clickListener = (TabContentFragment) parentFrag;
			itemSelectListener = (TabContentFragment) parentFrag;
			
		}
		// TaskDetailsFragment supplies only a click callback, like CouncilInfoFragment.
		if(parentFrag instanceof TaskDetailsFragment) {
			clickListener = (TaskDetailsFragment) parentFrag;
			
			
		}
	}

	/**
	 * Stores only the context: lookup values, client, text sizes and callbacks stay unset here.
	 */
	public FormViewBuilder(Context context, Activity activity){
		this.context = context;
	}
	// Maps a keyboard type code to an Android input type.
	private int languageInputType(String fieldType) {
		// Starts at 0, so a code that matches no FieldType value yields no input class. Matching
		// ignores case; for example the FieldType.EMAIL value in any case gives a text field with
		// the email-address variation, and NUMBER allows decimals.
		int inputType = 0;
		if (fieldType.equalsIgnoreCase(FieldType.STRING.getValue())) {
			inputType = InputType.TYPE_CLASS_TEXT;
		}else if (fieldType.equalsIgnoreCase(FieldType.EMAIL.getValue())) {
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
		}else if (fieldType.equalsIgnoreCase(FieldType.PASSWORD.getValue())) {
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}else if (fieldType.equalsIgnoreCase(FieldType.PHONE.getValue())) {
			inputType = InputType.TYPE_CLASS_PHONE ;
		}else if (fieldType.equalsIgnoreCase(FieldType.NUMBER.getValue())) {
			inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		}else if (fieldType.equalsIgnoreCase(FieldType.DATE.getValue())) {
			inputType = InputType.TYPE_CLASS_DATETIME  ;
		}
		return inputType;
	}
	/**
	 * Finds a field by item code among the rows of the field's region: it climbs two parents
	 * (field to row to region layout) and checks every direct child of every row for a
	 * CustomEditText or TextItemView whose I_CODE matches, ignoring case. Scanning never stops
	 * early, so the last match wins. Every child of the region must be a LinearLayout for the
	 * cast. With no match it returns a new empty View rather than null, so callers test
	 * instanceof.
	 */
	View findEditTextByCode(View view,String iCode){
		 LinearLayout parentLayout = (LinearLayout) view.getParent().getParent() ;
		 View view1 = new View(context);
		      for(int rowCount = 0 ; rowCount < parentLayout.getChildCount() ; rowCount++){
		    	  LinearLayout rowLy = (LinearLayout)parentLayout.getChildAt(rowCount) ;
		    	  for(int i = 0 ;i < rowLy.getChildCount() ; i++){
		    		  if(rowLy.getChildAt(i) instanceof CustomEditText){
		    			  if(((CustomEditText)rowLy.getChildAt(i)).getI_CODE().equalsIgnoreCase(iCode)){
		    				  view1 = rowLy.getChildAt(i);
		    			  }
		    		  }
		    		  if(rowLy.getChildAt(i) instanceof TextItemView){
		    			  if(((TextItemView)rowLy.getChildAt(i)).getI_CODE().equalsIgnoreCase(iCode)){
		    				  view1 = rowLy.getChildAt(i);
		    				 
		    			  }
		    		  }
		    	      
		    	  }
		      }
		      return view1; 
	}

	/**
	 * Lists the client's languages by name and preselects the one whose code equals the app's
	 * current language code, ignoring case; LanguageSelectedListener receives picks together with
	 * the default shared preferences.
	 */
	private Spinner createLanguageSpinner(final ITEM item) {
		Spinner languageSpinner = new Spinner(context);
		fieldHelper = new DataFileLoader(context);
		languageNames = new String[client.getLANGUAGES().size()];
		languageCodes = new String[client.getLANGUAGES().size()];
		SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(context);
		for(int i = 0 ; i < languageNames.length;i++){
			languageNames[i] = client.getLANGUAGES().get(i).getLANG_NAME();
			languageCodes[i] = client.getLANGUAGES().get(i).getLANG_CODE();
			if(languageCodes[i].toString().equalsIgnoreCase(AppUtils.getLanguageCode(context))){
				AppLog.error(this.getClass(), "mSelected indexxxxxxxxxx---->"+languageCodes[i]);
				selectedLanguageIndex = i;
			}
		}
		ArrayAdapter<String> aCountry = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, languageNames);
		aCountry.setDropDownViewResource(R.layout.spinner_textview);
		languageSpinner.setAdapter(aCountry);
		languageSpinner.setSelection(selectedLanguageIndex);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this, pref));
		
		return languageSpinner;
	}

	
	/**
	 * Returns the lookup code for a displayed answer of the item with this code, or null when the
	 * region, item or answer is not found. Priority items are matched, ignoring case, against the
	 * PRIORITY list of values; other items are matched exactly against their own I_LOOKUPS
	 * answers. Example: lookups pairing answer Blue with code id 42 yield 42 for value Blue but
	 * null for blue.
	 */
	private String lookupCodeFor(String code,String value) {
		REGION region = ReportFormFragment.findRegionByItemCode(code);
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			if (item.getI_CODE().equals(code)) {
				if(item.getI_TYPE().equalsIgnoreCase("Priority")){
					for(int i = 0 ; i < lookupValues.getLOV_VALUES().getPRIORITY().size();i++){
						if(lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE().equalsIgnoreCase(value)){
							return lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE();
						}
					}
				}
				else{
						if (item.getI_LOOKUPS() != null) {
							for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
								if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER().equals(value)) {
									return item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
								}
							}
						}
				}
			}
		}
		
		return null;
		
	}

	/**
	 * Returns the name of the council matching both ids, ignoring case, from the councils stored
	 * under the suffix built from the lower-cased country, region and council, and records
	 * name-to-id in lookupCodesByName. Gives an empty string when nothing is stored or no council
	 * matches; it also replaces the councils field.
	 */
	private String loadCouncilName(String countryCodeValue, String regionId, String councilId) {
		String extraCode = AppUtils.getRegionSuffix(countryCodeValue.toLowerCase(), regionId, councilId, context);
		AppLog.error(getClass(), "extra code:"+extraCode);
		councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
		if (councils != null) {
			for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
				if (councils.getCOUNCILS().get(i).getREGION_ID().equalsIgnoreCase(regionId)
						&& councils.getCOUNCILS().get(i).getCOUNCIL_ID().equalsIgnoreCase(councilId)) {
					String councilName = councils.getCOUNCILS().get(i).getCOUNCIL_NAME();
					lookupCodesByName.put(councils.getCOUNCILS().get(i).getCOUNCIL_NAME(), councils.getCOUNCILS().get(i).getCOUNCIL_ID());
					return councilName;
				}
			}
			return "";
		}
		return "";
	}

	/**
	 * Rebuilds the child rows shown under a lookup field after an answer is chosen. The answer
	 * becomes its lookup code, child items of that code are fetched and filtered, every
	 * LinearLayout nested in the field's row is removed, and one row per child is appended. A null
	 * or empty code leaves the row untouched. Children are built with createItemView and false,
	 * which also sets reportMode to false.
	 */
	void populateSubItems(LinearLayout fieldsLayout, CustomEditText editText,String selectedItem) {
		AppUtils.hideKeyboard(context,editText);
		lookupItems.clear();
		AppLog.error(getClass(), "editText.getI_CODE()---->"+editText.getI_CODE());
		String selectedCode = lookupCodeFor(editText.getI_CODE(), selectedItem);
		if(selectedCode != null){
			if(selectedCode != null && !selectedCode.equals("")){
				AppLog.error(getClass(), "Selected lookup code id is--->"+selectedCode);
				lookupItems = ReportFormFragment.filterItemsByParent(editText.getI_CODE(),selectedItem,selectedCode);
				// The fetched children are copied first because lookupItems is cleared before
				// filterItems reads them.
				ArrayList<ITEM> filteredItems = new ArrayList<>();
				filteredItems.addAll(lookupItems);
				lookupItems.clear();
				lookupItems.addAll(AppUtils.filterItems(filteredItems, context));
				AppLog.error(getClass(), "itemsList size----------->"+lookupItems.size());
				if(lookupItems.size() > 0){
				LinearLayout parent = (LinearLayout)editText.getParent();
				int childCount= parent.getChildCount();

				//POP OUT ALL THE VIEWS OTHER THAN EDITTEXT
				for(int i=0;i<childCount;i++){
				         View objView = parent.getChildAt(i);
				         if(objView instanceof LinearLayout){
				             parent.removeViewAt(i);
				             i--;
				         }
				}
				// Each child row gets full width and a 5-pixel margin above and below.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 5, 0, 5);
				for (ITEM item : lookupItems) {
					parent.addView(
							createItemView(item,item.getI_CODE(), false),
							lp);
				}
				}
				else{
					LinearLayout parent = (LinearLayout)editText.getParent();
					int childCount= parent.getChildCount();

					//POP OUT ALL THE VIEWS OTHER THAN EDITTEXT
					for(int i=0;i<childCount;i++){
							                                         View objView = parent.getChildAt(i);
							                                         if(objView instanceof LinearLayout){
							                                             parent.removeViewAt(i);
							                                             i--;
							                                         }
							}
				}
			}
		}
	}
	/**
	 * Fills the dialog list with RADIUS_UNIT display values; a tap copies the tapped row's text
	 * into the field and closes the dialog. With no units the list is left without a new adapter.
	 */
	private void showRadiusUnitDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		AppLog.error(getClass(), "lov_values---->"+lookupValues);
		String[] mRadiusUnit = new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];

		for(int i  = 0 ; i < mRadiusUnit.length;i++){
			mRadiusUnit[i] = lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE();
		}
		if(mRadiusUnit.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mRadiusUnit.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mRadiusUnit);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					// Reads the tapped row's own text, so the value written matches what the user
					// saw even after the search box filtered the list.
					mSelectedItem.setText(((TextView) arg1).getText());
					dialog.dismiss();

				}
			});
		}
		
	}
	/**
	 * Resets the field with the given code in the same region: text is cleared first so a field
	 * without a default ends empty, then the default is written back, or the placeholder hint is
	 * shown when there is no default. Every row in the region must be a LinearLayout.
	 */
	void clearDependentFields(CustomEditText editText, String iCode) {
		 LinearLayout parentLayout = (LinearLayout) editText.getParent().getParent() ;
		      for(int rowCount = 0 ; rowCount < parentLayout.getChildCount() ; rowCount++){
		    	  LinearLayout rowLy = (LinearLayout)parentLayout.getChildAt(rowCount) ;
		    	  for(int i = 0 ;i < rowLy.getChildCount() ; i++){
		    		  if(rowLy.getChildAt(i) instanceof CustomEditText){
		    			  if(((CustomEditText)rowLy.getChildAt(i)).getI_CODE().equalsIgnoreCase(iCode)){
		    				  CustomEditText mTemp= (CustomEditText) rowLy.getChildAt(i);
		    				  mTemp.setText("");
		    				  if (mTemp.getI_DEFAULT_VALUE() != null) {
		    					  mTemp.setText(mTemp.getI_DEFAULT_VALUE());
		    				  }
		    				  else if(mTemp.getI_PLACEHOLDER() != null) {
		    					  mTemp.setHint(mTemp.getI_PLACEHOLDER());
		    				  } 
		    			  }	
		    		  }
		    	  }
		      }	
	}
	/**
	 * Shows a message titled with the common-message text; pressing OK also clears the given
	 * field.
	 */
	void showMessageWithOk(String message, final CustomEditText tempEdittext) {

		new AlertDialog.Builder(context)
		.setTitle(messages.getCOMMON_MESSAGE())
		.setMessage(message)
		.setPositiveButton(messages.getOK_BUTTON(),new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int buttonId) {
				tempEdittext.setText("");
			} 
		})
		.show();

	}
	/**
	 * Finds the CustomEditText whose I_ID matches the code, ignoring case. It first scans the rows
	 * three levels up, where nested child rows sit, then, if nothing matched, the rows two levels
	 * up. break leaves only the current row, so a later row can still replace a match. Returns an
	 * empty View when a searched ancestor holds no match, or null when neither ancestor is a
	 * LinearLayout.
	 */
	View findViewByItemId(View view, String code) {
		View retView = null;
		boolean isFound = false;
		if (view.getParent().getParent().getParent() instanceof LinearLayout) {
			LinearLayout parentLayout = (LinearLayout) view.getParent().getParent().getParent();
			retView = new View(context);
			for (int i = 0; i < parentLayout.getChildCount(); i++) {
				if (parentLayout.getChildAt(i) instanceof LinearLayout) {
					LinearLayout childView = (LinearLayout) parentLayout.getChildAt(i);
					for (int j = 0; j < childView.getChildCount(); j++) {
						if (childView.getChildAt(j) instanceof CustomEditText) {
							if (((CustomEditText)childView.getChildAt(j)).getI_ID().equalsIgnoreCase(code)) {
								isFound = true;
								retView = childView.getChildAt(j);
								break;
							}
						}
					}
				}
			}
		}
		if (!isFound) {
			if (view.getParent().getParent() instanceof LinearLayout) {
				LinearLayout parentLayout = (LinearLayout) view.getParent().getParent();
				retView = new View(context);
				for (int i = 0; i < parentLayout.getChildCount(); i++) {
					if (parentLayout.getChildAt(i) instanceof LinearLayout) {
						LinearLayout childView = (LinearLayout) parentLayout.getChildAt(i);
						for (int j = 0; j < childView.getChildCount(); j++) {
							if (childView.getChildAt(j) instanceof CustomEditText) {
								if (((CustomEditText)childView.getChildAt(j)).getI_ID().equalsIgnoreCase(code)) {
									isFound = true;
									retView = childView.getChildAt(j);
									break;
								}
							}
						}
					}
				}
			}
		}
		return retView;
	}
	/**
	 * Builds the spinner for the number of messages shown. The chosen code is handled by
	 * MessageCountSelectedListener with the default shared preferences.
	 */
	private Spinner createDisplayMessagesSpinner(ITEM item) {
		SpinnerItemView displayMsgSpinner = new SpinnerItemView(context);
		displayMsgSpinner.setI_CODE(item.getI_CODE());
		displayMsgSpinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		displayMsgSpinner.setI_NAME(item.getI_NAME());
		displayMsgSpinner.setI_ID(item.getI_ID());
		if (lookupValues != null) {
			final SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(context);
			displayMsgSpinner.setOnItemSelectedListener(new MessageCountSelectedListener(this, pref));
			// Both arrays have one extra slot: position 0 holds the placeholder (the item's own or
			// the null-list text) and codes at position 0 stays null, so list entry k sits at
			// position k+1.
			String[] lookups = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];
			String[] codes = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];
			for (int i = 0; i < lookups.length; i++) {
				if (i == 0) {
					AppLog.error(getClass(), "--Place Holder for Spinner---"+messages.getNULL_LOV());
					if (item.getI_PLACEHOLDER() != null) {
						lookups[i] = item.getI_PLACEHOLDER();
					}else{
						lookups[i] = messages.getNULL_LOV();
					}
				} else {
					lookups[i] = lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i-1).getVALUE();
					codes[i] = lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i-1).getCODE();
					// Each pass overwrites the answer fields, so the spinner ends holding the last
					// entry's value and code.
					displayMsgSpinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i-1).getVALUE());
					displayMsgSpinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i-1).getCODE());
					displayMsgSpinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i-1).getCODE());
				}
				AppLog.error(getClass(), "===lookups[i]==="+lookups[i]);
			}
			if (lookups.length > 0) {
				ArrayAdapter<String> aCountry = new CountryAdapter(FormViewBuilder.this, context, android.R.layout.simple_spinner_item, lookups);
				aCountry.setDropDownViewResource(R.layout.spinner_textview);
				displayMsgSpinner.setAdapter(aCountry);
				// The saved count defaults to 10 when the preference was never written. Positions
				// before the match reset the selection to 0, so no match leaves the placeholder.
				// Example: codes [null, 5, 10, 20] with saved 10 select 0, 0, then 2 and stop.
				String displayMsgString = pref.getString("No of messages to be displayed", "10");
				if (!displayMsgString.equals("")) {
					for (int i = 0; i < codes.length; i++) {
						if (displayMsgString.equalsIgnoreCase(codes[i])) {
							displayMsgSpinner.setSelection(i);
							break;
						}else{
							displayMsgSpinner.setSelection(0);
						}
					}
				}
			}
		}
		return displayMsgSpinner;
	}
	
	
	
	
	
	/**
	 * Returns the name of the region with this id inside the country with this code, ignoring
	 * case, or an empty string when the stored countries, the country or the region is not found.
	 * countryName is compared with country codes.
	 */
	private String countryRegionName(String countryName,String regionId) {
		String returnRegion = "";
		USER_COUNTRIES countries = null;
		countries = AppUtils.getUserCountries(context);
		if (countries != null) {
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				if (countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(countryName)) {
					for (int j = 0; j < countries.getCOUNTRIES().get(i).getREGIONS().size(); j++) {
						if (countries.getCOUNTRIES().get(i).getREGIONS().get(j).getREGION_ID().equalsIgnoreCase(regionId)) {
							returnRegion = countries.getCOUNTRIES().get(i).getREGIONS().get(j).getNAME();
							break;
						}
					}
				}
			}
		}
		return returnRegion;
	}	
	/**
	 * Fills the list with TASK_PROGRESS display values; SuggestionItemClickListener receives the
	 * field, the same values array and the dialog.
	 */
	private void showProgressDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		AppLog.error(getClass(), "lov_values---->"+lookupValues);
		String[] mProgressValue = new String[lookupValues.getLOV_VALUES().getTASK_PROGRESS().size()];
		
		for(int i  = 0 ; i < mProgressValue.length;i++){
			mProgressValue[i] = lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE();
		}
		if(mProgressValue.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mProgressValue.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mProgressValue);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new SuggestionItemClickListener(this, mSelectedItem, mProgressValue,dialog));
		}
		
	}
	/**
	 * Resets, recursively, every field whose parent item id equals id: each match is cleared and
	 * restored to its default or placeholder, then its own children are reset using its I_ID.
	 * Example: A (id 1) to B (parent 1, id 2) to C (parent 2): calling with 1 resets B, which
	 * recurses with 2 and resets C. Parent links must not form a cycle, or the recursion does not
	 * end.
	 */
	void clearChildrenByParent(CustomEditText editText, String id) {
		 LinearLayout parentLayout = (LinearLayout) editText.getParent().getParent() ;
		      for(int rowCount = 0 ; rowCount < parentLayout.getChildCount() ; rowCount++){
		    	  if(parentLayout.getChildAt(rowCount) instanceof LinearLayout){
			    	  LinearLayout rowLy = (LinearLayout)parentLayout.getChildAt(rowCount) ;
			    	  for(int i = 0 ;i < rowLy.getChildCount() ; i++){
			    		  if(rowLy.getChildAt(i) instanceof CustomEditText){
			    			  if((((CustomEditText)rowLy.getChildAt(i)).getI_PARENT_ITEM_ID() != null) && ((CustomEditText)rowLy.getChildAt(i)).getI_PARENT_ITEM_ID().equalsIgnoreCase(id)){
			    				  CustomEditText mTemp= (CustomEditText) rowLy.getChildAt(i);
			    				  mTemp.setText("");
			    				  if (mTemp.getI_DEFAULT_VALUE() != null) {
			    					  mTemp.setText(mTemp.getI_DEFAULT_VALUE());
			    				  }
			    				  else if(mTemp.getI_PLACEHOLDER() != null) {
			    					  mTemp.setHint(mTemp.getI_PLACEHOLDER());
			    				  }
			    				  if(mTemp.getI_ID() != null){
			    					  clearChildrenByParent(mTemp, mTemp.getI_ID());
			    					  // After recursing, the rest of this row is skipped; other
			    					  // rows are still scanned.
			    					  break;
			    				  }
			    			  }	
			    		  }
			    	  }
		    	  }
		      }
		
	}
	/**
	 * Opens a 24-hour time dialog starting at the current time and writes hour:minute without zero
	 * padding, so 9:05 appears as 9:5.
	 */
	private void showTimePicker(final ValidatedEditText mDatePickerTxt) {
		    Calendar mcurrentTime = Calendar.getInstance();
		    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		    int minute = mcurrentTime.get(Calendar.MINUTE);
		    TimePickerDialog mTimePicker;
		    mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
		        @Override
		        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
		          mDatePickerTxt.setText(selectedHour + ":" + selectedMinute);
		        }
		    }, hour, minute, true);//Yes 24 hour time
		    mTimePicker.setTitle("Select Time");
		    mTimePicker.show();
	}
	
	/**
	 * Plain message with an OK button that only closes the dialog.
	 */
	void showAlert(String message) {

		new AlertDialog.Builder(context)
		.setTitle(messages.getCOMMON_MESSAGE())
		.setMessage(message)
		.setPositiveButton(messages.getOK_BUTTON(),new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int buttonId) {
			} 
		}).show();


	}
	
	/**
	 * Builds the location tracking spinner from the ON_OFF list. The builder itself is the
	 * selection listener, so picks reach the host through onItemSelected. The first loop turns the
	 * client's LOC_TRACK_ENABLED code into its display value; position 0 holds the placeholder.
	 */
	private SpinnerItemView createOnOffSpinner(ITEM item) {
		SpinnerItemView onOffSpinner = new SpinnerItemView(context);
		onOffSpinner.setI_CODE(item.getI_CODE());
		onOffSpinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		onOffSpinner.setI_NAME(item.getI_NAME());
		onOffSpinner.setI_ID(item.getI_ID());
		onOffSpinner.setOnItemSelectedListener(this);
		String locTrackEnabled = "";
		
		if (lookupValues != null) {
			String[] lookups = new String[lookupValues.getLOV_VALUES().getON_OFF().size() + 1];
			for (int i = 0; i < lookupValues.getLOV_VALUES().getON_OFF().size(); i++) {
				if ((client != null && client.getLOC_TRACK_ENABLED() != null) && client.getLOC_TRACK_ENABLED().equalsIgnoreCase(lookupValues.getLOV_VALUES().getON_OFF().get(i).getCODE())) {
					locTrackEnabled = lookupValues.getLOV_VALUES().getON_OFF().get(i).getVALUE();
					AppLog.error(getClass(), "====default location track value:"+locTrackEnabled);
				}
			}
			AppLog.error(getClass(), "--Place Holder for Spinner  hotspot---"+messages.getNULL_LOV());
			for (int i = 0; i < lookups.length; i++) {
				if (i == 0) {
					if (item.getI_PLACEHOLDER() != null) {
						lookups[i] = item.getI_PLACEHOLDER();
					}else{
						lookups[i] = messages.getNULL_LOV();
					}
				} else {
					lookups[i] = lookupValues.getLOV_VALUES().getON_OFF().get(i-1).getVALUE();
					onOffSpinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getON_OFF().get(i-1).getVALUE());
					onOffSpinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES().getON_OFF().get(i-1).getCODE());
					onOffSpinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getON_OFF().get(i-1).getCODE());
				}
				AppLog.error(getClass(), "===lookups[i]==="+lookups[i]);
			}

			if (lookups.length > 0) {
				ArrayAdapter<String> aCountry = new CountryAdapter(FormViewBuilder.this, context, android.R.layout.simple_spinner_item, lookups);
				aCountry.setDropDownViewResource(R.layout.spinner_textview);
				onOffSpinner.setAdapter(aCountry);
				// Selects the entry whose text equals that display value, otherwise position 0.
				// Example: entries [placeholder, On, Off] with display value Off select 0, 0, then
				// 2.
				for (int i = 0; i < lookups.length; i++) {
					if (!locTrackEnabled.isEmpty() && locTrackEnabled.equals(lookups[i])) {
						onOffSpinner.setSelection(i);
						break;
					}else{
						onOffSpinner.setSelection(0);
					}
				}
			}
		}
		return onOffSpinner;
	}
	
	
	
	
	
	
	/**
	 * Loads the form definition stored under an underscore plus the form id, finds the category
	 * with this id (ignoring case) and writes category_id, category_name and form_id to the
	 * default shared preferences. An unknown id uses an empty CATEGORY, whose name is written as
	 * it is. Returns null without touching preferences when the form id or the stored form is
	 * absent.
	 */
	private CATEGORY loadCategory(String selectedForm,String categoryId) {
		CATEGORY mCategory = null;
		boolean isState = false;
		fieldHelper = new DataFileLoader(context);
		CATEGORY emptyCategory = new CATEGORY();
		if (selectedForm != null) {
			AppLog.error(getClass(), "======Parse form and get category=====================");

			SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(context); 
			ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), context, "_"+selectedForm);
			if(rootComponent != null && rootComponent.getFORMS() != null && rootComponent.getFORMS().getCATEGORIES() != null){
					for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
						if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(categoryId)) {
							mCategory = rootComponent.getFORMS().getCATEGORIES().get(i);
							isState = true;
							break;
						}
					}
					if(!isState){
						mCategory = emptyCategory;
					}
					SharedPreferences.Editor edit = pref.edit();
					// The ids written come from formValues under upper-case keys, not from the
					// arguments.
					edit.putString("category_id", formValues.get("category_id".toUpperCase()));
					edit.putString("category_name", mCategory.getC_NAME());
					edit.putString("form_id", formValues.get("form_id".toUpperCase()));
							// commit writes synchronously before the category is returned.
							edit.commit();
					return mCategory;
			}
		}
		return mCategory;
	}
	/**
	 * Returns the name of the country with this code, ignoring case, or an empty string when none
	 * matches.
	 */
	private String countryName(String countryName) {
		String returnName = "";
		USER_COUNTRIES countries = null;
		countries = AppUtils.getUserCountries(context);
		if (countries != null) {
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				if (countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(countryName)) {
					returnName = countries.getCOUNTRIES().get(i).getNAME();
					break;
				}
			}
		}
		return returnName;
	}	
	
	
	
	/**
	 * Fills the list with the names of the stored product categories; CategoryItemClickListener
	 * handles the tap with the field and the dialog.
	 */
	private void showProductCategoryDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		
		PRODUCT_CATEGORIES categories = (PRODUCT_CATEGORIES) ObjectStorage.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);
		AppLog.error(getClass(), "lov_values---->"+categories.getPROD_CATEGORIES().size());
		String[] mProgressValue = new String[categories.getPROD_CATEGORIES().size()];
		
		for(int i  = 0 ; i < mProgressValue.length;i++){
			mProgressValue[i] = categories.getPROD_CATEGORIES().get(i).getC_NAME();
		}
		if(mProgressValue.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mProgressValue.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mProgressValue);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new CategoryItemClickListener(this, mSelectedItem,dialog));
		}
		
	}
	
	
	/**
	 * Builds the tap-to-choose field for select-type items: it is not focusable, so a tap opens
	 * showLookupDialog instead of a keyboard. It copies the item's code, type, keyboard type,
	 * parent id and lookups for that dialog, adds a help icon in report mode, and fills any
	 * default value with its #TOKEN# resolved.
	 */
	private CustomEditText createTextField(final ITEM item) {
		final CustomEditText textField = new CustomEditText(context);
		textField.setI_ID(item.getI_ID());
		textField.setI_CODE(item.getI_CODE());
		textField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		textField.setI_NAME(item.getI_NAME());
		textField.setFocusable(false);
		textField.setI_TYPE(item.getI_TYPE());
		textField.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		textField.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		textField.setI_PARENT_ITEM_ID(item.getI_PARENT_ITEM_ID());
		textField.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		if(reportMode){

			if (item.getI_HELP_TEXT() != null) {
				Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
				help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				textField.setCompoundDrawablesWithIntrinsicBounds(null, null, help,null);
				// Opens the help dialog only for a lift within the right icon's width from the
				// field's right edge, and consumes that touch; other touches return false so the
				// click listener still runs. Index 2 of getCompoundDrawables is the right-hand
				// drawable.
				textField.setOnTouchListener(new OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;
						if(event.getAction() == MotionEvent.ACTION_UP) {
							if(event.getRawX() >= (textField.getRight() - textField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								String title = "  " + item.getI_NAME() + "  ";
								String message = "  " + item.getI_HELP_TEXT() + "  ";
								final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
								videoDailog.setContentView(R.layout.evidence_display_layout);
								TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
								titleText.setText(title);
								TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
								messageText.setText(message);
								messageText.setMaxWidth(300);
								messageText.setMaxHeight(400);
								Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
								cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										videoDailog.dismiss();

									}
								});
								videoDailog.show();
								return true;
							}
						}
						return false;
					}
				});

			}
		}

		textField.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		textField.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				showLookupDialog(view);
			}
		});
		AppLog.error(getClass(), "======Selected list text size====="+textField.getTextSize());
		if (item.getI_DEFAULT_VALUE() != null) {
				String s1 = item.getI_DEFAULT_VALUE();

				// The lazy pattern captures the text between the first pair of hashes; only the
				// first match is used and the pattern has one group, so the loop runs once.
				// Example: "Reported #CUR_DATE#" becomes "Reported " plus today's date from
				// formatDateDmy. A default without a hash pair is shown as written.
				Pattern p = Pattern.compile("#(.*?)#");
				Matcher m = p.matcher(s1);
				String tempValue ="";
				if (m.find()){
					for(int j=1;j<=m.groupCount();j++) {
						AppLog.error(getClass(), "==Default value for==="+m.group(1));
						if(m.group(j).equalsIgnoreCase("CUR_DATE")){
							Date date = Calendar.getInstance().getTime();
							String currentDate = AppUtils.formatDateDmy(date);
							tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
							textField.setText(tempValue);
						}
						else if(m.group(j).equalsIgnoreCase("CUR_DATE_TIME")){
							Date date = Calendar.getInstance().getTime();
							String currentDate = AppUtils.formatDateTime(date);
							tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
							textField.setText(tempValue);
						}
						else if(m.group(j).equalsIgnoreCase("CUR_TIME")){
							Calendar mcurrentTime = Calendar.getInstance();
						    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
						    int minute = mcurrentTime.get(Calendar.MINUTE);
						    String currentDate = hour+":"+minute;
							tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
							textField.setText(tempValue);
						}
						else{
							// Other tokens are keys in the stored user-details JSON. Country,
							// region and council values there are codes, so they are turned into
							// names; any other key is inserted as stored. A key with no value
							// removes the token, e.g. "#NICKNAME# here" becomes " here".
							String prefValue = preferenceJsonValue(m.group(1));
							if(prefValue != null){
								if (m.group(j).equalsIgnoreCase("USER_COUNTRY")) {
									USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
									for (int z = 0; z < countries.getCOUNTRIES().size(); z++) {
										if (countries.getCOUNTRIES().get(z).getCODE().equalsIgnoreCase(prefValue)) {
											tempValue = s1.replace("#"+ m.group(1) + "#",countries.getCOUNTRIES().get(z).getNAME());
											textField.setText(tempValue);
											break;
										}
									}
								}
								else if (m.group(j).equalsIgnoreCase("REGION_ID")) {
									// Regions are looked up inside the country whose code is the
									// stored USER_COUNTRY value.
									String countryName = preferenceJsonValue("USER_COUNTRY");
									USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
									for (int z = 0; z < countries.getCOUNTRIES().size(); z++) {
										if (countries.getCOUNTRIES().get(z).getCODE().equalsIgnoreCase(countryName)) {
											for (int k = 0; k < countries.getCOUNTRIES().get(z).getREGIONS().size(); k++) {
												if (countries.getCOUNTRIES().get(z).getREGIONS().get(k).getREGION_ID().equalsIgnoreCase(prefValue)) {
													tempValue = s1.replace("#"+ m.group(1) + "#",countries.getCOUNTRIES().get(z).getREGIONS().get(k).getNAME());
													textField.setText(tempValue);
													break;
												}
											}
										}
									}
								}

								else if(m.group(j).equalsIgnoreCase("COUNCIL_ID")){
									// Councils are stored per country and region; the suffix is
									// built from the stored country and region with an empty
									// council.
									String countryCode = AppUtils.getRegionSuffix(preferenceJsonValue("USER_COUNTRY"),preferenceJsonValue("REGION_ID"),"",context);
									COUNCILS regionList = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context,countryCode);
															for (int z = 0; z < regionList.getCOUNCILS().size(); z++) {
									if (regionList.getCOUNCILS().get(z).getCOUNCIL_ID().equalsIgnoreCase(prefValue) && (prefValue != null)) {
										AppLog.error(getClass(), "######### default value ##########"+prefValue);
										tempValue = s1.replace("#"+ m.group(1) + "#",regionList.getCOUNCILS().get(z).getCOUNCIL_NAME());
										textField.setText(tempValue);
										break;
									}
								}
								}
								else{
									AppLog.error(getClass(), "######### default value ##########"+prefValue);
									tempValue = s1.replace("#" + m.group(j) + "#", prefValue);
									textField.setText(tempValue);
								}
							}
							else{
								tempValue = s1.replace("#" + m.group(j) + "#", "");
								textField.setText(tempValue);
							}
						}
					}
				}
				else{
					textField.setText(item.getI_DEFAULT_VALUE());
				}
			}
		
		return textField;
	}
	
	/**
	 * Reads one string from the user-details JSON kept in preferences; an absent key or unparsable
	 * JSON yields null, which callers treat as no value.
	 */
	private String preferenceJsonValue(String key){
		String message = null;
		String userJson = AppPreferences.getUserDetails(context);
		try{
			
               JSONTokener tokener = new JSONTokener(userJson);

               JSONObject object = new JSONObject(tokener);

              message = object.getString(key);

        }catch(Exception ex){

               }
		return message;
	}
	
	/**
	 * Returns the trimmed display value for a code in the TASK_STATUS, TASK_TYPE or TASK_PRIORITY
	 * list, or an empty string when lists are not loaded or nothing matches. The loops do not stop
	 * at a match, so the last matching entry wins. For status and priority it also sets a colour
	 * field, which keeps its earlier value when nothing matches.
	 */
	private String lovDisplayName(String type,String codeValue){
		String returnName = "";
		if(lookupValues == null){
		}else{
			if(type.equalsIgnoreCase("TASK_STATUS")){
				for(int i = 0 ; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
					if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(codeValue)){
						returnName = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
						AppLog.error(getClass(), "TASK_STATUS:"+returnName);
						taskStatusColor =	lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE(); 
					}
				}
			}
			if(type.equalsIgnoreCase("TASK_TYPE")){
				for(int i = 0 ; i < lookupValues.getLOV_VALUES().getTASK_TYPE().size();i++){
					if(lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getCODE().equalsIgnoreCase(codeValue)){
						returnName = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE();
						AppLog.error(getClass(), "TASK_TYPE:"+returnName);
					}
				}
			}
			if(type.equalsIgnoreCase("TASK_PRIORITY")){
				for(int i = 0 ; i < lookupValues.getLOV_VALUES().getTASK_PRIORITY().size();i++){
					if(lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE().equalsIgnoreCase(codeValue)){
						returnName = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
						AppLog.error(getClass(), "TASK_PRIORITY:"+returnName);
						taskPriorityColor =	lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
					}
				}
			}
		}
		return returnName.trim();
	}
	
	/**
	 * Lists the subcategories of the product category named in the same region's PROD_CATEGORY
	 * field, matching the name ignoring case. When that field is not found or is empty, the list
	 * is left as it was.
	 */
	private void showSubCategoryDialog(CustomEditText mSelectedItem,final ListView mCountryList,final Dialog dialog) {
		
		final View view = findEditTextByCode(mSelectedItem, "PROD_CATEGORY");
		CustomEditText   pCategoryTxt= new CustomEditText(context);
				 if(view instanceof CustomEditText){
					 pCategoryTxt = (CustomEditText)view; 
				 	if(pCategoryTxt.getText() != null && !pCategoryTxt.getText().toString().equals("")){
						PRODUCT_CATEGORIES categories = (PRODUCT_CATEGORIES) ObjectStorage.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);
						for(int i = 0 ; i < categories.getPROD_CATEGORIES().size() ;i++){
							if(categories.getPROD_CATEGORIES().get(i).getC_NAME().equalsIgnoreCase(pCategoryTxt.getText().toString())){
								AppLog.error(getClass(), "lov_values---->"+categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size());
								String[] mProgressValue = new String[categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size()];
								
								for(int j  = 0 ; j < mProgressValue.length;j++){
									mProgressValue[j] = categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME();
								}
								if(mProgressValue.length > 0){
									AppLog.error(getClass(), "category size>>>>"+mProgressValue.length);
									listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mProgressValue);
									listAdapter.setDropDownViewResource(R.layout.spinner_textview);
									mCountryList.setAdapter(listAdapter);
									mCountryList.setOnItemClickListener(new SubCategoryClickListener(this, mSelectedItem, dialog));
								}
							}
						}
					}
				}
		
	}
	/**
	 * Builds a read-only text view for display items. Its text starts as I_DATE_VAL and is then
	 * replaced step by step: FORM items show their category, task list items their display value
	 * and colour, other items their formValues value, location codes the client defaults, links
	 * become tappable, and a version or default value is written last. In that order a non-null
	 * default replaces a stored value for every code except PROD_TOTAL.
	 */
	private TextItemView createDisplayView(final ITEM item) {
		final TextItemView textField = new TextItemView(context);
		textField.setTag(item.getI_CODE());
		String redrawText = item.getI_DATE_VAL();
		textField.setText(redrawText);
		textField.setI_TYPE(item.getI_TYPE());
		textField.setI_CODE(item.getI_CODE());
		textField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		textField.setI_NAME(item.getI_NAME());
		textField.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		textField.setClickable(false);
		textField.setFocusable(false); 
		textField.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		textField.setI_ID(item.getI_ID());
		textField.setTextColor(Color.BLACK);
		if (item.getI_TYPE().equalsIgnoreCase("FORM")) {
			if ((formValues != null && formValues.get("form_id".toUpperCase()) != null) && (formValues.get("category_id".toUpperCase()) != null)) {
				String selectedForm = formValues.get("form_id".toUpperCase());
			    AppLog.error(this.getClass(), "====frrrr===="+selectedForm);
				CATEGORY mCategory = loadCategory(formValues.get("form_id".toUpperCase()), formValues.get("category_id".toUpperCase()));
				if (mCategory != null && mCategory.getC_NAME() != null) {
					textField.setText(mCategory.getC_NAME());
				}
			}
			// The arrow marks the FORM view as tappable and StatusClickListener2 handles the tap;
			// in report mode a help icon set below replaces the arrow.
			textField.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
			textField.setOnClickListener(new StatusClickListener2(this));
		}
		if (reportMode) {
			if (item.getI_HELP_TEXT() != null) {
				Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
				help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				textField.setCompoundDrawablesWithIntrinsicBounds(null, null, help,null);
				textField.setOnTouchListener(new OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;
						if(event.getAction() == MotionEvent.ACTION_UP) {
							if(event.getRawX() >= (textField.getRight() - textField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								String title = "  " + item.getI_NAME() + "  ";
								String message = "  " + item.getI_HELP_TEXT() + "  ";
								final Dialog videoDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
								videoDialog.setContentView(R.layout.evidence_display_layout);
								TextView titleText = (TextView) videoDialog.findViewById(R.id.alert_title_textview);
								titleText.setText(title);
								TextView messageText = (TextView) videoDialog.findViewById(R.id.alert_message_textview);
								messageText.setText(message);
								messageText.setMaxWidth(300);
								messageText.setMaxHeight(400);
								Button cancelButton = (Button) videoDialog.findViewById(R.id.button_cancel);
								cancelButton.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										videoDialog.dismiss();
									}
								});
								videoDialog.show();
								return true;
							}
						}
						return false;
					}
				});
			}
		}
		if(textField.getI_KEYBOARD_TYPE() != null && (textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || 
				textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
			if (formValues != null && formValues.get(textField.getI_CODE()) != null) {
				textField.setText(lovDisplayName(textField.getI_KEYBOARD_TYPE(),formValues.get(textField.getI_CODE())));
			}
			if(textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS") && (taskStatusColor!= null && !taskStatusColor.equals(""))){
				textField.setTextColor(Color.parseColor(taskStatusColor));
			}
			if(textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") && (taskPriorityColor!= null && !taskPriorityColor.equals(""))){
				textField.setTextColor(Color.parseColor(taskPriorityColor));
			}
		}else{
			if (formValues != null && formValues.get(item.getI_CODE()) != null) {
				// Planned start and end values are reformatted by formatDateTimeNoZone; other
				// values are shown as stored.
				if (item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END")) {
					textField.setText(AppUtils.formatDateTimeNoZone(formValues.get(item.getI_CODE())));	
				}else{
					textField.setText(formValues.get(item.getI_CODE()));
				}
			}
		}
		if (item.getI_CODE()!= null && item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
				USER_COUNTRIES countries = AppUtils.getUserCountries(context);
				for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
					// Shows the client's default country and disables the view, recording
					// name-to-code so a later council lookup can resolve it.
					if (client != null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(i).getCODE())){
							textField.setText(countries.getCOUNTRIES().get(i).getNAME());
							lookupCodesByName.put(countries.getCOUNTRIES().get(i).getNAME(), countries.getCOUNTRIES().get(i).getCODE());
							textField.setEnabled(false);
					}
				}
		}
		// Finds the default country's regions first, then shows and records the default region;
		// with no matching default country the region list stays empty.
		if (item.getI_CODE()!= null && item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
					USER_COUNTRIES countries = AppUtils.getUserCountries(context);
					List<USER_REGION> rregions = new ArrayList<>();
					for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
						if (client != null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(i).getCODE())){
								rregions = countries.getCOUNTRIES().get(i).getREGIONS();
								break;
						}
					}
					for (int i = 0; i < rregions.size(); i++) {
						if (client != null && !client.getDEF_REGION_ID().equals("") && client.getDEF_REGION_ID().equalsIgnoreCase(rregions.get(i).getREGION_ID())){
								textField.setText(rregions.get(i).getNAME());
								lookupCodesByName.put(rregions.get(i).getNAME(),rregions.get(i).getREGION_ID());
								textField.setEnabled(false);
						}
					}
		}
		// Shows the client's default council and disables the view, or the placeholder hint when
		// the council is not found.
		if (item.getI_CODE()!= null && item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
					String countryCode = AppUtils.getRegionSuffix(client.getDEF_COUNTRY_CODE(),client.getDEF_REGION_ID(),client.getDEF_COUNCIL_ID(),context);
					AppLog.error(getClass(), "extraCode----->"+countryCode);
					councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, countryCode);
					String councilName= loadCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID());
					if(councilName != null && !councilName.equals("")){
						textField.setText(councilName);
						textField.setEnabled(false);
					}else{
						textField.setHint(textField.getI_PLACEHOLDER());	
					}
		}
		if (formValues != null && formValues.get(item.getI_CODE()) != null) {
			// WEBSITE_URL gets web links and PHONE_NUMBER gets tel: links; LinkMovementMethod is
			// what makes those spans respond to taps.
			if (item.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")) {
				textField.setText(new SpannableString(formValues.get(item.getI_CODE())));
				if(item.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
					Linkify.addLinks(textField, Linkify.WEB_URLS);
				}
				

				if(item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append(formValues.get(item.getI_CODE()));
					Linkify.addLinks(ssb, Patterns.PHONE, "tel:");
					textField.setText(ssb);
					textField.setMovementMethod(LinkMovementMethod.getInstance());
				}

				textField.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		// Version codes show the client's zip version, or app version and zip version joined by a
		// dot, e.g. A and Z give A.Z.
		if(item.getI_CODE().equalsIgnoreCase("ZIP_VERSION")){
			textField.setText(client.getZIP_VERSION());
			textField.setPadding(18, 0, 0, 0);
		}else if(item.getI_CODE().equalsIgnoreCase("STORE_VERSION")){
			textField.setText(client.getAPP_VERSION()+"."+client.getZIP_VERSION());
		}else if(item.getI_DEFAULT_VALUE() != null && !item.getI_CODE().equals("PROD_TOTAL")){
				textField.setText(item.getI_DEFAULT_VALUE());
		
		}
		return textField;
	}
	
	
	
	
/**
 * Lists products for the category and subcategory chosen in the same region. Names are turned into
 * codes by exact match; a product is listed when its category code matches and either its
 * subcategory code matches or no subcategory code was found. Example: category Tools with no
 * subcategory lists every product in Tools. Both PROD_CATEGORY and PROD_SUB_CATEGORY fields must
 * exist, since the search results are cast directly.
 */
private void showProductDialog(CustomEditText mSelectedItem,final ListView mCountryList,final Dialog dialog) {
	CustomEditText prodCategoryTxt = (CustomEditText) findEditTextByCode(mSelectedItem, "PROD_CATEGORY");
	CustomEditText prodSubCategoryTxt = (CustomEditText) findEditTextByCode(mSelectedItem, "PROD_SUB_CATEGORY");
	AppLog.error(getClass(), "==Prod Category=="+prodCategoryTxt.getText().toString());
	AppLog.error(getClass(), "==Prod Sub Category=="+prodSubCategoryTxt.getText().toString());
	String prodCatCode = "";
	String prodSubCatCode = "";
	if(prodCategoryTxt.getText() != null && !prodCategoryTxt.getText().toString().equals("") && prodSubCategoryTxt.getText() != null){
		PRODUCT_CATEGORIES categories = (PRODUCT_CATEGORIES) ObjectStorage.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);
		for(int i = 0 ; i < categories.getPROD_CATEGORIES().size();i++){
			if(categories.getPROD_CATEGORIES().get(i).getC_NAME().equals(prodCategoryTxt.getText().toString())){
				prodCatCode = categories.getPROD_CATEGORIES().get(i).getC_CODE();
				for(int j = 0 ; j < categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size();j++){
					// Keeps the previous code unless this subcategory's name matches, so the last
					// matching subcategory wins.
					prodSubCatCode =categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME().equals(prodSubCategoryTxt.getText().toString()) ? categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_CODE() : prodSubCatCode;
				}
			}
		}
		AppLog.error(getClass(), "==prodCatCode=="+prodCatCode);
		AppLog.error(getClass(), "==prodSubCatCode=="+prodSubCatCode);
		PRODUCT_PLUGIN prods =  (PRODUCT_PLUGIN) ObjectStorage.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), context, null);
		ArrayList<String> products = new ArrayList<String>();
		String sub = prodSubCatCode.trim();
		for(int i = 0 ; i < prods.getPRODUCTS().size();i++){
			if(prodCatCode.equals(prods.getPRODUCTS().get(i).getC_CODE()) && (sub.equals(prods.getPRODUCTS().get(i).getSC_CODE()))){
				products.add(prods.getPRODUCTS().get(i).getNAME());
			}else if(prodCatCode.equals(prods.getPRODUCTS().get(i).getC_CODE()) && (sub.equals(""))){
				products.add(prods.getPRODUCTS().get(i).getNAME());
			}
		}
		String[] mProduct = new String[products.size()];
		
		for(int i  = 0 ; i < mProduct.length;i++){
			mProduct[i] = products.get(i);
			AppLog.error(getClass(), "===Prod Name-==="+mProduct[i]);
		}
		if(mProduct.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mProduct.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mProduct);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new ProductClickListener(this, mSelectedItem, prods,dialog));
		}
	}
	
}
	/**
	 * Builds one switch per NOTI_GROUP entry, checked when its code is among the selected codes.
	 * Selected codes come from formValues, or from the default when formValues has none, split on
	 * colons: "A:C" checks the switches coded A and C. Each switch carries its group code in
	 * I_CODE and shows the group's display value.
	 */
	private ItemLayout createCheckboxGroup(final ITEM item) {
		
		ItemLayout itemLayout = new ItemLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		itemLayout.setI_CODE(item.getI_CODE());
		itemLayout.setI_NAME(item.getI_NAME());
		itemLayout.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		ArrayList<String> mSelected = new ArrayList<>();
		if(formValues != null && formValues.get(item.getI_CODE()) != null){
			// A stored value wins over the default even when empty, in which case nothing is
			// checked.
			if (!formValues.get(item.getI_CODE()).isEmpty() && formValues.get(item.getI_CODE()).contains(":")) {
				String tempValue[] = formValues.get(item.getI_CODE()).split(":");
				for (int i = 0; i < tempValue.length; i++) {
					mSelected.add(tempValue[i]);
				}
			}else{
				if (!formValues.get(item.getI_CODE()).isEmpty()) {
					mSelected.add(formValues.get(item.getI_CODE()));
				}
			}
		}
		else{
			if (item.getI_DEFAULT_VALUE() != null) {
				if (!item.getI_DEFAULT_VALUE().isEmpty() && item.getI_DEFAULT_VALUE().contains(":")) {
					String tempValue[] = item.getI_DEFAULT_VALUE().split(":");
					for (int i = 0; i < tempValue.length; i++) {
						mSelected.add(tempValue[i]);
					}
				}else{
					if (!item.getI_DEFAULT_VALUE().isEmpty()) {
						mSelected.add(item.getI_DEFAULT_VALUE());
					}
				}
			}
		}
		
		if(lookupValues.getLOV_VALUES() != null){
			if(lookupValues.getLOV_VALUES().getNOTI_GROUP()!= null ){
				ArrayList<NOTI_GROUP> notifGroup = (ArrayList<NOTI_GROUP>) lookupValues.getLOV_VALUES().getNOTI_GROUP();
				ArrayList<String> checkboxValues = new ArrayList<String>();
				for(int i = 0 ; i < notifGroup.size();i++){
					checkboxValues.add(notifGroup.get(i).getVALUE());
				
					SwitchItemView chkbox  = new SwitchItemView(context);
					if (mSelected.contains(notifGroup.get(i).getCODE())) {
						chkbox.setChecked(true);
					}
					chkbox.setPadding(10, 10, 10, 10);
					chkbox.setI_CODE(notifGroup.get(i).getCODE());
					chkbox.setText(notifGroup.get(i).getVALUE());
					itemLayout.addView(chkbox);
				}
			}
		}
		return itemLayout;
	}
	
	
	
	
	/**
	 * Lists the categories of the stored form whose name equals the text of the same region's
	 * USER_COUNTRY field, ignoring case, and records name-to-id pairs. The names are cached in
	 * categoryNames on first use, so later openings show the same list even if that field changed.
	 */
	private void showFormDialog(CustomEditText mSelectedItem,final ListView mCountryList,final Dialog dialog) {
		if(categoryNames == null){
			CustomEditText   cCountryName = (CustomEditText) findEditTextByCode(mSelectedItem, "USER_COUNTRY");
			String mCountry = cCountryName.getText().toString();
			FORMS mForms = new FORMS();
			Forms_Categories categories = (Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), context, null);
					for(int i = 0 ; i < categories.getFORMS().size() ;i++){
						if(categories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(mCountry)){
							mForms = categories.getFORMS().get(i);
							break;
						}
					}
			categoryNames = new String[mForms.getCATEGORIES().size()];
			for(int i  = 0 ; i < categoryNames.length;i++){
				categoryNames[i] = mForms.getCATEGORIES().get(i).getC_NAME();
				lookupCodesByName.put(mForms.getCATEGORIES().get(i).getC_NAME(),mForms.getCATEGORIES().get(i).getC_ID() );
			}
		}
		
		listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
		mCountryList.setAdapter(listAdapter);
		mCountryList.setOnItemClickListener(new FormClickListener(this, mSelectedItem, dialog));
		
	}
	/**
	 * Creates an empty vertical radio group carrying the item's fields; createItemView adds the
	 * buttons, and RadioGroupCheckListener receives check changes along with the group.
	 */
	private RadioItemGroup createRadioGroup(final ITEM item) {
		RadioItemGroup radioGroup = new RadioItemGroup(context);
		radioGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		radioGroup.setI_TYPE(item.getI_TYPE());
		radioGroup.setI_CODE(item.getI_CODE());
		radioGroup.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		radioGroup.setI_NAME(item.getI_NAME());
		radioGroup.setI_ID(item.getI_ID());
		radioGroup.setOrientation(LinearLayout.VERTICAL);
		radioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this, radioGroup));
		return radioGroup;
	}
	
	
/**
 * Reloads the stored forms, lists every form that has a name and records name-to-code pairs;
 * FormListClickListener receives the field, the names array and the dialog.
 */
private void showFormListDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		
		formCategories = (Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), context, null);
		if(formCategories != null && (formCategories == null || formCategories.getFORMS().size() != 0)){
			ArrayList<String> formList = new ArrayList<>();
			for (int i = 0; i < formCategories.getFORMS().size(); i++) {
				if(formCategories.getFORMS().get(i).getF_NAME() != null){
					formList.add(formCategories.getFORMS().get(i).getF_NAME());
					lookupCodesByName.put(formCategories.getFORMS().get(i).getF_NAME(), formCategories.getFORMS().get(i).getF_CODE());
				}
			}
			String[] items = new String[formList.size()];
			for(int i  = 0 ; i < items.length;i++){
				items[i] = formList.get(i);
			}
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, items);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new FormListClickListener(this, mSelectedItem,items,dialog));
		}
		
	}
	

	/**
	 * Builds the field for checkbox items other than NOTI_GROUP. Default codes are colon-separated
	 * and shown as their answers joined by commas, in default order; only lookups with a lookup
	 * code id count. Example: default "A:B" with A as Red and B as Blue shows "Red,Blue". A
	 * formValues value replaces that text, and taps go through onClick to the host.
	 */
	private CustomEditText createLookupField(final ITEM item) {
		final CustomEditText lookupText = new CustomEditText(context);
		
		if (item.getI_PLACEHOLDER() != null) {
			lookupText.setHint(item.getI_PLACEHOLDER());
		}
		// TYPE_NULL keeps the soft keyboard away, so the field works only as a tap target.
		lookupText.setInputType(InputType.TYPE_NULL);
		lookupText.setI_CODE(item.getI_CODE());
		lookupText.setI_NAME(item.getI_NAME());
		lookupText.setI_ERR_MSG(item.getI_ERR_MSG());
		lookupText.setI_TYPE(item.getI_TYPE());
		lookupText.setI_DEFAULT_VALUE(item.getI_DEFAULT_VALUE());
		lookupText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		lookupText.setI_ID(item.getI_ID());

		if(reportMode){
			if (item.getI_HELP_TEXT() != null ) {
				Drawable add = context.getResources().getDrawable(R.drawable.addevidence);
				add.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
				help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				// In report mode the field shows an add icon on the left and a help icon on the
				// right.
				lookupText.setCompoundDrawablesWithIntrinsicBounds(add, null, help, null);
				lookupText.setOnTouchListener(new OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;
						if(event.getAction() == MotionEvent.ACTION_UP) {
							if(event.getRawX() >= (lookupText.getRight() - lookupText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								String title = "  " + item.getI_NAME() + "  ";
								String message = "  " + item.getI_HELP_TEXT() + "  ";
								final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
								videoDailog.setContentView(R.layout.evidence_display_layout);
								TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
								titleText.setText(title);
								TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
								messageText.setText(message);
								messageText.setMaxWidth(300);
								messageText.setMaxHeight(400);
								Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
								cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										videoDailog.dismiss();

									}
								});
								videoDailog.show();
								return true;
							}
						}
						return false;
					}
				});
				
			}
		}

		if (item.getI_DEFAULT_VALUE() != null) {
			String s[] = item.getI_DEFAULT_VALUE().split(":");
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < s.length; i++) {
				for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
					if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID() != null) {
						if (s[i].equalsIgnoreCase(item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE())) {
							sb.append(item.getI_LOOKUPS().get(j).getI_LU_ANSWER() + ",");
						}
					}
				}
			}
			// Drops the trailing comma left by the join.
			if (sb.length() > 0) {
				lookupText.setText(sb.substring(0, sb.length()-1));
			}
		}
		if (formValues != null && formValues.get(item.getI_CODE()) != null) {
			lookupText.setText(formValues.get(item.getI_CODE()));
		}
		lookupText.setOnClickListener(this);
		lookupText.setFocusable(false);
		return lookupText;
	}
	
	
	
	/**
	 * Lists only the statuses the task can move to: for lifecycles of TYPE 2 whose FROM_STATUS
	 * equals the current status code in formValues, each TO_STATUS code is mapped to its
	 * TASK_STATUS entry. Example: current OPEN with a lifecycle OPEN to [STARTED, CLOSED] lists
	 * those two display values. Entries repeat when several lifecycles yield the same status.
	 */
	private void showStatusDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		
		lovDisplayName(mSelectedItem.getI_KEYBOARD_TYPE(), formValues.get(mSelectedItem.getI_CODE()));
		ArrayList<TASK_STATU>mTaskStatuses = new ArrayList<>();
		if(client != null){
			List<STATUS_LIFECYCLE> statusCycle = client.getSTATUS_LIFECYCLES();
			for (int i = 0; i < statusCycle.size(); i++) {
			if(statusCycle.get(i).getTYPE().equalsIgnoreCase("2")){
				for (int j = 0; j < statusCycle.get(i).getLIFECYCLES().size(); j++) {
					if (statusCycle.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(formValues.get(mSelectedItem.getI_CODE()))) {
						for (int k = 0; k < statusCycle.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
							for (int k2 = 0; k2 < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); k2++) {
			    				 if(statusCycle.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2).getCODE())){
			    					 AppLog.error(this.getClass(), "Life cycle code:"+lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2).getCODE());
			    					 mTaskStatuses.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2));
			    				}
			    			}
						}		
					}
				}
				
			}
		}
		}
		
		AppLog.error(getClass(), "lov_values---->"+lookupValues.getLOV_VALUES().getTASK_STATUS().size());
		String[] mTaskStatus = new String[mTaskStatuses.size()];

		for(int i  = 0 ; i < mTaskStatus.length;i++){
			mTaskStatus[i] = mTaskStatuses.get(i).getVALUE();
			AppLog.error(getClass(), "-----"+mTaskStatus[i]);
		}
		if(mTaskStatus.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mTaskStatus.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mTaskStatus);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new StatusClickListener(this, mSelectedItem, dialog));
		}
		

	}
	
	
	
	/**
	 * Builds a date field that copies the validation type and min and max values read by
	 * showDatePicker; ShowDetailsClickListener handles the tap. Stored planned, scheduled and
	 * actual start and end values are reformatted; other stored values are shown as they are, and
	 * the placeholder is used when nothing is stored.
	 */
	private ValidatedEditText createDateField(final ITEM item) {
		final ValidatedEditText dateField = new ValidatedEditText(context);
		if (item.getI_PLACEHOLDER() != null) {
			dateField.setHint(item.getI_PLACEHOLDER());
		}
		// No input type and, below, no focus make the field a tap target for the date dialog
		// rather than a text box.
		dateField.setInputType(InputType.TYPE_NULL);
		dateField.setI_CODE(item.getI_CODE());
		dateField.setI_ERR_MSG(item.getI_ERR_MSG());
		dateField.setI_TYPE(item.getI_TYPE());
		dateField.setI_DATE_VAL(item.getI_DATE_VAL());
		dateField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		dateField.setI_ID(item.getI_ID());
		dateField.setI_NAME(item.getI_NAME());
		dateField.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		dateField.setI_MIN_VAL(item.getI_MIN_VAL());
		dateField.setI_MAX_VAL(item.getI_MAX_VAL());
		dateField.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		if(reportMode){

			if (item.getI_HELP_TEXT() != null) {
				Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
				help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				dateField.setCompoundDrawablesWithIntrinsicBounds(null, null, help,null);
				dateField.setOnTouchListener(new OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;
						if(event.getAction() == MotionEvent.ACTION_UP) {
							if(event.getRawX() >= (dateField.getRight() - dateField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								String title = "  " + item.getI_NAME() + "  ";
								String message = "  " + item.getI_HELP_TEXT() + "  ";
								final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
								videoDailog.setContentView(R.layout.evidence_display_layout);
								TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
								titleText.setText(title);
								TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
								messageText.setText(message);
								messageText.setMaxWidth(300);
								messageText.setMaxHeight(400);
								Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
								cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										videoDailog.dismiss();

									}
								});
								videoDailog.show();
								return true;
							}
						}
						return false;
					}
				});

			}
		}
		dateField.setFocusable(false);
		dateField.setFocusableInTouchMode(false);
		if(formValues != null && formValues.get(item.getI_CODE()) != null){
			if(item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END") || item.getI_CODE().equalsIgnoreCase("SCHEDULED_START") || item.getI_CODE().equalsIgnoreCase("SCHEDULED_END")
					|| item.getI_CODE().equalsIgnoreCase("ACTUAL_START") || item.getI_CODE().equalsIgnoreCase("ACTUAL_END")
					){
				dateField.setText(AppUtils.formatDateTimeNoZone(formValues.get(item.getI_CODE())));
			}else{
				dateField.setText(formValues.get(item.getI_CODE()));
				
			}
		}
		else if(item.getI_PLACEHOLDER() != null) {
			dateField.setHint(item.getI_PLACEHOLDER());
		}
		dateField.setOnClickListener(new ShowDetailsClickListener(this, dateField));
		return dateField;
	}
	
	
	
	
	
	
	/**
	 * Fills the list with TASK_PRIORITY display values; PriorityClickListener handles the tap.
	 */
	private void showPriorityDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		
		String[] mPriority = new String[lookupValues.getLOV_VALUES().getTASK_PRIORITY().size()];

		for(int i  = 0 ; i < mPriority.length;i++){
			mPriority[i] = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
		}
		if(mPriority.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mPriority.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mPriority);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new PriorityClickListener(this, mSelectedItem, dialog));
		}
		

	}
	
	
	/**
	 * Shows the item's default value as HTML in a web view with JavaScript on and no base URL;
	 * without a default it returns an empty web view. The background uses the page colour when
	 * createPageView received one, else the app default.
	 */
	private WebView createHtmlView(ITEM item) {
		WebView htmlView = new WebView(context);
		if (item.getI_DEFAULT_VALUE() != null) {
			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.loadDataWithBaseURL(null, item.getI_DEFAULT_VALUE(), "text/html", "UTF-8",null);
			htmlView.setFocusable(false);
			htmlView.setFocusableInTouchMode(false);
			if (backgroundColor != null) {
				htmlView.setBackgroundColor(Color.parseColor(backgroundColor));
			}else{
				htmlView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
		}
		return htmlView;
	}


	
	
	/**
	 * Fills the list with TASK_TYPE display values; TaskTypeClickListener handles the tap.
	 */
	private void showTaskTypeDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		

		String[] mTaskTypes = new String[lookupValues.getLOV_VALUES().getTASK_TYPE().size()];

		for(int i  = 0 ; i < mTaskTypes.length;i++){
			mTaskTypes[i] = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE();
		}
		if(mTaskTypes.length > 0){
			AppLog.error(getClass(), "category size>>>>"+mTaskTypes.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mTaskTypes);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new TaskTypeClickListener(this, mSelectedItem, dialog));
		}

	}
	
	
	
	
	/**
	 * Builds a vertical layout with a tappable picker field (add icon on the left) above a
	 * horizontal strip of thumbnails for media already stored. Taps on the field go to the host
	 * through onClick.
	 */
	private LinearLayout createImagePicker(final ITEM item) {
		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout imagesLayout = new LinearLayout(context);

		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
		horizontalScrollView.addView(imagesLayout);

		final CustomEditText imagePicker=new CustomEditText(context);
		imagePicker.setOnClickListener(this);

		parentLayout.addView(imagePicker);
		parentLayout.addView(horizontalScrollView);
		int width = LinearLayout.LayoutParams.MATCH_PARENT;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		imagePicker.setLayoutParams(params);
		Drawable drawable = context.getResources().getDrawable(R.drawable.addevidence);
		drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
		imagePicker.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null, null);
		imagePicker.setI_ID(item.getI_ID());
		imagePicker.setI_CODE(item.getI_CODE());
		imagePicker.setI_NAME(item.getI_NAME());
		imagePicker.setI_TYPE(item.getI_TYPE());
		imagePicker.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		imagePicker.setI_IS_PRIMARY(item.getI_IS_PRIMARY());
		if (formValues != null && formValues.get(imagePicker.getI_CODE()) != null) {
			// Stored media are '#'-separated local paths or remote addresses with an optional
			// trailing '#', e.g. "a.jpg#b.mp4#" gives a.jpg and b.mp4.
			String imagesUrls = formValues.get(imagePicker.getI_CODE());
			StringBuffer sb = new StringBuffer();
			sb.append(imagesUrls);
			
			if (imagesUrls != null && !imagesUrls.equalsIgnoreCase("")) {

				if (sb.length() > 0 && sb.toString().endsWith("#")) {
					sb.delete(sb.length() -1, sb.length());
				}

				String[] array = sb.toString().split("#");
				for (int i = 0; i < array.length; i++) {
					AppLog.error(getClass(), "Image Path:"+array[i]);
					Bitmap media = null;
					// Only local .mp4 or .3gp videos get a thumbnail; remote videos add nothing.
					if (array[i].endsWith(".mp4") || array[i].endsWith(".3gp")) {
						
						if (!array[i].contains("http:") && !array[i].contains("https:")) {
							media = ThumbnailUtils.createVideoThumbnail(array[i],Thumbnails.MINI_KIND);
						}

					}else{
						ImageView imageView=new ImageView(context);

						imageView.setTag(array[i]);
						imageView.setOnClickListener(new ActionClickListener(this));
						imagesLayout.addView(imageView);

						String imageUrl = array[i];

						// Remote images load a thumbnail variant, e.g. photo.jpg becomes
						// photo_THUMB.jpg, resized to the gallery size by Picasso; the view keeps
						// the original address as its tag for ActionClickListener.
						if(imageUrl != null && (imageUrl.contains("http:") || imageUrl.contains("https:"))){
							if(imageUrl.contains(".png")){
								imageUrl = imageUrl.replace(".png", "_THUMB.png");
							}
							if(imageUrl.contains(".jpeg")){
								imageUrl = imageUrl.replace(".jpeg", "_THUMB.jpeg");
							}
							if(imageUrl.contains(".jpg")){
								imageUrl = imageUrl.replace(".jpg", "_THUMB.jpg");
							}
							com.squareup.picasso.Picasso.with(context)
							.load(imageUrl)
							.placeholder(context.getResources().getDrawable(R.drawable.loading))
							.error(context.getResources().getDrawable(R.drawable.ic_launcher))
							.resize((int) context.getResources().getDimension(R.dimen.gallery_image_width), (int) context.getResources().getDimension(R.dimen.gallery_image_height))
							.centerInside()
							.into(imageView); 

						}else{ 
							
							// Local images are decoded from the file and scaled to the gallery
							// size when the file exists.
							File imgFile  = new File(array[i]);
							if(imgFile.exists()){
								media = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imgFile.getAbsolutePath()), (int) context.getResources().getDimension(R.dimen.gallery_image_width), (int) context.getResources().getDimension(R.dimen.gallery_image_height));
							}
						}
					}
					
					System.gc();
					
					// Locally made thumbnails get their own padded view, tagged with the original
					// path and handled by ActionClickListenerB.
					if(media != null){
						ImageView Img_play = new ImageView(context);
						Img_play.setImageBitmap(media);
						RelativeLayout.LayoutParams params_new = new RelativeLayout.LayoutParams(
								(int) context.getResources().getDimension(R.dimen.gallery_image_width), (int) context.getResources().getDimension(R.dimen.gallery_image_height));
						Img_play.setLayoutParams(params_new);
						Img_play.setTag(array[i]);
						
						Img_play.setPadding(5, 5, 5, 5);
						Img_play.setOnClickListener(new ActionClickListenerB(this));
						imagesLayout.addView(Img_play);
					}
				}
			}
		}
		// In report mode with help text the field shows an add icon and a help icon, and the help
		// icon's touch area opens the help dialog.
		if (reportMode) {
			if (item.getI_HELP_TEXT() != null) {
				Drawable add = context.getResources().getDrawable(R.drawable.addevidence);
				if(clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE().equals("1")) {
					drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				}else{
					drawable.setColorFilter(null);
				}
				Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
				help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				imagePicker.setCompoundDrawablesWithIntrinsicBounds(add, null, help, null);
				imagePicker.setOnTouchListener(new OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;
						if(event.getAction() == MotionEvent.ACTION_UP) {
							if(event.getRawX() >= (imagePicker.getRight() - imagePicker.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								String title = "  " + item.getI_NAME() + "  ";
								String message = "  " + item.getI_HELP_TEXT() + "  ";
								final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
								videoDailog.setContentView(R.layout.evidence_display_layout);
								TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
								titleText.setText(title);
								TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
								messageText.setText(message);
								messageText.setMaxWidth(300);
								messageText.setMaxHeight(400);
								Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
								cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										videoDailog.dismiss();

									}
								});
								videoDailog.show();
								return true;
							}
						}
						return false;
					}
				});

			}
		}
		imagePicker.setFocusable(false);
		return parentLayout;
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Lists every lookup answer of the field and records answer-to-code-id pairs;
	 * SelectionItemListener handles the tap.
	 */
	private void showLookupListDialog(final CustomEditText mSelectedItem,final ListView mCountryList, final Dialog dialog) {
		AppUtils.hideKeyboard(context,mCountryList);
		int len = mSelectedItem.getI_LOOKUPS_LIST().size();
		String[] items = new String[len];
	for (int i = 0; i < items.length; i++) {
		items[i] = mSelectedItem.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER();
			lookupCodesByName.put(items[i], mSelectedItem.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, items);
		mCountryList.setAdapter(listAdapter);
		mCountryList.setOnItemClickListener(new SelectionItemListener(this, mSelectedItem,dialog));
	}
	
	
	
	
	/**
	 * Opens the selection dialog for a tapped field. The first matching branch wins: fields with
	 * lookups first (filtered by parent when the field has a parent id), then by code for country,
	 * region and council, then by keyboard type for task type, priority and status, then by code
	 * for form, category, radius unit, progress and products. A field matching none gets a dialog
	 * that is never shown.
	 */
	void showLookupDialog(final View dialogView) {
		AppUtils.hideKeyboard(context,dialogView);
		final CustomEditText editText = (CustomEditText) dialogView;
		AppLog.error(getClass(), "---------Selected Item code------" + editText.getI_CODE());
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle(editText.getI_NAME());
		final ListView countryList = (ListView) dialog.findViewById(R.id.listview);
		EditText editSearch = (EditText) dialog.findViewById(R.id.et_hint);
		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Filters the adapter the chosen branch installs below, so only rows matching the
				// typed text stay visible.
				FormViewBuilder.this.listAdapter.getFilter().filter(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		
		if (editText.getI_LOOKUPS_LIST() != null && editText.getI_LOOKUPS_LIST().size() > 0) {
			// Child lookups let showChildLookupDialog decide whether to show the dialog, since it
			// needs an answer in the parent field first; a ParentTextWatcher is added to the field
			// each time this branch runs.
			if ((editText.getI_PARENT_ITEM_ID() != null && !editText.getI_PARENT_ITEM_ID().isEmpty())) {
				AppLog.error(getClass(), "Parent ID:"+editText.getI_PARENT_ITEM_ID());
				showChildLookupDialog(editText, countryList,dialog);
				editText.addTextChangedListener(new ParentTextWatcher(this, editText)); 
				
			}else{
				showLookupListDialog(editText, countryList,dialog);
				dialog.setCancelable(true);
				dialog.show();
			}

		}else if(editText.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
			showCountryDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}

		else if(editText.getI_CODE().equalsIgnoreCase("REGION_ID")){
			showRegionDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}

		else if(editText.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
			showCouncilDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();

		}else if((editText.getI_KEYBOARD_TYPE() != null) && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")){
			showTaskTypeDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_KEYBOARD_TYPE() != null) && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
			showPriorityDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_KEYBOARD_TYPE() != null) && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
			showStatusDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if((editText.getI_CODE() != null) && editText.getI_CODE().equalsIgnoreCase("FORM")){
			showFormListDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_CODE() != null) && editText.getI_CODE().equals("CATEGORY")){
			showFormDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_CODE() != null) && editText.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")){
			showRadiusUnitDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_CODE() != null) && editText.getI_CODE().equalsIgnoreCase("PER_COMPLETE")){
			showProgressDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_CODE() != null) && editText.getI_CODE().equalsIgnoreCase("PROD_CATEGORY")){
			showProductCategoryDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_CODE() != null) && editText.getI_CODE().equalsIgnoreCase("PROD_SUB_CATEGORY")){
			showSubCategoryDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if((editText.getI_CODE() != null) && editText.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")){
			showProductDialog(editText, countryList,dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	/**
	 * Builds a non-focusable field for location items that carries the nearby, radius, map overlay
	 * and layer settings; taps go to the host through onClick, and a stored value is shown as
	 * text.
	 */
	private CustomEditText createLocationField(final ITEM item) {
		final CustomEditText locationField = new CustomEditText(context);
		locationField.setOnClickListener(this);
		locationField.setFocusable(false);
		locationField.setFocusableInTouchMode(false);
		if(item.getI_PLACEHOLDER() != null){
			locationField.setHint(item.getI_PLACEHOLDER());
		}
		locationField.setI_ID(item.getI_ID());
		locationField.setI_CODE(item.getI_CODE());
		locationField.setI_NAME(item.getI_NAME());
		locationField.setI_TYPE(item.getI_TYPE());
		locationField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		locationField.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		locationField.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		locationField.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		locationField.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		locationField.setI_LOC_UNIT(item.getI_LOC_UNIT());
		locationField.setI_MAP_COPYRIGHTS(item.getI_MAP_COPYRIGHTS());
		locationField.setI_MAP_OVERLAY(item.getI_MAP_OVERLAY());
		locationField.setI_MAP_OVERLAY_URL(item.getI_MAP_OVERLAY_URL());
		locationField.setI_LAYERS(item.getI_LAYERS());
		if (formValues != null && formValues.get(locationField.getI_CODE()) != null) {
			locationField.setText(formValues.get(locationField.getI_CODE()));
		}
		if (reportMode && item.getI_HELP_TEXT() != null) {
			Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
			help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
			locationField.setCompoundDrawablesWithIntrinsicBounds(null, null, help, null);
			locationField.setOnTouchListener(new OnTouchListener() {
				@Override 
				public boolean onTouch(View v, MotionEvent event) {
					final int DRAWABLE_RIGHT = 2;
					if(event.getAction() == MotionEvent.ACTION_UP) {
						if(event.getRawX() >= (locationField.getRight() - locationField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
							String title = "  " + item.getI_NAME() + "  ";
							String message = "  " + item.getI_HELP_TEXT() + "  ";
							final Dialog helpDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
							helpDialog.setContentView(R.layout.evidence_display_layout);
							TextView titleText = (TextView) helpDialog.findViewById(R.id.alert_title_textview);
							titleText.setText(title);
							TextView messageText = (TextView) helpDialog.findViewById(R.id.alert_message_textview);
							messageText.setText(message);
							messageText.setMaxWidth(300);
							messageText.setMaxHeight(400);
							Button cancelButton = (Button) helpDialog.findViewById(R.id.button_cancel);
							cancelButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									helpDialog.dismiss();
								}
							});
							helpDialog.show();
							return true;
						}
					}
					return false;
				}
			});
		}
		return locationField;
	}

	/**
	 * Lists the child answers allowed by the parent field's current answer. The parent is found by
	 * I_PARENT_ITEM_ID; its text is mapped to a lookup code id through its own lookups, ignoring
	 * case, and child lookups whose parent answer code id equals it are listed and recorded.
	 * Example: parent Fruit with code id 7 lists children whose parent code id is 7. An empty
	 * parent closes the dialog and asks for a value; a parent not found shows nothing.
	 */
	private void showChildLookupDialog(final CustomEditText mSelectedItem, final ListView mCountryList, final Dialog dialog) {
		AppUtils.hideKeyboard(context,mCountryList);
		View parentView = findViewByItemId(mSelectedItem, mSelectedItem.getI_PARENT_ITEM_ID());
		if(parentView instanceof CustomEditText){
			CustomEditText parentText = (CustomEditText) parentView;
			AppLog.error(getClass(), "====item parent id==="+parentText);
			String parentValue = parentText.getText().toString();
			if(parentText.getText() != null && parentText.getText().toString() != null && !parentText.getText().toString().isEmpty()){
				String parentCode = "";
				for (int i = 0; i < parentText.getI_LOOKUPS_LIST().size(); i++) {
					if (parentText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER().equalsIgnoreCase(parentValue)) {
						parentCode = parentText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
						break;
					}
				}
				ArrayList<String> childItems = new ArrayList<String>();
				for (int i = 0; i < mSelectedItem.getI_LOOKUPS_LIST().size(); i++) {
					if (mSelectedItem.getI_LOOKUPS_LIST().get(i).getI_LU_PARENT_ANSWER_CODE_ID().equalsIgnoreCase(parentCode)) {
						childItems.add(mSelectedItem.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER());
						lookupCodesByName.put(mSelectedItem.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER(), mSelectedItem.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID());
					}
				}
				listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, childItems.toArray(new String[childItems.size()]));
				mCountryList.setAdapter(listAdapter);
				mCountryList.setOnItemClickListener(new SelectionItemListenerB(this, mSelectedItem, dialog));
				dialog.setCancelable(true);
				dialog.show();
				return;
			}
			dialog.dismiss();
			showAlert("Please enter value for "+parentText.getI_NAME());
		}
	}

	/**
	 * Builds a non-focusable field whose taps go to the host; for PRODUCT_ORDER items it shows the
	 * view-order text from messages.
	 */
	private CustomEditText createProductOrderField(ITEM item) {
		CustomEditText productOrderField = new CustomEditText(context);
		
		productOrderField.setOnClickListener(this);
		productOrderField.setFocusable(false);
		productOrderField.setFocusableInTouchMode(false);
		if(item.getI_PLACEHOLDER() != null){
			productOrderField.setHint(item.getI_PLACEHOLDER());
		}
		productOrderField.setI_ID(item.getI_ID());
		productOrderField.setI_CODE(item.getI_CODE());
		productOrderField.setI_NAME(item.getI_NAME());
		productOrderField.setI_TYPE(item.getI_TYPE());
		productOrderField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		productOrderField.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		productOrderField.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		productOrderField.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		productOrderField.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		productOrderField.setI_LOC_UNIT(item.getI_LOC_UNIT());


		if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
			AppLog.error(this.getClass(), "====PRODUCT_VIEW_ORDER=********=="+messages.getPRODUCT_VIEW_ORDER());
			productOrderField.setText(messages.getPRODUCT_VIEW_ORDER());
		}
		return productOrderField;
	}
	
	
	/**
	 * Lists every stored country by name and records name-to-code pairs that later region and
	 * council lookups depend on; CountryItemClickListener receives the country list.
	 */
	private void showCountryDialog(final CustomEditText mSelectedItem, final ListView mCountryList,final Dialog dialog) {
		USER_COUNTRIES countries = null;
		countries = AppUtils.getUserCountries(context);
		String[] mCountry = new String[countries.getCOUNTRIES().size()];
		for(int i  = 0 ; i < mCountry.length;i++){
			mSelectedItem.setI_COUNTRY_CODE(countries.getCOUNTRIES().get(i).getCODE());
			mCountry[i] = countries.getCOUNTRIES().get(i).getNAME();
			lookupCodesByName.put(countries.getCOUNTRIES().get(i).getNAME(), countries.getCOUNTRIES().get(i).getCODE() );
		}
		listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, mCountry);
		mCountryList.setAdapter(listAdapter);
		mCountryList.setOnItemClickListener(new CountryItemClickListener(this, countries, mSelectedItem,dialog));
	}
	/**
	 * Builds a priority spinner: position 0 holds the placeholder when the item has one, then the
	 * PRIORITY values. The builder receives selections and forwards them to the host. A stored
	 * value, keyed by item id rather than code, is a position number, e.g. "2" selects the second
	 * priority.
	 */
	private Spinner createPrioritySpinner(ITEM item) {
		SpinnerItemView prioritySpinner = new SpinnerItemView(context);
		prioritySpinner.setI_CODE(item.getI_CODE());
		prioritySpinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		prioritySpinner.setI_NAME(item.getI_NAME());
		prioritySpinner.setI_ID(item.getI_ID());
		prioritySpinner.setOnItemSelectedListener(this);
		String[] priorityCodes = new String[lookupValues.getLOV_VALUES().getPRIORITY().size() + 1];
		for (int i = 0; i < priorityCodes.length; i++) {
			if (i == 0) {
				if (item.getI_PLACEHOLDER() != null) {
					priorityCodes[i] = item.getI_PLACEHOLDER();
				}
			} else {
				priorityCodes[i] = lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getVALUE();
				prioritySpinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getVALUE());
				prioritySpinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getCODE());
				prioritySpinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getCODE());
			}
			
		}
		if (priorityCodes.length > 0) {
			ArrayAdapter<String> aTaskType = new CountryAdapter(FormViewBuilder.this, context, android.R.layout.simple_spinner_item, priorityCodes);
			aTaskType.setDropDownViewResource(R.layout.spinner_textview);
			prioritySpinner.setAdapter(aTaskType);
			if (formValues != null && formValues.get(item.getI_ID()) != null) {
				prioritySpinner.setSelection(Integer.parseInt(formValues.get(item.getI_ID())));
			}
		}
		return prioritySpinner;
	}
	
	
	
	
	
	/**
	 * Lists the regions of the country named in the same region's USER_COUNTRY field and records
	 * name-to-id pairs. The names are cached on first use, so changing the country later does not
	 * rebuild them here.
	 */
	private void showRegionDialog(final CustomEditText mSelectedItem,final ListView mCountryList,final Dialog dialog) {
		if(regionNames == null){

			View cCountryName = findEditTextByCode(mSelectedItem, "USER_COUNTRY");
			String mCountry = "";
			if(cCountryName instanceof CustomEditText){
				mCountry = ((CustomEditText) cCountryName).getText().toString();
				USER_COUNTRY mUserCountry = new USER_COUNTRY();
				USER_COUNTRIES countries = null;
				countries = AppUtils.getUserCountries(context);
				for(int i = 0 ; i < countries.getCOUNTRIES().size() ;i++){
					if(countries.getCOUNTRIES().get(i).getNAME().equalsIgnoreCase(mCountry)){
						mUserCountry = countries.getCOUNTRIES().get(i);
						break;
					}
				}

				regionNames = new String[mUserCountry.getREGIONS().size()];
				for(int i  = 0 ; i < regionNames.length;i++){
					regionNames[i] = mUserCountry.getREGIONS().get(i).getNAME();
					lookupCodesByName.put(mUserCountry.getREGIONS().get(i).getNAME(),mUserCountry.getREGIONS().get(i).getREGION_ID() );
				}
			}
		}
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, regionNames);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new RegionItemClickListener(this, mSelectedItem,dialog));
	}
	
	/**
	 * Builds an editable field for text, read-only, textarea, password and number items. It
	 * applies the maximum length, help icon, default or placeholder, keyboard type, stored value
	 * and read-only state in that order, then resolves #TOKEN# defaults last, so a default
	 * replaces a stored value.
	 */
	private CustomEditText createValidatedField(final ITEM item) {
		final CustomEditText editText = new CustomEditText(context);
		

		editText.setI_REGEXP(item.getI_REGEXP());
		editText.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		editText.setI_ID(item.getI_ID());
		editText.setI_CODE(item.getI_CODE());
		editText.setI_NAME(item.getI_NAME());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_MIN_VAL(item.getI_MIN_VAL());
		editText.setI_MAX_VAL(item.getI_MAX_VAL());
		editText.setI_ERR_MSG(item.getI_ERR_MSG());
		editText.setI_DATE_VAL(item.getI_DATE_VAL());
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_MAX_CHAR_LENGTH(item.getI_MAX_CHAR_LENGTH());

		AppLog.error(getClass(), "===Max chars allowed==="+item.getI_MAX_CHAR_LENGTH());
		// The length filter caps typing at I_MAX_CHAR_LENGTH, which must parse as an integer;
		// MaxLengthValidator watches the same field.
		if (item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
			editText.addTextChangedListener(new MaxLengthValidator(this, editText,editText));
		}

		if(reportMode){

			if (item.getI_HELP_TEXT() != null) {
				Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
				help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, help, null);
				editText.setOnTouchListener(new OnTouchListener() {
					@Override 
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;
						if(event.getAction() == MotionEvent.ACTION_UP) {
							if(event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								String title = "  " + item.getI_NAME() + "  ";
								String message = "  " + item.getI_HELP_TEXT() + "  ";
								final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
								videoDailog.setContentView(R.layout.evidence_display_layout);
								TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
								titleText.setText(title);
								TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
								messageText.setText(message);
								messageText.setMaxWidth(300);
								messageText.setMaxHeight(400);
								Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
								cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										videoDailog.dismiss();

									}
								});
								videoDailog.show();
								return true;
							}
						}
						return false;
					}
				});

			}
		}

		if (item.getI_DEFAULT_VALUE() != null) {
			editText.setText(item.getI_DEFAULT_VALUE());
		} else {
			if (item.getI_PLACEHOLDER() != null) {
				editText.setHint(item.getI_PLACEHOLDER());
			}
		}
		// The keyboard type picks the input type; without one, NUMBER items get a numeric
		// keyboard.
		if (item.getI_KEYBOARD_TYPE() != null) {
			editText.setInputType(languageInputType(item.getI_KEYBOARD_TYPE()));
		}else{
			if (item.getI_TYPE().equalsIgnoreCase(FieldType2.NUMBER.getValue())) 
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		if (item.getI_KEYBOARD_TYPE() != null) {
			
			// AGE fields also get a RangeValidator on the same field.
			if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("AGE")) {
				editText.setInputType(languageInputType(item.getI_KEYBOARD_TYPE()) | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.addTextChangedListener(new RangeValidator(this, editText,editText));
			}
		editText.setInputType(languageInputType(item.getI_KEYBOARD_TYPE()));	
		}
		if (formValues != null && formValues.get(item.getI_CODE()) != null) {
			editText.setText(formValues.get(item.getI_CODE()));
		}
			
			// Read-only items show the stored value or, without one, the help text, and are
			// disabled.
			if (item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue())) {
				if (formValues != null && formValues.get(item.getI_CODE()) != null) {
					editText.setText(formValues.get(item.getI_CODE()));
				}else if(item.getI_HELPT_TEXT() != null) {
					editText.setText(item.getI_HELPT_TEXT());
				}
				editText.setEnabled(false);
			}
		
		if (item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue())) {
				if (item.getI_HELPT_TEXT() != null) {
					editText.setText(item.getI_HELPT_TEXT());
				}
				editText.setEnabled(false);
			}
			if (item.getI_DEFAULT_VALUE() != null) {
				String s1 = item.getI_DEFAULT_VALUE();

				// Same token handling as in createTextField: the first #TOKEN# becomes the current
				// date, date-time or time, or a user-details value with country, region and
				// council codes turned into names; a token with no value is removed.
				Pattern p = Pattern.compile("#(.*?)#");
				Matcher m = p.matcher(s1);
				String tempValue ="";
				if (m.find()){
					for(int j=1;j<=m.groupCount();j++) {
						AppLog.error(getClass(), "==Default value for==="+m.group(1));
						if(m.group(j).equalsIgnoreCase("CUR_DATE")){
							Date date = Calendar.getInstance().getTime();
							String currentDate = AppUtils.formatDateDmy(date);
							tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
							editText.setText(tempValue);
						}
						else if(m.group(j).equalsIgnoreCase("CUR_DATE_TIME")){
							Date date = Calendar.getInstance().getTime();
							String currentDate = AppUtils.formatDateTime(date);
							tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
							editText.setText(tempValue);
						}
						else if(m.group(j).equalsIgnoreCase("CUR_TIME")){
							Calendar mcurrentTime = Calendar.getInstance();
						    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
						    int minute = mcurrentTime.get(Calendar.MINUTE);
						    String currentDate = hour+":"+minute;
							tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
							editText.setText(tempValue);
						}
						else{
							String prefValue = preferenceJsonValue(m.group(1));
							if(prefValue != null){
								if (m.group(j).equalsIgnoreCase("USER_COUNTRY")) {
									USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
									for (int z = 0; z < countries.getCOUNTRIES().size(); z++) {
										if (countries.getCOUNTRIES().get(z).getCODE().equalsIgnoreCase(prefValue)) {
											tempValue = s1.replace("#"+ m.group(1) + "#",countries.getCOUNTRIES().get(z).getNAME());
											editText.setText(tempValue);
											break;
										}
									}
								}
								else if (m.group(j).equalsIgnoreCase("REGION_ID")) {
									String countryName = preferenceJsonValue("USER_COUNTRY");
									USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
									for (int z = 0; z < countries.getCOUNTRIES().size(); z++) {
										if (countries.getCOUNTRIES().get(z).getCODE().equalsIgnoreCase(countryName)) {
											for (int k = 0; k < countries.getCOUNTRIES().get(z).getREGIONS().size(); k++) {
												if (countries.getCOUNTRIES().get(z).getREGIONS().get(k).getREGION_ID().equalsIgnoreCase(prefValue)) {
													tempValue = s1.replace("#"+ m.group(1) + "#",countries.getCOUNTRIES().get(z).getREGIONS().get(k).getNAME());
													editText.setText(tempValue);
													break;
												}
											}
										}
									}
								}

								else if(m.group(j).equalsIgnoreCase("COUNCIL_ID")){
									String countryCode = AppUtils.getRegionSuffix(preferenceJsonValue("USER_COUNTRY"),preferenceJsonValue("REGION_ID"),"",context);
									COUNCILS regionList = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context,countryCode);
															for (int z = 0; z < regionList.getCOUNCILS().size(); z++) {
									if (regionList.getCOUNCILS().get(z).getCOUNCIL_ID().equalsIgnoreCase(prefValue) && (prefValue != null)) {
										AppLog.error(getClass(), "######### default value ##########"+prefValue);
										tempValue = s1.replace("#"+ m.group(1) + "#",regionList.getCOUNCILS().get(z).getCOUNCIL_NAME());
										editText.setText(tempValue);
										break;
									}
								}
								}
								else{
									AppLog.error(getClass(), "######### default value ##########"+prefValue);
									tempValue = s1.replace("#" + m.group(j) + "#", prefValue);
									editText.setText(tempValue);
								}
							}
							else{
								tempValue = s1.replace("#" + m.group(j) + "#", "");
								editText.setText(tempValue);
							}
						}
					}
				}
				else{
					editText.setText(item.getI_DEFAULT_VALUE());
				}
			}
				
			return editText;
	}
	

	
	
	
	
	/**
	 * Lists the councils of the region chosen in the same region layout. On first use it reads the
	 * USER_COUNTRY and REGION_ID fields, turns their texts into codes through lookupCodesByName,
	 * loads the councils stored for that country and region, and keeps those whose region id
	 * matches. Example: a region text recorded as R1 keeps only councils with region id R1.
	 * lookupCodesByName must already hold both texts.
	 */
	private void showCouncilDialog(final CustomEditText mSelectedItem,final ListView mCountryList,final Dialog dialog) {
		
		
		if(councilNames != null && councilNames.length > 0){
			AppLog.error(getClass(), "mCouncil---->"+councilNames.length);
			listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, councilNames);
			mCountryList.setAdapter(listAdapter);
			mCountryList.setOnItemClickListener(new TextSelectDismissListener(this, mSelectedItem, dialog));
		}else{
			LinearLayout parentLayout = (LinearLayout) mSelectedItem.getParent().getParent();
			String mRegion = "";
			    for(int rowCount = 0 ; rowCount < parentLayout.getChildCount() ; rowCount++){
			    	  LinearLayout rowLy = (LinearLayout)parentLayout.getChildAt(rowCount) ;
			    	  for(int i = 0 ;i < rowLy.getChildCount() ; i++){
			    		  if(rowLy.getChildAt(i) instanceof CustomEditText){
			    			  if(((CustomEditText)rowLy.getChildAt(i)).getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
			    				  CustomEditText mTemp= (CustomEditText) rowLy.getChildAt(i);
			    				  countryCode = lookupCodesByName.get(mTemp.getText().toString());
			    			  }
			    			  if(((CustomEditText)rowLy.getChildAt(i)).getI_CODE().equalsIgnoreCase("REGION_ID")){
			    				  CustomEditText mTemp= (CustomEditText) rowLy.getChildAt(i);
			    				  regionCode = lookupCodesByName.get(mTemp.getText().toString());
			    				  mRegion = mTemp.getText().toString();
			    			  }
			    		  }
			    	  }
			      }
			    
			    ArrayList<String> councilLists = new ArrayList<String>();
				// The lower-cased country code and the region code build the storage suffix, with
				// an empty council.
				String countryCOde = AppUtils.getRegionSuffix(countryCode.toLowerCase(),regionCode,"",context);
				List<COUNCIL>mCouncil = new ArrayList<>();
				if(countryCOde != null && !countryCOde.isEmpty()){
					AppLog.error(getClass(), "extraCode---2940--->"+countryCOde);
					councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, countryCOde);
					mCouncil.addAll(councils.getCOUNCILS());
					AppLog.error(getClass(), "=====councils size======="+mCouncil.size());
					AppLog.error(getClass(), "=====councils size======="+mCouncil);
					AppLog.error(getClass(), "=====councils size======="+mCouncil.size());
				}
						for(int j = 0; j < mCouncil.size();j++){
							if(lookupCodesByName.get(mRegion).equalsIgnoreCase(mCouncil.get(j).getREGION_ID())){
								councilLists.add(mCouncil.get(j).getCOUNCIL_NAME());
								lookupCodesByName.put(mCouncil.get(j).getCOUNCIL_NAME(), mCouncil.get(j).getCOUNCIL_ID());
							}
						}
					
				// The result becomes the cache; an empty result is rebuilt on the next opening
				// because the cache check needs at least one name.
				councilNames = councilLists.toArray(new String[councilLists.size()]);
				AppLog.error(getClass(), "mCouncils======="+councilNames.length);
				listAdapter = new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item, councilNames);
				mCountryList.setAdapter(listAdapter);
				mCountryList.setOnItemClickListener(new TextSelectDismissListenerB(this, mSelectedItem, dialog));
			}
		}
	
	/**
	 * Converts pixels to scaled pixels by dividing by the scaled density, e.g. 42 px at density
	 * 2.625 gives 16 sp, so setTextSize reproduces a size measured in pixels.
	 */
	public float pixelsToSp(Context context, Float px) {
	    float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	    return px/scaledDensity;
	}
/**
 * Builds one item row: a label followed by the widget for the item's type, or an empty layout when
 * the type is null. The row is tagged with code, and the report flag is stored in reportMode
 * before any widget is built, so field builders add help icons only for report rows.
 */
public View createItemView(final ITEM item,String code,boolean shouldConstructReport){
		AppLog.error(getClass(), "-----createItemView for reports Type is------------"+item.getI_TYPE());
		AppLog.error(getClass(), "----shouldConstructRegionforReports------------"+shouldConstructReport);
		
		
			LinearLayout itemLayout = new LinearLayout(context);
			if (item.getI_TYPE() != null ) {
				
				
				reportMode = shouldConstructReport;
				int backgroundColor = context.getResources().getColor(R.color.item_bg_color);
				itemLayout.setBackgroundColor(backgroundColor);
				itemLayout.setGravity(Gravity.LEFT);
				itemLayout.setTag(code);
				
				if(shouldConstructReport){
					// NOTI_GROUP report rows are vertical and unweighted; other report rows are
					// horizontal so a 0.4 label and 0.6 widget split the width. Non-report rows
					// put the label above the widget.
					if(item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")){
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(0, 0, 0, 2);
						itemLayout.setLayoutParams(params);
						itemLayout.setOrientation(LinearLayout.VERTICAL);
					}else{
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
						params.setMargins(0, 0, 0, 2);	
						itemLayout.setLayoutParams(params);
						itemLayout.setOrientation(LinearLayout.HORIZONTAL);
					}
				}else{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 0, 2);	
					itemLayout.setLayoutParams(params);
					itemLayout.setOrientation(LinearLayout.VERTICAL);
				}
				
				final TextView itemName = new TextView(context);
				itemName.setTextSize(itemHeaderTextSizePx);
				itemName.setText(item.getI_NAME());
				if(reportMode){
					itemName.setTextColor(Color.parseColor(MCSApplication.fontColour));
				}else{
					itemName.setTextColor(Color.BLACK);
				}
				itemName.setPadding(0, 5, 0, 5);
				// Report labels show a star for required items, or extra left padding so their
				// text lines up with starred labels.
				if(shouldConstructReport && !item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")){
						itemName.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.4f));
						if(item.getI_IS_REQUIRED() != null && item.getI_IS_REQUIRED().equalsIgnoreCase("1")){
							itemName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, null,null);
						}else{
							itemName.setPadding(15, 5, 0, 5);
						}
				}
				else{
					itemName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					int	bgColor = context.getResources().getColor(R.color.report_question_bg_color);
					itemName.setBackgroundColor(bgColor);
					// Non-report labels span the row on a coloured band: required with help shows
					// a star and a help icon, help alone shows the help icon, required alone shows
					// the star; the help icon's touch area opens the help dialog.
					if (item.getI_IS_REQUIRED().equalsIgnoreCase("1") && item.getI_HELP_TEXT() != null) {
					Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
					help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
					itemName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, help, null);
					itemName.setOnTouchListener(new OnTouchListener() {
						@Override 
						public boolean onTouch(View v, MotionEvent event) {
							final int DRAWABLE_RIGHT = 2;
							if(event.getAction() == MotionEvent.ACTION_UP) {
								if(event.getRawX() >= (itemName.getRight() - itemName.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
									String title = "  " + item.getI_NAME() + "  ";
									String message = "  " + item.getI_HELP_TEXT() + "  ";
									final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
									videoDailog.setContentView(R.layout.evidence_display_layout);
									TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
									titleText.setText(title);
									TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
									messageText.setText(message);
									messageText.setMaxWidth(300);
									messageText.setMaxHeight(400);
									Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
									cancelButton.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											videoDailog.dismiss();
											
										}
									});
									videoDailog.show();
					                return true;
			                }
		                }
		                return false;
					}
				});
					
				}else if(item.getI_HELP_TEXT() != null){
					Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
					help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
					itemName.setCompoundDrawablesWithIntrinsicBounds(null, null, help, null);
					itemName.setPadding(15, 5, 0, 5);
					itemName.setOnTouchListener(new OnTouchListener() {
						@Override 
						public boolean onTouch(View v, MotionEvent event) {
							final int DRAWABLE_RIGHT = 2;
							if(event.getAction() == MotionEvent.ACTION_UP) {
								if(event.getRawX() >= (itemName.getRight() - itemName.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
									String title = "  " + item.getI_NAME() + "  ";
									String message = "  " + item.getI_HELP_TEXT() + "  ";
									final Dialog videoDailog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
									videoDailog.setContentView(R.layout.evidence_display_layout);
									TextView titleText = (TextView) videoDailog.findViewById(R.id.alert_title_textview);
									titleText.setText(title);
									TextView messageText = (TextView) videoDailog.findViewById(R.id.alert_message_textview);
									messageText.setText(message);
									messageText.setMaxWidth(300);
									messageText.setMaxHeight(400);
									Button cancelButton = (Button) videoDailog.findViewById(R.id.button_cancel);
									cancelButton.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											videoDailog.dismiss();
											
										}
									});
									videoDailog.show();
					                return true;
			                }
		                }
		                return false;
					}
				});
				}else{
					if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
						
					
						itemName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, null, null);
						itemName.setOnTouchListener(new OnTouchListener() {
							@Override 
							public boolean onTouch(View v, MotionEvent event) {
								final int DRAWABLE_RIGHT = 2;
								if(event.getAction() == MotionEvent.ACTION_UP) {
									if(event.getRawX() >= (itemName.getRight() - itemName.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
										final Dialog starDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
										starDialog.setContentView(R.layout.evidence_display_layout);
										TextView titleText = (TextView) starDialog.findViewById(R.id.alert_title_textview);
										titleText.setText(item.getI_NAME());
										TextView messageText = (TextView) starDialog.findViewById(R.id.alert_message_textview);
										messageText.setText("This field is required");
										Button cancelButton = (Button) starDialog.findViewById(R.id.button_cancel);
										cancelButton.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												starDialog.dismiss();

											}
										});
										starDialog.show();
										
										return true;
									}
								}
								return false;
							}
						});
					}else{
						itemName.setPadding(15, 5, 0, 5);
					}
				}
				}
				
				
				// Location display rows get no label in the row, and HTML rows have no label
				// either.
				if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_LOCATION.getValue())) {
					itemName.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0));
				}
				else
				{
					if(item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(FieldType2.HTML_TEXT.getValue())){
						itemLayout.addView(itemName);
					}
					
				}
				
				// These three codes get dedicated spinners; the select-type branch below skips
				// them so no second widget is added.
				if(item.getI_CODE().equalsIgnoreCase("LANGUAGE")){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.600000023841858);
					Spinner languageSpinner = createLanguageSpinner(item);
					languageSpinner.setLayoutParams(params);
					itemLayout.addView(languageSpinner);
				}
				else if(item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")){
					SpinnerItemView locTrackSpinner = new SpinnerItemView(context);
					locTrackSpinner = createOnOffSpinner(item);
					locTrackSpinner.setLayoutParams(new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.600000023841858));
					itemLayout.addView(locTrackSpinner);
				}
				else if(item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")){	
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.600000023841858);
					Spinner displayMsgSpinner = createDisplayMessagesSpinner(item);
					displayMsgSpinner.setLayoutParams(params);
					itemLayout.addView(displayMsgSpinner);
				}
				// Select-type items get a tap-to-choose text field, pre-filled from the stored
				// answer or the default.
				if (
						((item.getI_TYPE() != null)) &&
						(
								(item.getI_TYPE().equalsIgnoreCase
										(FieldType2.TOGGLE_SWITCH
												.getValue())) 
												||
												(item.getI_TYPE()
														.equalsIgnoreCase
														(FieldType2.SELECT_LIST
																.getValue()))
																|| (item.getI_TYPE()
																		.equalsIgnoreCase
																		(
																				"SELECT_LIST_DYNAMIC")
																)
								)) 
				{
					if((item.getI_CODE() != null)){
						if(item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")){
						}
						else if(item.getI_CODE().equalsIgnoreCase("LANGUAGE")){
						}
						else if(item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")){
						}
						else{
							CustomEditText textField = createTextField(item);
							if(shouldConstructReport){
								textField.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.600000023841858f));
								itemLayout.addView(textField);
							}
							else{
								itemLayout.addView(textField);
							}
							// Stored values are codes: country, region and council codes are
							// turned into names (an empty name shows the placeholder),
							// name-to-code pairs are recorded, and countryCode and regionCode are
							// kept for the council dialog. Task list codes become display values
							// with their colours, and progress codes their TASK_PROGRESS values.
							if (formValues != null && formValues.get(item.getI_CODE()) != null) {
								if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
									String countryName = 	countryName(formValues.get(item.getI_CODE()));
									if(countryName != null && countryName.equals("")){
										textField.setHint(textField.getI_PLACEHOLDER());
									}
									else{
										textField.setText(countryName);
									}
									lookupCodesByName.put(countryName ,  formValues.get(item.getI_CODE()));
									countryCode = formValues.get(item.getI_CODE());	  
								}
								else if(item.getI_CODE().equalsIgnoreCase("REGION_ID")){
									String regionName = countryRegionName(formValues.get("USER_COUNTRY"),formValues.get(item.getI_CODE()));
									if(regionName != null && regionName.equals("")){
										textField.setHint(textField.getI_PLACEHOLDER());
									}
									else{
										textField.setText(regionName);
									}
									lookupCodesByName.put(regionName ,  formValues.get(item.getI_CODE()));
									regionCode = formValues.get(item.getI_CODE());
								}
								else if(item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
									String name = loadCouncilName(formValues.get("USER_COUNTRY"),formValues.get("REGION_ID"),formValues.get("COUNCIL_ID"));
									if(name != null && !name.equals("")){
										textField.setText(name);
									}
									else{
										textField.setHint(textField.getI_PLACEHOLDER());
									}
									lookupCodesByName.put(name ,  formValues.get(item.getI_CODE()));
								}

								else if(textField.getI_KEYBOARD_TYPE() != null && (textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || 
										textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
									textField.setText(lovDisplayName(textField.getI_KEYBOARD_TYPE(),formValues.get(textField.getI_CODE())));
									if(textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS") && (taskStatusColor!= null && !taskStatusColor.equals(""))){
										textField.setTextColor(Color.parseColor(taskStatusColor));
									}
									if(textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") && (taskPriorityColor!= null && !taskPriorityColor.equals(""))){
										textField.setTextColor(Color.parseColor(taskPriorityColor));
									}
								}
								
								else if(textField.getI_CODE() != null && textField.getI_CODE().equalsIgnoreCase("PER_COMPLETE")){
									for(int i = 0 ; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++){
										if(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE().equalsIgnoreCase(formValues.get(item.getI_CODE()))){
											textField.setText(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE());
											break;
										}	
									}
								}	
								
								else{
									// Other stored answers are shown as they are; items with
									// lookups also rebuild their child rows for that answer
									// through populateSubItems.
									textField.setText(formValues.get(item.getI_CODE()));
									if((item.getI_LOOKUPS() != null) ){
										populateSubItems(itemLayout, textField,formValues.get(item.getI_CODE()));

									}
								}
							}else{
								// Without a stored value the default is resolved as in
								// createTextField, and a result equal to a lookup answer code is
								// then shown as that answer. Example: default "#LEVEL#" with user
								// detail LEVEL set to B and a lookup B as High shows High.
								if (item.getI_DEFAULT_VALUE() != null) {
									String s1 = item.getI_DEFAULT_VALUE();

									Pattern p = Pattern.compile("#(.*?)#");
									Matcher m = p.matcher(s1);
									String tempValue ="";
									if (m.find()){
										for(int j=1;j<=m.groupCount();j++) {
											AppLog.error(getClass(), "==Default value for==="+m.group(1));
											if(m.group(j).equalsIgnoreCase("CUR_DATE")){
												Date date = Calendar.getInstance().getTime();
												String currentDate = AppUtils.formatDateDmy(date);
												tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
												textField.setText(tempValue);

											}
											else if(m.group(j).equalsIgnoreCase("CUR_DATE_TIME")){
												Date date = Calendar.getInstance().getTime();
												String currentDate = AppUtils.formatDateTime(date);
												tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
												textField.setText(tempValue);


											}
											else if(m.group(j).equalsIgnoreCase("CUR_TIME")){
												Calendar mcurrentTime = Calendar.getInstance();
												int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
												int minute = mcurrentTime.get(Calendar.MINUTE);
												String currentDate = hour+":"+minute;
												tempValue = s1.replace("#"+ m.group(1) + "#", currentDate);
												textField.setText(tempValue);


											}
											else{
												String prefValue = preferenceJsonValue(m.group(1));
												if(prefValue != null){
													if (m.group(j).equalsIgnoreCase("USER_COUNTRY")) {
														USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
														for (int z = 0; z < countries.getCOUNTRIES().size(); z++) {
															if (countries.getCOUNTRIES().get(z).getCODE().equalsIgnoreCase(prefValue)) {
																tempValue = s1.replace("#"+ m.group(1) + "#",countries.getCOUNTRIES().get(z).getNAME());
																textField.setText(tempValue);
																break;
															}
														}
													}
													else if (m.group(j).equalsIgnoreCase("REGION_ID")) {
														String countryName = preferenceJsonValue("USER_COUNTRY");
														USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
														for (int z = 0; z < countries.getCOUNTRIES().size(); z++) {
															if (countries.getCOUNTRIES().get(z).getCODE().equalsIgnoreCase(countryName)) {
																for (int k = 0; k < countries.getCOUNTRIES().get(z).getREGIONS().size(); k++) {
																	if (countries.getCOUNTRIES().get(z).getREGIONS().get(k).getREGION_ID().equalsIgnoreCase(prefValue)) {
																		tempValue = s1.replace("#"+ m.group(1) + "#",countries.getCOUNTRIES().get(z).getREGIONS().get(k).getNAME());
																		textField.setText(tempValue);
																		break;
																	}
																}
															}
														}
													}

													else if(m.group(j).equalsIgnoreCase("COUNCIL_ID")){
														String countryCode = AppUtils.getRegionSuffix(preferenceJsonValue("USER_COUNTRY"),preferenceJsonValue("REGION_ID"),"",context);
														COUNCILS regionList = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context,countryCode);
																				for (int z = 0; z < regionList.getCOUNCILS().size(); z++) {
														if (regionList.getCOUNCILS().get(z).getCOUNCIL_ID().equalsIgnoreCase(prefValue) && (prefValue != null)) {
															AppLog.error(getClass(), "######### default value ##########"+prefValue);
															tempValue = s1.replace("#"+ m.group(1) + "#",regionList.getCOUNCILS().get(z).getCOUNCIL_NAME());
															textField.setText(tempValue);
															break;
														}
													}
													}
													else{
														AppLog.error(getClass(), "######### default value ##########"+prefValue);
														tempValue = s1.replace("#" + m.group(j) + "#", prefValue);
														textField.setText(tempValue);
													}
												}
												else{
													tempValue = s1.replace("#" + m.group(j) + "#", "");
													textField.setText(tempValue);
												}
											}

										}
										for (int z = 0; z < item.getI_LOOKUPS().size(); z++) {
											if (item.getI_LOOKUPS().get(z).getI_LU_ANSWER_CODE().equalsIgnoreCase(tempValue)) {
												textField.setText(item.getI_LOOKUPS().get(z).getI_LU_ANSWER());
											}
										}
									}
									else{
										textField.setText(item.getI_DEFAULT_VALUE());
									}
								}else if(item.getI_PLACEHOLDER() != null) {
									textField.setHint(item.getI_PLACEHOLDER());
								}
							}
						}
					}
				} else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_LOCATION
						.getValue())) {
				} 
						else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_ONLY.getValue())) {
							
							// Display-only items show a read-only view sized like an edit text:
							// the edit text's pixel size is converted to sp and its left padding
							// copied.
							if(!item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")){
								TextItemView displayLableText = new TextItemView(context);
								displayLableText = createDisplayView(item);
								
								EditText ed = new EditText(context);
								displayLableText.setPadding(ed.getPaddingLeft(),0, 0, 0);
								float textSize =  ed.getTextSize();
								displayLableText.setTextSize(pixelsToSp(context, ed.getTextSize()));
								if(shouldConstructReport){
									displayLableText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.600000023841858f));
									displayLableText.setGravity(Gravity.LEFT);
									itemLayout.addView(displayLableText);
								}
								else{
									itemLayout.addView(displayLableText);
								}
							}
								
								
							} else if(item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("Priority")){
								// Priority items get a spinner of the PRIORITY values.
								itemLayout.addView(createPrioritySpinner(item));
							} else if (item.getI_TYPE() != null
									&& (
											(item.getI_TYPE().equalsIgnoreCase
											(FieldType2.TEXT_FIELD
													.getValue())) ||
													(item.getI_TYPE().equalsIgnoreCase
															(FieldType2
																	.READ_ONLY.getValue())) 
																	||
																	(item.getI_TYPE()
																			.equalsIgnoreCase
																			(FieldType2
																					.TEXTAREA.getValue())) ||
																					(item.getI_TYPE()
																							.equalsIgnoreCase
																							(FieldType2
																									.PASSWORD.getValue())) 
																									||
																									(item.getI_TYPE()
																											.equalsIgnoreCase
																											(FieldType2
																													.NUMBER.getValue()))
									)) {
										
										
											// Text fields and textareas without a maximum length
											// get 2000 and 3750 characters; this writes into the
											// ITEM itself.
											if (item.getI_MAX_CHAR_LENGTH() == null || (item.getI_MAX_CHAR_LENGTH()!= null && item.getI_MAX_CHAR_LENGTH().isEmpty()) ) {
												if (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXT_FIELD.getValue())) {
													item.setI_MAX_CHAR_LENGTH("2000");
													
												}else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXTAREA.getValue())) {
													item.setI_MAX_CHAR_LENGTH("3750");
												}
											}
												CustomEditText editText = createValidatedField(item);
												
												if(shouldConstructReport){
													// In report rows PROGRESS_UPDATE gets a 0.5 edit
													// field and a 0.1 info icon whose tap goes to the
													// host, and PROD_QUANTITY recomputes totals through
													// UnitPriceTotalWatcher.
													if(item.getI_CODE().equalsIgnoreCase("PROGRESS_UPDATE")){
														AppLog.error(getClass(), "PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
														LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
																LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
														
														Drawable help = context.getResources().getDrawable(R.drawable.progress_info);
														help.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), Mode.SRC_ATOP);
														editText.setLayoutParams(params);
														editText.setGravity(Gravity.LEFT);
														itemLayout.addView(editText);
														LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
																LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
														
														params1.gravity = Gravity.CENTER;
														ImageView imageView = new ImageView(context);
														imageView.setLayoutParams(params1);
														imageView.setImageDrawable(help);
														imageView.setOnClickListener(FormViewBuilder.this);
														itemLayout.addView(imageView);
													}else if(item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")){
														editText.addTextChangedListener(new UnitPriceTotalWatcher(this, editText));
														editText.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.600000023841858f));
														editText.setGravity(Gravity.LEFT);
														itemLayout.addView(editText);
													}
													else{
														editText.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.600000023841858f));
														editText.setGravity(Gravity.LEFT);
														itemLayout.addView(editText);
													}
													
												}else{
													// Outside report mode PROD_QUANTITY uses
													// ProductTotalWatcher instead.
													if(item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")){
														editText.addTextChangedListener(new ProductTotalWatcher(this, editText));
													}
													itemLayout.addView(editText);
												}

								} else if (item.getI_TYPE() != null
										&& (item.getI_TYPE().equalsIgnoreCase
												(FieldType2.DATE_PICKER.getValue()) ||
												(item.getI_TYPE().equalsIgnoreCase
														("INCIDENT_DATE")))) {
													
													// Date picker and incident date items get a date
													// field; its tap opens showDatePicker through the
													// click listener.
													ValidatedEditText datePickerTxt = new ValidatedEditText(context);
													datePickerTxt = createDateField(item);
													if(shouldConstructReport){
														datePickerTxt.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.600000023841858f));
														itemLayout.addView(datePickerTxt);
													}
													else{
														itemLayout.addView(datePickerTxt);
													}
								} else if (item.getI_TYPE() != null
										&& item.getI_TYPE().equalsIgnoreCase
										(FieldType2.LOCATION_PICKER
												.getValue())) {
																		itemLayout.addView(createLocationField(item));
											} 
											else if (
													(item.getI_TYPE() != null) 
													&&
													(item.getI_TYPE().equalsIgnoreCase
															(FieldType2.IMAGE_PICKER
																	.getValue()))) {
																		itemLayout
																		.addView(createImagePicker
																				(item));
											} 
									else if (
											(item.getI_TYPE() != null) 
											&& (item.getI_TYPE()
													.equalsIgnoreCase(FieldType2.HTML_TEXT
															.getValue()))
				
											) 
									{
										itemLayout.addView(createHtmlView(item));
									} 
									
									
									else if (
											(item.getI_TYPE() != null) 
											&&
											(
													(item.getI_TYPE().equalsIgnoreCase(FieldType2.CHECKBOX.getValue())) 
													
													))
									{
										AppLog.error(this.getClass(), "Alex===>"+item.getI_CODE());
										// NOTI_GROUP checkboxes become a switch group; other
										// checkbox items open a lookup list.
										if(item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")){
											itemLayout.addView(createCheckboxGroup(item));
										}
										else{
											itemLayout.addView(createLookupField(item));
										}
										
									} 
									
									
									else if (
											(item.getI_TYPE() != null) 
											&&
											(
													(item.getI_TYPE().equalsIgnoreCase(FieldType2.RADIOGROUP.getValue())
															)
															
													))
									{

										// Each lookup answer becomes a radio button whose id is
										// its lookup code id parsed as an integer, so code ids
										// must be numeric and unique within the group. A button is
										// checked when its code id equals the stored value; it is
										// added to the group before being checked.
										RadioItemGroup radioGroup = createRadioGroup(item);
										itemLayout.addView(radioGroup);
										if (item.getI_LOOKUPS() != null) {
											
											for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
												RadioButton button = new RadioButton(context);
												if (formValues != null && formValues.get(item.getI_CODE()) != null) {
													button.setText(item.getI_LOOKUPS().get(j).getI_LU_ANSWER());
													button.setId(Integer.parseInt(item.getI_LOOKUPS().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID()));
													radioGroup.addView(button);
													if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID().equalsIgnoreCase(formValues.get(item.getI_CODE()))) {
														button.setChecked(true);
													}
												}else{
													button.setText(item.getI_LOOKUPS().get(j).getI_LU_ANSWER());
													button.setId(Integer.parseInt(item.getI_LOOKUPS().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID()));
													radioGroup.addView(button);
												}
											}
										}
										
									}
									
									
									
					else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("FORM")) {
							
								// FORM items show the chosen form's category as a tappable display
								// view with left padding.
								TextItemView	displayLableText = createDisplayView(item);
							displayLableText.setPadding(15,0, 0, 0);
							EditText ed = new EditText(context);
							float textSize =  ed.getTextSize();
							displayLableText.setTextSize(pixelsToSp(context, ed.getTextSize()));
							if(shouldConstructReport){
								displayLableText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.600000023841858f));
								displayLableText.setGravity(Gravity.LEFT);
								itemLayout.addView(displayLableText);
							}
							else{	
								itemLayout.addView(displayLableText);
							}
					}
				else if(item.getI_TYPE() != null
						&& item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")){
					// PRODUCT_ORDER items get a tappable field showing the view-order text.
					itemLayout.addView(createProductOrderField(item));
				}
			}
		return itemLayout;
		
	}
		
		
		/**
		 * Builds a full page: a header with the page name and its buttons (or a logo when it has
		 * none), a thin white separator, and a scroll view holding each region's heading, rows and
		 * footer text, followed by the footer buttons. It stores the colours, reloads text sizes
		 * and messages, and replaces formValues when a map is given.
		 */
		public View createPageView(final Object pobj, String siteType,final Map<String,String> formValuesList,
		        final String black2,final String segpage,final String imageUrl) {
		backgroundColor = black2;
		textColor = segpage;

		listTitleTextSize = this.context.getResources().getString(R.dimen.list_item_title_textsize);
		listTitleTextSizePx = Integer.parseInt(listTitleTextSize.substring(0, listTitleTextSize.length() - 4));
		listDescTextSize = this.context.getResources().getString(R.dimen.list_item_desc_textsize);
		listDescTextSizePx = Integer.parseInt(listDescTextSize.substring(0, listDescTextSize.length() - 4));
		itemHeaderTextSize = this.context.getResources().getString(R.dimen.item_header_textsize);
		itemHeaderTextSizePx = Integer.parseInt(itemHeaderTextSize.substring(0, itemHeaderTextSize.length() - 4));
		buttonTextSize = this.context.getResources().getString(R.dimen.button_textsize);
		buttonTextSizePx = Integer.parseInt(buttonTextSize.substring(0, buttonTextSize.length() - 4));
		pageHeaderTextSize = this.context.getResources().getString(R.dimen.page_header_textsize);
		pageHeaderTextSizePx = Integer.parseInt(pageHeaderTextSize.substring(0, pageHeaderTextSize.length() - 4));
		LinearLayout pageLayout,footer;
		PAGE page = null;
		if (pobj instanceof PAGE) {
			page = (PAGE) pobj;
		}
	
		messages = AppUtils.getTextMessages(context);
		// A null map keeps the values left by an earlier call.
		if (formValuesList != null) {
			formValues = formValuesList;
		}
		AppLog.error(this.getClass(), "--------Page Construction--------"+siteType);
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		
		// Buttons get 30% and the title 40% of the screen width, e.g. 1080 px gives 324 and 432.
		int width = (int) (widthPixels * .30);
		int width2 = (int) (widthPixels * .40);
		
		ScrollView pageScrollView = new ScrollView(context);

		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		scrollParams.setMargins(5, 5, 5, 5);
		pageScrollView.setLayoutParams(scrollParams);
		if (black2 != null) {
			pageScrollView.setBackgroundColor(Color.parseColor(black2));
		}else{
			pageScrollView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		pageLayout = new LinearLayout(context);
		LinearLayout.LayoutParams loginlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		pageLayout.setLayoutParams(loginlayoutparams);
		pageLayout.setOrientation(LinearLayout.VERTICAL);
		pageLayout.setBackgroundColor(Color.WHITE);

		
		RelativeLayout headerLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams header = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		header.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams(header);
		if (black2 != null) {
			headerLayout.setBackgroundColor(Color.parseColor(black2));
		}else{
			headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.VERTICAL);
		footer.setGravity(Gravity.CENTER_HORIZONTAL);
	
		
		TextView  login_Textview = new TextView(context);
		// The object must be a PAGE, and its id must parse as an integer because it becomes the
		// title's view id.
		login_Textview.setText(page.getP_NAME());
		login_Textview.setGravity(Gravity.CENTER);
		login_Textview.setWidth(width2);
		login_Textview.setSingleLine(true);
		login_Textview.setTextSize(pageHeaderTextSizePx);
		login_Textview.setTag(page.getP_CODE());
		login_Textview.setId(Integer.parseInt(page.getP_ID()));
		login_Textview.setPadding(5, 0, 0, 0);
		if (segpage != null) {
			login_Textview.setTextColor(Color.parseColor(segpage));
		}else{
			login_Textview.setTextColor(Color.WHITE);
		}

		ArrayList<BUTTON>	mButtonsList =new ArrayList<>();
		// The page's buttons are copied into a new list; with none, the logo header is built
		// instead.
		mButtonsList.addAll(page.getBUTTONS());
		BranchButton buttonsArray[] = null;
		
		
		if (mButtonsList != null && mButtonsList.size() > 0) {
			
			
			buttonsArray = new BranchButton[mButtonsList.size()];
			for (int i = 0; i < buttonsArray.length; i++) {
				 login_Textview.setEllipsize(TextUtils.TruncateAt.END);
				buttonsArray[i] = new BranchButton(context);
				LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				buttonsArray[i].setLayoutParams(param);
				buttonsArray[i].setText(mButtonsList.get(i).getB_NAME());
				buttonsArray[i].setTag(mButtonsList.get(i).getB_BRANCH());
				buttonsArray[i].setB_ACTION_CODE(mButtonsList.get(i).getB_ACTION_CODE());
				buttonsArray[i].setB_CODE(mButtonsList.get(i).getB_CODE());
				buttonsArray[i].setB_ID(mButtonsList.get(i).getB_ID());
				buttonsArray[i].setB_BRANCH(mButtonsList.get(i).getB_BRANCH());
				buttonsArray[i].setB_ALIGN(mButtonsList.get(i).getB_ALIGN());
				
				buttonsArray[i].setOnClickListener(this);
				
				
				buttonsArray[i].setGravity(Gravity.CENTER);
				buttonsArray[i].setWidth(width);

				
				buttonsArray[i].setTextSize(buttonTextSizePx);
				buttonsArray[i].setBackgroundResource(0);
				buttonsArray[i].setSingleLine(true);
				buttonsArray[i].setEllipsize(TextUtils.TruncateAt.END);
				
				if (segpage != null) {
					buttonsArray[i].setTextColor(Color.parseColor(segpage));
				}else{
					buttonsArray[i].setTextColor(Color.WHITE);
				}
				
				// The title is added to the header exactly once: at the first button when there is
				// only one, otherwise at the second.
				if (buttonsArray.length == 1) {
					RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					rParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(login_Textview, rParams);
				}
				if (i == 1) {
					RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					rParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(login_Textview, rParams);
				}
				// Header buttons are pinned left or right by B_ALIGN; other alignments leave them
				// out of the header. Footer buttons stack in the footer layout, which is added
				// after the last region.
				if ("header".equalsIgnoreCase(mButtonsList.get(i).getB_DISP_POS()) ) {
						if ("right".equalsIgnoreCase(mButtonsList.get(i).getB_ALIGN())) {
							RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							rParams.addRule(RelativeLayout.CENTER_VERTICAL);
							headerLayout.addView(buttonsArray[i], rParams);
						}else if("left".equalsIgnoreCase(mButtonsList.get(i).getB_ALIGN())){
							RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							rParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							rParams.addRule(RelativeLayout.CENTER_VERTICAL);
							headerLayout.addView(buttonsArray[i], rParams);
						}
					
					
				}else if("footer".equalsIgnoreCase(mButtonsList.get(i).getB_DISP_POS()) ){
					headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));
					buttonsArray[i].setBackgroundResource(0);
					buttonsArray[i].setTextColor(Color.parseColor(MCSApplication.fontColour));
					LinearLayout.LayoutParams mlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mlayoutparams.setMargins(0, 0, 0, 5);
					buttonsArray[i].setLayoutParams(mlayoutparams);
					buttonsArray[i].setTextColor(context.getResources().getColor(R.color.button_text_color));
					footer.addView(buttonsArray[i]);
					
				}
				
			}
		
		 
		}else{
		
			
			// Without buttons the header shows the page name beside an optional logo; id 123 lets
			// the title be placed right of the image. The logo loads only for a valid URL, at half
			// the header height.
			ImageView imageView = new ImageView(context);
			imageView.setId(123);
			if (segpage != null) {
				imageView.setColorFilter (Color.parseColor(segpage), android.graphics.PorterDuff.Mode.SRC_ATOP);
			}else{
				imageView.setColorFilter (Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
			}
			
			login_Textview.setTextSize(23);
			if(URLUtil.isValidUrl(imageUrl)){
				imageView.setVisibility(View.VISIBLE);
				com.squareup.picasso.Picasso.with(context)
				.load(imageUrl)
				.placeholder(context.getResources().getDrawable(R.drawable.loading))
				.error(context.getResources().getDrawable(R.drawable.ic_launcher))
				.centerInside()
				.resize(MCSApplication.pageHeaderHeight / 2, MCSApplication.pageHeaderHeight / 2)
				.into(imageView);  
			}
			else{
				imageView.setVisibility(View.GONE);
			}
			
			
			RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
			RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			login_Textview.setGravity(Gravity.CENTER_VERTICAL);
			imageView.setPadding(10, 0, 10, 0);
			headerLayout.addView(login_Textview, rParams);
			headerLayout.addView(imageView, logoParams);
			headerLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			
		}

		
		pageLayout.addView(headerLayout);
		View view =	new View(context);
		view.setBackgroundColor(Color.WHITE);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		pageLayout.addView(view);
		
		// Regions are filtered by AppUtils.filterRegions; each shows an HTML header, its header
		// text or, when that is empty, its name, then its rows, then any footer text. The footer
		// buttons and scroll content exist only when the page has regions.
		if (page.getREGIONS()!= null) {
			
			
			LinearLayout regionLayout = new LinearLayout(context);
			if (black2 != null) {
				regionLayout.setBackgroundColor(Color.parseColor(black2));
			}else{
				regionLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
			regionLayout.setOrientation(LinearLayout.VERTICAL);
			ArrayList<REGION>	mRegList = AppUtils.filterRegions(page.getREGIONS(), context);

			for(int i = 0 ; i < mRegList.size(); i++){
				if (mRegList.get(i).getR_TEXT_TYPE() != null && mRegList.get(i).getR_TEXT_TYPE().equals("HTML")) {
					WebView regionView = new WebView(context);
					regionView.getSettings().setJavaScriptEnabled(true);
					regionView.loadDataWithBaseURL(null, mRegList.get(i).getR_HEADER(), "text/html", "UTF-8",null);
					regionView.setBackgroundColor(context.getResources().getColor(R.color.header_background));
					regionLayout.addView(regionView);
				}else{
					TextView regionText = new TextView(context);
					if (segpage != null) {
						regionText.setTextColor(Color.parseColor(segpage));
					}else{
						regionText.setTextColor(Color.WHITE);
					}
					AppLog.error(this.getClass(), "---Region Title--------"+mRegList.get(i).getR_HEADER());
					if(mRegList.get(i).getR_HEADER() != null && !mRegList.get(i).getR_HEADER().equals("")){
						
						regionText.setText(mRegList.get(i).getR_HEADER());
						regionText.setTextSize(20);
						regionText.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams paramsRegionText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						paramsRegionText.setMargins(0, 0, 0, 0);
						regionText.setLayoutParams(paramsRegionText);
						regionLayout.addView(regionText);
					}
					else{
						
						regionText.setText(mRegList.get(i).getR_NAME());
						regionText.setTextSize(20);
						regionText.setPadding(10, 8, 8, 8);
						regionText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						regionLayout.addView(regionText);
					}
				}
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT);
				
				params.setMargins(0, 5, 0, 5);
					// Rows are built in report mode, so regions on a page get horizontal label and
					// widget rows.
					regionLayout.addView(
							createRegionView(mRegList.get(i), formValues,true),
							params);
					if(mRegList.get(i).getR_FOOTER() != null && (
			    			  !mRegList.get(i).getR_FOOTER().equalsIgnoreCase(""))){
						TextView regionName = new TextView(context);
						
						regionName.setText(mRegList.get(i).getR_FOOTER());
						regionName.setTextColor(Color.parseColor(MCSApplication.fontColour));
						regionName.setTextSize(18);
						
						
							LinearLayout.LayoutParams paramsRegionName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							paramsRegionName.setMargins(0, 0, 0, 0);
							regionLayout.addView(regionName);
			    }
				
			}
			regionLayout.addView(footer);
			pageScrollView.addView(regionLayout);
		}
		
		pageLayout.addView(pageScrollView);
		// Applies the app typeface to every text view in the finished tree.
		ViewTypefaceHelper.applyTypeface(pageLayout);
		return pageLayout;

	}	
		
		/**
		 * Builds the rows of one region and replaces formValues with the given map. Only items
		 * without a parent lookup code get rows; child items appear later through populateSubItems
		 * when their parent answer is chosen.
		 */
		public LinearLayout createRegionView(REGION region, final Map<String,String> mFormValues, boolean shoulContructReport){
			AppLog.error(getClass(), "---Construct Region for Reports-----"+region.getR_NAME());
			formValues = mFormValues;
			
			LinearLayout regionLayout = new LinearLayout(context);
			regionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			regionLayout.setOrientation(LinearLayout.VERTICAL);
				
				ArrayList<ITEM>items = AppUtils.filterItems(region.getITEMS(), context);
				AppLog.error(getClass(), "===No of Items==="+items.size());
				if (items != null && items.size() > 0) {
					for (int i = 0; i < items.size(); i++) {
						TextView textView = new TextView(context);
						textView.setText(items.get(i).getI_NAME());
						textView.setPadding(0, 5, 0, 5);
						if (items.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
							regionLayout.addView(
									createItemView(items.get(i),items.get(i).getI_CODE(), shoulContructReport));
						}
						
					}
				}		
			return regionLayout;
		}

		

		
		  /**
		   * Opens a date dialog for DATE or DATETIME fields and a time dialog for TIME fields;
		   * other keyboard types do nothing. The bounds start at today and move by the field's
		   * validation type: DAYS_NOW and MONTHS_NOW shift the whole date back by I_MIN_VAL and
		   * forward by I_MAX_VAL, YEARS_NOW shifts only the year. Example: DAYS_NOW with min 7 and
		   * max 0 allows the last seven days through today.
		   */
		  public void showDatePicker(final ValidatedEditText incidentDateTxt) {
			  if(incidentDateTxt.getI_KEYBOARD_TYPE() != null && (incidentDateTxt.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME") || incidentDateTxt.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE"))){
			  dateSetListener = new DateSetListener2(this, incidentDateTxt);
			  Calendar c = Calendar.getInstance();
			  int year = c.get(Calendar.YEAR);
			  int month = c.get(Calendar.MONTH);
			  int day = c.get(Calendar.DAY_OF_MONTH);
	
			  int intMinDay=day,intMinMonth=month,intMinYear=year;
			  int intMaxDay=day,intMaxMonth=month,intMaxYear=year;
			  if(incidentDateTxt.getI_VALIDATION_TYPE() != null && incidentDateTxt.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW"))
			  {
				  if(incidentDateTxt.getI_MIN_VAL() != null)
				  {
					  Calendar cal = GregorianCalendar.getInstance();
						cal.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(incidentDateTxt.getI_MIN_VAL()));
						intMinDay = cal.get(Calendar.DAY_OF_MONTH);
						intMinMonth = cal.get(Calendar.MONTH);
						intMinYear = cal.get(Calendar.YEAR);
	
				  }
				  if(incidentDateTxt.getI_MAX_VAL() != null)
				  {
					  Calendar cal = GregorianCalendar.getInstance();
						cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(incidentDateTxt.getI_MAX_VAL()));
						intMaxDay = cal.get(Calendar.DAY_OF_MONTH);
						intMaxMonth = cal.get(Calendar.MONTH);
						intMaxYear = cal.get(Calendar.YEAR);
				  }
			  }else if(incidentDateTxt.getI_VALIDATION_TYPE() != null && incidentDateTxt.getI_VALIDATION_TYPE().equalsIgnoreCase("MONTHS_NOW"))
			  {
				  if(incidentDateTxt.getI_MIN_VAL() != null)
				  {
					  Calendar cal = GregorianCalendar.getInstance();
						cal.add(Calendar.MONTH, -Integer.parseInt(incidentDateTxt.getI_MIN_VAL()));
						intMinDay = cal.get(Calendar.DAY_OF_MONTH);
						intMinMonth = cal.get(Calendar.MONTH);
						intMinYear = cal.get(Calendar.YEAR);

				  }
				  if(incidentDateTxt.getI_MAX_VAL() != null)
				  {
					 
					  Calendar cal = GregorianCalendar.getInstance();
						cal.add(Calendar.MONTH, Integer.parseInt(incidentDateTxt.getI_MAX_VAL()));
						intMaxDay = cal.get(Calendar.DAY_OF_MONTH);
						intMaxMonth = cal.get(Calendar.MONTH);
						intMaxYear = cal.get(Calendar.YEAR);
				  }
			  }else if(incidentDateTxt.getI_VALIDATION_TYPE() != null
					  && incidentDateTxt.getI_VALIDATION_TYPE().equalsIgnoreCase("YEARS_NOW")) {
				  if(incidentDateTxt.getI_MIN_VAL() != null){
					  // YEARS_NOW keeps today's day and month, so min 18 sets the earliest date to
					  // this day 18 years ago.
					  intMinYear = intMinYear - Integer.parseInt(incidentDateTxt.getI_MIN_VAL());
				  }
				  if(incidentDateTxt.getI_MAX_VAL() != null) {
					  intMaxYear = Integer.parseInt(incidentDateTxt.getI_MAX_VAL()) + intMaxYear;
				  }
			  }
	
				  // The bounded dialog opens on today's date and gets a range only when the bounds
				  // differ from today.
				  datePickerHelper = new BoundedDatePickerDialog(context, dateSetListener, year, month, day);
				  
				  AppLog.error(getClass(), "intMinDay:"+intMinDay);
				  AppLog.error(getClass(), "intMaxDay:"+intMaxDay);
				  AppLog.error(getClass(), "intMinMonth:"+intMinMonth);
				  AppLog.error(getClass(), "intMaxMonth:"+intMaxMonth);
				  AppLog.error(getClass(), "intMinYear:"+intMaxYear);
				  
				  // When both bounds equal today (no validation type or zero offsets), a plain
				  // unbounded dialog is shown instead.
				  if (!((intMinDay == intMaxDay)
						  && (intMinMonth == intMaxMonth)
						  && (intMinYear == intMaxYear	))
						  ) {
					  datePickerHelper.setDateRange(intMinYear, intMinMonth, intMinDay, intMaxYear, intMaxMonth, intMaxDay);
					  datePickerHelper.show();
				  }
				  else{
					  DatePickerDialog  datePickerHelperPlain = new DatePickerDialog(context, dateSetListener, year, month, day);
					  datePickerHelperPlain.show();
				  }

			  }
			  else if(incidentDateTxt.getI_KEYBOARD_TYPE() != null && incidentDateTxt.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")){
				  showTimePicker(incidentDateTxt);
			  }
		  }

	




	@Override
	public void onClick(View v) {
		// Forwards every click the builder registered for itself (picker, lookup, location and
		// product order fields, page buttons, the progress icon) to the host; the host must have
		// supplied clickListener.
		AppLog.error(FormFragment.class, "on clicked*");
			clickListener.onViewClick(v);
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View v, int position,
			long id) {

		// Forwards spinner selections, including the placeholder at position 0, to the host's
		// itemSelectListener.
		AppLog.error(FormFragment.class, "onItemSelected called***"+position);
		itemSelectListener.onItemChosen(arg0, v, position ,id );
		

	}

	/**
	 * Clearing a selection needs no action.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	
}
