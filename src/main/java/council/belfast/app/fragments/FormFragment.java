package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import council.belfast.app.AnonymousRegistrationActivity;
import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.fieldtypes.FieldType;
import council.belfast.app.myreports.FilterOptionsActivity;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class used to generate dynamic screen for item levels
 *
 */
public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	Context context;
	FormButtonListener buttonListener;
	FormHelper helper;
	/**
	 * Static, so the list is shared by every FormFragment in the process.
	 */
	static ArrayList<ITEM> items=new ArrayList<>();
	TEXT_MESSAGES textMessages;
	ArrayAdapter<String> adapter;
	private int selectedLanguage;
	private String pendingFieldCode;
	private String regionCode;
	private String regionName;
	String councilId="";
	private String councilName;
	String[] optionNames,optionValues;
	String categoryNames[];
	/**
	 * Keyed by council name, so two councils with the same name keep only the last ID put.
	 */
	public static Map<String, String> categoryIds = new HashMap<String, String>();
	private DatePickerDialog.OnDateSetListener dateSetListener;
	private DatePicker.OnDateChangedListener dateChangedListener;
	private String[] languageNames;
	String[] languageCodes;
	private DataFileLoader dataStore;
	BoundedDatePickerDialog appSettings;
	int selectedIndex;
	int pendingRequestCode;
	LookupValues lookupValues;
	private CLIENT client;
	private CLIENT_PARAMS clientParams;
	private String currentValue2;
	String pendingValue;
	private int listTitleTextSizePx;
	private String descTextSize;
	private int descTextSizePx;
	private String headerTextSize;
	private int headerTextSizePx;
	private String buttonTextSize;
	private int buttonTextSizePx;
	private String pageHeaderTextSize;
	private int pageHeaderTextSizePx;
	String backgroundColor;

	COUNCILS councils = null;
	Forms_Categories formCategories;
	private Map<String, String> answers = new HashMap<>();
	String currentValue="";
	String currentValue1;
	boolean changed;
	int retryCount;
	public FormFragment(Context context,Activity activity){
		this.context=context;

		// This constructor sets only the context, listener and helper, so members that use
		// dataStore, lookupValues or client need the fragment constructor. For any other activity
		// type, listener and helper stay null.
		if(activity instanceof AnonymousRegistrationActivity){
			buttonListener=(AnonymousRegistrationActivity)activity;
			helper=(AnonymousRegistrationActivity)activity;
		}else if(activity instanceof FilterOptionsActivity){
			buttonListener=(FilterOptionsActivity)activity;
			helper=(FilterOptionsActivity)activity;
	}

	}
	public FormFragment(Context context,Fragment fragment){
		this.context=context;
		dataStore=new DataFileLoader(context);
		lookupValues = AppUtils.getLookupValues(context);
		client = AppUtils.getClient(context);
		clientParams = AppUtils.getClientParams(context);
		currentValue2=context.getResources().getString(R.dimen.list_item_title_textsize);
		// Drops the last four characters and parses the rest as an integer, so the dimension
		// string must be a whole number followed by exactly four characters. For example, "18.0sp"
		// gives 18. Any other shape throws NumberFormatException from this constructor.
		listTitleTextSizePx=Integer.parseInt(currentValue2.substring(0, currentValue2.length()-4));
		descTextSize=context.getResources().getString(R.dimen.list_item_desc_textsize);
		descTextSizePx=Integer.parseInt(descTextSize.substring(0, descTextSize.length()-4));
		headerTextSize=context.getResources().getString(R.dimen.item_header_textsize);
		headerTextSizePx=Integer.parseInt(headerTextSize.substring(0, headerTextSize.length()-4));
		buttonTextSize=context.getResources().getString(R.dimen.button_textsize);
		buttonTextSizePx=Integer.parseInt(buttonTextSize.substring(0, buttonTextSize.length()-4));
		pageHeaderTextSize=context.getResources().getString(R.dimen.page_header_textsize);
		pageHeaderTextSizePx=Integer.parseInt(pageHeaderTextSize.substring(0, pageHeaderTextSize.length()-4));
		
		// The listener and helper are always the same object. With no matching fragment type, both
		// stay null.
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
		// Unknown keyboard types and the final else both yield TYPE_NULL, which is 0. Matching
		// ignores case. NUMBER permits decimals, and PASSWORD and EMAIL stay in the text class.
		int inputType = InputType.TYPE_NULL;
		if(keyboardType.equalsIgnoreCase(FieldType.STRING.getValue())) {
			inputType = InputType.TYPE_CLASS_TEXT;
		}else if(keyboardType.equalsIgnoreCase(FieldType.EMAIL.getValue())){
			inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
		}else if(keyboardType.equalsIgnoreCase(FieldType.PASSWORD.getValue())){
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}else if(keyboardType.equalsIgnoreCase(FieldType.PHONE.getValue())){
			inputType = InputType.TYPE_CLASS_PHONE;
		}else if(keyboardType.equalsIgnoreCase(FieldType.NUMBER.getValue())){
			inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
		}else if(keyboardType.equalsIgnoreCase(FieldType.DATE.getValue())){
			inputType = InputType.TYPE_CLASS_DATETIME;
		}else{
			inputType = InputType.TYPE_NULL;
		}
		return inputType;
	}
	private View findFieldByCode(View view, String code){
		// Assumes the field's grandparent is a LinearLayout whose children are all LinearLayouts,
		// otherwise the casts throw ClassCastException. Matching ignores case and has no break, so
		// the last matching field wins. When nothing matches, a new empty View is returned rather
		// than null.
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
		final Spinner spinner = new Spinner(context);
		dataStore=new DataFileLoader(context);
		languageNames=new String[client.getLANGUAGES().size()];
		languageCodes=new String[client.getLANGUAGES().size()];
                SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
                for(int i=0;i<languageNames.length;i++){
					languageNames[i]=client.getLANGUAGES().get(i).getLANG_NAME();
					languageCodes[i]=client.getLANGUAGES().get(i).getLANG_CODE();
					// Codes are compared ignoring case. If none matches the app's current code,
					// selectedLanguage keeps its previous value, 0 on a new instance, so the first
					// language is shown.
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
	 * mCode is compared with the item ID, not its code. "Priority" items resolve through the
	 * shared priority list, matching the value without regard to case. Other items match their own
	 * lookup answers exactly. Returns null when the region, the item or the value is not found.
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
	 * Returns "" when no council list is stored for the suffix or no entry matches both region and
	 * council ID, ignoring case. Only the first match is used. Its name-to-ID pair goes into the
	 * static categoryIds, so it is visible to every instance. The councils field is replaced as a
	 * side effect.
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
	 * Returns an empty list when the selected value has no lookup code. Otherwise the parent's
	 * children are passed through AppUtils.filterItems before being returned.
	 */
	private ArrayList<ITEM> loadItems(CustomEditText customEditText, String selected){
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
	private void showSelectionDialog(View view) {
		AppUtils.hideKeyboard(context, view);
		// The clicked view must be a CustomEditText or this cast throws.
		final CustomEditText clickedEditText2 = (CustomEditText) view;
		AppLog.error(getClass(), "---------Selected Item code------"+clickedEditText2.getI_CODE());
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.list_search_layout);				
		dialog.setTitle(clickedEditText2.getI_NAME());
		final ListView list = (ListView) dialog.findViewById(R.id.listview);
		EditText txtSearch = (EditText) dialog.findViewById(R.id.et_hint);
		txtSearch.addTextChangedListener(new SearchTextWatcher2(this));
		if(clickedEditText2.getI_LOOKUPS_LIST()!=null && clickedEditText2.getI_LOOKUPS_LIST().size()>0){
			// This branch neither shows the dialog nor sets it cancelable here. A new
			// ParentChangeWatcher is also attached on every opening through this branch.
			if(clickedEditText2.getI_PARENT_ITEM_ID() != null && !clickedEditText2.getI_PARENT_ITEM_ID().isEmpty()){
				AppLog.error(getClass(), "Parent ID:"+clickedEditText2.getI_PARENT_ITEM_ID());
				populateDependentLookups(clickedEditText2, list, dialog);
				clickedEditText2.addTextChangedListener(new ParentChangeWatcher(this, clickedEditText2));
			}else{
				populateLookups(clickedEditText2, list, dialog);
				dialog.setCancelable(true);
				dialog.show();
			}
		}else if(clickedEditText2.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
			populateCountries(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE().equalsIgnoreCase("REGION_ID")){
			populateRegions(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
			populateCouncils(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_KEYBOARD_TYPE()!=null && clickedEditText2.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")){
			populateTaskTypes(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_KEYBOARD_TYPE()!=null && clickedEditText2.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
			populateTaskPriorities(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_KEYBOARD_TYPE()!=null && clickedEditText2.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
			populateTaskStatuses(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("FORM")){
			populateForms(clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
		else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equals("CATEGORY")){
			populateCategories(clickedEditText2, list, dialog);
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
			loadSubCategories( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}else if(clickedEditText2.getI_CODE()!=null && clickedEditText2.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")){
			loadProducts( clickedEditText2, list, dialog);
			dialog.setCancelable(true);
			dialog.show();
		}
	}
	
	private void populateRadiusUnits(final CustomEditText clickedEditText, final ListView list, final Dialog dialog) {
		AppLog.error(getClass(), "lov_values---->"+lookupValues);
		String s[] =new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];
		for(int i=0;i<s.length;i++){
			s[i]=lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE();
		}
		// With no radius units, the list gets no adapter and no click listener, but the caller
		// still shows the dialog, empty.
		if(s.length>0){
			AppLog.error(getClass(), "category size>>>>" + s.length);
			// Replaces the shared adapter field that the search watcher may read.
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
	private void populateChildItems(CustomEditText customEditText,ArrayList<ITEM> items) {
		AppUtils.hideKeyboard(context, customEditText); //hides keyboard if active
		LinearLayout network = (LinearLayout) customEditText.getParent();

		if(items.size()>0){
			LinearLayout layout = (LinearLayout)customEditText.getParent();
			int childCount = layout.getChildCount();
			for(int i=0;i<childCount;i++){
				if(layout.getChildAt(i) instanceof LinearLayout){
					// Removing a child shifts the later children down one index, so i is stepped
					// back to re-check the same slot. Only LinearLayout children are removed. The
					// clicked field and any other view types stay in the row.
					layout.removeViewAt(i);
					i--;
				}
			}
			LinearLayout.LayoutParams layoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, so the 5 px gap is not scaled for screen density.
			layoutParams.setMargins(0, 5, 0, 5);
			for(ITEM item:items){				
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
	 * textMessages must be set before this is called, since the title and button text come from
	 * it.
	 */
	private void showMessageDialog(String message, CustomEditText clicked) {
		final CustomEditText clickedText = clicked; 
		new AlertDialog.Builder(context)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(message)
		.setPositiveButton(textMessages.getOK_BUTTON(),
				new FocusOnClickListener(this,clickedText)).show();
	}
	
	/*Searches the surrounding layouts for the field with the given item id*/
	private View findFieldById(View view, final String action){
		LinearLayout parentLayout;
		
		// Searches three levels up first, then two levels up only if nothing matched. The break
		// leaves just the inner loop, so in the first search a match in a later row replaces an
		// earlier one. The result is null only when neither ancestor is a LinearLayout; otherwise
		// it is a placeholder View when no ID matches.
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


}
