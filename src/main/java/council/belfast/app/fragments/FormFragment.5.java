package council.belfast.app.fragments;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.constants.FieldType2;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.I_LOOKUP;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PRIORITY;
import council.belfast.app.pojos.TASK_TYPE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.pojos.USER_REGION;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the dynamic report form: creates fields from ITEM definitions, fills pick-list dialogs
 * for lookups, countries, regions, councils and task types, and records each displayed choice's
 * code in answerCodes so that later steps can turn visible text back into a code.
 */
public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    // Maps displayed answer, country, region and council names to their codes
    public static Map<String, String> answerCodes = new HashMap<>();
    /**
     * When true, items with help text get a tinted info icon and a touch listener that shows that
     * text.
     */
    boolean showHelpIcons;
    TEXT_MESSAGES textMessages;
    ArrayAdapter<String> adapter;
    /**
     * Filled once by populateRegionList and then reused. Setting it back to null makes the next
     * open reload it from the entered country.
     */
    String[] regionNames;
    /**
     * Reused only while non-empty. Null or an empty array makes populateCouncilList look up the
     * councils again.
     */
    String[] councilNames;
    String countryCode;
    String regionId;
    String councilId;
    COUNCILS councils = null;
    // Previously entered values keyed by item id
    private Map<String, String> savedValues = new HashMap<>();
    String previousRegionName = "";
    Context context;
    FormListener formListener;
    LookupValues lookupValues;
    private String categoryId;
    private String priorityId;
    private String regionText;
    private String councilText;

    /**
     * If there are no task types, the list view keeps whatever adapter and click listener it
     * already had.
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
            listview.setOnItemClickListener(new TaskTypeItemClickListener(this, field, dialog));
        }
    }

    /**
     * The field is not focusable, so a tap goes to onClick, which opens a picker, and no keyboard
     * appears. Text saved under the item id is put back so the form keeps its answers when
     * rebuilt.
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
        if (savedValues != null && savedValues.get(field.getI_ID()) != null) {
            field.setText(savedValues.get(field.getI_ID()));
        }
        if (showHelpIcons && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources()
                    .getDrawable(council.plymouth.mobile.android.app.R.drawable.progress_info);
            // Color.parseColor throws IllegalArgumentException if MCSApplication.themeColor is not
            // a colour string it can parse.
            drawable.setColorFilter(Color.parseColor(MCSApplication.themeColor), PorterDuff.Mode.SRC_ATOP);
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            field.setOnTouchListener(new HelpIconTouchListener(this, field, item));
        }
        return field;
    }

    /**
     * answerCodes is static and keyed by display text. If two lookups in any field share an answer
     * text, the code stored last wins for both.
     */
    private void populateLookupList(CustomEditText field, ListView listview, Dialog dialog) {
        AppUtils.hideKeyboard(context, listview);
        int size = field.getI_LOOKUPS_LIST().size();
        String[] answers = new String[size];
        for (int i = 0; i < size; i++) {
            answers[i] = ((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER();
            answerCodes.put(answers[i], ((I_LOOKUP) field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER_LOOKUP_CODE_ID());
        }
        adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                council.plymouth.mobile.android.app.R.id.textview_list_item, answers);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new LookupItemClickListener(this, field, dialog));
    }

    /**
     * Like createLookupField but without restoring saved values or map overlay settings. A
     * PRODUCT_ORDER field shows the view-order message as its text in place of an answer.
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
                listview.setOnItemClickListener(new ChildLookupItemClickListener(this, field, dialog));
                // This method shows the dialog itself, unlike the other populate methods.
                dialog.setCancelable(true);
                dialog.show();
                return;
            }
            dialog.dismiss();
            showAlert("Please enter value for " + parentField.getI_NAME());
        }
    }

    /**
     * Priorities fill positions 1..n of the spinner.
     */
    private SpinnerItemView createPrioritySpinner(ITEM item) {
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
                // These setters run once per priority, so the spinner ends up holding the values
                // of the last priority in the list.
                spinner.setI_LU_ANSWER(((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getVALUE());
                spinner.setI_LU_ANSWER_CODE(((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getCODE());
                spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(((PRIORITY) lookupValues.getLOV_VALUES().getPRIORITY().get(i - 1)).getCODE());
            }
        }
        if (values.length > 0) {
            ArrayAdapter<String> spinnerAdapter = new PlaceholderSpinnerAdapter(this, context, android.R.layout.simple_spinner_item, values);
            spinnerAdapter.setDropDownViewResource(council.plymouth.mobile.android.app.R.layout.spinner_textview);
            spinner.setAdapter(spinnerAdapter);
            if (savedValues != null && savedValues.get(item.getI_ID()) != null) {
                // The saved value is a spinner position, not a code, and it counts the placeholder
                // slot. "2" selects the second priority. A value that is not an integer makes
                // parseInt throw.
                spinner.setSelection(Integer.parseInt(savedValues.get(item.getI_ID())));
            }
        }
        return spinner;
    }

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
        listview.setOnItemClickListener(new CountryItemClickListener(this, countries, field, dialog));
    }

    /**
     * Text is written several times, and later writes win. In order these are the default value,
     * the saved value, the read-only help text, and last the resolved default. So an item with a
     * default always ends showing the resolved default.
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
        if (item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
            // I_MAX_CHAR_LENGTH must be a decimal integer string, otherwise parseInt throws
            // NumberFormatException. An empty string skips the limit.
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
            field.addTextChangedListener(new MaxLengthTextWatcher(this, field, field));
        }
        if (showHelpIcons && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources()
                    .getDrawable(council.plymouth.mobile.android.app.R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(MCSApplication.themeColor), PorterDuff.Mode.SRC_ATOP);
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            field.setOnTouchListener(new EditTextHelpTouchListener(this, field, item, field));
        }
        if (item.getI_DEFAULT_VALUE() != null) {
            field.setText(item.getI_DEFAULT_VALUE());
        } else if (item.getI_PLACEHOLDER() != null) {
            field.setHint(item.getI_PLACEHOLDER());
        }
        if (item.getI_KEYBOARD_TYPE() != null) {
            field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
        } else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.NUMBER.getValue())) {
            // 2 is InputType.TYPE_CLASS_NUMBER, used only when the item gives no keyboard type.
            field.setInputType(2);
        }
        if (item.getI_KEYBOARD_TYPE() != null) {
            if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("AGE")) {
                field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()) | 0x2000);
                field.addTextChangedListener(new AgeTextWatcher(this, field, field));
            }
            field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
        }
        if (savedValues != null && savedValues.get(item.getI_ID()) != null) {
            field.setText(savedValues.get(item.getI_ID()));
        }
        if (item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue())) {
            if (savedValues != null && savedValues.get(item.getI_ID()) != null) {
                field.setText(savedValues.get(item.getI_ID()));
            } else if (item.getI_HELPT_TEXT() != null) {
                field.setText(item.getI_HELPT_TEXT());
            }
            // Disabling the field keeps the user from editing read-only items.
            field.setEnabled(false);
        }
        if (item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue())) {
            if (item.getI_HELPT_TEXT() != null) {
                field.setText(item.getI_HELPT_TEXT());
            }
            field.setEnabled(false);
        }
        AppLog.error(getClass(), "======dynamic lovs====" + item.getI_DEFAULT_VALUE());
        if (item.getI_DEFAULT_VALUE() != null) {
            // Applied last, so this value replaces the saved value and the help text written
            // above.
            field.setText(resolveDefaultValue(item.getI_DEFAULT_VALUE()));
        }
        return field;
    }

    // Regions are loaded once for the country entered in the USER_COUNTRY field
    private void populateRegionList(CustomEditText field, ListView listview, Dialog dialog) {
        int i = 0;
        if (this.regionNames == null) {
            String countryName = ((CustomEditText) findViewByCode((View) field, "USER_COUNTRY")).getText().toString();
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
                // Region names go into the shared answerCodes so that populateCouncilList can turn
                // the chosen region text into its REGION_ID.
                answerCodes.put(((USER_REGION) country.getREGIONS().get(i)).getNAME(),
                        ((USER_REGION) country.getREGIONS().get(i)).getREGION_ID());
            }
        }
        adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                council.plymouth.mobile.android.app.R.id.textview_list_item, this.regionNames);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new RegionItemClickListener(this, field, dialog));
    }

    // Uses the cached council names, else loads the councils of the entered country and region
    private void populateCouncilList(CustomEditText field, ListView listview, Dialog dialog) {
        int i = 0;
        if (councilNames != null && councilNames.length > 0) {
            AppLog.error(getClass(), "mCouncil---->" + councilNames.length);
            adapter = new ArrayAdapter<>(context, council.plymouth.mobile.android.app.R.layout.customtextview_layout,
                    council.plymouth.mobile.android.app.R.id.textview_list_item, councilNames);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new CouncilItemClickListener(this, field, dialog));
        } else {
            // Assumes the field sits two levels below a LinearLayout whose every child is a
            // LinearLayout row. The rows are scanned for the USER_COUNTRY and REGION_ID fields.
            LinearLayout parent = (LinearLayout) field.getParent().getParent();
            String regionName = "";
            for (int j = 0; j < parent.getChildCount(); j++) {
                LinearLayout row = (LinearLayout) parent.getChildAt(j);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (row.getChildAt(k) instanceof CustomEditText) {
                        if (((CustomEditText) row.getChildAt(k)).getI_CODE()
                                .equalsIgnoreCase("USER_COUNTRY")) {
                            CustomEditText rowField = (CustomEditText) row.getChildAt(k);
                            // Codes come from answerCodes using the displayed text, so the country
                            // and region pickers must have run first in this process, or these
                            // lookups give null.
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
            String extraCode = AppUtils.getRegionExtraDataSuffix(countryCode, regionId, "", context);
            AppLog.error(getClass(), "extraCode---2940--->" + extraCode);
            List<COUNCIL> councilList = new ArrayList<>();
            // With no extra-data suffix nothing is loaded, councilNames ends empty, and the next
            // open tries again.
            if (extraCode != null && !extraCode.isEmpty()) {
                councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
                councilList.addAll(councils.getCOUNCILS());
                AppLog.error(getClass(), "=====councils size=======" + councilList.size());
                AppLog.error(getClass(), "=====councils size=======" + councilList);
                AppLog.error(getClass(), "=====councils size=======" + councilList.size());
            }
            for (; i < councilList.size(); i++) {
                // A council is kept only if its REGION_ID equals, ignoring case, the code recorded
                // for the displayed region name.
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
            listview.setOnItemClickListener(new LoadedCouncilItemClickListener(this, field, dialog));
        }
    }

    /**
     * Divides by the font scale factor. At scaledDensity 2.0, 32 px gives 16 sp.
     */
    public float pixelsToSp(Context context, Float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }
}
