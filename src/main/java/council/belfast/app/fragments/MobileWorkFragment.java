/*
 * Drives a paged mobile-worker form. A ViewPager shows pages from the shared static pages list,
 * and clicks reaching onButtonClicked either open multi-choice pickers for CATEGORY, PRIORITY and
 * CLEAN_AREA checkbox fields or act on branch buttons. A branch button validates the current page
 * by walking its view tree: each filled field becomes a question/answer REPORT_DATA entry in
 * reportItems, and each problem becomes an entry in errorMessages. It then moves to the page whose
 * ID it names. The iGetWork action validates the same way, serializes the gathered entries to JSON
 * with Gson and starts a SyncDataTask. onAttach must run before onCreate, which loads texts,
 * lookups and stored form components through the activity.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.google.gson.Gson;

import council.belfast.app.BranchButton;
import council.belfast.app.CustomEditText;
import council.belfast.app.RadioItemGroup;
import council.belfast.app.enums.FieldType2;
import council.belfast.app.mobileWorker.pojos.CLEAN_AREA;
import council.belfast.app.pojos.ANSWER;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.PRIORITY;
import council.belfast.app.pojos.QUESTION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.ROOT_REPORT_DATA;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.NetworkBitmapUtil;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements page-change, button-click and item-click callbacks; only the button callback does
 * work, while the page and item callbacks have empty bodies.
 */
public class MobileWorkFragment extends Fragment implements
		android.support.v4.view.ViewPager.OnPageChangeListener, ButtonClickListener, ItemClickListener2  {
	/**
	 * Set from the new pager in onCreateView and incremented after each branch that passes
	 * validation.
	 */
	private int pageIndex;
	/**
	 * Static and shared with getItemsByParentCode; its positions match the pager's, so
	 * pages.get(pager.getCurrentItem()) is the page on screen.
	 */
	static ArrayList<PAGE> pages;
	ROOT_REPORT_DATA reportData;
	private LookupValues lookups;
	private CLIENT client;
	String pendingText = "";
	android.support.v4.app.FragmentActivity activity;
	/**
	 * Scratch string reused by validateLayout for each checkbox field: reset to empty, then filled
	 * with colon-joined lookup codes.
	 */
	String valueCodes = "";
	ArrayList<String> errors = new ArrayList<String>();
	/**
	 * Filled by validateLayout with field names, field error texts or the sentinel "REGEX";
	 * onButtonClicked only moves on or uploads while it is empty.
	 */
	private ArrayList<String> errorMessages = new ArrayList<String>();;
	/**
	 * Answers from every validated page, in the order they were validated; this is the list given
	 * to reportData before upload.
	 */
	private ArrayList<REPORT_DATA> reportItems = new ArrayList<REPORT_DATA>();;
	/**
	 * Maps a pager position to a copy of the entries that page added on its last validation, so
	 * revalidating it removes exactly those.
	 */
	private HashMap<Integer, ArrayList<REPORT_DATA>> pageItems = new HashMap<Integer, ArrayList<REPORT_DATA>>();
	/**
	 * Public static list refilled by showCategoryDialog with the chosen form's category names;
	 * that dialog's adapter is built on it.
	 */
	public static   ArrayList<String> categoryNames = new ArrayList<String>();
	private MobileWorkFragment fragment;
	WebServiceClient workLoader;
	/**
	 * Static so the static getItemsByParentCode can read the current page; replaced by a new
	 * ViewPager on each onCreateView.
	 */
	private static ViewPager pager;
	TEXT_MESSAGES texts;
	ROOT_COMPONENT components;
	ArrayList<View> views;
	private CustomEditText categoryField;
	private Dialog dialog;
	ProgressDialog progressDialog;
	private DataFileLoader workHelper;
	private NetworkBitmapUtil connectivity;
	/**
	 * Last form matched by name in showCategoryDialog or validateLayout; a later search that finds
	 * no match leaves it unchanged.
	 */
	FORMS selectedForm = null;
    /**
     * The single result list handed out by getItemsByParentCode on every call.
     */
    private static ArrayList<ITEM> items = new ArrayList<ITEM>();
    /**
     * Field whose format, range or email check failed last; its own error message is shown when
     * errorMessages contains "REGEX".
     */
    private CustomEditText invalidField;
	/**
	 * Shows the missing-field list inside the localized validation text, which must contain '#':
	 * everything from the first '#' to the end is replaced by a newline plus the list. With body
	 * "Fill in: #" and errors Name and Phone, the message becomes "Fill in: \n1. Name\n2. Phone",
	 * the final substring dropping the trailing newline.
	 */
	private void showValidationErrors() {
		StringBuffer errString = new StringBuffer();
		String errBody = texts.getREPORT_VALIDATION_BODY();
		for (int i = 0; i < errorMessages.size(); i++) {
			// Evaluated left to right, so 1 + i is integer addition before concatenation: i = 0
			// gives "1. ".
			errString.append(1 + i + ". " + errorMessages.get(i) + "\n");
		}
		String errMess = errBody.replace(
				errBody.substring(errBody.indexOf("#"), errBody.length()),
				"\n" + errString);
		new AlertDialog.Builder(activity)
				.setTitle(texts.getCOMMON_MESSAGE())
				.setMessage(
						errMess.substring(0,
								errMess.length() - 1))
				.setPositiveButton(texts.getOK_BUTTON(),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int i) {

								dialogInterface.dismiss();
							}
						}).show();
	}

	/**
	 * Finds the FORM field that shares the given field's grandparent layout and returns its ID
	 * when isCode is true or its text otherwise, or an empty string if there is none. Every child
	 * of that grandparent is cast to LinearLayout, and only its second child is examined.
	 */
	private String getFormValue(CustomEditText customEditText,boolean isCode) {
		LinearLayout layout = (LinearLayout) customEditText.getParent()
				.getParent();

		String formName = "";
		for (int j = 0; j < layout.getChildCount(); j++) {
			LinearLayout itemsLayout = (LinearLayout) layout.getChildAt(j);
			if (itemsLayout.getChildAt(1) instanceof CustomEditText) {
				CustomEditText textEdit = (CustomEditText) itemsLayout
						.getChildAt(1);
				if (textEdit.getI_CODE().equalsIgnoreCase("FORM")) {
					if (isCode) {
						return textEdit.getI_ID();
					} else {
						return textEdit.getText().toString();
					}
				}
			}
		}
		return formName;
	}

	/**
	 * Matches items on the page the pager shows now whose parent lookup code equals parentCode,
	 * ignoring case. The shared static items list is emptied first and then filled with them.
	 * That same list is returned in every case.
	 */
	static ArrayList<ITEM> getItemsByParentCode(String name,String viewType, String parentCode) {
		items.clear();
		// Before both pages and pager exist, or with a null parent code, the list comes back
		// empty.
		if(pages != null && pager != null){
			PAGE cPage = pages.get(pager.getCurrentItem());
	         if(parentCode!= null){
	        	 for(int i = 0 ;i<cPage.getREGIONS().size();i++){
	        		 for(int j = 0;j<cPage.getREGIONS().get(i).getITEMS().size();j++){
	        			// Items without a parent lookup code are skipped; the comparison ignores
	        			// case, so "abc" matches "ABC".
	        			if( cPage.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID() != null && parentCode.equalsIgnoreCase(cPage.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID())){
	        				items.add(cPage.getREGIONS().get(i).getITEMS().get(j));
	        			}
	        		 }
	        	 }
	        	 AppLog.error(MobileWorkFragment.class, "Number of items;"+items.size());
				return items;
	         } else{
				return items;
			} 
		}else{
			return items;
		}
	}
	/**
	 * Opens a multi-choice list of the PRIORITY lookup values, pre-checking those already in the
	 * field's comma-separated text. The OK listener receives the checkedItems array, which the
	 * dialog updates as entries are toggled, together with the labels and the field.
	 */
	private void showPriorityDialog(CustomEditText editText) {
		AppLog.error(getClass(), "showCheckBoxDialog---");
		dialog = new Dialog(activity);
		dialog.setCancelable(true);
		List<PRIORITY> priorityList;
		LookupValues lookups = AppUtils.getLookupValues(activity);
		priorityList = lookups.getLOV_VALUES().getPRIORITY();
		String[] priorityArray = new String[priorityList.size()]; 
		for (int i = 0; i < priorityArray.length; i++) {
			priorityArray[i] = priorityList.get(i).getVALUE();
		}
		boolean[] checkedItems = new boolean[priorityArray.length];
		String[] selected = null;
		if (editText.getText() != null
				&& editText.getText().toString() != null) {
			 // Tokens are not trimmed, so "Low, High" yields " High", which matches no value; an
			 // empty field yields one empty token.
			 selected = editText.getText().toString().split(",");

		}
		if (selected != null) {
			for (int i = 0; i < selected.length; i++) {
				for (int j = 0; j < priorityArray.length; j++) {
					if (selected[i].equalsIgnoreCase(priorityArray[j])) {
						checkedItems[j] = true;
					}
				}
			}
		}
		// holds selected items
		final ArrayList seletedItems = new ArrayList();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Set the dialog title
		builder.setTitle(editText.getI_NAME())
		// Specify the list array, the items to be selected by default (null for
		// none),
		// and the listener through which to receive callbacks when items are
		// selected
				.setMultiChoiceItems(priorityArray,checkedItems,
					new DialogInterface.OnMultiChoiceClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which,boolean isChecked) 
								{
									// which is the list position; removal boxes it with
									// Integer.valueOf so remove(Object) runs rather than
									// remove(int index).
									if (isChecked) {
										// If the user checked the item, add it
										// to the selected items
										seletedItems.add(which);
									} else if (seletedItems.contains(which)) {
										// Else, if the item is already in the
										// array, remove it
										seletedItems.remove(Integer.valueOf(which));
									}
								}
							})
				// Set the action buttons
				.setPositiveButton(texts.getOK_BUTTON(),
						new CheckedItemsClickListener(this, checkedItems,
								priorityArray, editText)).setNegativeButton(
						texts.getCANCEL_BUTTON(),
						new DismissAlertClickListener(this));
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Shows one message with a single OK button whose listener is given the field that failed.
	 */
	private void showErrorAlert(String message, final CustomEditText editText) {
		new AlertDialog.Builder(activity)
				.setTitle(texts.getCOMMON_MESSAGE())
				.setMessage(message)
				.setPositiveButton(texts.getOK_BUTTON(),
						new DismissFocusClickListener(this,editText)).show();

	}

	/**
	 * Walks one layout and, for each CustomEditText and RadioItemGroup, either appends a
	 * question/answer entry to reportItems or records a problem in errorMessages. A failed format,
	 * range or email check adds "REGEX", sets invalidField and returns at once, leaving later
	 * siblings unvisited. Nested LinearLayouts are walked recursively and their result replaces
	 * isValid. Callers act on errorMessages, not on the return value.
	 */
	@SuppressWarnings("deprecation")
	private boolean validateLayout(LinearLayout inflate) {
		boolean isValid = true;
		for (int j = 0; j < inflate.getChildCount(); j++) {
			if (inflate.getChildAt(j) instanceof CustomEditText) {
				CustomEditText view = (CustomEditText) inflate.getChildAt(j);
				AppLog.error(getClass(), "----Report validation item name---->"
						+ view.getI_NAME());
				// validating the regex
				if (view.getI_REGEXP() != null
						&& !view.getText().toString().equals("")) {
					// A field with a pattern and non-empty text is checked only against that
					// pattern; String.matches needs the whole text to fit, not just part of it.
					if (view.getText().toString().matches(view.getI_REGEXP())) {
						REPORT_DATA report = new REPORT_DATA();
						QUESTION question = new QUESTION();
						ANSWER answer = new ANSWER();
						question.setID(view.getI_ID());
						question.setVALUE(view.getI_NAME());
						// Free-text answers carry an empty ID; IDs are filled only for
						// lookup-backed, form and radio answers.
						answer.setID("");
						answer.setValue(view.getText().toString());
						if (!((String) answer.getValue()).equalsIgnoreCase("")) {
							report.setQUESTION(question);
							report.setANSWER(answer);
							reportItems.add(report);
						}
						isValid = true;
					} else {
						AppLog.error(getClass(),("======validation falied=========="));
						// The "REGEX" sentinel tells onButtonClicked to show invalidField's own
						// error message instead of the numbered list.
						errorMessages.add("REGEX");
						isValid = false;
						invalidField = view;
						return isValid;
					}
				} else if(view.getI_VALIDATION_TYPE()!= null && view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")){

					if (!view.getText().toString().equals("")) {
						int min = Integer.parseInt(view.getI_MIN_VAL());
						int max = Integer.parseInt(view.getI_MAX_VAL());
						int value = Integer.parseInt(view.getText().toString());
							if(value<=max && value>=min){
								REPORT_DATA report = new REPORT_DATA();
								QUESTION question = new QUESTION();
								ANSWER answer = new ANSWER();
								question.setID(view.getI_ID());
								question.setVALUE(view.getI_NAME());
								answer.setID("");
								answer.setValue(view.getText().toString());
								if (!((String) answer.getValue()).equalsIgnoreCase("")) {
									report.setQUESTION(question);
									report.setANSWER(answer);
									reportItems.add(report);
								}
								isValid = true;
							}else{
								AppLog.error(getClass(),("======validation falied=========="));
								errorMessages.add("REGEX");
								isValid = false;
								invalidField = view;
								return isValid;
								
							}
					}
					

					// An empty required range field is reported by its name, not as a format
					// failure.
					if (view.getText().toString().equals("") && view.getI_IS_REQUIRED() != null
							&& view.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
						errorMessages.add(view.getI_NAME());
						isValid = false;
					}
				}  else if (view.getText() != null && (view.getI_CODE().equalsIgnoreCase("EMAIL")||(view.getI_VALIDATION_TYPE()!= null && view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALID_EMAIL")))) {
					if (AppUtils.isValidEmail(view.getText().toString())) {
						// email is valid
						if (view.getText()!=null && view.getText().toString().length() > 0) {
							REPORT_DATA report = new REPORT_DATA();
							QUESTION question = new QUESTION();
							ANSWER answer = new ANSWER();
							question.setID(view.getI_ID());
							question.setVALUE(view.getI_NAME());
							answer.setID("");
							answer.setValue(view.getText().toString());
							if (!((String) answer.getValue()).equalsIgnoreCase("")) {
								report.setQUESTION(question);
								report.setANSWER(answer);
								reportItems.add(report);
							}
							isValid = true;
						}
					} else {
						errorMessages.add("REGEX");
						isValid = false;
						invalidField = view;
						return isValid;
					}
				} 
				// validating view required
				else if (view.getI_IS_REQUIRED() != null
						&& view.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& view.getText().toString() != null
						&& view.getText().toString().equalsIgnoreCase("")) {

					if (view.getI_VALIDATION_TYPE() != null
							&& view.getI_VALIDATION_TYPE().equalsIgnoreCase(
									"VALUE_BETWEEN")) {

						if (view.getText() != null && !view.getText().toString().equals("")) {
							int min = Integer.parseInt(view.getI_MIN_VAL());
							int max = Integer.parseInt(view.getI_MAX_VAL());
							int value = Integer.parseInt(view.getText()
									.toString());
							if (value <= max && value >= min) {
								REPORT_DATA report = new REPORT_DATA();
								QUESTION question = new QUESTION();
								ANSWER answer = new ANSWER();
								question.setID(view.getI_ID());
								question.setVALUE(view.getI_NAME());
								answer.setID("");
								answer.setValue(view.getText().toString());
								if (!((String) answer.getValue()).equalsIgnoreCase("")) {
									report.setQUESTION(question);
									report.setANSWER(answer);
									reportItems.add(report);
								}
								isValid = true;
							} else {
								AppLog.error(getClass(),("======validation falied=========="));
								// This path records the field's own error text rather than the
								// sentinel.
								errorMessages.add(view.getI_ERR_MSG());
								isValid = false;
							}
						}
					}

					else {
						// An empty required field is reported by its display name, which
						// showValidationErrors then lists.
						errorMessages.add(view.getI_NAME());
						isValid = false;
					}
				} else {
					// Remaining fields are optional or filled and have no pattern, range or email
					// rule; they are recorded according to their type.
					REPORT_DATA report = new REPORT_DATA();
					QUESTION question = new QUESTION();
					ANSWER answer = new ANSWER();

					// A checkbox's text holds its chosen labels joined by commas; each label is
					// mapped to a code and the codes are joined with ':'. If the PRIORITY values
					// Low and High have codes L and H, "Low,High" gives answer ID "L:H" and value
					// "Low,High".
					if (view.getI_TYPE() != null
							&& view.getI_TYPE().equals("CHECKBOX")
							&& view.getText() != null
							&& !view.getText().toString().equals("")) {

						String[] selected = view.getText().toString()
								.split(",");
						// Categories come from the form chosen in the sibling FORM field; with
						// that field empty, no codes are collected and the ID stays empty.
						if (view.getI_CODE().equalsIgnoreCase("CATEGORY")) {
							String formName = getFormValue(view,false);
							Forms_Categories categories = (Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), activity, null);
							 
							valueCodes = "";
							if (!formName.equals("")) {
								// The first form whose name matches is used.
								for (int i = 0; i < categories.getFORMS().size(); i++) {
									if (categories.getFORMS().get(i)
											.getF_NAME()
											.equalsIgnoreCase(formName)) {
										selectedForm = categories.getFORMS()
												.get(i);
										break;
									}
								}
								for (int i = 0; i < selected.length; i++) {

									for (int k = 0; k < selectedForm
											.getCATEGORIES().size(); k++) {
										if (selected[i]
												.equalsIgnoreCase(selectedForm.getCATEGORIES().get(k).getC_NAME())) {
											valueCodes = valueCodes
													+ selectedForm
															.getCATEGORIES()
															.get(k).getC_ID()
													+ ":";
											AppLog.error(getClass(),("====category id:" + selectedForm.getCATEGORIES().get(k).getC_ID()));
										}
									}
								}
							}
						} else if (view.getI_CODE().equalsIgnoreCase("PRIORITY")) {
							valueCodes = "";
							for (int i = 0; i < selected.length; i++) {

								for (int k = 0; k < lookups.getLOV_VALUES()
										.getPRIORITY().size(); k++) {
									if (selected[i].equalsIgnoreCase(lookups
											.getLOV_VALUES().getPRIORITY()
											.get(k).getVALUE())) {
										valueCodes = valueCodes
												+ lookups
														.getLOV_VALUES()
														.getPRIORITY()
														.get(k).getCODE() + ":";
									}
								}
							}
						} else if (view.getI_CODE().equalsIgnoreCase("CLEAN_AREA")) {
							valueCodes = "";
							for (int i = 0; i < selected.length; i++) {

								for (int k = 0; k < lookups.getLOV_VALUES()
										.getCLEAN_AREA().size(); k++) {

									if (selected[i].equalsIgnoreCase(lookups.getLOV_VALUES().getCLEAN_AREA().get(k).getVALUE())) {
										valueCodes = valueCodes
												+ lookups
														.getLOV_VALUES()
														.getCLEAN_AREA()
														.get(k).getCODE() + ":";
									}
								}
							}
						} else {
							// Other checkboxes map labels through the field's own lookup list;
							// entries with a null answer text are skipped.
							valueCodes = "";
							for (int i = 0; i < selected.length; i++) {

								for (int k = 0; k < view.getI_LOOKUPS_LIST()
										.size(); k++) {
									if (!(view.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER() == null)) {
										if (selected[i]
												.equalsIgnoreCase(view.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER())) {
											valueCodes = valueCodes
													+ view.getI_LOOKUPS_LIST()
															.get(k)
															.getI_LU_ANSWER_LOOKUP_CODE_ID()
													+ ":";
										}
									}

								}
							}
						}
						// Drops the trailing ':' left by the loops, so "L:H:" becomes "L:H".
						if (valueCodes.length() > 0) {
							valueCodes = valueCodes.substring(0,
									valueCodes.length() - 1);
						}
						QUESTION checkQues = new QUESTION();
						ANSWER checkAns = new ANSWER();
						REPORT_DATA checkData = new REPORT_DATA();
						AppLog.error(getClass(),("view.getI_ID()---------------" +view.getI_ID() ));
						checkQues.setID(view.getI_ID());
						checkQues.setVALUE(view.getI_NAME());
						checkAns.setID(valueCodes);
						checkAns.setValue(view.getText().toString() );
						checkData.setQUESTION(checkQues);
						checkData.setANSWER(checkAns);
						reportItems.add(checkData);
					}
					/* Toggle Switch  value */

					else if (view.getI_TYPE() != null
							&& (view.getI_TYPE().equals("SELECT_LIST") || view.getI_TYPE().equalsIgnoreCase(FieldType2.TOGGLE_SWITCH.getValue()))) {
						// Select lists and toggle switches report an empty required value by name;
						// I_IS_REQUIRED must be non-null here, unlike in the earlier checks.
						if (view.getI_IS_REQUIRED().equalsIgnoreCase("1")
								&& view.getText() != null
								&& view.getText().toString().equals("")) {
							errorMessages.add(view.getI_NAME());
						} else {
							REPORT_DATA checkData = new REPORT_DATA();
							QUESTION checkQues = new QUESTION();
							ANSWER checkAns = new ANSWER();
							checkQues.setID(view.getI_ID());
							checkQues.setVALUE(view.getI_NAME());
							// A FORM answer's ID is the F_ID of the stored form whose name equals
							// the text; if several match, the last one wins.
							if (view.getI_CODE().equalsIgnoreCase("FORM")) {
								Forms_Categories categories = (Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), activity, null);
								for (int k = 0; k < categories
										.getFORMS().size(); k++) {

									if (categories
											.getFORMS().get(k).getF_NAME()
											.equalsIgnoreCase(
													view.getText()
															.toString())) {

										checkAns.setID(categories
												.getFORMS().get(k).getF_ID());
									}
								}
								checkAns.setValue(view.getText().toString());
							} else if (view.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")) {
								String  radiusUnit = view.getText().toString();
								for (int k = 0; k < lookups.getLOV_VALUES()
										.getRADIUS_UNIT().size(); k++) {
								if(radiusUnit.equalsIgnoreCase(lookups.getLOV_VALUES().getRADIUS_UNIT().get(k).getVALUE()))	{
										checkAns.setID(lookups.getLOV_VALUES()
												.getRADIUS_UNIT().get(k).getCODE());
										checkAns.setValue(view.getText().toString());
								}
								}
							}else{
								checkAns.setID("");
								checkAns.setValue(view.getText().toString());
							}
							// Empty selections add no entry.
							if (view.getText().toString().length() > 0) {
								checkData.setQUESTION(checkQues);
								checkData.setANSWER(checkAns);
								reportItems.add(checkData);
							}
						}
						/* common items */
					} else {
						question.setID(view.getI_ID());
						question.setVALUE(view.getI_NAME());
						answer.setID("");
						answer.setValue(view.getText().toString());
						if (!view.getText().toString().equals("")) {
							report.setQUESTION(question);
							report.setANSWER(answer);
							reportItems.add(report);
						}
					}
					// Set for every field in this branch, including a required select left empty,
					// whose problem is held only in errorMessages.
					isValid = true;
				}
			} else if (inflate.getChildAt(j) instanceof RadioItemGroup) {
				RadioItemGroup radioView = (RadioItemGroup) inflate.getChildAt(j);
				AppLog.error(getClass(), "CustomRadion BUtton is========>"+ radioView.getCheckedRadioButtonId());
				// A RadioItemGroup reports -1 when nothing is checked; a required group then adds
				// its name, an optional one adds nothing.
				if (radioView.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& radioView.getCheckedRadioButtonId() == -1) {
					errorMessages.add(radioView.getI_NAME());
					isValid = false;
				} else {
					if (radioView.getCheckedRadioButtonId() != -1) {
						REPORT_DATA report = new REPORT_DATA();
						QUESTION question = new QUESTION();
						ANSWER answer = new ANSWER();
						question.setID(radioView.getI_ID());
						question.setVALUE(radioView.getI_NAME());
						RadioButton rb = (RadioButton) radioView .findViewById(radioView.getCheckedRadioButtonId());
						// The answer ID is the checked button's view ID as text, and the value is
						// that button's label.
						answer.setID(radioView.getCheckedRadioButtonId() + "");
						answer.setValue(rb.getText().toString());
						report.setQUESTION(question);
						report.setANSWER(answer);
						reportItems.add(report);
						isValid = true;
					}
				}
			} else if (inflate.getChildAt(j) instanceof LinearLayout) {
				isValid = validateLayout((LinearLayout) inflate.getChildAt(j));
			}
		}
		return isValid;
	}

	/**
	 * Validates all the fields present in current displayed screen
	 * 
	 * @param view
	 *            used to find out the current page
	 * @return always true; problems are collected in the error messages
	 */
	private boolean validateScreen(BranchButton view) {
		// Answers this page added on an earlier call are dropped before it is validated again.
		errorMessages.clear(); // clear any existing error messages
		// Answers are keyed by pager position. Example: with five entries from page 0, a first
		// validation of page 1 starts at index 5 and, if it adds three, stores entries 5 to 7;
		// validating page 1 again removes those three before walking it.
		ArrayList<REPORT_DATA> previous = pageItems.remove(pager.getCurrentItem());
		if (previous != null) {
			reportItems.removeAll(previous);
		}
		int start = reportItems.size();
		// The button's grandparent is the page layout; below each ScrollView in it are three
		// LinearLayout levels, and the deepest ones are passed to validateLayout.
		LinearLayout layRegion = (LinearLayout) view.getParent().getParent();
		for (int i = 0; i < layRegion.getChildCount(); i++) {
			if (layRegion.getChildAt(i) instanceof ScrollView) {
				ScrollView regionView = (ScrollView) ((LinearLayout) view .getParent().getParent()).getChildAt(i);
				LinearLayout inflate = (LinearLayout) regionView.getChildAt(0);
				for (int j = 0; j < inflate.getChildCount(); j++) {

					if (inflate.getChildAt(j) instanceof LinearLayout) {
						LinearLayout layout = (LinearLayout) inflate
								.getChildAt(j);
						for (int k = 0; k < layout.getChildCount(); k++) {
							if (layout.getChildAt(k) instanceof LinearLayout) {
								LinearLayout temp = (LinearLayout) layout
										.getChildAt(k);
								validateLayout(temp);
							}
						}
					}
				}
			}
		}
		// A copy is stored because subList is only a view of reportItems, which later additions
		// and removals change.
		pageItems.put(pager.getCurrentItem(), new ArrayList<REPORT_DATA>(reportItems.subList(start, reportItems.size())));
		return true;
	}

	/**
	 * Same picker as showPriorityDialog, over the CLEAN_AREA lookup values, with toggles, OK and
	 * cancel handled by separate listener classes.
	 */
	private void showCleanAreaDialog(CustomEditText editText) {
		AppLog.error(getClass(), "showCheckBoxDialog---");
		dialog = new Dialog(activity);
		dialog.setCancelable(true);
		List<CLEAN_AREA> cleanList;
		LookupValues lookups = AppUtils.getLookupValues(activity);
		cleanList = lookups.getLOV_VALUES().getCLEAN_AREA();
		String[] cleanArray = new String[cleanList.size()];
		;
		for (int i = 0; i < cleanArray.length; i++) {
			cleanArray[i] = cleanList.get(i).getVALUE();
		}
		boolean[] checkedItems = new boolean[cleanArray.length];
		String[] selected = null;
		if (editText.getText() != null
				&& editText.getText().toString() != null) {
			selected = editText.getText().toString().split(",");
		}
		if (selected != null) {
			for (int i = 0; i < selected.length; i++) {
				for (int j = 0; j < cleanArray.length; j++) {
					if (selected[i].equalsIgnoreCase(cleanArray[j])) {
						checkedItems[j] = true;
					}
				}
			}
		}
		// holds selected items
		final ArrayList seletedItems = new ArrayList();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Set the dialog title
		builder.setTitle(editText.getI_NAME())
		// Specify the list array, the items to be selected by default (null for
		// none),
		// and the listener through which to receive callbacks when items are
		// selected
				.setMultiChoiceItems(cleanArray,checkedItems, new ItemCheckListener(this,seletedItems))
				.setPositiveButton(texts.getOK_BUTTON(),
						new CheckedTextConfirmListener(this, checkedItems,
								cleanArray, editText)).setNegativeButton(
						texts.getCANCEL_BUTTON(),
						new CategoryDialogDismissListener(this));
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * populates the categories
	 * 
	 * @param editText
	 */
	private void showCategoryDialog(CustomEditText editText) {
		AppLog.error(getClass(), "showCheckBoxDialog---");
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.alert_list);
		dialog.setTitle(editText.getI_NAME());
		dialog.setCancelable(true);
		Forms_Categories categories = (Forms_Categories) ObjectStorage.loadObject(Forms_Categories.class.getSimpleName(), activity, null);
		
		// Nothing is shown until the FORM field in the same layout has text; then that form's
		// categories fill a multiple-choice list and those named in the field are pre-checked.
		String formName = getFormValue(editText,false);
		if (!formName.equals("")) {
			AppLog.error(getClass(), "selected_form:" + formName);
			categoryNames.clear();
			for (int i = 0; i < categories.getFORMS()
					.size(); i++) {
				if (categories.getFORMS()
						.get(i).getF_NAME() != null
						&& categories.getFORMS()
								.get(i).getF_NAME()
								.equalsIgnoreCase(formName)) {
					selectedForm = categories.getFORMS().get(i);
					break;
				}
			}
			for (int i = 0; i < selectedForm.getCATEGORIES().size(); i++) {
				categoryNames.add(selectedForm.getCATEGORIES().get(i)
						.getC_NAME());
				AppLog.error(getClass(), "====category Name:"
						+ selectedForm.getCATEGORIES().get(i)
								.getC_NAME());
			}

			ListView listView = (ListView) dialog.findViewById(R.id.choice_list);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_list_item_multiple_choice,
					categoryNames);
			listView.setAdapter(adapter);
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			// Categories are checked by position, so list row j is the j-th category of the chosen
			// form.
			if(editText.getText() != null && !editText.getText().toString().equalsIgnoreCase("")){
				String[] selected = editText.getText().toString().split(",");
				for (int i = 0; i < selected.length; i++) {
					for (int j=0;j<selectedForm.getCATEGORIES().size();j++) {
						if (selected[i].equalsIgnoreCase(selectedForm.getCATEGORIES().get(j).getC_NAME())
								) {
							listView.setItemChecked(j, true);
						}
					}
				}
			}
			listView.setOnItemClickListener(new NoOpItemClickListener(this));
			Button okButton = (Button) dialog.findViewById(R.id.button1);
			okButton.setText(texts.getOK_BUTTON());
			okButton.setOnClickListener(new CategorySelectionConfirmListener(
					this, listView, editText, dialog));

			dialog.show();
		}
	}

	/**
	 * Builds a fresh ViewPager, stores it in the static pager field and locks the activity's
	 * drawer closed so it cannot be swiped open; the activity must contain R.id.drawer_layout. The
	 * adapter gets this fragment and the "MW_GET_WORK" key.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pager = new ViewPager(activity);
		views = new ArrayList<View>();
		DrawerLayout mDrawerlayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		 pager.setAdapter(new CategoryPagerAdapter2(this, activity,"MW_GET_WORK"));
			pager.setOnPageChangeListener(this);
		// A newly built pager is at position 0, so pageIndex starts at 0.
		pageIndex = pager.getCurrentItem();
		return pager;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Stores the host as a FragmentActivity, so any other host type fails the cast; this runs
	 * before onCreate, which relies on activity.
	 */
	@Override
	public void onAttach(Activity arg0) {
		super.onAttach(arg0);
		activity = (android.support.v4.app.FragmentActivity) arg0;
	}

	/**
	 * Creates helpers bound to the activity and loads texts, lookups and client settings; the form
	 * components are read from storage under a key made of "_" plus the client's mobile-worker
	 * form name.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = this;
		workHelper = new DataFileLoader(activity);
		progressDialog = new ProgressDialog(activity);
		connectivity = new NetworkBitmapUtil(activity);
		workLoader = new WebServiceClient(activity, fragment);
		reportData = new ROOT_REPORT_DATA();
		texts = AppUtils.getTextMessages(activity);
		lookups = AppUtils.getLookupValues(activity);
		client = AppUtils.getClient(activity);
		String mobileForm = client.getForms()
                .getMOBILE_WORKER_FORMS();
		components  = (ROOT_COMPONENT) ObjectStorage.loadObject(
				ROOT_COMPONENT.class.getSimpleName(), activity, "_"+mobileForm);
		;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	/**
	 * Two-button dialog with the localized OK and Cancel labels; callers supply what each button
	 * does.
	 */
	public void showConfirmDialog(String title, String msgBody,
			DialogInterface.OnClickListener postiveListener, DialogInterface.OnClickListener negativeListener) {

		new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(msgBody)
				.setPositiveButton(texts.getOK_BUTTON(), postiveListener)
				.setNegativeButton(texts.getCANCEL_BUTTON(), negativeListener)
				.show();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onActivityCreated(Bundle outState) {
		super.onActivityCreated(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Checkbox fields open the picker that matches their code; branch buttons act by action code
	 * first and otherwise by branch target. The I_TYPE and I_CODE checks need both values to be
	 * non-null on any clicked CustomEditText.
	 */
	@Override
	public void onButtonClicked(View view) {
		if (view instanceof CustomEditText
				&& ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(FieldType2.CHECKBOX.getValue())
				&& ((CustomEditText) view).getI_CODE().equalsIgnoreCase("CATEGORY")) {
			categoryField = (CustomEditText) view;
			AppLog.error(getClass(), "ValidateITEms===checkbox text===="
					+ categoryField.getText().toString());
			showCategoryDialog(categoryField);
		} else if (view instanceof CustomEditText
				&& ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(FieldType2.CHECKBOX.getValue())
				&& ((CustomEditText) view).getI_CODE().equalsIgnoreCase("PRIORITY")) {
			showPriorityDialog((CustomEditText) view);
		} else if (view instanceof CustomEditText
				&& ((CustomEditText) view).getI_TYPE().equalsIgnoreCase(FieldType2.CHECKBOX.getValue())
				&& ((CustomEditText) view).getI_CODE().equalsIgnoreCase("CLEAN_AREA")) {
			showCleanAreaDialog((CustomEditText) view);
		}
		// Tested separately from the field cases above, not as part of that else-if chain.
		if (view instanceof BranchButton) {
			BranchButton branchButon = (BranchButton) view;
			 if (branchButon.getB_ACTION_CODE() != null) {

				// iPopView returns to the previous back-stack entry without validating.
				if (branchButon.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
					activity.getSupportFragmentManager().popBackStackImmediate();
				} else if (branchButon.getB_ACTION_CODE().equalsIgnoreCase("iGetWork")) {
					AppUtils.hideKeyboard(activity, branchButon);
					// Validation and upload run only when the button's great-grandparent is not a
					// ScrollView.
					if(!(branchButon.getParent().getParent().getParent() instanceof ScrollView)){
					   validateScreen(branchButon);
						if (errorMessages.size() == 0) {
							if (connectivity.isNetworkAvailable()) {
								// reportData is given reportItems, which holds the answers of
								// every page validated so far.
								reportData.setREPORT_DATA(reportItems);
								AppLog.error(getClass(),"size of the report data after removing duplicates---->"+ reportItems.size());
								Type type = new ReportDataTypeToken(this).getType();
								Gson gson = new Gson();
							   // Gson serializes with the type from ReportDataTypeToken; every
							   // "Location_Value" in the JSON is then renamed to "VALUE" and the
							   // result is logged.
							   String temp = gson.toJson(reportData, type);  
								
								String stringVal = temp;
							   if(temp.contains("Location_Value")){
								   stringVal = temp.replaceAll("Location_Value", "VALUE"); 
							   } 
						   AppLog.error(getClass(), "json string:"+stringVal);
								SyncDataTask task = new SyncDataTask(this);
								if (!AppUtils.isNetworkAvailable(activity)) {
									
									showConfirmDialog(
											texts.getCOMMON_MESSAGE(),
											texts.getCOMMON_CHECK_YOUR_INTERNET(),
											new WifiSettingsClickListener(this),
											new DismissClickListener3(this));
								}

								// The task receives the button's action code as its argument.
								task.execute(branchButon
										.getB_ACTION_CODE());
							} else {
								// Without a connection the upload is not started and a confirm
								// dialog is shown instead.
								showConfirmDialog(texts.getCOMMON_ALERT(),
										texts.getCOMMON_CHECK_YOUR_INTERNET(),
										new WifiSettingsDialogListener(this),
										new NoOpClickListener3(this));
							}
						} else {
							AppLog.error(getClass(),"REGEX VALIDATION CHK===>"+ errorMessages.contains("REGEX"));
							// A format failure takes precedence: only invalidField's message is
							// shown, even if required fields are also missing.
							if(errorMessages.contains("REGEX")){
								showErrorAlert(invalidField.getI_ERR_MSG(),invalidField);
							}else{
							showValidationErrors();
							}
						}
					}
				}
			} else if (branchButon.getB_BRANCH() != null) { // next Screen
				// Buttons aligned LEFT skip validation. Earlier messages are cleared first, so
				// such a button always moves on.
				errorMessages.clear();
				if (!branchButon.getB_ALIGN().equalsIgnoreCase("LEFT")) {
				   validateScreen(branchButon);
				}
				if (errorMessages.size() == 0) {
					// The page whose P_ID equals the branch target, ignoring case, is selected; if
					// none matches the pager stays where it is, and if several match the last one
					// wins.
					pageIndex++;
					if (branchButon.getB_BRANCH() != null) {
						for (int i = 0; i < pages.size(); i++) {
							if (pages.get(i).getP_ID()
									.equalsIgnoreCase(branchButon.getB_BRANCH())) {
								pager.setCurrentItem(i);
							}
						}
					}
				} else {
					AppLog.error(getClass(), "REGEX VALIDATION CHK===>"+ errorMessages.contains("REGEX"));
					if(errorMessages.contains("REGEX")){
						showErrorAlert(invalidField.getI_ERR_MSG(),invalidField);
					}else{
					showValidationErrors();
					}
				}
			}
		}
	
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
