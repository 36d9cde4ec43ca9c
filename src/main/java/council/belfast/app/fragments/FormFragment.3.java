package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.RadioItemGroup;
import council.belfast.app.TextItemView;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_REGION;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds form field views from ITEM definitions and fills them from saved answers, client defaults
 * and stored lookup data.
 */
public class FormFragment implements android.view.View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    private String statusColor;
    private String priorityColor;
    /**
     * This map is static and shared across instances. Keys are display names and values are codes.
     */
    public static Map<String, String> categoryIds = new HashMap<String, String>();
    ItemClickListener2 helper;

    Context context;

    COUNCILS councils = null;
    private Map<String, String> answers = new HashMap<String, String>();
    String currentValue = "";
    private CLIENT client;
    /**
     * Only councilId is initialised to "". councilName starts as null.
     */
    String councilName, councilId = "";

    ArrayAdapter<String> adapter;
    boolean changed;

    /**
     * Fills the list with the sub-categories of the category currently typed in the PROD_CATEGORY
     * field. The category name is matched case-insensitively.
     */
    private void loadSubCategories(CustomEditText prodCat, ListView listview, Dialog dialog) {
        View catView = findFieldByCode((View) prodCat, "PROD_CATEGORY");

        // This placeholder is replaced when the found view is a CustomEditText. Otherwise the
        // method does nothing.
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
                        // When there are no sub-categories, the list view keeps its previous
                        // adapter and listener.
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
     * Each later step may overwrite the text set by an earlier one. The order is I_DATE_VAL, form
     * category, answer, client defaults, linked answer, then version or default value.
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
        if (item.getI_TYPE().equalsIgnoreCase("FORM")) {
            // Form and category ids are stored in answers under the upper-case keys FORM_ID and
            // CATEGORY_ID, not under the item's I_ID.
            if (answers != null && answers.get("form_id".toUpperCase()) != null && answers.get("category_id".toUpperCase()) != null) {
                AppLog.error(getClass(), "====frrrr====" + answers.get("form_id".toUpperCase()));
                textItem.setText(loadCategory(answers.get("form_id".toUpperCase()), answers.get("category_id".toUpperCase())).getC_NAME());
            }
            textItem.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
            textItem.setOnClickListener(new PrimaryButtonClickListener(this));
        }

        // The info icon uses the same right-hand drawable slot as the FORM arrow, so it replaces
        // the arrow when both apply.
        if (changed && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(MCSApplication.c), PorterDuff.Mode.SRC_ATOP);
            textItem.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textItem.setOnTouchListener(new TooltipTouchListener(this, textItem, item));
        }
        // For these lookup types the stored answer is a code and is shown as its label. Status and
        // priority colours are applied only when set, and Color.parseColor throws on a malformed
        // colour string.
        if (textItem.getI_KEYBOARD_TYPE() != null && (textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))) {
            if (answers != null && answers.get(textItem.getI_ID()) != null) {
                String string = resolveLookupLabel(textItem.getI_KEYBOARD_TYPE(), answers.get(textItem.getI_ID()));
                textItem.setText(string);
            }
            if (textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
                if (statusColor != null && !statusColor.equals("")) {
                    textItem.setTextColor(Color.parseColor(statusColor));
                }
            }
            if (textItem.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {
                if (priorityColor != null && !priorityColor.equals("")) {
                    textItem.setTextColor(Color.parseColor(priorityColor));
                }
            }
        } else {
            if (answers != null && answers.get(item.getI_ID()) != null) {
                // Planned start and end answers are reformatted without a zone. All other answers
                // are shown as stored.
                if (item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END")) {
                    textItem.setText(AppUtils.formatDateTimeNoZone(answers.get(item.getI_ID())));
                } else {
                    textItem.setText(answers.get(item.getI_ID()));
                }
            }
        }

        // The country field is fixed to the client's default country and disabled. An empty
        // default code leaves it editable.
        if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
            USER_COUNTRIES countries = AppUtils.getUserCountries(context);

            for (int index = 0; index < countries.getCOUNTRIES().size(); index++) {
                if (client != null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(index).getCODE())) {
                    textItem.setText(countries.getCOUNTRIES().get(index).getNAME());
                    // categoryIds maps the shown name back to its code. It is static, so entries
                    // are shared by every instance and are not removed here.
                    categoryIds.put(countries.getCOUNTRIES().get(index).getNAME(), countries.getCOUNTRIES().get(index).getCODE());
                    textItem.setEnabled(false);
                }
            }
        }
        if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
            USER_COUNTRIES countries = AppUtils.getUserCountries(context);
            List<USER_REGION> regions = new ArrayList<USER_REGION>();

            // If the client's country is not found, regions stays empty and the region field keeps
            // its earlier text.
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
        if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
            String extraCode = AppUtils.getRegionSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID(), context);
            AppLog.error(getClass(), "extraCode----->" + extraCode);
            // The loaded councils are kept in the field as well as used for the name lookup below.
            councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);

            String council_name = loadCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID());
            if (council_name != null && !council_name.equals("")) {
                textItem.setText(council_name);
                textItem.setEnabled(false);
            } else {
                // With no council name found, the field stays enabled and shows the placeholder as
                // a hint.
                textItem.setHint(textItem.getI_PLACEHOLDER());
            }
        }
        if (answers != null && answers.get(item.getI_CODE()) != null) {
            if (item.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")) {
                textItem.setText(new SpannableString(answers.get(item.getI_ID())));
                if (item.getI_CODE().equalsIgnoreCase("WEBSITE_URL"))
                    Linkify.addLinks(textItem, Linkify.WEB_URLS);
                if (item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")) {
                    // Phone numbers are linkified with the tel: scheme. The movement method is
                    // required for taps on the link spans to be handled.
                    SpannableStringBuilder me = new SpannableStringBuilder();
                    me.append(answers.get(item.getI_ID()));
                    Linkify.addLinks(me, Patterns.PHONE, "tel:");
                    textItem.setText(me);
                    textItem.setMovementMethod(LinkMovementMethod.getInstance());
                }
                textItem.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (item.getI_CODE().equalsIgnoreCase("ZIP_VERSION")) {
            textItem.setText(client.getZIP_VERSION());
            textItem.setPadding(18, 0, 0, 0);
        } else if (item.getI_CODE().equalsIgnoreCase("STORE_VERSION")) {
            // The version is shown with a "6." prefix, so a zip version of "12" displays as
            // "6.12".
            textItem.setText("6." + client.getZIP_VERSION());
        } else {
            // This runs last, so a non-null I_DEFAULT_VALUE replaces any answer or lookup text set
            // above. PROD_TOTAL is exempt and keeps the earlier text.
            if (item.getI_DEFAULT_VALUE() != null && !item.getI_CODE().equals("PROD_TOTAL")) {
                textItem.setText(item.getI_DEFAULT_VALUE());
            }

        }
        return textItem;
    }


    // Replaces #KEY# placeholders with the current date/time or with stored setting values.
    private String expandDefaults(String result) {
        // Placeholders are resolved one per call. The first #KEY# found is replaced, then the
        // whole string is scanned again from the start by recursing, until no #...# pair is left.
        // The pattern has a single group, so the loop below runs once with i equal to 1.
        Pattern patternee = Pattern.compile("#(.*?)#");
        Matcher matcher = patternee.matcher(result);
        AppLog.error(getClass(), "###############################" + matcher.groupCount());
        boolean b = matcher.find();
        if (b) {
            for (int i = 1; i <= matcher.groupCount(); i++) {
                AppLog.error(getClass(), "==Default value for===" + matcher.group(i));
                // The date and time keys are checked before any setting lookup, so CUR_DATE,
                // CUR_DATE_TIME and CUR_TIME are never read from settings.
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
                    // Neither part is zero-padded, so 9:05 becomes "9:5".
                    String finalString = hours + ":" + minutes;
                    String yu = matcher.group(1);
                    result = result.replace("#" + yu + "#", finalString);
                    result = expandDefaults(result);
                    return result;
                } else {
                    // The key's stored setting value is a code. The branches below turn country,
                    // region and council codes into display names; any other key is inserted as
                    // stored.
                    String defaultValue = getJsonSetting(matcher.group(1));
                    if (defaultValue == null) {
                        // A key with no stored setting is removed, so "Hi #FOO#" becomes "Hi ".
                        result = result.replace("#" + matcher.group(i) + "#", "");
                        result = expandDefaults(result);
                        return result;
                    } else if (matcher.group(i).equalsIgnoreCase("USER_COUNTRY")) {
                        USER_COUNTRIES countries = (USER_COUNTRIES) ObjectStorage.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                        for (int index = 0; index < countries.getCOUNTRIES().size(); index++) {
                            if (countries.getCOUNTRIES().get(index).getCODE().equalsIgnoreCase(defaultValue)) {
                                result = result.replace("#" + matcher.group(i) + "#", countries.getCOUNTRIES().get(index).getNAME());

                                result = expandDefaults(result);
                                return result;
                            }
                        }
                        break;
                    } else if (matcher.group(i).equalsIgnoreCase("REGION_ID")) {
                        // Regions are looked up inside the country named by the USER_COUNTRY
                        // setting, not a country taken from the text.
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
                        // Councils are stored per country and region, so the storage key is built
                        // from both settings before loading.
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
            result = expandDefaults(result);
        }
        return result;
    }

    /**
     * Fills the list with products of the chosen category, narrowed to the chosen sub-category
     * when one matched.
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
                    // The category name is matched case-sensitively here.
                    if (allCats.getPROD_CATEGORIES().get(i).getC_NAME().equals(catText.getText().toString())) {
                        prodCatCode = allCats.getPROD_CATEGORIES().get(i).getC_CODE();
                        for (int j = 0; j < allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size(); j++) {
                            // Keeps the last sub-category whose name equals the field text. The
                            // value stays "" when none matches.
                            prodSubCatCode = allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME().equals(subCatText.getText().toString()) ? allCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME() : prodSubCatCode;
                        }
                    }
                }
                AppLog.error(getClass(), "==prodCatCode==" + prodCatCode);
                AppLog.error(getClass(), "==prodSubCatCode==" + prodSubCatCode);
                PRODUCT_PLUGIN products = (PRODUCT_PLUGIN) ObjectStorage.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), context, null);
                ArrayList<String> prodNames = new ArrayList<>();
                String sc = prodSubCatCode.trim();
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
                // When no product matches, the list view keeps its previous adapter and listener.
                if (category.length > 0) {
                    AppLog.error(getClass(), "category size>>>>" + category.length);
                    adapter = new ArrayAdapter<String>(
                            context,
                            R.layout.customtextview_layout,
                            R.id.textview_list_item, category);
                    adapter.setDropDownViewResource(R.layout.spinner_textview);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(new ProductPriceItemListener(this, prodCat, products, dialog));
                }
            }
        }
    }


    /**
     * Creates a vertical, full-width radio group tagged with the item's metadata. The check
     * listener is given the group itself.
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

}
