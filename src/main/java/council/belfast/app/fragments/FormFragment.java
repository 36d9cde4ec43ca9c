/*
 * Turns PAGE, REGION and ITEM definitions into Android views and fills the fields from saved
 * answers, client defaults and stored lookups. createPageView builds the header, the branch
 * buttons and one view per filtered region; createRegionView calls createItemView for each
 * top-level item, and createItemView picks a builder by item code and type. Pick-list fields open
 * showSelectionDialog, which fills a list for the tapped field and records each shown label's code
 * in the static name-to-code map. Clicks and spinner selections go to the host listeners the
 * constructor picks. Text messages load only in createPageView, so message dialogs need a page
 * built first.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import council.belfast.app.AnonymousRegistrationActivity;
import council.belfast.app.BranchButton;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.RadioItemGroup;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.TextItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.enums.FieldType;
import council.belfast.app.enums.FieldType2;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.myreports.FilterOptionsActivity;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.I_LOOKUP;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.PRIORITY;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TASK_TYPE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.pojos.USER_REGION;
import council.belfast.app.tabs.Tab;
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
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Class used to generate dynamic screen for item levels
 *
 * Builds form field views from ITEM definitions and fills them from saved answers, client defaults
 * and stored lookup data.
 *
 * Builds the dynamic report form: creates fields from ITEM definitions, fills pick-list dialogs
 * for lookups, countries, regions, councils and task types, and records each displayed choice's
 * code in answerCodes so that later steps can turn visible text back into a code.
 *
 * Builds a form page's view tree from a PAGE and the tab's colours, and is the click listener for
 * every branch button it creates.
 */
public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	Context context;
	/**
	 * Receives every click this object handles, through onClick. A constructor sets it only when
	 * the host is one of the activity or fragment classes it tests for; otherwise it stays null.
	 */
	ButtonClickListener buttonListener;
	/**
	 * Receives the spinner selections that onItemSelected forwards. The constructors set it
	 * together with buttonListener, from the same host object.
	 */
	ItemClickListener2 helper;
	static ArrayList<ITEM> items=new ArrayList<>();
	/**
	 * Loaded only in createPageView. showMessageDialog, the spinner placeholders and
	 * createClickableField read it, so they need a page to have been built first.
	 */
	TEXT_MESSAGES textMessages;
	/**
	 * Shared by every populate method. Each one replaces it with the adapter for the list it just
	 * filled, so it refers to the most recently filled dialog list.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * Index in languageNames of the language whose code matches the current app language. If no
	 * code matches, it keeps its earlier value, 0 by default, and the first language is selected.
	 */
	private int selectedLanguage;
	// Colour codes picked up while resolving task status and priority labels
	private String pendingValue, pendingFieldCode;
	/**
	 * Set by createItemView to the saved region code when it fills a REGION_ID select field.
	 */
	String regionCode;
	String regionName;
	String councilId="";
	String councilName;
	String[] optionNames,optionValues;
	/**
	 * Filled by setupCategorySpinner on its first call and reused on every later call. The
	 * category list therefore does not follow later changes to the country field while this
	 * instance lives.
	 */
	String categoryNames[];
	/**
	 * Keyed by council name, so two councils with the same name keep only the last ID put.
	 * This map is static and shared across instances. Keys are display names and values are codes.
	 * Static, so it is shared by every instance and keeps entries across forms. It maps a shown
	 * name to its stored id.
	 */
	public static Map<String, String> categoryIds = new HashMap<String, String>();
	// councilIds and answerCodes are the same static map as categoryIds, under the names their
	// pickers and listeners use.
	public static Map<String, String> councilIds=categoryIds;//name,id
	// Maps displayed answer, country, region and council names to their codes
	public static Map<String, String> answerCodes = categoryIds;
	/**
	 * Reassigned by showDateTimePicker. Each dialog receives the listener value that is current
	 * when the dialog is constructed.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener;
	private DatePicker.OnDateChangedListener dateChangedListener;
	private String[] languageNames;
	String[] languageCodes;
	private DataFileLoader dataStore;
	/**
	 * Bounded date dialog created by showDateTimePicker. For DATE fields with a range, it is given
	 * that range before it is shown.
	 */
	BoundedDatePickerDialog appSettings;
	int selectedIndex;
	int pendingRequestCode;
	/**
	 * Loaded only by the Fragment constructor; the Activity constructor leaves it null.
	 */
	LookupValues lookupValues;
	/**
	 * Client settings loaded by the Fragment constructor. They supply the default country, region
	 * and council, the languages, the location-tracking default and the status lifecycles.
	 */
	private CLIENT client;
	private CLIENT_PARAMS clientParams;
	private String currentValue2;
	/**
	 * Text sizes parsed from dimension resources, by the Fragment constructor and again by the Tab
	 * overload of createPageView. createItemView uses the header size; the page builders use the
	 * page header and button sizes.
	 */
	private int listTitleTextSizePx;
	private String descTextSize;
	private int descTextSizePx;
	private String headerTextSize;
	private int headerTextSizePx;
	private String buttonTextSize;
	private int buttonTextSizePx;
	private String pageHeaderTextSize;
	private int pageHeaderTextSizePx;
	/**
	 * Set by the colour overload of createPageView. createHtmlView falls back to
	 * MCSApplication.backgroundColour when backgroundColor is null or empty.
	 */
	private String backgroundColor,headerColor;

	/**
	 * The COUNCILS object most recently loaded from ObjectStorage by loadCouncilName,
	 * createItemView or populateCouncilList.
	 */
	COUNCILS councils = null;
	Forms_Categories formCategories;
	/**
	 * Saved answers for the page being built. They are keyed by item id, and in places by item
	 * code such as USER_COUNTRY or FORM_ID. The Tab overload of createPageView replaces this map
	 * only with a non-null one. The colour overload and createRegionView assign whatever they
	 * receive, so the builders test it for null.
	 */
	private Map<String, String> answers = new HashMap<>();
	String currentValue="";
	String currentValue1;
	/**
	 * Copy of the append flag from the latest createItemView call. The field builders read it to
	 * decide whether to add the tinted help icon, so it must be set before they run;
	 * createItemView sets it first.
	 */
	boolean changed;
	int retryCount;
	private String statusColor;
	private String priorityColor;
	String clientName;
	boolean showHelpIcons;
	/**
	 * Region names cached by populateRegionList the first time it runs for this instance.
	 */
	String[] regionNames;
	/**
	 * Council names cached by populateCouncilList. An empty array is rebuilt on the next call,
	 * because the cache branch needs at least one name.
	 */
	String[] councilNames;
	/**
	 * Country code and region id that populateCouncilList resolves from the visible country and
	 * region names through answerCodes.
	 */
	String countryCode;
	String regionId;
	// Previously entered values keyed by item id
	private Map<String, String> savedValues = new HashMap<>();
	String previousRegionName = "";
	private String categoryId;
	private String priorityId;
	private String regionText;
	private String councilText;
	private String councilKey;
	/**
	 * Sets only the context and the two listeners. No data is loaded and no text sizes are parsed,
	 * so lookupValues, client, clientParams and dataStore stay null. The text sizes stay 0 until
	 * the Tab overload of createPageView parses them.
	 */
	public FormFragment(Context context,Activity activity){
		this.context=context;

		// An activity of any other class leaves both listeners null.
		if(activity instanceof AnonymousRegistrationActivity){
			buttonListener=(AnonymousRegistrationActivity)activity;
			helper=(AnonymousRegistrationActivity)activity;
		}else if(activity instanceof FilterOptionsActivity){
			buttonListener=(FilterOptionsActivity)activity;
			helper=(FilterOptionsActivity)activity;
	}

	}
	/**
	 * Loads the lookup values, client and client parameters from AppUtils and parses the five text
	 * sizes before it chooses the listeners. Builders created through this constructor therefore
	 * have the data they read.
	 */
	public FormFragment(Context context,Fragment fragment){
		this.context=context;
		dataStore=new DataFileLoader(context);
		lookupValues = AppUtils.getLookupValues(context);
		client = AppUtils.getClient(context);
		clientParams = AppUtils.getClientParams(context);
		currentValue2=context.getResources().getString(R.dimen.list_item_title_textsize);
		// The dimension string loses its last four characters and the rest is parsed as an int, so
		// a value rendered as 18.0sp becomes 18. Any other shape makes Integer.parseInt throw
		// NumberFormatException.
		listTitleTextSizePx=Integer.parseInt(currentValue2.substring(0, currentValue2.length()-4));
		descTextSize=context.getResources().getString(R.dimen.list_item_desc_textsize);
		descTextSizePx=Integer.parseInt(descTextSize.substring(0, descTextSize.length()-4));
		headerTextSize=context.getResources().getString(R.dimen.item_header_textsize);
		headerTextSizePx=Integer.parseInt(headerTextSize.substring(0, headerTextSize.length()-4));
		buttonTextSize=context.getResources().getString(R.dimen.button_textsize);
		buttonTextSizePx=Integer.parseInt(buttonTextSize.substring(0, buttonTextSize.length()-4));
		pageHeaderTextSize=context.getResources().getString(R.dimen.page_header_textsize);
		pageHeaderTextSizePx=Integer.parseInt(pageHeaderTextSize.substring(0, pageHeaderTextSize.length()-4));
		
		// The three checks are independent rather than chained. A fragment matching several
		// classes ends with the listeners of the last match, and an unmatched fragment leaves both
		// null.
		if(fragment instanceof ReportFormFragment){
			buttonListener=(ReportFormFragment)fragment;
			helper=(ReportFormFragment)fragment;			
		}
		if(fragment instanceof MobileWorkFragment){
			buttonListener=(MobileWorkFragment)fragment;
			helper=(MobileWorkFragment)fragment;			
		}
		if(fragment instanceof AddProductFragment){
			buttonListener=(AddProductFragment)fragment;
			helper=(AddProductFragment)fragment;			
		}
	}

	/**
	 * fetches corresponding input type for data entry
	 * @param keyboardType
	 * @return the input type, or 0 when the keyboard type is unknown
	 */
	private int keyboardInputType(String keyboardType){
		// Starts from InputType.TYPE_NULL, which is 0, and keeps it for any keyboard type not
		// listed below. The comparisons ignore case. The argument must not be null;
		// createValidatedField checks this before calling.
		int inputType = InputType.TYPE_NULL;
		if(keyboardType.equalsIgnoreCase(FieldType.STRING.getValue())) {
			inputType = InputType.TYPE_CLASS_TEXT;
		}else if(keyboardType.equalsIgnoreCase(FieldType.EMAIL.getValue())){
			// Email and password each combine the text class with a variation flag, giving a text
			// keyboard suited to that content.
			inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
		}else if(keyboardType.equalsIgnoreCase(FieldType.PASSWORD.getValue())){
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}else if(keyboardType.equalsIgnoreCase(FieldType.PHONE.getValue())){
			inputType = InputType.TYPE_CLASS_PHONE;
		}else if(keyboardType.equalsIgnoreCase(FieldType.NUMBER.getValue())){
			// Combining the decimal flag with the number class lets NUMBER fields accept digits
			// with a decimal point.
			inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
		}else if(keyboardType.equalsIgnoreCase(FieldType.DATE.getValue())){
			inputType = InputType.TYPE_CLASS_DATETIME;
		}else{
			inputType = InputType.TYPE_NULL;
		}
		return inputType;
	}
	/**
	 * Climbs two parents from view: first the field's row layout, then the region layout that
	 * holds all rows. Each row is cast to LinearLayout and searched for a CustomEditText or
	 * TextItemView whose I_CODE matches, ignoring case; the last match wins. Only fields in the
	 * same region are found. When none matches, a new empty View is returned, so callers that cast
	 * the result need the field to exist.
	 */
	View findFieldByCode(View view, String code){
		LinearLayout parentlayout = (LinearLayout)view.getParent().getParent();
		View targetview = new View(context);
		for(int i=0;i<parentlayout.getChildCount();i++){
			LinearLayout child = (LinearLayout)parentlayout.getChildAt(i);
			for(int j=0;j<child.getChildCount();j++){
				if(child.getChildAt(j) instanceof CustomEditText){
					if(((CustomEditText)child.getChildAt(j)).getI_CODE().equalsIgnoreCase(code)){
						targetview = (CustomEditText)child.getChildAt(j);
					}
				}
				if(child.getChildAt(j) instanceof TextItemView){
					if(((TextItemView)child.getChildAt(j)).getI_CODE().equalsIgnoreCase(code)){
						targetview = (TextItemView)child.getChildAt(j);
					}
				}
			}
		}
		return targetview;
	}

	/**
	 * create spinner of available app languages. finds language corresponding to user choice
	 * and activates screen
	 * @param item is language item layout
	 * @return configured spinner
	 */
	private Spinner createLanguageSpinner( ITEM item) {
		// Fills parallel arrays of language names and codes from the client's languages, then
		// preselects the language whose code matches AppUtils.getLanguageCode, ignoring case. The
		// adapter here is local and does not replace the adapter field. LanguageSelectListener
		// receives the default shared preferences along with this object.
		final Spinner spinner = new Spinner(context);
		dataStore=new DataFileLoader(context);
		languageNames=new String[client.getLANGUAGES().size()];
		languageCodes=new String[client.getLANGUAGES().size()];
                SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
                for(int i=0;i<languageNames.length;i++){
					languageNames[i]=client.getLANGUAGES().get(i).getLANG_NAME();
					languageCodes[i]=client.getLANGUAGES().get(i).getLANG_CODE();
					if(languageCodes[i].toString().equalsIgnoreCase(AppUtils.getLanguageCode(context))){
						AppLog.error(getClass(), "mSelected indexxxxxxxxxx---->"+languageCodes[i]);
						selectedLanguage=i;
					}
				}
                ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,
                                android.R.layout.simple_spinner_item,languageNames);
                adapter.setDropDownViewResource(R.layout.spinner_textview);
                spinner.setAdapter(adapter);
                spinner.setSelection(selectedLanguage);
                
                spinner.setOnItemSelectedListener(new LanguageSelectListener(this,sp));
		return spinner;
	}
	
	/**
	 * Resolves a shown answer to its code for the item whose I_ID equals mCode, inside the region
	 * that ReportFormFragment.findRegionByItemCode returns. Priority items match the answer
	 * against the PRIORITY lookup values, ignoring case, and return its CODE. Other items match
	 * their own lookups exactly, case included, and return I_LU_ANSWER_LOOKUP_CODE_ID. Null means
	 * there was no region, no item or no match.
	 */
	private String findLookupCode(String mCode, String mValue) {
		REGION region=ReportFormFragment.findRegionByItemCode(mCode);
		String mSelectedLookUpId = null;
		if(region!=null){
			for (ITEM item : region.getITEMS()) {
				if (item.getI_ID().equals(mCode)) {			
					if(item.getI_TYPE().equalsIgnoreCase("Priority")){
						for(int i=0;i<lookupValues.getLOV_VALUES().getPRIORITY().size();i++){
							if(lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE().equalsIgnoreCase(mValue)){
								return lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE();
							}
						}
					}
					else if(item.getI_LOOKUPS() != null){
						for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
							if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER().equals(mValue)) {
								mSelectedLookUpId = item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
								return mSelectedLookUpId;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Loads the COUNCILS list stored under the suffix that AppUtils.getRegionSuffix builds from
	 * the three ids. Returns the name of the council that matches both the region id and the
	 * council id, ignoring case. The match is also recorded as name to id in the shared map, so
	 * the name can later be turned back into an id. Returns an empty string when nothing is stored
	 * or nothing matches.
	 */
	private String loadCouncilName(String type, String region, String extra){
		String val="";
		String extraCode=AppUtils.getRegionSuffix(type, region, extra,context);
		AppLog.error(getClass(), "extra code:"+extraCode);
		councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(),context, extraCode);
		if(councils != null){
			for(int i=0;i<councils.getCOUNCILS().size();i++){
				if(councils.getCOUNCILS().get(i).getREGION_ID().equalsIgnoreCase(region)){
					if(councils.getCOUNCILS().get(i).getCOUNCIL_ID().equalsIgnoreCase(extra)){
						val = councils.getCOUNCILS().get(i).getCOUNCIL_NAME();
						categoryIds.put(councils.getCOUNCILS().get(i).getCOUNCIL_NAME(), councils.getCOUNCILS().get(i).getCOUNCIL_ID());
						break;
					}
				}
			}
		}
		
		return val;
	}
	
	
	/**
	 * Finds the child items that the selected answer of a pick-list field unlocks. The answer is
	 * first resolved to a lookup code id through findLookupCode, using the field's item id. With a
	 * code, ReportFormFragment.filterItemsByParent supplies the children and AppUtils.filterItems
	 * narrows them. No code gives an empty list, which populateChildItems treats as the signal to
	 * remove the old child rows.
	 */
	ArrayList<ITEM> loadItems(CustomEditText customEditText, String selected){
		ArrayList<ITEM> i=new ArrayList<>();
		AppLog.error(getClass(), "===code=="+customEditText.getI_CODE()+"");
		AppLog.error(getClass(), "===value===="+selected+"");
		String lookupCodeId = findLookupCode( customEditText.getI_ID(), 
				selected);
		AppLog.error(getClass(), "Selected lookup code id is--->"+lookupCodeId);
		ArrayList<ITEM> items = new ArrayList<>();
		if (lookupCodeId != null) {
			items.addAll(ReportFormFragment.filterItemsByParent(customEditText.getI_CODE(),
					selected,lookupCodeId));
			i.addAll(AppUtils.filterItems(items,context));
		}
		
		return i;
	}
	
	


	/**
	 *===================================CUSTOM EXPANDABLE SPINNER==============================
	 *shows a popup containing a search edittext and a listview of values for the clicked field
	 * @param view clicked view
	 */
	void showSelectionDialog(View view) {
		// Builds one dialog with a search box and a list for the clicked field, then picks a
		// single filler by testing the field in a fixed order. The field's own lookups come first,
		// then the USER_COUNTRY, REGION_ID and COUNCIL_ID codes, then the task keyboard types,
		// then the remaining codes. The first match wins, so a field with lookups never reaches
		// the code checks. When nothing matches, the dialog is built but never shown.
		AppUtils.hideKeyboard(context, view);
		final CustomEditText clickedEditText2 = (CustomEditText) view;
		AppLog.error(getClass(), "---------Selected Item code------"+clickedEditText2.getI_CODE());
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.list_search_layout);				
		dialog.setTitle(clickedEditText2.getI_NAME());
		final ListView list = (ListView) dialog.findViewById(R.id.listview);
		EditText txtSearch = (EditText) dialog.findViewById(R.id.et_hint);
		txtSearch.addTextChangedListener(new SearchTextWatcher2(this));
		// A field with a parent item id shows only the answers under the parent's current answer.
		// populateChildLookupList shows or dismisses the dialog itself, so this branch does not
		// call show.
		if(clickedEditText2.getI_LOOKUPS_LIST()!=null && clickedEditText2.getI_LOOKUPS_LIST().size()>0){
			if(clickedEditText2.getI_PARENT_ITEM_ID() != null && !clickedEditText2.getI_PARENT_ITEM_ID().isEmpty()){
				AppLog.error(getClass(), "Parent ID:"+clickedEditText2.getI_PARENT_ITEM_ID());
				populateChildLookupList(clickedEditText2, list, dialog);
				// ParentChangeWatcher is added to the child field each time the dialog is opened
				// for it.
				clickedEditText2.addTextChangedListener(new ParentChangeWatcher(this, clickedEditText2));
			}else{
				populateLookupList(clickedEditText2, list, dialog);
				dialog.setCancelable(true);
				dialog.show();
			}
		}else if(clickedEditText2.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
			populateCountryList(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE().equalsIgnoreCase("REGION_ID")){
			populateRegionList(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
			populateCouncilList(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_KEYBOARD_TYPE()!=null && clickedEditText2.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")){
			populateTaskTypeField(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_KEYBOARD_TYPE()!=null && clickedEditText2.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
			setupPriorityList(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_KEYBOARD_TYPE()!=null && clickedEditText2.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
			setupLifecycleStatusList(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("FORM")){
			setupFormsList(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equals("CATEGORY")){
			setupCategorySpinner(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")){
			populateRadiusUnits( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("PER_COMPLETE")){
			populateTaskProgressList( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("PROD_CATEGORY")){
			populateProductCategories( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("PROD_SUB_CATEGORY")){
			// Sub-categories and products depend on the category and sub-category already entered
			// in the same region, which loadSubCategories and loadProducts read from the
			// neighbouring fields.
			loadSubCategories( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")){
			loadProducts( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
	}
	
	/**
	 * Lists the RADIUS_UNIT lookup values by their display text, and DialogTextItemListener
	 * handles the choice. An empty lookup list leaves the list view without an adapter, so the
	 * caller shows an empty dialog.
	 */
	private void populateRadiusUnits(final CustomEditText clickedEditText, final ListView list, final Dialog dialog) {
		AppLog.error(getClass(), "lov_values---->"+lookupValues);
		String s[] =new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];
		for(int i=0;i<s.length;i++){
			s[i]=lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE();
		}
		if(s.length>0){
			AppLog.error(getClass(), "category size>>>>" + s.length);
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item, s);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new DialogTextItemListener(this, clickedEditText, dialog));
		}
	}
	
	
	/**
	 * populates child lookup value field into parent view and deletes previous values
	 * @param customEditText to be populated
	 * @param items list of child ITEMS
	 */
	void populateChildItems(CustomEditText customEditText,ArrayList<ITEM> items) {
		// Works on the row that holds the parent field. Every LinearLayout child of that row is a
		// child-item row from an earlier answer and is removed first, so switching answers never
		// stacks old and new children.
		AppUtils.hideKeyboard(context, customEditText); //hides keyboard if active
		LinearLayout network = (LinearLayout) customEditText.getParent();

		if(items.size()>0){
			LinearLayout layout = (LinearLayout)customEditText.getParent();
			int childCount = layout.getChildCount();
			for(int i=0;i<childCount;i++){
				if(layout.getChildAt(i) instanceof LinearLayout){
					layout.removeViewAt(i);
					// Removing a child shifts the later children down one slot, so the index steps
					// back to test the view that moved into this slot. Indexes past the end return
					// null and fail the instanceof test.
					i--;
				}
			}
			LinearLayout.LayoutParams layoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 5, 0, 5);
			for(ITEM item:items){				
				// Each child item is built in stacked mode. This call also sets the changed field
				// to false for any builder that runs after it.
				View itemView = createItemView(item, item.getI_CODE(),false);
				layout.addView(itemView, layoutParams);
			}

		}else{
			LinearLayout layout = (LinearLayout)customEditText.getParent();
			int childCount = layout.getChildCount();
			for(int i=0;i<childCount;i++){
				if(layout.getChildAt(i) instanceof LinearLayout){
					layout.removeViewAt(i);
					i--;
				}
			}
		}
	}



	/**
	 * Shows an alert titled with the common message text. Its OK button is handled by
	 * FocusOnClickListener, which receives the clicked field. textMessages must already have been
	 * loaded by createPageView.
	 */
	void showMessageDialog(String message, CustomEditText clicked) {
		final CustomEditText clickedText = clicked; 
		new AlertDialog.Builder(context)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(message)
		.setPositiveButton(textMessages.getOK_BUTTON(),
				new FocusOnClickListener(this,clickedText)).show();
	}
	
	/*Searches the surrounding layouts for the field with the given item id*/
	private View findFieldById(View view, final String action){
		// First looks three parents up, which reaches the region layout when view sits in a
		// child-item row nested by populateChildItems. It then falls back to two parents up, the
		// region layout for an ordinary field. Only CustomEditText fields are compared, by I_ID
		// ignoring case. The break leaves only the current row, so a later matching row replaces
		// the result. No match gives an empty View, and null comes back only when neither ancestor
		// is a LinearLayout.
		LinearLayout parentLayout;
		
		View targetview=null;
		boolean matched=false;
		if(view.getParent().getParent().getParent() instanceof LinearLayout){
			parentLayout= (LinearLayout)view.getParent().getParent().getParent();
			targetview = new View(context);
			for(int i=0;i<parentLayout.getChildCount();i++){
				if(parentLayout.getChildAt(i) instanceof LinearLayout){
					LinearLayout child = (LinearLayout)parentLayout.getChildAt(i);
					for(int j=0;j<child.getChildCount();j++){
						if(child.getChildAt(j) instanceof CustomEditText){
							if(((CustomEditText)child.getChildAt(j)).getI_ID().equalsIgnoreCase(action)){
								matched=true;
								targetview = (CustomEditText)child.getChildAt(j);
								break;
							}
						}
					}
				}					
			}
		}
		if(!matched){
			if(view.getParent().getParent() instanceof LinearLayout){
				parentLayout= (LinearLayout)view.getParent().getParent();
				targetview = new View(context);
				for(int i=0;i<parentLayout.getChildCount();i++){
					if(parentLayout.getChildAt(i) instanceof LinearLayout){
						LinearLayout child = (LinearLayout)parentLayout.getChildAt(i);
						for(int j=0;j<child.getChildCount();j++){
							if(child.getChildAt(j) instanceof CustomEditText){
								if(((CustomEditText)child.getChildAt(j)).getI_ID().equalsIgnoreCase(action)){
									targetview = (CustomEditText)child.getChildAt(j);
									break;
								}
							}
						}
					}					
				}
			}
		}
		
		return targetview;
	}

	/**
	 * Builds the spinner for the number of messages to display. Entry 0 is the item placeholder,
	 * or the NULL_LOV text without one. Entries 1 onward are the DISPLAY_MESSAGES values, with
	 * their codes in a parallel array whose slot 0 stays null. The answer setters run for every
	 * entry, so the spinner keeps the values of the last one. Selection changes go to
	 * MessageCountSelectListener, not to this object.
	 */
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

				// Preselects the entry whose code equals the stored count, which defaults to 10
				// when none is stored. With codes 5, 10 and 20 in slots 1 to 3 and a stored 10,
				// slot 2 is chosen. If no code matches, the placeholder in slot 0 stays selected.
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
	 * Finds the country by code, then the region by id, both ignoring case, among the stored user
	 * countries. Returns an empty string when the countries are missing or nothing matches;
	 * callers then show the placeholder as a hint.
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
	 * Lists the TASK_PROGRESS lookup values. DialogArrayItemListener receives the same array of
	 * labels along with the field and the dialog.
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
	 * Clears every CustomEditText in the region whose I_CODE matches state_code, ignoring case. It
	 * then restores the field's default value or, without one, shows its placeholder as a hint.
	 * Every child of the region layout is cast to LinearLayout, so the region must hold only row
	 * layouts.
	 */
	void resetFieldsByCode(CustomEditText editText, String state_code) {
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
	 * Opens a 24-hour time picker preset to the current hour and minute. TimeSetListener2 receives
	 * the chosen time together with the field.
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

	/**
	 * Plain alert with the common message title; DismissClickListener4 handles the OK button. It
	 * needs textMessages from createPageView.
	 */
	void showMessageDialog(String message) {
		new AlertDialog.Builder(context)
				.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissClickListener4(this))
				.show();
	}

	/**
	 * Builds the location-tracking spinner. Entry 0 is the placeholder and the rest are the ON_OFF
	 * values. The client's LOC_TRACK_ENABLED code is matched against the ON_OFF codes to find the
	 * value to preselect. Selections go through onItemSelected to the helper.
	 */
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
				// Each entry that does not match resets the selection to 0, until a match sets it
				// and stops the loop. With entries Select, On and Off and a default of Off, slots
				// 0 and 1 set 0 and slot 2 sets 2. With no default, the placeholder stays
				// selected.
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

	private CATEGORY loadCategory(String form_code_id, String category_id) {
		CATEGORY category = null;
		dataStore = new DataFileLoader(context);
		// Used when the form holds no category with the requested id
		CATEGORY emptyCategory = new CATEGORY();
		// Loads the stored ROOT_COMPONENT for the form, saved under the suffix '_' plus the form
		// code id. Returns the category whose C_ID matches, or an empty CATEGORY when the form has
		// none with that id. Returns null when the form code id is null or the stored component
		// lacks forms or categories. On success it also saves the CATEGORY_ID and FORM_ID answers
		// and the category name to the default shared preferences.
		if (form_code_id != null) {
			AppLog.error(this.getClass(),
					"======Parse form and get category=====================");

			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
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
				// The answers map is read with upper-case keys, so category_id here looks up
				// CATEGORY_ID.
				edit.putString("category_id",
						answers.get("category_id".toUpperCase()));
				edit.putString("category_name", category.getC_NAME());
				edit.putString("form_id",
						answers.get("form_id".toUpperCase()));
				// commit writes synchronously, so the preferences hold these values as soon as it
				// returns.
				edit.commit();
			}

		}
		return category;
	}

	/**
	 * Returns the name of the stored user country whose code matches, ignoring case. Returns an
	 * empty string when there are no stored countries or no match.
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
		// Lists the names of the stored product categories, which are loaded without a suffix.
		// CategoryItemListener handles the choice, and loadSubCategories later finds the chosen
		// category again by this name.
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

	void resetChildFieldsByParentId(CustomEditText editText,
			String parentId) {
		// Resets every CustomEditText in the region whose parent item id matches, ignoring case,
		// to its default value or placeholder hint. Children of the region that are not
		// LinearLayouts are skipped.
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
								// After the cascade, the rest of this row is skipped, but later
								// rows are still scanned. With fields A, B under A and C under B,
								// resetting under A clears B, and the recursive call clears C.
								break;
							}
						}
					}

				}

			}

		}
	}

	/**
	 * Builds the read-only field for select lists and toggles. It is not focusable, so a tap never
	 * raises a keyboard, and ButtonTaskStatusClickListener handles the tap. showSelectionDialog
	 * and the reset methods later match on the item code, keyboard type, parent id and lookups
	 * copied onto it.
	 */
	private CustomEditText createTextField(ITEM item) {
		CustomEditText editText = new CustomEditText(context);
		editText.setI_ID(item.getI_ID());
		editText.setI_CODE(item.getI_CODE());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_NAME(item.getI_NAME());
		editText.setFocusable(false);
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		editText.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		editText.setI_PARENT_ITEM_ID(item.getI_PARENT_ITEM_ID());
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		// The help icon appears only when changed is set and the item has help text.
		// MCSApplication.iosAppTheme must be a colour string Color.parseColor accepts, or it throws.
		if (changed) {
			if (item.getI_HELP_TEXT() != null) {
				Drawable off_img = context.getResources().getDrawable(
						R.drawable.progress_info);
				off_img.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme),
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
	 * Reads one key from the user-details JSON held in AppPreferences. Any failure gives null: no
	 * stored string, malformed JSON, or a missing key, for which JSONObject.getString throws. The
	 * placeholder code treats null as no value.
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

	/**
	 * Turns a stored task code into its display label for TASK_STATUS, TASK_TYPE or TASK_PRIORITY,
	 * comparing codes while ignoring case. The loops do not stop at a match, so the last matching
	 * entry wins. Returns the trimmed label, or an empty string when nothing matches or no lookup
	 * values are loaded.
	 */
	private String resolveLookupLabel(String qcodeId, String acodeId) {
		String label = "";
		if (lookupValues != null) {

			if (qcodeId.equalsIgnoreCase("TASK_STATUS")) {
				for (int i = 0; i < lookupValues.getLOV_VALUES()
						.getTASK_STATUS().size(); i++) {

					if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
							.getCODE().equalsIgnoreCase(acodeId)) {
						label = lookupValues.getLOV_VALUES()
								.getTASK_STATUS().get(i).getVALUE();
						AppLog.error(this.getClass(), "TASK_STATUS:"
								+ label);
						// The status colour is kept in pendingValue for the caller to apply after
						// this returns. It is overwritten only on a match, so without one it keeps
						// any colour from an earlier call.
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
						// The priority branch stores its colour in pendingFieldCode, which callers
						// apply to TASK_PRIORITY fields.
						pendingFieldCode = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
					}
				}
			}

			return label.trim();

		}
		return "";
	}

    /**
     * Reads the PROD_CATEGORY field in the same region. When that field has text, it lists the
     * sub-category names of the stored category whose name matches, ignoring case. An empty
     * category field or no match leaves the list without an adapter, so the dialog opens empty.
     * ProductItemListener handles the choice.
     */
    private void loadSubCategories(CustomEditText prodCat, ListView listview, Dialog dialog) {
        View catView = findFieldByCode((View) prodCat, "PROD_CATEGORY");

        CustomEditText temp = new CustomEditText(context);
        if (catView instanceof CustomEditText) {
            temp = (CustomEditText) catView;

            if (temp.getText() != null && !temp.getText().toString().equals("")) {
                PRODUCT_CATEGORIES allCats = (PRODUCT_CATEGORIES) ObjectStorage.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);

                for (int i = 0; i < allCats.getPROD_CATEGORIES().size(); i++) {
                    if (allCats.getPROD_CATEGORIES().get(i).getC_NAME().equalsIgnoreCase(temp.getText().toString())) {
                        AppLog.error(getClass(), "lov_values---->" + allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size());
                        String[] category = new String[allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size()];
                        for (int j = 0; j < category.length; j++) {
                            category[j] = allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME();
                        }
                        if (category.length > 0) {
                            AppLog.error(getClass(), "category size>>>>" + category.length);
                            adapter = new ArrayAdapter<String>(
                                    context,
                                    R.layout.customtextview_layout,
                                    R.id.textview_list_item, category);
                            adapter.setDropDownViewResource(R.layout.spinner_textview);
                            listview.setAdapter(adapter);
                            listview.setOnItemClickListener(new ProductItemListener(this, prodCat, dialog));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a display-only TextItemView whose text is written in stages, where later writes win.
     * The order is: the date value, the category name for FORM items, a task label or saved
     * answer, client defaults for country, region and council, links, the version texts, and last
     * the default value. An item with a default therefore shows it even when an answer is saved,
     * except PROD_TOTAL and the two version codes.
     */
    private TextItemView createItemView(ITEM item) {
        TextItemView textItem = new TextItemView(context);
        textItem.setTag(item.getI_CODE());
        textItem.setText(item.getI_DATE_VAL());
        textItem.setI_TYPE(item.getI_TYPE());
        textItem.setI_CODE(item.getI_CODE());
        textItem.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        textItem.setI_NAME(item.getI_NAME());
        textItem.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
        textItem.setClickable(false);
        textItem.setFocusable(false);
        textItem.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
        textItem.setI_ID(item.getI_ID());
        // FORM items show the name of the saved category, which needs both FORM_ID and CATEGORY_ID
        // answers. Taps on them go to PrimaryButtonClickListener.
        if (item.getI_TYPE().equalsIgnoreCase("FORM")) {
            if (answers != null && answers.get("form_id".toUpperCase()) != null && answers.get("category_id".toUpperCase()) != null) {
                AppLog.error(getClass(), "====frrrr====" + answers.get("form_id".toUpperCase()));
                textItem.setText(loadCategory(answers.get("form_id".toUpperCase()), answers.get("category_id".toUpperCase())).getC_NAME());
            }
            textItem.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
            textItem.setOnClickListener(new PrimaryButtonClickListener(this));
        }

        if (changed && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
            textItem.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textItem.setOnTouchListener(new TooltipTouchListener(this, textItem, item));
        }
        // Task fields show the label for the saved code. They then take the colour that
        // resolveLookupLabel left in pendingValue or pendingFieldCode, and Color.parseColor throws
        // on a colour it cannot read.
        if (textItem.getI_KEYBOARD_TYPE() != null && (textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))) {
            if (answers != null && answers.get(textItem.getI_ID()) != null) {
                String string = resolveLookupLabel(textItem.getI_KEYBOARD_TYPE(), answers.get(textItem.getI_ID()));
                textItem.setText(string);
            }
            if (textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
                if (pendingValue != null && !pendingValue.equals("")) {
                    textItem.setTextColor(Color.parseColor(pendingValue));
                }
            }
            if (textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {
                if (pendingFieldCode != null && !pendingFieldCode.equals("")) {
                    textItem.setTextColor(Color.parseColor(pendingFieldCode));
                }
            }
        } else {
            if (answers != null && answers.get(item.getI_ID()) != null) {
                // Planned start and end answers are reformatted with
                // AppUtils.formatDateTimeNoZone; other answers are shown as stored.
                if (item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END")) {
                    textItem.setText(AppUtils.formatDateTimeNoZone(answers.get(item.getI_ID())));
                } else {
                    textItem.setText(answers.get(item.getI_ID()));
                }
            }
        }

        // A country matching the client's default country code is shown and recorded as name to
        // code in the shared map. The field is then disabled so the country cannot be changed.
        if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
            USER_COUNTRIES countries = AppUtils.getUserCountries(context);

            for (int index = 0; index < countries.getCOUNTRIES().size(); index++) {
                if (client != null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(index).getCODE())) {
                    textItem.setText(countries.getCOUNTRIES().get(index).getNAME());
                    categoryIds.put(countries.getCOUNTRIES().get(index).getNAME(), countries.getCOUNTRIES().get(index).getCODE());
                    textItem.setEnabled(false);
                }
            }
        }
        // First finds the default country's regions, then shows and locks the region matching the
        // client's default region id. With no default country, the region list stays empty and
        // nothing is set.
        if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
            USER_COUNTRIES countries = AppUtils.getUserCountries(context);
            List<USER_REGION> regions = new ArrayList<USER_REGION>();

            for (int index = 0; index < countries.getCOUNTRIES().size(); index++) {
                if (client != null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(index).getCODE())) {
                    regions = countries.getCOUNTRIES().get(index).getREGIONS();
                    break;
                }
            }

            for (int ind = 0; ind < regions.size(); ind++) {
                if (client != null && !client.getDEF_REGION_ID().equals("") && client.getDEF_REGION_ID().equalsIgnoreCase(regions.get(ind).getREGION_ID())) {
                    textItem.setText(regions.get(ind).getNAME());
                    categoryIds.put(regions.get(ind).getNAME(), regions.get(ind).getREGION_ID());
                    textItem.setEnabled(false);
                }
            }
        }
        // Shows the client's default council through loadCouncilName and disables the field. An
        // empty name leaves the placeholder as the hint.
        if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
            String extraCode = AppUtils.getRegionSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID(), context);
            AppLog.error(getClass(), "extraCode----->" + extraCode);
            councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);

            String council_name = loadCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID());
            if (council_name != null && !council_name.equals("")) {
                textItem.setText(council_name);
                textItem.setEnabled(false);
            } else {
                textItem.setHint(textItem.getI_PLACEHOLDER());
            }
        }
        // Website answers get web links from Linkify, and phone answers get tel: links from the
        // platform phone pattern. LinkMovementMethod makes the link spans respond to taps.
        if (answers != null && answers.get(item.getI_CODE()) != null) {
            if (item.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")) {
                textItem.setText(new SpannableString(answers.get(item.getI_ID())));
                if (item.getI_CODE().equalsIgnoreCase("WEBSITE_URL"))
                    Linkify.addLinks(textItem, Linkify.WEB_URLS);
                if (item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")) {
                    SpannableStringBuilder me = new SpannableStringBuilder();
                    me.append(answers.get(item.getI_ID()));
                    Linkify.addLinks(me, Patterns.PHONE, "tel:");
                    textItem.setText(me);
                    textItem.setMovementMethod(LinkMovementMethod.getInstance());
                }
                textItem.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // ZIP_VERSION shows the client's version text. STORE_VERSION prefixes it with 6., so a
        // version of 42 shows as 6.42.
        if (item.getI_CODE().equalsIgnoreCase("ZIP_VERSION")) {
            textItem.setText(client.getZIP_VERSION());
            textItem.setPadding(18, 0, 0, 0);
        } else if (item.getI_CODE().equalsIgnoreCase("STORE_VERSION")) {
            textItem.setText("6." + client.getZIP_VERSION());
        } else {
            // This write comes last, so a default value replaces anything written above for every
            // other item except PROD_TOTAL.
            if (item.getI_DEFAULT_VALUE() != null && !item.getI_CODE().equals("PROD_TOTAL")) {
                textItem.setText(item.getI_DEFAULT_VALUE());
            }

        }
        return textItem;
    }


    // Replaces #KEY# placeholders with the current date/time or with stored setting values.
    private String expandDefaults(String result) {
        // The non-greedy pattern captures the text between the first pair of # signs. It has one
        // group, so the loop below runs once. Each branch replaces that placeholder and calls this
        // method on the result, until no placeholder is left. For example, Due #CUR_DATE# becomes
        // Due followed by the date from AppUtils.formatDateDmy.
        Pattern patternee = Pattern.compile("#(.*?)#");
        Matcher matcher = patternee.matcher(result);
        AppLog.error(getClass(), "###############################" + matcher.groupCount());
        boolean b = matcher.find();
        if (b) {
            for (int i = 1; i <= matcher.groupCount(); i++) {
                AppLog.error(getClass(), "==Default value for===" + matcher.group(i));
                if (matcher.group(i).equalsIgnoreCase("CUR_DATE")) {
                    String curDate = AppUtils.formatDateDmy(Calendar.getInstance().getTime());
                    String yu = matcher.group(1);
                    result = result.replace("#" + yu + "#", curDate);
                    result = expandDefaults(result);
                    return result;
                } else if (matcher.group(i).equalsIgnoreCase("CUR_DATE_TIME")) {
                    String curDateTime = AppUtils.formatDateTime(Calendar.getInstance().getTime());
                    String yu = matcher.group(1);
                    result = result.replace("#" + yu + "#", curDateTime);
                    result = expandDefaults(result);
                    return result;
                } else if (matcher.group(i).equalsIgnoreCase("CUR_TIME")) {
                    Calendar c = Calendar.getInstance();
                    int hours = c.get(Calendar.HOUR_OF_DAY);
                    int minutes = c.get(Calendar.MINUTE);
                    // Hours and minutes are joined without zero padding, so five past nine gives
                    // 9:5.
                    String finalString = hours + ":" + minutes;
                    String yu = matcher.group(1);
                    result = result.replace("#" + yu + "#", finalString);
                    result = expandDefaults(result);
                    return result;
                } else {
                    // Any other key is looked up in the user-details JSON. A missing value removes
                    // the placeholder entirely; plain values are substituted as stored.
                    String defaultValue = getJsonSetting(matcher.group(1));
                    if (defaultValue == null) {
                        result = result.replace("#" + matcher.group(i) + "#", "");
                        result = expandDefaults(result);
                        return result;
                    } else if (matcher.group(i).equalsIgnoreCase("USER_COUNTRY")) {
                        // A USER_COUNTRY setting holds a code, which is replaced here by the
                        // matching country's name from the stored countries.
                        USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                        for (int index = 0; index < countries.getCOUNTRIES().size(); index++) {
                            if (countries.getCOUNTRIES().get(index).getCODE().equalsIgnoreCase(defaultValue)) {
                                result = result.replace("#" + matcher.group(i) + "#", countries.getCOUNTRIES().get(index).getNAME());

                                result = expandDefaults(result);
                                return result;
                            }
                        }
                        // With no country matching the code, the break leaves the loop. The line
                        // after the loop then removes the placeholder and expands the rest.
                        break;
                    } else if (matcher.group(i).equalsIgnoreCase("REGION_ID")) {
                        // REGION_ID needs the user's country from the same settings, because
                        // region ids are looked up inside that country's region list.
                        String countryCode = getJsonSetting("USER_COUNTRY");
                        USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                        for (int index = 0; index < countries.getCOUNTRIES().size(); index++) {
                            if (countries.getCOUNTRIES().get(index).getCODE().equalsIgnoreCase(countryCode)) {
                                for (int ind = 0; ind < countries.getCOUNTRIES().get(index).getREGIONS().size(); ind++) {
                                    if (countries.getCOUNTRIES().get(index).getREGIONS().get(ind).getREGION_ID().equalsIgnoreCase(defaultValue)) {
                                        result = result.replace("#" + matcher.group(1) + "#", countries.getCOUNTRIES().get(index).getREGIONS().get(ind).getNAME());
                                        result = expandDefaults(result);
                                        return result;
                                    }
                                }
                            }
                        }
                        break;
                    } else if (matcher.group(i).equalsIgnoreCase("COUNCIL_ID")) {
                        COUNCILS councils = null;
                        // Councils are stored per country and region, so the suffix is built from
                        // the user's country and region settings with an empty council part.
                        String countryCodeRegionCode = AppUtils.getRegionSuffix(getJsonSetting("USER_COUNTRY"), getJsonSetting("REGION_ID"), "", context);
                        councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, countryCodeRegionCode);
                        for (int index = 0; index < councils.getCOUNCILS().size(); index++) {
                            if (councils.getCOUNCILS().get(index).getCOUNCIL_ID().equalsIgnoreCase(defaultValue)) {
                                if (defaultValue != null) {
                                    AppLog.error(getClass(), "######### default value ##########" + defaultValue);
                                    result = result.replace("#" + matcher.group(i) + "#", councils.getCOUNCILS().get(index).getCOUNCIL_NAME());
                                    result = expandDefaults(result);
                                    return result;
                                }
                            }

                        }
                    } else {
                        AppLog.error(getClass(), "######### default value ##########" + defaultValue);
                        result = result.replace("#" + matcher.group(i) + "#", defaultValue);
                        result = expandDefaults(result);
                        return result;
                    }
                }
            }
            // Reached when a country, region or council lookup finds no name. The placeholder is
            // dropped and the rest of the string is expanded.
            result = expandDefaults(result.replace("#" + matcher.group(1) + "#", ""));
        }
        return result;
    }

    /**
     * Lists the product names for the category and sub-category entered in the same region. Both
     * neighbouring fields must be present in the region for the casts to succeed. The category
     * code comes from an exact name match against the stored categories.
     */
    private void loadProducts(CustomEditText prodCat, ListView listview, Dialog dialog) {
        CustomEditText catText = (CustomEditText) findFieldByCode((View) prodCat, "PROD_CATEGORY");
        CustomEditText subCatText = (CustomEditText) findFieldByCode((View) prodCat, "PROD_SUB_CATEGORY");
        AppLog.error(getClass(), "==Prod Category==" + catText.getText().toString());
        AppLog.error(getClass(), "==Prod Sub Category==" + subCatText.getText().toString());
        String prodCatCode = "";
        String prodSubCatCode = "";
        if (catText.getText() != null && !catText.getText().toString().equals("")) {
            if (subCatText.getText() != null) {
                PRODUCT_CATEGORIES allCats = (PRODUCT_CATEGORIES) ObjectStorage.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);

                for (int i = 0; i < allCats.getPROD_CATEGORIES().size(); i++) {
                    if (allCats.getPROD_CATEGORIES().get(i).getC_NAME().equals(catText.getText().toString())) {
                        prodCatCode = allCats.getPROD_CATEGORIES().get(i).getC_CODE();
                        for (int j = 0; j < allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size(); j++) {
                            // The ternary keeps the previous code when names differ. After the
                            // loop, prodSubCatCode holds the code of the last sub-category whose
                            // name equals the entered text, or stays empty when that text is blank
                            // or unknown.
                            prodSubCatCode = allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME().equals(subCatText.getText().toString()) ? allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_CODE() : prodSubCatCode;
                        }
                    }
                }
                AppLog.error(getClass(), "==prodCatCode==" + prodCatCode);
                AppLog.error(getClass(), "==prodSubCatCode==" + prodSubCatCode);
                PRODUCT_PLUGIN products = (PRODUCT_PLUGIN) ObjectStorage.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), context, null);
                ArrayList<String> prodNames = new ArrayList<>();
                String sc = prodSubCatCode.trim();
                // A product qualifies when its category code matches and either its sub-category
                // code matches or no sub-category was resolved. With category code C and an empty
                // sub-category code, every product in C is listed.
                for (int i = 0; i < products.getPRODUCTS().size(); i++) {
                    if (prodCatCode.equals(products.getPRODUCTS().get(i).getC_CODE()) && sc.equals(products.getPRODUCTS().get(i).getSC_CODE())) {
                        prodNames.add(products.getPRODUCTS().get(i).getNAME());
                    } else if (prodCatCode.equals(products.getPRODUCTS().get(i).getC_CODE()) && sc.equals("")) {
                        prodNames.add(products.getPRODUCTS().get(i).getNAME());
                    }
                }

                String[] category = new String[prodNames.size()];

                for (int i = 0; i < category.length; i++) {
                    category[i] = prodNames.get(i);
                    AppLog.error(getClass(), "===Prod Name-===" + category[i]);
                }
                if (category.length > 0) {
                    AppLog.error(getClass(), "category size>>>>" + category.length);
                    adapter = new ArrayAdapter<String>(
                            context,
                            R.layout.customtextview_layout,
                            R.id.textview_list_item, category);
                    adapter.setDropDownViewResource(R.layout.spinner_textview);
                    listview.setAdapter(adapter);
                    // ProductPriceItemListener receives the loaded products as well as the field
                    // and the dialog.
                    listview.setOnItemClickListener(new ProductPriceItemListener(this, prodCat, products, dialog));
                }
            }
        }
    }


    /**
     * Vertical radio group carrying the item's metadata. createItemView adds one button per
     * lookup, and RadioGroupCheckListener2 receives the group on each change of the checked
     * button.
     */
    private RadioItemGroup createRadioGroup(ITEM item) {
        RadioItemGroup radiogroup = new RadioItemGroup(context);
        radiogroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        radiogroup.setI_TYPE(item.getI_TYPE());
        radiogroup.setI_CODE(item.getI_CODE());
        radiogroup.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        radiogroup.setI_NAME(item.getI_NAME());
        radiogroup.setI_ID(item.getI_ID());
        radiogroup.setOrientation(LinearLayout.VERTICAL);
        radiogroup.setOnCheckedChangeListener(new RadioGroupCheckListener2(this, radiogroup));
        return radiogroup;
    }

	private void setupCategorySpinner(CustomEditText textView,ListView listview,final Dialog dialog) {
		// On the first call, reads the text of the USER_COUNTRY field in the same region and takes
		// the stored form whose F_NAME equals it, ignoring case. That form's category names are
		// cached in categoryNames and recorded as name to id in the shared map. Later calls reuse
		// the cache, and SimpleTextItemListener handles the choice.
		if(categoryNames==null){
			CustomEditText categoryName=(CustomEditText)findFieldByCode(textView, "USER_COUNTRY");
			String userCountry=categoryName.getText().toString();
			FORMS forms=new FORMS();
			Forms_Categories formCategories=(Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), context, null);
			for (int i = 0; i < formCategories.getFORMS().size(); i++) {
				if(formCategories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(userCountry)){
					forms=formCategories.getFORMS().get(i);
					break;
				}
			}
			categoryNames=new String[forms.getCATEGORIES().size()];
			for (int i = 0; i < categoryNames.length; i++) {
				categoryNames[i]=forms.getCATEGORIES().get(i).getC_NAME();
				councilIds.put(forms.getCATEGORIES().get(i).getC_NAME(), forms.getCATEGORIES().get(i).getC_ID());
			}
		}
		adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new SimpleTextItemListener(this, textView, dialog));
	}

	private CustomEditText createTextField2(ITEM item) {
		// Builds the multi-choice field. Input type TYPE_NULL and no focus keep the keyboard away,
		// and taps go to onClick and on to buttonListener. The text comes first from the default
		// codes; a saved answer under the item id, or failing that under the item code, then
		// replaces it.
		CustomEditText editText=new CustomEditText(context);
		if(item.getI_PLACEHOLDER()!=null)
		editText.setHint(item.getI_PLACEHOLDER());
		editText.setInputType(InputType.TYPE_NULL);
		editText.setI_CODE(item.getI_CODE());
		editText.setI_NAME(item.getI_NAME());
		editText.setI_ERR_MSG(item.getI_ERR_MSG());
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_DEFAULT_VALUE(item.getI_DEFAULT_VALUE());
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
		editText.setI_ID(item.getI_ID());
		if (changed) {
			if(item.getI_HELP_TEXT()!=null){ 
				Drawable addeviIcon =context.getResources().getDrawable(R.drawable.addevidence);
				addeviIcon.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);


				Drawable helpicon=context.getResources().getDrawable(R.drawable.progress_info);
				helpicon.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
				editText.setCompoundDrawablesWithIntrinsicBounds(addeviIcon, null, helpicon, null);
				editText.setOnTouchListener(new InfoTouchListener(this, editText, item));
			}
		}
		// default value holds lookup answer codes separated by ':'
		if (item.getI_DEFAULT_VALUE() !=null) {
			// Each code becomes its lookup label, and the labels are joined with commas before the
			// trailing comma is cut. A default of A:B, with lookup A labelled Red and B labelled
			// Blue, shows Red,Blue. Unknown codes are skipped, and if none match the text is left
			// unset.
			String[] defValues=item.getI_DEFAULT_VALUE().split(":");
			StringBuffer defaultCodesString=new StringBuffer();
			for (int i = 0; i < defValues.length; i++) {
				for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
					if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE()!=null && defValues[i].equalsIgnoreCase(item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE())) {
						defaultCodesString.append(item.getI_LOOKUPS().get(j).getI_LU_ANSWER()+",");
					}
				}
			}
			if(defaultCodesString.length()>0)
			editText.setText(defaultCodesString.substring(0, defaultCodesString.length()-1));

		}
		if (answers !=null && answers.get(item.getI_ID())!=null) {
			editText.setText(answers.get(item.getI_ID()));
		}else if (answers !=null && answers.get(item.getI_CODE())!=null) {
			editText.setText(answers.get(item.getI_CODE()));
		}
		editText.setOnClickListener(this);
		editText.setFocusable(false);
		return editText;
	}

	private void setupFormsList(CustomEditText textView,ListView listview,final Dialog dialog) {
		// Lists the names of the stored forms and records each form name to form code in the
		// shared map; forms without a name are skipped. With no stored forms it returns early and
		// the caller's dialog stays empty. FormItemListener receives the name array along with the
		// field and the dialog.
		formCategories=(Forms_Categories)ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), context, null);
		if(formCategories==null||(formCategories!=null&&formCategories.getFORMS().size()==0))
			return;
		List<String> items=new ArrayList<String>();
		for (int i = 0; i < formCategories.getFORMS().size(); i++) {
			if(formCategories.getFORMS().get(i).getF_NAME()!=null){
				items.add(formCategories.getFORMS().get(i).getF_NAME());
				councilIds.put(formCategories.getFORMS().get(i).getF_NAME(),formCategories.getFORMS().get(i).getF_CODE());
			}
		}
		String[] categoryNames=new String[items.size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i]=items.get(i);
		}
		adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new FormItemListener(this, textView,categoryNames, dialog));
	}

	private ValidatedEditText createDateField(ITEM item) {
		// Builds the date field and copies the validation type and the minimum and maximum values,
		// which showDateTimePicker turns into a selectable range. It is never focusable, so
		// FieldActionClickListener decides what opens on a tap.
		ValidatedEditText editText=new ValidatedEditText(context);
		if(item.getI_PLACEHOLDER()!=null)
		editText.setHint(item.getI_PLACEHOLDER());
		editText.setInputType(InputType.TYPE_NULL);
		editText.setI_CODE(item.getI_CODE());
		editText.setI_ERR_MSG(item.getI_ERR_MSG());
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_DATE_VAL(item.getI_DATE_VAL());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_ID(item.getI_ID());
		editText.setI_NAME(item.getI_NAME());
		editText.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		editText.setI_MIN_VAL(item.getI_MIN_VAL());
		editText.setI_MAX_VAL(item.getI_MAX_VAL());
		editText.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		if (changed) {
			if(item.getI_HELP_TEXT()!=null){ 
				Drawable helpicon=context.getResources().getDrawable(R.drawable.progress_info);
				helpicon.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, helpicon, null);
				editText.setOnTouchListener(new HintTouchListener(this, editText, item));
			}
		}
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		if (answers !=null && answers.get(item.getI_ID())!=null) {
			AppLog.error(getClass(), "DATE TIME:"+answers.get(item.getI_ID()));
			// Planned, scheduled and actual start and end answers are reformatted with
			// AppUtils.formatDateTimeNoZone. Other saved dates are shown as stored, and without an
			// answer the placeholder becomes the hint.
			if (item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END") ||	item.getI_CODE().equalsIgnoreCase("SCHEDULED_START") ||item.getI_CODE().equalsIgnoreCase("SCHEDULED_END")	||
					item.getI_CODE().equalsIgnoreCase("ACTUAL_START") ||	item.getI_CODE().equalsIgnoreCase("ACTUAL_END")	) {
				editText.setText(AppUtils.formatDateTimeNoZone(answers.get(item.getI_ID())));
			}else{
				editText.setText(answers.get(item.getI_ID()));
			}
		}else {
			if(item.getI_PLACEHOLDER()!=null){
				editText.setHint(item.getI_PLACEHOLDER());
			}
		}
		editText.setOnClickListener(new FieldActionClickListener(this,editText));
		return editText;
	}

	// offers the task statuses the lifecycle allows from the current status
	private void setupLifecycleStatusList(CustomEditText textView, ListView listview,final Dialog dialog) {
		// Called for its side effect of refreshing the status colour in pendingValue; the label it
		// returns is not used here.
		resolveLookupLabel(textView.getI_KEYBOARD_TYPE(),answers.get(textView.getI_ID()));
		ArrayList<council.belfast.app.pojos.TASK_STATU> statuses=new ArrayList<council.belfast.app.pojos.TASK_STATU>();
		// Only lifecycles of TYPE 2 are used. Every transition whose from-status equals the
		// field's saved status code, ignoring case, contributes each of its to-statuses, mapped to
		// the TASK_STATUS lookup entry. A status listed under two transitions therefore appears
		// twice. With no saved status, no client or no matching transition, the list stays empty
		// and gets no adapter.
		if (client!=null) {
			List<STATUS_LIFECYCLE> status_LIFECYCLES=client.getSTATUS_LIFECYCLES();
			for (int i = 0; i < status_LIFECYCLES.size(); i++) {
				if (status_LIFECYCLES.get(i).getTYPE().equalsIgnoreCase("2")) {
					for (int j = 0; j < status_LIFECYCLES.get(i).getLIFECYCLES().size(); j++) {
						String statusCode=status_LIFECYCLES.get(i).getLIFECYCLES().get(j).getFROM_STATUS();

						if (statusCode.equalsIgnoreCase(answers.get(textView.getI_ID()))) {
							for (int k = 0; k<status_LIFECYCLES.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
								for (int k2 = 0; k2 < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); k2++) {
									if (status_LIFECYCLES.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2).getCODE())) {
										AppLog.error(getClass(), "Life cycle code:"+lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2).getCODE());
										statuses.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k2));
									}
								}
							}
						}
					}
				}
			}
		}
		AppLog.error(getClass(), "lov_values---->"+lookupValues.getLOV_VALUES().getTASK_STATUS().size());

		String[] categoryNames=new String[statuses.size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i]=statuses.get(i).getVALUE();
			AppLog.error(getClass(), "-----"+categoryNames[i]);
		}
		if (categoryNames.length>0) {
			AppLog.error(getClass(), "category size>>>>"+categoryNames.length);
			adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new ButtonTextItemListener(this, textView, dialog));
		}
	}


	/**
	 * Shows the item's default value as HTML in a WebView with JavaScript enabled. When
	 * MCSApplication.customTabsBg is set, the body is wrapped in a page carrying
	 * MCSApplication.fontHeadStyle. The background is the colour passed to createPageView, or the
	 * app background without one. With no default value, the WebView is returned empty.
	 */
	private WebView createHtmlView(council.belfast.app.pojos.ITEM item) {
		WebView webView=new WebView(context);
		if(item.getI_DEFAULT_VALUE()!=null){
			String htmlText=item.getI_DEFAULT_VALUE();
			if(MCSApplication.customTabsBg){
				htmlText="<html>" + MCSApplication.fontHeadStyle + "<body>"+item.getI_DEFAULT_VALUE()+"</body></html>";
				AppLog.error(getClass(),"#### HTML TEXT #####"+htmlText);
			}
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadDataWithBaseURL("", htmlText, "text/html", "UTF-8",null);
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
			if(backgroundColor!=null&&!backgroundColor.isEmpty())
			webView.setBackgroundColor(Color.parseColor(backgroundColor));
			else
			webView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		return webView;
	}

	/**
	 * Lists the TASK_PRIORITY lookup values, and PlainTextItemListener handles the choice. An
	 * empty lookup list leaves the dialog list without an adapter.
	 */
	private void setupPriorityList(CustomEditText textView, ListView listview,final Dialog dialog) {
		String[] categoryNames=new String[lookupValues.getLOV_VALUES().getTASK_PRIORITY().size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i]=lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
		}
		if (categoryNames.length>0) {
			AppLog.error(getClass(), "category size>>>>"+categoryNames.length);
			adapter=new ArrayAdapter<String>(context, R.layout.customtextview_layout,R.id.textview_list_item, categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);

			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new PlainTextItemListener(this, textView, dialog));
		}
	}


	/**
	 * Builds a vertical block with the add-evidence field on top, whose taps reach onClick and
	 * buttonListener. Below it is a horizontal strip of thumbnails for the saved paths. The paths
	 * arrive as one '#'-separated answer, so a value of a.jpg#b.mp4# yields a.jpg and b.mp4 once
	 * the trailing separator is cut.
	 */
	private LinearLayout createImageGallery(ITEM item) {
		LinearLayout layout_parent=new LinearLayout(context);
		layout_parent.setOrientation(LinearLayout.VERTICAL);
		LinearLayout layout=new LinearLayout(context);
		HorizontalScrollView	scrollView =new HorizontalScrollView(context);
		scrollView.addView(layout);
		CustomEditText editText_addevidence=new CustomEditText(context);
		editText_addevidence.setOnClickListener(this);
		layout_parent.addView(editText_addevidence);
		layout_parent.addView(scrollView);
		editText_addevidence.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable addeviIcon =context.getResources().getDrawable(R.drawable.addevidence);
		addeviIcon.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
		editText_addevidence.setCompoundDrawablesWithIntrinsicBounds(addeviIcon, null, null, null);

		editText_addevidence.setI_ID(item.getI_ID());
		editText_addevidence.setI_CODE(item.getI_CODE());
		editText_addevidence.setI_NAME(item.getI_NAME());
		editText_addevidence.setI_TYPE(item.getI_TYPE());
		editText_addevidence.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText_addevidence.setI_IS_PRIMARY(item.getI_IS_PRIMARY());

		if (answers !=null && answers.get(editText_addevidence.getI_ID())!=null) {
			String value=answers.get(editText_addevidence.getI_ID());
			StringBuffer picturePaths=new StringBuffer(); 
			picturePaths.append(value);
			if(value!=null && !value.equalsIgnoreCase("")){
				// stored paths are separated by '#'
				if (picturePaths.length()>0 && picturePaths.toString().endsWith("#")) {
					picturePaths.delete(picturePaths.length()-1, picturePaths.length());
				}
				String[] paths=picturePaths.toString().split("#");
				for (int i = 0; i < paths.length; i++) {
					AppLog.error(getClass(), "Image Path:"+paths[i]);
					Bitmap bitmap = null;
					// Paths ending in .mp4 or .3gp are treated as video; every other path is
					// treated as an image.
					if (!paths[i].endsWith(".mp4")&&!paths[i].endsWith(".3gp")) {


						// Picasso loads remote thumbnails into this view. Its tag holds the path,
						// and SecondaryButtonClickListener handles taps.
						ImageView imageView=new ImageView(context);
						imageView.setTag(paths[i]);
						imageView.setOnClickListener(new SecondaryButtonClickListener(this));
						layout.addView(imageView);


						String filePath=paths[i];
						// Remote images are shown through a thumbnail URL formed by inserting
						// _THUMB before the extension, so .../photo.jpg becomes
						// .../photo_THUMB.jpg. String.replace changes every occurrence of the
						// text, not only the extension.
						if (filePath!=null && (filePath.contains("http:") || filePath.contains("https:"))) {
							if (filePath.contains(".png")) {
								filePath=filePath.replace(".png", "_THUMB.png");
							}
							if (filePath.contains(".jpeg")) {
								filePath=filePath.replace(".jpeg", "_THUMB.jpeg");
							}
							if (filePath.contains(".jpg")) {
								filePath=filePath.replace(".jpg", "_THUMB.jpg");
							}
							// remote thumbnail, loaded at gallery size into the image view
							com.squareup.picasso.Picasso.with(context).load(filePath)
							.placeholder(context.getResources().getDrawable(R.drawable.loading))
							.error(context.getResources().getDrawable(R.drawable.ic_launcher))
							.resize((int)context.getResources().getDimension(R.dimen.gallery_image_width), (int)context.getResources().getDimension(R.dimen.gallery_image_height))
							.centerInside()
							.into(imageView);
						}else{

							// A local image file that exists is decoded in full, then scaled to
							// the gallery size by ThumbnailUtils. A missing file leaves bitmap
							// null.
							File imgFile=new  File(filePath);
							if(imgFile.exists()){
								Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
								bitmap=ThumbnailUtils.extractThumbnail(myBitmap, (int) context.getResources().getDimension(R.dimen.gallery_image_width), (int) context.getResources().getDimension(R.dimen.gallery_image_height));
							}
						}
					}else{
						// Only local videos get a thumbnail, taken as the platform's MINI_KIND
						// video frame. Remote videos leave bitmap null.
						if (!paths[i].contains("http:") && !paths[i].contains("https:")) {
							Bitmap bitmapThumb = ThumbnailUtils.createVideoThumbnail(paths[i], MediaStore.Images.Thumbnails.MINI_KIND);
							bitmap=bitmapThumb;
						}
					}
					System.gc();
					// A decoded thumbnail gets its own fixed-size, padded image view, whose tag
					// holds the path for TertiaryButtonClickListener.
					if (bitmap!=null) {
						ImageView imageView=new ImageView(context);
						imageView.setImageBitmap(bitmap);
						imageView.setLayoutParams(new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.gallery_image_width), (int)context.getResources().getDimension(R.dimen.gallery_image_height)));
						imageView.setTag(paths[i]);
						imageView.setPadding(5, 5, 5, 5);
						imageView.setOnClickListener(new TertiaryButtonClickListener(this));
						layout.addView(imageView);
					}

				}
			}


		}
		// With help text and the changed flag set, the help icon goes on the right of the
		// add-evidence field and touches go to ExplainTouchListener. clientParams must be loaded,
		// and only the Fragment constructor loads it.
		if (changed) {
			if(item.getI_HELP_TEXT()!=null){ 
				Drawable addevidence =context.getResources().getDrawable(R.drawable.addevidence);
				if (clientParams.getAPPLY_BRAND_COLOUR()!=null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE()!=null &&	clientParams.getAPPLY_BRAND_COLOUR().getVALUE().equals("1")) {
					addeviIcon.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
				}else {
					addeviIcon.setColorFilter(null);
				}
				Drawable helpicon=context.getResources().getDrawable(R.drawable.progress_info);
				helpicon.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
				editText_addevidence.setCompoundDrawablesWithIntrinsicBounds(addevidence, null, helpicon, null);
				editText_addevidence.setOnTouchListener(new ExplainTouchListener(this, editText_addevidence, item));
			}
		}
		editText_addevidence.setFocusable(false);
		return layout_parent;
	}

    /**
     * Lists the TASK_TYPE lookup values, and DropdownItemListener handles the choice. An empty
     * lookup list leaves the dialog list without an adapter.
     */
    private void populateTaskTypeField(CustomEditText field, ListView listview, Dialog dialog) {
        String[] values = new String[lookupValues.getLOV_VALUES().getTASK_TYPE().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((TASK_TYPE) lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)).getVALUE();
        }
        if (values.length > 0) {
            AppLog.error(getClass(), "category size>>>>" + values.length);
            adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                    council.plymouth.mobile.android.app.R.id.textview_list_item, values);
            adapter.setDropDownViewResource(council.plymouth.mobile.android.app.R.layout.spinner_textview);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new DropdownItemListener(this, field, dialog));
        }
    }

    /**
     * Builds the location-picker field. It is not focusable, its taps go to onClick and
     * buttonListener, and it copies the item's nearby, radius, unit, map overlay and layer
     * settings onto the field. A saved answer for the item id is shown as its text.
     */
    private CustomEditText createLookupField(ITEM item) {
        CustomEditText field = new CustomEditText(context);
        field.setOnClickListener(this);
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
        if (item.getI_PLACEHOLDER() != null) {
            field.setHint(item.getI_PLACEHOLDER());
        }
        field.setI_ID(item.getI_ID());
        field.setI_CODE(item.getI_CODE());
        field.setI_NAME(item.getI_NAME());
        field.setI_TYPE(item.getI_TYPE());
        field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        field.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
        field.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
        field.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
        field.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
        field.setI_LOC_UNIT(item.getI_LOC_UNIT());
        field.setI_MAP_COPYRIGHTS(item.getI_MAP_COPYRIGHTS());
        field.setI_MAP_OVERLAY(item.getI_MAP_OVERLAY());
        field.setI_MAP_OVERLAY_URL(item.getI_MAP_OVERLAY_URL());
        field.setI_LAYERS(item.getI_LAYERS());
        if (answers != null && answers.get(field.getI_ID()) != null) {
            field.setText(answers.get(field.getI_ID()));
        }
        if (changed && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources()
                    .getDrawable(council.plymouth.mobile.android.app.R.drawable.progress_info);
            // Color.parseColor throws IllegalArgumentException if MCSApplication.iosAppTheme is not
            // a colour string it can parse.
            drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            field.setOnTouchListener(new HelpIconTouchListener(this, field, item));
        }
        return field;
    }

    /**
     * Lists the field's lookup answers in their stored order. Each answer label is recorded with
     * its lookup code id in the shared map, which is how a chosen label is turned back into a code
     * later. Two lookups with the same label leave the code of the later one.
     * DialogItemClickListener handles the choice.
     */
    private void populateLookupList(CustomEditText field, ListView listview, Dialog dialog) {
        AppUtils.hideKeyboard(context, listview);
        int size = field.getI_LOOKUPS_LIST().size();
        // This local array shadows the answers field, so the saved answers are not touched here.
        String[] answers = new String[size];
        for (int i = 0; i < size; i++) {
            answers[i] = ((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER();
            answerCodes.put(answers[i], ((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER_LOOKUP_CODE_ID());
        }
        adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                council.plymouth.mobile.android.app.R.id.textview_list_item, answers);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new DialogItemClickListener(this, field, dialog));
    }

    /**
     * Builds a tappable, non-focusable field whose taps reach onClick. PRODUCT_ORDER items show
     * the PRODUCT_VIEW_ORDER text instead of an answer.
     */
    private CustomEditText createClickableField(ITEM item) {
        CustomEditText field = new CustomEditText(context);
        field.setOnClickListener(this);
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
        if (item.getI_PLACEHOLDER() != null) {
            field.setHint(item.getI_PLACEHOLDER());
        }
        field.setI_ID(item.getI_ID());
        field.setI_CODE(item.getI_CODE());
        field.setI_NAME(item.getI_NAME());
        field.setI_TYPE(item.getI_TYPE());
        field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        field.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
        field.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
        field.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
        field.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
        field.setI_LOC_UNIT(item.getI_LOC_UNIT());
        if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
            AppLog.error(getClass(), "====PRODUCT_VIEW_ORDER=********==" + textMessages.getPRODUCT_VIEW_ORDER());
            field.setText(textMessages.getPRODUCT_VIEW_ORDER());
        }
        return field;
    }

    // Lists only the lookups whose parent answer matches the answer given in the parent field
    private void populateChildLookupList(CustomEditText field, ListView listview, Dialog dialog) {
        int i = 0;
        AppUtils.hideKeyboard(context, listview);
        // The parent is found by the child's parent item id through findFieldById. The parent's
        // visible text is matched to its lookups, ignoring case, to get a lookup code id, or an
        // empty string when it matches none. Only child lookups whose parent answer code id equals
        // that id are listed and recorded in the shared map. With a parent answer mapped to id 7,
        // only children with parent id 7 appear.
        View parentView = findFieldById((View) field, field.getI_PARENT_ITEM_ID());
        if (parentView instanceof CustomEditText) {
            CustomEditText parentField = (CustomEditText) parentView;
            AppLog.error(getClass(), "====item parent id===" + parentField);
            String parentAnswer = parentField.getText().toString();
            if (parentField.getText() != null && parentField.getText().toString() != null && !parentField.getText().toString().isEmpty()) {
                int j = 0;
                String parentCodeId;
                while (true) {
                    if (j >= parentField.getI_LOOKUPS_LIST().size()) {
                        parentCodeId = "";
                        break;
                    }
                    if (((I_LOOKUP) parentField.getI_LOOKUPS_LIST().get(j)).getI_LU_ANSWER().equalsIgnoreCase(parentAnswer)) {
                        parentCodeId = ((I_LOOKUP) parentField.getI_LOOKUPS_LIST().get(j)).getI_LU_ANSWER_LOOKUP_CODE_ID();
                        break;
                    }
                    j++;
                }
                ArrayList<String> answers = new ArrayList<>();
                for (; i < field.getI_LOOKUPS_LIST().size(); i++) {
                    if (((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_PARENT_ANSWER_CODE_ID()
                            .equalsIgnoreCase(parentCodeId)) {
                        answers.add(((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER());
                        answerCodes.put(((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER(),
                                ((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER_LOOKUP_CODE_ID());
                    }
                }
                adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                        council.plymouth.mobile.android.app.R.id.textview_list_item,
                        answers.toArray(new String[answers.size()]));
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new DialogRefreshClickListener(this, field, dialog));
                dialog.setCancelable(true);
                dialog.show();
                return;
            }
            // An empty parent field dismisses the dialog and asks for the parent's value first;
            // this needs textMessages from createPageView. If the parent is not found as a
            // CustomEditText, nothing is shown at all.
            dialog.dismiss();
            showMessageDialog("Please enter value for " + parentField.getI_NAME());
        }
    }

    private SpinnerItemView createPrioritySpinner(ITEM item) {
        // Spinner for Priority items, whose selections go through onItemSelected to the helper.
        // Slot 0 holds the placeholder and stays null when the item has none.
        SpinnerItemView spinner = new SpinnerItemView(context);
        spinner.setI_CODE(item.getI_CODE());
        spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        spinner.setI_NAME(item.getI_NAME());
        spinner.setI_ID(item.getI_ID());
        spinner.setOnItemSelectedListener(this);
        // The first entry is reserved for the placeholder
        String[] values = new String[lookupValues.getLOV_VALUES().getPRIORITY().size() + 1];
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                if (item.getI_PLACEHOLDER() != null) {
                    values[i] = item.getI_PLACEHOLDER();
                }
            } else {
                values[i] = ((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getVALUE();
                spinner.setI_LU_ANSWER(((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getVALUE());
                spinner.setI_LU_ANSWER_CODE(((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getCODE());
                spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getCODE());
            }
        }
        if (values.length > 0) {
            ArrayAdapter<String> spinnerAdapter = new StringSpinnerAdapter(this, context, android.R.layout.simple_spinner_item, values);
            spinnerAdapter.setDropDownViewResource(council.plymouth.mobile.android.app.R.layout.spinner_textview);
            spinner.setAdapter(spinnerAdapter);
            if (answers != null && answers.get(item.getI_ID()) != null) {
                // The saved answer is used as a position, not a code, so it must be an integer. A
                // saved 2 selects the second priority, because slot 0 holds the placeholder. Any
                // other text makes Integer.parseInt throw.
                spinner.setSelection(Integer.parseInt(answers.get(item.getI_ID())));
            }
        }
        return spinner;
    }

    /**
     * Lists the stored user countries by name and records each name with its country code in the
     * shared map. populateCouncilList later uses that map to turn the visible country back into a
     * code. CountrySelectListener receives the full country list along with the field and the
     * dialog.
     */
    private void populateCountryList(CustomEditText field, ListView listview, Dialog dialog) {
        USER_COUNTRIES countries = AppUtils.getUserCountries(context);
        String[] names = new String[countries.getCOUNTRIES().size()];
        for (int i = 0; i < names.length; i++) {
            field.setI_COUNTRY_CODE(((USER_COUNTRY) countries.getCOUNTRIES().get(i)).getCODE());
            names[i] = ((USER_COUNTRY) countries.getCOUNTRIES().get(i)).getNAME();
            answerCodes.put(((USER_COUNTRY) countries.getCOUNTRIES().get(i)).getNAME(),
                    ((USER_COUNTRY) countries.getCOUNTRIES().get(i)).getCODE());
        }
        adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                council.plymouth.mobile.android.app.R.id.textview_list_item, names);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new CountrySelectListener(this, countries, field, dialog));
    }

    /**
     * Text is written several times, and later writes win. In order these are the default value,
     * the saved value, the read-only help text, and last the resolved default. So an item with a
     * default and no saved answer ends showing the resolved default.
     */
    private CustomEditText createValidatedField(ITEM item) {
        CustomEditText field = new CustomEditText(context);
        field.setI_REGEXP(item.getI_REGEXP());
        field.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
        field.setI_ID(item.getI_ID());
        field.setI_CODE(item.getI_CODE());
        field.setI_NAME(item.getI_NAME());
        field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        field.setI_MIN_VAL(item.getI_MIN_VAL());
        field.setI_MAX_VAL(item.getI_MAX_VAL());
        field.setI_ERR_MSG(item.getI_ERR_MSG());
        field.setI_DATE_VAL(item.getI_DATE_VAL());
        field.setI_TYPE(item.getI_TYPE());
        field.setI_MAX_CHAR_LENGTH(item.getI_MAX_CHAR_LENGTH());
        // A maximum length caps typing with a LengthFilter and also attaches MaxLengthTextWatcher.
        // A value that is not a number makes Integer.parseInt throw.
        if (item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
            field.addTextChangedListener(new MaxLengthTextWatcher(this, field, field));
        }
        if (changed && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources()
                    .getDrawable(council.plymouth.mobile.android.app.R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            field.setOnTouchListener(new LookupFieldHelpTouchListener(this, field, item, field));
        }
        if (item.getI_DEFAULT_VALUE() != null) {
            field.setText(item.getI_DEFAULT_VALUE());
        } else if (item.getI_PLACEHOLDER() != null) {
            field.setHint(item.getI_PLACEHOLDER());
        }
        // A keyboard type chooses the input type through keyboardInputType, where an unknown type
        // yields TYPE_NULL. Without a keyboard type, NUMBER items get a plain number keyboard.
        if (item.getI_KEYBOARD_TYPE() != null) {
            field.setInputType(keyboardInputType(item.getI_KEYBOARD_TYPE()));
        } else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.NUMBER.getValue())) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (item.getI_KEYBOARD_TYPE() != null) {
            // AGE fields also get a RangeValidationWatcher attached.
            if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("AGE")) {
                field.setInputType(keyboardInputType(item.getI_KEYBOARD_TYPE()) | 0x2000);
                field.addTextChangedListener(new RangeValidationWatcher(this, field, field));
            }
            field.setInputType(keyboardInputType(item.getI_KEYBOARD_TYPE()));
        }
        if (answers != null && answers.get(item.getI_ID()) != null) {
            field.setText(answers.get(item.getI_ID()));
        }
        if (item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue())) {
            if (answers != null && answers.get(item.getI_ID()) != null) {
                field.setText(answers.get(item.getI_ID()));
            } else if (item.getI_HELPT_TEXT() != null) {
                field.setText(item.getI_HELPT_TEXT());
            }
            field.setEnabled(false);
        }
        if (item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue())) {
            if (item.getI_HELPT_TEXT() != null) {
                field.setText(item.getI_HELPT_TEXT());
            }
            field.setEnabled(false);
        }
        AppLog.error(getClass(), "======dynamic lovs====" + item.getI_DEFAULT_VALUE());
        if (item.getI_DEFAULT_VALUE() != null && (answers == null || answers.get(item.getI_ID()) == null)) {
            // Applied last when no answer is saved, so this value replaces the help text written
            // above.
            field.setText(expandDefaults(item.getI_DEFAULT_VALUE()));
        }
        return field;
    }

    // Regions are loaded once for the country entered in the USER_COUNTRY field
    private void populateRegionList(CustomEditText field, ListView listview, Dialog dialog) {
        // Reads the country name from the USER_COUNTRY field in the same region and finds it among
        // the stored user countries, ignoring case. That country's region names fill regionNames,
        // and each region name goes into the shared map with its region id. Because regionNames is
        // reused while it is non-null, the list reflects the country seen on the first call.
        // CouncilSelectListener handles the choice.
        int i = 0;
        if (this.regionNames == null) {
            String countryName = ((CustomEditText) findFieldByCode((View) field, "USER_COUNTRY")).getText().toString();
            USER_COUNTRY country = new USER_COUNTRY();
            USER_COUNTRIES countries = AppUtils.getUserCountries(context);
            for (int j = 0; j < countries.getCOUNTRIES().size(); j++) {
                if (((USER_COUNTRY) countries.getCOUNTRIES().get(j)).getNAME().equalsIgnoreCase(countryName)) {
                    country = (USER_COUNTRY) countries.getCOUNTRIES().get(j);
                    break;
                }
            }
            this.regionNames = new String[country.getREGIONS().size()];
            for (; i < this.regionNames.length; i++) {
                this.regionNames[i] = ((USER_REGION) country.getREGIONS().get(i)).getNAME();
                answerCodes.put(((USER_REGION) country.getREGIONS().get(i)).getNAME(),
                        ((USER_REGION) country.getREGIONS().get(i)).getREGION_ID());
            }
        }
        adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                council.plymouth.mobile.android.app.R.id.textview_list_item, this.regionNames);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new CouncilSelectListener(this, field, dialog));
    }

    // Uses the cached council names, else loads the councils of the entered country and region
    private void populateCouncilList(CustomEditText field, ListView listview, Dialog dialog) {
        // With no cached names, scans the region's rows for the USER_COUNTRY and REGION_ID fields
        // and turns their visible names into codes through the shared map. The country and region
        // must therefore have been picked or filled first. The councils stored for that country
        // and region are filtered to the chosen region, and their names are cached in
        // councilNames. Each name is recorded in the shared map with its council id.
        int i = 0;
        if (councilNames != null && councilNames.length > 0) {
            AppLog.error(getClass(), "mCouncil---->" + councilNames.length);
            adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                    council.plymouth.mobile.android.app.R.id.textview_list_item, councilNames);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new DialogDismissClickListener(this, field, dialog));
        } else {
            LinearLayout parent = (LinearLayout) field.getParent().getParent();
            String regionName = "";
            for (int j = 0; j < parent.getChildCount(); j++) {
                LinearLayout row = (LinearLayout) parent.getChildAt(j);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (row.getChildAt(k) instanceof CustomEditText) {
                        if (((CustomEditText) row.getChildAt(k)).getI_CODE()
                                .equalsIgnoreCase("USER_COUNTRY")) {
                            CustomEditText rowField = (CustomEditText) row.getChildAt(k);
                            countryCode = answerCodes.get(rowField.getText().toString());
                        }
                        if (((CustomEditText) row.getChildAt(k)).getI_CODE()
                                .equalsIgnoreCase("REGION_ID")) {
                            CustomEditText rowField = (CustomEditText) row.getChildAt(k);
                            regionId = answerCodes.get(rowField.getText().toString());
                            regionName = rowField.getText().toString();
                        }
                    }
                }
            }
            ArrayList<String> names = new ArrayList<>();
            // An empty suffix skips loading, so the council list, and with it the dialog, stays
            // empty. The empty cache is rebuilt on the next open.
            String extraCode = AppUtils.getRegionSuffix(countryCode, regionId, "", context);
            AppLog.error(getClass(), "extraCode---2940--->" + extraCode);
            List<COUNCIL> councilList = new ArrayList<>();
            if (extraCode != null && !extraCode.isEmpty()) {
                councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
                councilList.addAll(councils.getCOUNCILS());
                AppLog.error(getClass(), "=====councils size=======" + councilList.size());
                AppLog.error(getClass(), "=====councils size=======" + councilList);
                AppLog.error(getClass(), "=====councils size=======" + councilList.size());
            }
            for (; i < councilList.size(); i++) {
                // The region name is turned into its id again through the shared map and compared
                // with each council's region id, ignoring case.
                if (answerCodes.get(regionName).equalsIgnoreCase(((COUNCIL) councilList.get(i)).getREGION_ID())) {
                    names.add(((COUNCIL) councilList.get(i)).getCOUNCIL_NAME());
                    answerCodes.put(((COUNCIL) councilList.get(i)).getCOUNCIL_NAME(), ((COUNCIL) councilList.get(i)).getCOUNCIL_ID());
                }
            }
            councilNames = names.toArray(new String[names.size()]);
            AppLog.error(getClass(), "mCouncils=======" + councilNames.length);
            adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                    council.plymouth.mobile.android.app.R.id.textview_list_item, councilNames);
            listview.setAdapter(adapter);
            // The first build uses PlainDialogDismissListener, while reopenings from the cache use
            // DialogDismissClickListener.
            listview.setOnItemClickListener(new PlainDialogDismissListener(this, field, dialog));
        }
    }

    /**
     * Divides a pixel size by the display's scaled density, so 42 px with a scaled density of 3.0
     * gives 14 sp. TextView.setTextSize treats a bare float as sp, so passing the result keeps the
     * original pixel size on screen.
     */
    public float pixelsToSp(Context context, Float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    // Builds the row view for a form item according to its type.
    public View createItemView(ITEM item, String layoutId, boolean append) {
        // Returns a row holding a label and the field built for the item. With append true the row
        // is horizontal, and label and field share it 40 to 60 by weight; otherwise the label sits
        // above a full-width field. An item with no type gives an empty row. The row's tag is
        // layoutId, and changed is set from append before any builder runs.
        AppLog.error(getClass(), "-----createItemView for reports Type is------------" + item.getI_TYPE());
        LinearLayout mainLayout = new LinearLayout(context);
        if (item.getI_TYPE() != null) {

            changed = append;

            mainLayout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color));

            mainLayout.setGravity(Gravity.LEFT);
            mainLayout.setTag(layoutId);
            if (append) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(0, 0, 0, 2);
                mainLayout.setLayoutParams(params);
                mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 2);
                mainLayout.setLayoutParams(params);
                mainLayout.setOrientation(LinearLayout.VERTICAL);
            }

            TextView tv = new TextView(context);
            // headerTextSizePx comes from the Fragment constructor or the Tab overload of
            // createPageView, and it is 0 until one of them has parsed it.
            tv.setTextSize(headerTextSizePx);

            tv.setText(item.getI_NAME());
            if (changed) {
                // MCSApplication.fontColour must be a colour string Color.parseColor accepts.
                tv.setTextColor(Color.parseColor(MCSApplication.fontColour));
            } else {
                tv.setTextColor(Color.BLACK);
            }


            tv.setPadding(0, 5, 0, 5);
            if (append) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);

                tv.setLayoutParams(params);
                // A required item, marked by 1, gets a star before its label in row mode. Optional
                // labels are indented instead.
                if (item.getI_IS_REQUIRED() != null && item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, null, null);

                } else {
                    tv.setPadding(15, 5, 0, 5);
                }
            } else {
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundColor(context.getResources().getColor(R.color.report_question_bg_color));
                // In stacked mode the star and the tinted help icon combine as follows. A required
                // item with help text gets both; an item with only help text gets the icon; a
                // required item without help text gets only the star. Each case with a star or
                // icon puts a touch listener on the label, and plain labels are indented.
                if (item.getI_IS_REQUIRED().equalsIgnoreCase("1") && item.getI_HELP_TEXT() != null) {
                    Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
                    d.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
                    tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, d, null);
                    tv.setOnTouchListener(new HelpTouchListener(this, tv, item));
                } else if (item.getI_HELP_TEXT() != null) {
                    Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
                    d.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                    tv.setPadding(15, 5, 0, 5);
                    tv.setOnTouchListener(new HelpTouchListener2(this, tv, item));
                } else if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, null, null);
                    tv.setOnTouchListener(new HelpIconTouchListener(this, tv, item));
                } else {
                    tv.setPadding(15, 5, 0, 5);
                }
            }


            // DISPLAY_LOCATION labels get zero width and are never added, and HTML_TEXT items get
            // no label, so those rows show only their content.
            if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_LOCATION.getValue())) {
                tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.00f));
            } else if(item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(FieldType2.HTML_TEXT.getValue())){
                mainLayout.addView(tv);
            }

            // These three codes are matched before the type dispatch and get spinners at 60
            // percent weight whatever their type. The select-list branch below excludes them, so
            // it builds no second field for them.
            if(item.getI_CODE().equalsIgnoreCase("LANGUAGE")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.60f);
                Spinner name = createLanguageSpinner(item);
                name.setLayoutParams(params);
                mainLayout.addView(name);
            } else if(item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
                SpinnerItemView name = new SpinnerItemView(context);
                name = createOnOffSpinner(item);

                name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.60f));
                mainLayout.addView(name);
            } else if(item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.60f);
                Spinner name = createLookupSpinner(item);
                name.setLayoutParams(params);
                mainLayout.addView(name);
            }

            // Select lists and toggles are built by createTextField. They are then filled from a
            // saved answer, or failing that from the default value or the placeholder.
            if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(FieldType2.TOGGLE_SWITCH.getValue()) || item.getI_TYPE().equalsIgnoreCase(FieldType2.SELECT_LIST.getValue()) || item.getI_TYPE().equalsIgnoreCase("SELECT_LIST_DYNAMIC")) && !item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES") && !item.getI_CODE().equalsIgnoreCase("LANGUAGE") && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
                CustomEditText text = new CustomEditText(context);


                text = createTextField(item);
                if (append) {

                    text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                    mainLayout.addView(text);
                } else {
                    mainLayout.addView(text);
                }

                AppLog.error(getClass(), "########################::::" + item.getI_DEFAULT_VALUE());

                // With a saved answer, country, region and council codes are shown as names and
                // recorded as name to code in the shared map. An empty name falls back to the
                // placeholder hint.
                if ((answers != null) && (answers.get(item.getI_ID()) != null)) {
                    if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
                        String countryName = getCountryName(answers.get(item.getI_ID()));

                        if (countryName != null && countryName.equals("")) {
                            text.setHint(text.getI_PLACEHOLDER());
                        } else {
                            text.setText(countryName);
                        }

                        categoryIds.put(countryName,answers.get(item.getI_ID()));
                        regionName = answers.get(item.getI_ID());
                    } else if (item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
                       // The region name is looked up under the country saved at the USER_COUNTRY
                       // key. This local regionName shadows the field of the same name.
                       String  regionName = getRegionName(answers.get("USER_COUNTRY"),answers.get(item.getI_ID()));
                        if (regionName != null && regionName.equals("")) {
                            text.setHint(text.getI_PLACEHOLDER());
                        } else {
                            text.setText(regionName);
                        }
                        categoryIds.put(regionName,answers.get(item.getI_ID()));
                        regionCode = answers.get(item.getI_ID());
                    } else if (item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
                        // The council is resolved from answers saved under the USER_COUNTRY,
                        // REGION_ID and COUNCIL_ID keys, so this item relies on those code keys
                        // rather than on its own id.
                        String councilName = loadCouncilName(answers.get("USER_COUNTRY"),answers.get("REGION_ID"),answers.get("COUNCIL_ID"));
                        if (councilName != null && !councilName.equals("")) {
                            text.setText(councilName);
                        } else {
                            text.setHint(text.getI_PLACEHOLDER());
                        }
                        categoryIds.put(councilName,answers.get(item.getI_ID()));
                    } else if(text.getI_KEYBOARD_TYPE() != null && (text.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || text.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || text.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))) {
                       text.setText(resolveLookupLabel(text.getI_KEYBOARD_TYPE(), answers.get(text.getI_ID())));
                      if (text.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
                          if (pendingValue != null && !pendingValue.equals("")) {
                              text.setTextColor(Color.parseColor(pendingValue));
                          }
                      }

                        if (text.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {
                            if (pendingFieldCode != null && !pendingFieldCode.equals("")) {
                                text.setTextColor(Color.parseColor(pendingFieldCode));
                            }
                        }
                    } else if (text.getI_CODE() != null && text.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {
                        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
                            if (lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_ID()))) {
                                text.setText(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE());
                                break;
                            }
                        }
                    }
                    else{
                        // Other select lists show the saved answer as stored. When the item has
                        // lookups, the answer also decides which child items appear under the row.
                        text.setText(answers.get(item.getI_ID()));

                        AppLog.error(getClass(), "****************" + answers.get(item.getI_ID()));
                    if (item.getI_LOOKUPS() != null) {

                        // text is already in mainLayout at this point, so the child rows attach to
                        // this row. A non-empty list replaces the old child rows, and an empty one
                        // only removes them.
                        ArrayList<ITEM> i = loadItems(text, answers.get(item.getI_ID()));
                        if (i.size() > 0) {
                            populateChildItems(text, i);
                        } else {
                            LinearLayout parent = (LinearLayout) text.getParent();
                            int count = parent.getChildCount();
                            for (int k = 0; k < count; k++) {
                                if (parent.getChildAt(k) instanceof LinearLayout) {
                                    parent.removeViewAt(k);
                                    k--;
                                }
                            }

                        }
                    }
                    }


                } else {
                    // Without a saved answer, a default value is shown after its first #KEY#
                    // placeholder is substituted. The pattern has one group, so the loop body runs
                    // once and only the first placeholder is replaced: #CUR_DATE# #CUR_TIME# keeps
                    // its second placeholder as typed.
                    if (item.getI_DEFAULT_VALUE() != null) {
                        String initValue = item.getI_DEFAULT_VALUE();

                        // Default values may hold #KEY# placeholders that are substituted here.
                        Pattern pattern = Pattern.compile("#(.*?)#");
                        Matcher matcher = pattern.matcher(initValue);
                        if (matcher.find()) {
                            String resultString = "";
                            for (int i = 1; i <= matcher.groupCount(); i++) {
                                //start with the first matched group
                                AppLog.error(getClass(), "==Default value for===" + matcher.group(1));
                                if (matcher.group(i).equalsIgnoreCase("CUR_DATE")) {
                                    String dateS = AppUtils.formatDateDmy(Calendar.getInstance().getTime());
                                    resultString = initValue.replace("#" + matcher.group(1) + "#", dateS);
                                    text.setText(resultString);
                                    initValue = resultString;
                                } else if (matcher.group(i).equalsIgnoreCase("CUR_DATE_TIME")) {
                                    String dateS = AppUtils.formatDateTime(Calendar.getInstance().getTime());
                                    resultString = initValue.replace("#" + matcher.group(1) + "#", dateS);
                                    text.setText(resultString);
                                    initValue = resultString;
                                } else if (matcher.group(i).equalsIgnoreCase("CUR_TIME")) {
                                    Calendar cal = Calendar.getInstance();
                                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                                    int minute = cal.get(Calendar.MINUTE);
                                    resultString = initValue.replace("#" + matcher.group(1) + "#", hour + ":" + minute);
                                    text.setText(resultString);
                                    initValue = resultString;
                                } else {
                                    // Other keys come from the user-details JSON. Country, region
                                    // and council codes are shown as names and other values as
                                    // stored; a missing value removes the placeholder.
                                    String res = getJsonSetting(matcher.group(1));
                                    if (res != null) {
                                        if (matcher.group(i).equalsIgnoreCase("USER_COUNTRY")) {
                                            USER_COUNTRIES userCountry = null;
                                            userCountry = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                                            for (int countrycount = 0; countrycount < userCountry.getCOUNTRIES().size(); countrycount++) {
                                                if (userCountry.getCOUNTRIES().get(countrycount).getCODE().equalsIgnoreCase(res)) {
                                                    resultString = initValue.replace("#" + matcher.group(i) + "#", userCountry.getCOUNTRIES().get(countrycount).getNAME());
                                                    text.setText(resultString);
                                                    initValue = resultString;
                                                    break;
                                                }
                                            }
                                        } else if (matcher.group(i).equalsIgnoreCase("REGION_ID")) {
                                            String countryId1 = getJsonSetting("USER_COUNTRY");
                                            USER_COUNTRIES userCountry = null;

                                            userCountry = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                                            for (int countrycount = 0; countrycount < userCountry.getCOUNTRIES().size(); countrycount++) {
                                                if (userCountry.getCOUNTRIES().get(countrycount).getCODE().equalsIgnoreCase(countryId1)) {

                                                    for (int regionCount = 0; regionCount < userCountry.getCOUNTRIES().get(countrycount).getREGIONS().size(); regionCount++) {
                                                        if (userCountry.getCOUNTRIES().get(countrycount).getREGIONS().get(regionCount).getREGION_ID().equalsIgnoreCase(res)) {
                                                            resultString = initValue.replace("#" + matcher.group(1) + "#", userCountry.getCOUNTRIES().get(countrycount).getREGIONS().get(regionCount).getNAME());
                                                            text.setText(resultString);
                                                            initValue = resultString;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (matcher.group(i).equalsIgnoreCase("COUNCIL_ID")) {
                                            String countryKey = getJsonSetting("USER_COUNTRY");
                                            String regionKey = getJsonSetting("REGION_ID");
                                            String regionSuffixForOnline = AppUtils.getRegionSuffix(countryKey, regionKey, "", context);
                                            COUNCILS councils2 = null;
                                            councils2 = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, regionSuffixForOnline);
                                            for (int countrycount = 0; countrycount < councils2.getCOUNCILS().size(); countrycount++) {
                                                if (councils2.getCOUNCILS().get(countrycount).getCOUNCIL_ID().equalsIgnoreCase(res) && res != null) {
                                                    AppLog.error(getClass(), "######### default value ##########" + res);

                                                    resultString = initValue.replace("#" + matcher.group(i) + "#", councils2.getCOUNCILS().get(countrycount).getCOUNCIL_NAME());
                                                    text.setText(resultString);
                                                    initValue = resultString;
                                                    break;
                                                }
                                            }

                                        } else {

                                            AppLog.error(getClass(), "######### default value ##########" + res);
                                            resultString = initValue.replace("#" + matcher.group(i) + "#", res);
                                            text.setText(resultString);
                                            initValue = resultString;
                                        }
                                    } else {
                                        resultString = initValue.replace("#" + matcher.group(i) + "#", "");
                                        text.setText(resultString);
                                        initValue = resultString;
                                    }
                                }
                            }


                            // After substitution, a result equal to a lookup's answer code,
                            // ignoring case, is shown as that lookup's label instead. A default
                            // that resolves to code 3 shows the label stored for 3.
                            if (item.getI_LOOKUPS() != null) {
                                for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                                    AppLog.error(getClass(), "####displayText####" + resultString);
                                    if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE().equalsIgnoreCase(resultString)) {
                                        text.setText(item.getI_LOOKUPS().get(j).getI_LU_ANSWER());
                                    }
                                }
                            }
                        } else {
                            // A default with no placeholder is shown as the label of the lookup
                            // whose code matches it, ignoring case. When no lookup matches, the
                            // raw default is shown.
                            if ((item.getI_LOOKUPS() != null) && (item.getI_LOOKUPS().size() > 0)) {
                                boolean flag = false;
                                for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                                    AppLog.error(getClass(), "####displayText####" + item.getI_DEFAULT_VALUE());
                                    if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE().equalsIgnoreCase(item.getI_DEFAULT_VALUE())) {
                                        flag = true;
                                        text.setText(item.getI_LOOKUPS().get(j).getI_LU_ANSWER());
                                    }
                                }
                                if (!flag) {
                                    text.setText(item.getI_DEFAULT_VALUE());
                                }
                            } else {
                                text.setText(item.getI_DEFAULT_VALUE());
                            }
                        }
                    } else if (item.getI_PLACEHOLDER() != null) {
                        text.setHint(item.getI_PLACEHOLDER());
                    }
                }
            } else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_LOCATION.getValue())) {

            } else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_ONLY.getValue()) && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")
                    )
            {
                // Display-only items copy the left padding and text size of a throwaway EditText,
                // so their text lines up with the editable fields. The pixel size is converted to
                // sp because setTextSize expects sp.
                TextItemView display = new TextItemView(context);

                display = createItemView(item);
                EditText edittext = new EditText(context);
                int padding = (int) (edittext.getPaddingLeft());
                display.setPadding(padding, 0, 0, 0);
                int size = (int) (edittext.getTextSize());
                display.setTextSize(pixelsToSp(context, edittext.getTextSize()));

                if (append) {
                    display.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                    display.setGravity(Gravity.LEFT);
                    mainLayout.addView(display);
                } else {
                    mainLayout.addView(display);
                }

            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("Priority")) {

                // Priority spinners are added without layout parameters, so in row mode they take
                // their natural width.
                mainLayout.addView(createPrioritySpinner(item));
            } else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXT_FIELD.getValue()) ||
                    item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue()) ||
                    item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXTAREA.getValue()) ||
                    item.getI_TYPE().equalsIgnoreCase(FieldType2.PASSWORD.getValue()) || item.getI_TYPE().equalsIgnoreCase(FieldType2.NUMBER.getValue()))) {

                // Text fields and text areas without a length get 2000 and 3750 characters. The
                // value is written back into the item, so later builds of the same item see it.
                if(item.getI_MAX_CHAR_LENGTH() == null || (item.getI_MAX_CHAR_LENGTH() != null && item.getI_MAX_CHAR_LENGTH().isEmpty())) {
                    if (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXT_FIELD.getValue())) {
                        item.setI_MAX_CHAR_LENGTH("2000");
                    } else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXTAREA.getValue())) {
                        item.setI_MAX_CHAR_LENGTH("3750");
                    }
                }
                CustomEditText text = createValidatedField(item);
                if(item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
                    text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
                }

                // Text areas become multi-line inputs of four to five lines that scroll vertically
                // inside the field.
                if(item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXTAREA.getValue())) {
                    text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
                    text.setLines(4);
                    text.setMinLines(4);
                    text.setMaxLines(5);
                    text.setVerticalScrollBarEnabled(true);
                    text.setSingleLine(false);
                    text.setScroller(new Scroller(context));
                    text.setMovementMethod(new ScrollingMovementMethod());
                }
                if (append) {
                    // PROGRESS_UPDATE rows split the space 50 to 10 between the field and a tinted
                    // info icon. The icon's taps reach onClick and buttonListener.
                    if (item.getI_CODE().equalsIgnoreCase("PROGRESS_UPDATE")) {
                        AppLog.error(getClass(), "PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
                       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.50f);
                        Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
                        d.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
                        text.setLayoutParams(params);
                        text.setGravity(Gravity.LEFT);
                        mainLayout.addView(text);

                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.10f);
                        params1.gravity = Gravity.CENTER;
                        ImageView progressIcon = new ImageView(context);
                        progressIcon.setLayoutParams(params1);
                        progressIcon.setImageDrawable(d);
                        progressIcon.setOnClickListener(this);
                        mainLayout.addView(progressIcon);

                    } else {
                        // Quantity fields get QuantityTextWatcher in row mode and
                        // TotalPriceWatcher in stacked mode.
                        if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
                            text.addTextChangedListener(new QuantityTextWatcher(this, text));
                        }
                        text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                        text.setGravity(Gravity.LEFT);
                        mainLayout.addView(text);
                    }
                } else {
                    if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
                        text.addTextChangedListener(new TotalPriceWatcher(this, text));
                    }
                    mainLayout.addView(text);
                }

            } else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(FieldType2.DATE_PICKER.getValue()) || item.getI_TYPE().equalsIgnoreCase("INCIDENT_DATE"))) {
                // INCIDENT_DATE items are built the same way as date pickers.
                ValidatedEditText date = new ValidatedEditText(context);
                date = createDateField(item);
                if (append) {

                    date.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                    mainLayout.addView(date);
                } else {
                    mainLayout.addView(date);
                }
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.LOCATION_PICKER.getValue())) {

                mainLayout.addView(createLookupField(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.IMAGE_PICKER.getValue())) {

                mainLayout.addView(createImageGallery(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.HTML_TEXT.getValue())) {

                mainLayout.addView(createHtmlView(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.CHECKBOX.getValue())) {

                mainLayout.addView(createTextField2(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.RADIOGROUP.getValue())) {
                // Each lookup becomes a radio button whose view id is its lookup code id parsed as
                // an integer, so those ids must be numeric. When an answer is saved, the button
                // whose code equals it is checked after it joins the group.
                RadioItemGroup radioGroup = createRadioGroup(item);
                mainLayout.addView(radioGroup);
                if (item.getI_LOOKUPS() != null) {
                    for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
                        RadioButton radioBtn = new RadioButton(context);
                        if ((answers != null) && (answers.get(item.getI_ID()) != null)) {
                            radioBtn.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                            radioBtn.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
                            radioGroup.addView(radioBtn);
                            if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID().equalsIgnoreCase(answers.get(item.getI_ID()))) {
                                radioBtn.setChecked(true);
                            }
                        } else {
                            radioBtn.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                            radioBtn.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
                            radioGroup.addView(radioBtn);
                        }
                    }
                }
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("FORM")) {
                // FORM items use the display view with a fixed left padding of 15 pixels and the
                // EditText text size.
                TextItemView display = new TextItemView(context);

                display = createItemView(item);
                int padding = 15;
                display.setPadding(padding, 0, 0, 0);
                EditText edittext = new EditText(context);

                int size = (int) (edittext.getTextSize());
                display.setTextSize(pixelsToSp(context, edittext.getTextSize()));

                if (append) {
                    display.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                    display.setGravity(Gravity.LEFT);
                    mainLayout.addView(display);
                } else {
                    mainLayout.addView(display);
                }

            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                mainLayout.addView(createClickableField(item));
            }

        }

        return mainLayout;

    }

    /**
     * Builds a whole page for a tab. The header holds the page name and the header buttons. Below
     * it, a scroll view holds each filtered region's header, fields and footer, followed by the
     * footer buttons. Colours come from the tab, and the text sizes are reparsed from resources on
     * every call.
     */
    public View createPageView(Object objPage, String page_title, Map<String, String> answers, Tab tab) {

        // Dimension strings carry a unit suffix that is cut off before parsing
        currentValue2 = context.getResources().getString(R.dimen.list_item_title_textsize);
        listTitleTextSizePx = Integer.parseInt(currentValue2.substring(0, (currentValue2.length() - 4)));

        descTextSize = context.getResources().getString(R.dimen.list_item_desc_textsize);
        descTextSizePx = Integer.parseInt(descTextSize.substring(0, (descTextSize.length() - 4)));

        headerTextSize = context.getResources().getString(R.dimen.item_header_textsize);
        headerTextSizePx = Integer.parseInt(headerTextSize.substring(0, (headerTextSize.length() - 4)));

        buttonTextSize = context.getResources().getString(R.dimen.button_textsize);
        buttonTextSizePx = Integer.parseInt(buttonTextSize.substring(0, (buttonTextSize.length() - 4)));

        pageHeaderTextSize = context.getResources().getString(R.dimen.page_header_textsize);
        pageHeaderTextSizePx = Integer.parseInt(pageHeaderTextSize.substring(0, (pageHeaderTextSize.length() - 4)));

        PAGE page = null;
        if (objPage instanceof PAGE) {
            page = (PAGE) objPage;
        }

        // Loaded here so that the dialogs and placeholders built later can read their texts.
        textMessages = AppUtils.getTextMessages(context);

        // A null map keeps the answers from the previous page.
        if (answers != null)
            this.answers = answers;
        /********* For Page Construction ************/
        AppLog.error(getClass(), "--------Page Construction--------" + page_title);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Buttons get 30 percent and the title 40 percent of the screen width; on a 1080 px screen
        // that is 324 and 432 px.
        int buttonsWidth = (int) ((widthPixels * .30));
        int headerWidth = (int) ((widthPixels * .40));

        ScrollView tableScrollView = new ScrollView(context);
        tableScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams layoutParamsSV = (FrameLayout.LayoutParams) tableScrollView
                .getLayoutParams();
        layoutParamsSV.setMargins(5, 5, 5, 5);
        tableScrollView.setLayoutParams(layoutParamsSV);
        tableScrollView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        LinearLayout pageLayout = new LinearLayout(context);
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        pageLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout formHeaderLayout = new RelativeLayout(context);
        formHeaderLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));
        formHeaderLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        LinearLayout footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView fullTextViewH = new TextView(context);
        fullTextViewH.setText(page.getP_NAME());
        fullTextViewH.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        fullTextViewH.setWidth(headerWidth);
        fullTextViewH.setSingleLine(true);
        fullTextViewH.setEllipsize(TextUtils.TruncateAt.END);
        fullTextViewH.setTextSize(pageHeaderTextSizePx);
        fullTextViewH.setTag(page.getP_CODE());
        if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            fullTextViewH.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
        }

        List<BUTTON> buttons=new ArrayList<>();
        buttons.addAll(page.getBUTTONS());
        if (buttons != null && buttons.size()>0) {
            BranchButton[] addRegFormElements = new BranchButton[buttons.size()];

            // Each button carries the branch, action code, code, id and alignment from its BUTTON
            // definition, with the branch also in its tag. It reports taps to onClick, which
            // forwards them to buttonListener.
            for (int i = 0; i < addRegFormElements.length; i++) {
                addRegFormElements[i] = new BranchButton(context);

                addRegFormElements[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                addRegFormElements[i].setText(buttons.get(i).getB_NAME());
                addRegFormElements[i].setTag(buttons.get(i).getB_BRANCH());
                addRegFormElements[i].setB_ACTION_CODE(buttons.get(i).getB_ACTION_CODE());
                addRegFormElements[i].setB_CODE(buttons.get(i).getB_CODE());
                addRegFormElements[i].setB_ID(buttons.get(i).getB_ID());
                addRegFormElements[i].setB_BRANCH(buttons.get(i).getB_BRANCH());
                addRegFormElements[i].setB_ALIGN(buttons.get(i).getB_ALIGN());
                addRegFormElements[i].setOnClickListener(this);
                addRegFormElements[i].setGravity(Gravity.CENTER);
                addRegFormElements[i].setWidth(buttonsWidth);
                addRegFormElements[i].setTextSize(buttonTextSizePx);
                addRegFormElements[i].setBackgroundResource(0);
                if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                    addRegFormElements[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                }
                addRegFormElements[i].setSingleLine(true);
                addRegFormElements[i].setEllipsize(TextUtils.TruncateAt.END);

                // The page title goes into the header once, centred between the buttons
                if (addRegFormElements.length == 1) {
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    formHeaderLayout.addView(fullTextViewH, titleParams);
                }
                // The first check covers a single button at index 0 and this one the second of
                // several, so the two never both fire; with three buttons the title is added at
                // index 1.
                if (i == 1) {
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    formHeaderLayout.addView(fullTextViewH, titleParams);
                }

                // Header buttons go to the right or left edge by their alignment. A header button
                // with another alignment, or a button with neither position, is built but never
                // attached.
                if ("header".equalsIgnoreCase(buttons.get(i).getB_DISP_POS())) {
                    if ("right".equalsIgnoreCase(buttons.get(i).getB_ALIGN())) {
                        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        formHeaderLayout.addView(addRegFormElements[i], buttonParams);
                    } else if ("left".equalsIgnoreCase(buttons.get(i).getB_ALIGN())) {
                        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        formHeaderLayout.addView(addRegFormElements[i], buttonParams);
                    }
                } else if ("footer".equalsIgnoreCase(buttons.get(i).getB_DISP_POS())) {
                    // Footer buttons collect in footerLayout, which is attached only after the
                    // regions, so they appear at the bottom of the scrolled content.
                    formHeaderLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight));
                    addRegFormElements[i].setBackgroundResource(0);
                    if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                        addRegFormElements[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                    }
                    LinearLayout.LayoutParams footerButtonParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    footerButtonParams.setMargins(0, 0, 0, 5);
                    addRegFormElements[i].setLayoutParams(footerButtonParams);
                    footerLayout.addView(addRegFormElements[i]);
                }
            }
        } else {
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            formHeaderLayout.addView(fullTextViewH, titleParams);
        }
        pageLayout.addView(formHeaderLayout);

        // footerLayout is added inside this block, so a page without regions shows no footer
        // buttons.
        if (page.getREGIONS() != null) {

            LinearLayout pageContentLayout = new LinearLayout(context);

            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                pageContentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            }
            pageContentLayout.setOrientation(LinearLayout.VERTICAL);

            ArrayList<REGION> regionsFiltered = AppUtils.filterRegions(page.getREGIONS(), context);
            for (int i = 0; i < regionsFiltered.size(); i++) {
                // A region with text type HTML shows its header as HTML in a WebView with
                // JavaScript enabled. Other regions show their header, or the region name when the
                // header is empty, as a 20 sp label.
                if (regionsFiltered.get(i).getR_TEXT_TYPE() != null && regionsFiltered.get(i).getR_TEXT_TYPE().equals("HTML")) {
                    WebView wv = new WebView(context);
                    wv.getSettings().setJavaScriptEnabled(true);
                    wv.loadDataWithBaseURL(null, regionsFiltered.get(i).getR_HEADER(), "text/html", "UTF-8", null);
                    if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                        wv.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    }
                    pageContentLayout.addView(wv);
                } else {
                    TextView label1 = new TextView(context);
                    if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                        label1.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                    }

                    AppLog.error(getClass(), "---Region Title--------" + regionsFiltered.get(i).getR_HEADER());
                    if (regionsFiltered.get(i).getR_HEADER() != null && !regionsFiltered.get(i).getR_HEADER().equals("")) {
                        label1.setText(regionsFiltered.get(i).getR_HEADER());
                        label1.setTextSize(20);
                        label1.setPadding(10, 8, 8, 8);
                        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        buttonLayoutParams.setMargins(0, 0, 0, 0);

                        label1.setLayoutParams(buttonLayoutParams);
                        pageContentLayout.addView(label1);
                    } else {
                        label1.setText(regionsFiltered.get(i).getR_NAME());
                        label1.setTextSize(20);
                        label1.setPadding(10, 8, 8, 8);
                        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        buttonLayoutParams.setMargins(0, 0, 0, 0);

                        label1.setLayoutParams(buttonLayoutParams);
                        pageContentLayout.addView(label1);
                    }
                }
                TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 5, 0, 5);
                // Each region's fields are built in stacked mode with the answers stored above.
                pageContentLayout.addView(createRegionView(regionsFiltered.get(i), this.answers, false), lp);

                // A non-empty region footer follows the region's fields as 18 sp text.
                if (regionsFiltered.get(i).getR_FOOTER() != null && !regionsFiltered.get(i).getR_FOOTER().equalsIgnoreCase("")) {
                    TextView footerTextView = new TextView(context);
                    footerTextView.setText(regionsFiltered.get(i).getR_FOOTER());
                    if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                        footerTextView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                    }
                    footerTextView.setTextSize(18);
                    LinearLayout.LayoutParams textvieParms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textvieParms.setMargins(0, 0, 0, 0);
                    pageContentLayout.addView(footerTextView);
                }
            }
            pageContentLayout.addView(footerLayout);
            tableScrollView.addView(pageContentLayout);
        }
        pageLayout.addView(tableScrollView);
        ViewTypefaceHelper.applyTypeface(pageLayout);
        return pageLayout;
    }

	/**
	 * Builds the same page structure as the Tab overload, but from explicit colours. The
	 * background colour falls back to MCSApplication.backgroundColour and the header colour to
	 * white. It assigns answers directly, even when null. It uses the text sizes already parsed by
	 * the constructor or by an earlier call to the Tab overload, and step is only logged.
	 */
	public View createPageView(Object page, final String step, Map<String, String> answers,String backgroundColor,String headerColor,String backgroundImage) {
		
		this.backgroundColor=backgroundColor;
		this.headerColor=headerColor;
	
		
		PAGE p=null;
		if(page instanceof PAGE){
			  p = (PAGE) page;

			}

		this.answers=answers;
		AppLog.error(getClass(), "createViewforReports:"+this.answers);

		
		textMessages = AppUtils.getTextMessages(context);
		


		AppLog.error(getClass(),"----Construction of Page----"+step);
		

		ScrollView scrollView = new ScrollView(this.context);

		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params3.setMargins(5, 5, 5, 5);
		scrollView.setLayoutParams(params3);

	
		
		if(backgroundColor!=null)
			scrollView.setBackgroundColor(Color.parseColor(backgroundColor));
		else 
			scrollView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));


		
		// Construct the view of the page
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels; // Get screen width in pixels

		int two3rd = (int) (0.3 * screenWidth); // 30%
		
		int one2nd = (int) (0.4 * screenWidth); // 40%
		

		// Create a new form for page and set it to main layout
		LinearLayout formLayout = new LinearLayout(this.context);
		formLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		formLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout header = new RelativeLayout(this.context);
		LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		
		header.setLayoutParams(params2);
		
		((RelativeLayout.LayoutParams) params2).setMargins(0, 0, 0, 1);

		if(backgroundColor!=null){
			header.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		else{
			header.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}
		
		final LinearLayout footer=new LinearLayout(this.context);
		
		footer.setOrientation(LinearLayout.VERTICAL);
		 
		footer.setGravity(Gravity.CENTER_HORIZONTAL);
			
		final TextView title = new TextView(this.context);
		title.setText((p.getP_NAME()));
		title.setGravity(Gravity.CENTER);
		
		title.setTag(p.getP_CODE());
		title.setLines(1);
		title.setEllipsize(android.text.TextUtils.TruncateAt.END);
		
		title.setTextSize(pageHeaderTextSizePx);
		title.setWidth(one2nd);
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		// The title's view id is the page id parsed as an integer, so the page id must be numeric.
		title.setId(Integer.parseInt((p.getP_ID())));
		if(headerColor!=null)
			title.setTextColor(Color.parseColor(headerColor));
		else
			title.setTextColor(Color.WHITE);
			

		ArrayList<BUTTON> buttons = new ArrayList<BUTTON>();
		AppLog.error(getClass(),title.getText().toString());

		buttons.addAll((p.getBUTTONS()));
		if (buttons != null && buttons.size() >0) {
		
			BranchButton b[] = new BranchButton[buttons.size()];
			
			for (int i = 0; i < b.length; i++) {
				b[i] = new BranchButton(context);

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);

				b[i].setLayoutParams(params1);

				b[i].setText((buttons.get(i).getB_NAME()));
				b[i].setTag((buttons.get(i).getB_BRANCH()));

				b[i].setB_ACTION_CODE(buttons.get(i).getB_ACTION_CODE());
				b[i].setB_CODE(buttons.get(i).getB_CODE());
				b[i].setB_ID(buttons.get(i).getB_ID());
				b[i].setB_BRANCH(buttons.get(i).getB_BRANCH());
				b[i].setOnClickListener(this);

				b[i].setGravity(Gravity.CENTER);
				b[i].setB_ALIGN(buttons.get(i).getB_ALIGN());
				b[i].setTextSize(buttonTextSizePx);
				// Buttons take 30 percent of the screen width computed above, so a 720 px screen
				// gives 216 px.
				b[i].setWidth(two3rd);
				b[i].setSingleLine(true);
				b[i].setEllipsize(TextUtils.TruncateAt.END);
				AppLog.error(getClass(),""+b[i].getB_CODE());
				

				AppLog.error(getClass(),"Header color:"+headerColor);
				
				if(headerColor!=null)
					b[i].setTextColor(Color.parseColor(headerColor));
				else
					b[i].setTextColor(Color.WHITE);

				
				// Uses the same placement rule as the Tab overload. The title joins the header at
				// index 0 for a single button and at index 1 otherwise, and a page without buttons
				// adds it in the else branch.
				if (b.length == 1) {
					
					 RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params13.addRule(RelativeLayout.CENTER_IN_PARENT);
						params13.addRule(RelativeLayout.CENTER_VERTICAL);

						b[i].setBackgroundResource(0);
						header.addView(title, params13);

				}
				else if(i==1){
					
					 RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params13.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
						params13.addRule(RelativeLayout.CENTER_VERTICAL);

						b[i].setBackgroundResource(0);
						header.addView(title, params13);
					
				}
				

				// Header buttons lose their background and are pinned to the right or left edge;
				// any other alignment leaves them unattached.
				if("header".equalsIgnoreCase(buttons.get(i).getB_DISP_POS())){

					b[i].setBackgroundResource(0);
					
					
					if("right".equalsIgnoreCase(buttons.get(i).getB_ALIGN())){
						 RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							params12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
							params12.addRule(RelativeLayout.CENTER_VERTICAL);

						header.addView(b[i], params12);
					}
					else if("left".equalsIgnoreCase(buttons.get(i).getB_ALIGN())){
						 RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							params11.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
							params11.addRule(RelativeLayout.CENTER_VERTICAL);

						header.addView(b[i], params11);
					}
					
				}
				else if("footer".equalsIgnoreCase(buttons.get(i).getB_DISP_POS())){
					// Footer buttons span the full width on a white background with the button
					// text colour. They join the footer, which is attached after the regions.
					AppLog.error(getClass(), "==============FOOTER BUTTON FOUND==============================================");
					
					b[i].setTextColor(context.getResources().getColor(R.color.button_text_color));
					
					LayoutParams params6 = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					
					b[i].setBackgroundColor(Color.WHITE);
					b[i].setGravity(Gravity.CENTER);
					footer.addView(b[i], params6);
					
				}
			
			}
		} else {

			 RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				params12.addRule(RelativeLayout.CENTER_IN_PARENT);
		header.addView(title, params12);
				
		}


		formLayout.addView(header);

		
		// A one-pixel white rule separates the header from the content.
		View view=new View(context);
	    view.setBackgroundColor(Color.WHITE);
	    LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	   
		view.setLayoutParams(params12);
			
		formLayout.addView(view);
		
		// Loop through all regions in a particular page to build the UI
		
		if ((p.getREGIONS()) != null) {

			LinearLayout formMainLayout = new LinearLayout(context);
			formMainLayout.setOrientation(LinearLayout.VERTICAL);
			if(backgroundColor!=null)
				formMainLayout.setBackgroundColor(Color.parseColor(backgroundColor));
			else 
				formMainLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

			ArrayList<REGION> regions = AppUtils.filterRegions(p.getREGIONS(),context);
			for (int i = 0; i < regions.size(); i++) {

				// Region headers use the header colour, or the app font colour without one. A
				// region without a header shows its name in the app font colour.
				if ((regions.get(i).getR_HEADER()) != null
						&& !((regions.get(i).getR_HEADER()))
								.equalsIgnoreCase("")) {
					TextView rHeader = new TextView(context);
					LinearLayout.LayoutParams paramsRHeader = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					if(headerColor!=null)
						rHeader.setTextColor(Color.parseColor(headerColor));
					else
						rHeader.setTextColor(Color.parseColor(MCSApplication.fontColour));
					rHeader.setText((regions.get(i).getR_HEADER()));
					rHeader.setTextSize(20);
					rHeader.setPadding(10, 8, 8, 8);
					paramsRHeader.setMargins(0, 0, 0, 0);
					rHeader.setLayoutParams(paramsRHeader);
					formMainLayout.addView(rHeader);

				}
				else{
					TextView rHeader = new TextView(context);
					
					rHeader.setTextColor(Color.parseColor(MCSApplication.fontColour));
					rHeader.setText((regions.get(i).getR_NAME()));
					rHeader.setTextSize(20);
					rHeader.setPadding(10, 8, 8, 8);
					
					
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					params1.setMargins(0, 0, 0, 0);
					rHeader.setLayoutParams(params1);
					formMainLayout.addView(rHeader);
				
				
				}

				TableLayout.LayoutParams params1 = new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params1.setMargins(0, 5, 0, 5);
				
				
				// Regions are built in stacked mode with the answers passed to this method.
				formMainLayout.addView(createRegionView(regions.get(i), answers,false), params1);

				if ((regions.get(i).getR_FOOTER()) != null
						&& !((regions.get(i).getR_FOOTER()))
								.equalsIgnoreCase("")) {
					// A non-empty region footer is shown as 18 sp text in the app font colour
					// after the region's fields.
					TextView rHeader = new TextView(context);
					LinearLayout.LayoutParams paramsRHeader = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					
					rHeader.setTextColor(Color.parseColor(MCSApplication.fontColour));
					rHeader.setText((regions.get(i).getR_FOOTER()));
					rHeader.setTextSize(18);
					rHeader.setPadding(10, 8, 8, 8);
					paramsRHeader.setMargins(0, 0, 0, 0);
					formMainLayout.addView(rHeader);

				}
				
			}
			
			
			// As in the Tab overload, footer buttons appear only when the page has regions.
			formMainLayout.addView(footer);
			
			scrollView.addView(formMainLayout);

		}
		
		formLayout.addView(scrollView);
		
		ViewTypefaceHelper.applyTypeface(formLayout);

		return formLayout;

	}

	/**
	 * Stores answers for the builders, filters the region's items through AppUtils.filterItems,
	 * and adds a row for each item that has no parent lookup code id. Items that have one are
	 * children, which populateChildItems adds later once their parent's answer is known. The
	 * disabled flag is passed on as createItemView's append flag, so true gives side-by-side rows.
	 */
	public LinearLayout createRegionView(REGION cRegion, Map<String, String> answers,boolean disabled) {
		
		AppLog.error(getClass(), "---Construct Region for Reports-----"+cRegion.getR_NAME());

		this.answers=answers;
		LinearLayout layout = new LinearLayout(context);
		
		layout
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);

	
		ArrayList<ITEM> items=AppUtils.filterItems(cRegion.getITEMS(),context);
		
		AppLog.error(getClass(), "===No of Items==="+items.size());
		
		if (items != null&& items.size() >0) {
		
			for (int n=0;n<items.size();n++) {
				
				TextView iLabel = new TextView(context);
				
				String strIName=(items.get(n).getI_NAME());
				
				iLabel.setText(strIName);
				iLabel.setPadding(0, 5, 0, 5);
				

				if (items.get(n).getI_PARENT_LOOKUP_CODE_ID() == null) {
					
					 layout.addView(createItemView(items.get(n),(items.get(n).getI_CODE()),disabled));
				
				}
			
			}

		}
		
		
		return layout;

	}
	
	
	/**
	 * Opens the picker that suits the field's keyboard type. For DATE, TIME and DATETIME it first
	 * works out a minimum and a maximum date from the validation type, both starting at today.
	 * TIME then goes to showTimePicker, DATE shows a plain or bounded date dialog, and DATETIME
	 * shows the custom dialog with date and time pickers. Any other keyboard type gets an
	 * unbounded date dialog.
	 */
	public void showDateTimePicker(final ValidatedEditText edtText) {
		
		
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.date_time_picker_layout);
		dialog.setCancelable(true);
		AppLog.error(getClass(), ""+edtText.getI_KEYBOARD_TYPE());

		final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);

		final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);

		Button okBtn = (Button) dialog.findViewById(R.id.okBtn);

		timePicker.setIs24HourView(true);
	
		
		// DateTimeConfirmListener receives the field, both pickers and the dialog.
		okBtn.setOnClickListener(new DateTimeConfirmListener(this,edtText, dp, timePicker, dialog));

		Calendar c = Calendar.getInstance();

		final int hour = c.get(Calendar.HOUR_OF_DAY);

		final int minute = c.get(Calendar.MINUTE);

		// This listener only logs the picked hour and minute.
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener(){

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				AppLog.error(getClass(), "hourOfDay=" + hourOfDay);

				AppLog.error(getClass(), "minute=" + minute);

				}
		
		
		});
		
		if (edtText.getI_KEYBOARD_TYPE() != null
				&& ((edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("DATETIME")
						|| (edtText.getI_KEYBOARD_TYPE())
								.equalsIgnoreCase("DATE") || (edtText
						.getI_KEYBOARD_TYPE()).equalsIgnoreCase("TIME"))) {
			dateSetListener = new DateSetListener(this,edtText);
			dateChangedListener=new DateChangedListener(this);
		
			final Calendar calender = Calendar.getInstance();

			int mYear = calender.get(Calendar.YEAR);
			int mMonth = calender.get(Calendar.MONTH);
			int mDay = calender.get(Calendar.DAY_OF_MONTH);
			
		
			int intMinDay = mDay;

			int intMinMonth = mMonth;

			int intMinYear = mYear;
			
			
			int intMaxDay = mDay;

			int intMaxMonth = mMonth;

			int intMaxYear = mYear;
			

			// DAYS_NOW moves the bounds by whole days from today, so I_MIN_VAL 30 and I_MAX_VAL 0
			// allow dates from 30 days ago up to today. A limit that is not a number makes
			// Integer.parseInt throw.
			if(edtText.getI_VALIDATION_TYPE()!=null && edtText.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW")){
				if(edtText.getI_MIN_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();
					
					minCal.add(Calendar.DAY_OF_YEAR,-Integer.parseInt(edtText.getI_MIN_VAL()));
					
					intMinDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMinYear=minCal.get(Calendar.YEAR);
					intMinMonth=minCal.get(Calendar.MONTH);
				}
				if(edtText.getI_MAX_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();

					minCal.add(Calendar.DAY_OF_YEAR,Integer.parseInt(edtText.getI_MAX_VAL()));
					
					intMaxDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMaxYear=minCal.get(Calendar.YEAR);
					intMaxMonth=minCal.get(Calendar.MONTH);
				
				}
			
			
			}else if(edtText.getI_VALIDATION_TYPE()!=null && edtText.getI_VALIDATION_TYPE().equalsIgnoreCase("MONTHS_NOW")){
				// MONTHS_NOW works the same way in months; Calendar adjusts the day when the
				// target month is shorter.
				if(edtText.getI_MIN_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();
					
					minCal.add(Calendar.MONTH,-Integer.parseInt(edtText.getI_MIN_VAL()));
					
					intMinDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMinYear=minCal.get(Calendar.YEAR);
					intMinMonth=minCal.get(Calendar.MONTH);
				}
				if(edtText.getI_MAX_VAL()!=null){
					Calendar minCal = GregorianCalendar.getInstance();

					minCal.add(Calendar.MONTH,Integer.parseInt(edtText.getI_MAX_VAL()));
					
					intMaxDay=minCal.get(Calendar.DAY_OF_MONTH);
					intMaxYear=minCal.get(Calendar.YEAR);
					intMaxMonth=minCal.get(Calendar.MONTH);
				
				}
			
			
			}else if(edtText.getI_VALIDATION_TYPE()!=null && edtText.getI_VALIDATION_TYPE().equalsIgnoreCase("YEARS_NOW")){
				// YEARS_NOW shifts only the year and keeps today's day and month, so I_MIN_VAL 18
				// sets the minimum to the same day and month 18 years ago.
				if(edtText.getI_MIN_VAL()!=null){
					
					intMinDay=mDay;
					intMinYear=mYear-Integer.parseInt(edtText.getI_MIN_VAL());
					intMinMonth=mMonth;
				}
				if(edtText.getI_MAX_VAL()!=null){
					
					intMaxDay=mDay;
					intMaxYear=mYear+Integer.parseInt(edtText.getI_MAX_VAL());
					intMaxMonth=mMonth;
				
				}
			
			}
				// Created for every DATE, TIME and DATETIME field with today preset, and the
				// embedded picker is initialised to today with DateChangedListener. Of these
				// cases, only the bounded DATE case shows this dialog.
				appSettings = new BoundedDatePickerDialog(context, dateSetListener,
						mYear, mMonth, mDay);
				dp.init(mYear, mMonth, mDay, dateChangedListener);
			
			AppLog.error(getClass(), "KeyboardType:"+edtText.getI_KEYBOARD_TYPE());
			
			
			AppLog.error(getClass(), "intMinDay:"+intMinDay);
			AppLog.error(getClass(), "intMaxDay:"+intMaxDay);
			
			AppLog.error(getClass(), "intMinMonth:"+intMinMonth);
			AppLog.error(getClass(), "intMaxMonth:"+intMaxMonth);
		
			AppLog.error(getClass(), "intMinYear:"+intMaxYear);
			
			
			if (edtText.getI_KEYBOARD_TYPE() != null
					&& (edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("TIME")) {
				
				showTimePicker(edtText);
			}
			else if (edtText.getI_KEYBOARD_TYPE() != null
						&& (edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("DATE")) {
															
				// Equal bounds, as when no limits are set, show a plain DatePickerDialog;
				// otherwise the bounded dialog gets the range.
				if ((intMinDay == intMaxDay) && (intMinMonth == intMaxMonth) && (intMinYear == intMaxYear)){
				
					DatePickerDialog datepickerDialog=	new DatePickerDialog(context, dateSetListener, mYear,
							mMonth, mDay);
							datepickerDialog.show();
						
				}else{

				appSettings.setDateRange(intMinYear, intMinMonth,
						intMinDay, intMaxYear,intMaxMonth, intMaxDay);
				appSettings.show();		
				
				Calendar calendar = Calendar.getInstance();
				// The embedded picker gets the same range. set zeroes the hour and minute but
				// keeps the current seconds and milliseconds.
				calendar.set(intMinYear, intMinMonth, intMinDay, 0, 0);
				
				
				dp.setMinDate(calendar.getTimeInMillis());
				
				calendar.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
				dp.setMaxDate(calendar.getTimeInMillis());
				
				}
			calender.getTime();
			dateSetListener =    new DateSelectionListener(this,edtText);
			
			} else if (edtText.getI_KEYBOARD_TYPE() != null&& (edtText.getI_KEYBOARD_TYPE()).equalsIgnoreCase("DATETIME")) {
			
				
				// The datetime dialog bounds its date picker only when the bounds differ, and is
				// then shown.
				if (!((intMinDay == intMaxDay) && (intMinMonth == intMaxMonth) && (intMinYear == intMaxYear))){
					
					Calendar calendar = Calendar.getInstance();
					calendar.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					
					dp.setMinDate(calendar.getTimeInMillis());
					
					calendar.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					dp.setMaxDate(calendar.getTimeInMillis());
					
					
					}
				
				dialog.show();
						
									}
		
		} else {
			// Fields with any other keyboard type get the bounded dialog with today preset and no
			// range; DateSetDialogListener receives the choice.
			dateSetListener =    new DateSetDialogListener(this,edtText);

			final Calendar calender = Calendar.getInstance();

			int mYear = calender.get(Calendar.YEAR);
			int mMonth = calender.get(Calendar.MONTH);
			int mDay = calender.get(Calendar.DAY_OF_MONTH);

			appSettings = new BoundedDatePickerDialog(context, dateSetListener,
					mYear, mMonth, mDay);
			appSettings.show();
		}
	
	}

	
	/**
	 * Clicks from branch buttons, checkbox, location, product and add-evidence fields and the
	 * progress icon arrive here and are forwarded unchanged to buttonListener.
	 */
	@Override
	public void onClick(View v){
		
		
		AppLog.error(FormFragment.class, "on clicked*");
	
		buttonListener.onButtonClicked(v);
			
		}

	
	/**
	 * Selections from the on-off and priority spinners arrive here and go to helper.onItemClick
	 * with the same arguments. The language and message-count spinners use their own listeners
	 * instead.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View parent,
			int position, long id) {

		
		AppLog.error(FormFragment.class, "onItemSelected called***"+position);
		helper.onItemClick(adapterView, parent, position, id);
		
	}

	/**
	 * Losing a spinner selection needs no handling.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
	}

}
