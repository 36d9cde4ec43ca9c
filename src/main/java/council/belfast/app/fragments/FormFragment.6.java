package council.belfast.app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.RadioItemGroup;
import council.belfast.app.SpinnerItemView;
import council.belfast.app.TextItemView;
import council.belfast.app.ValidatedEditText;
import council.belfast.app.fieldtypes.FieldType2;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private String buttonTextSize, descTextSize, headerTextSize;
    private int headerTextSizePx;
    private String councilKey;
    boolean changed;



    /**
     * Static, so it is shared by every instance and keeps entries across forms. It maps a shown
     * name to its stored id.
     */
    public static Map<String, String> categoryIds = new HashMap<String, String>();

    BoundedDatePickerDialog appSettings;
    Context context;
    private String pendingValue, pendingFieldCode;
    LookupValues lookupValues;
    String regionName;
    String regionCode;
    COUNCILS councils = null;
    private Map<String, String> answers = new HashMap<String, String>();

    ItemClickListener2 helper;
     String currentValue= "";
     String councilId = "";

    // Builds the row view for a form item according to its type.
    public View createItemView(ITEM item, String layoutId, boolean append) {
        AppLog.error(getClass(), "-----createItemView for reports Type is------------" + item.getI_TYPE());
        LinearLayout mainLayout = new LinearLayout(context);
        if (item.getI_TYPE() != null) {

            // Mirrors append. It is read below to choose the label colour.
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
            // setTextSize(float) reads this value in sp.
            tv.setTextSize(headerTextSizePx);

            tv.setText(item.getI_NAME());
            if (changed) {
                // MCSApplication.labelColor must be a colour string Color.parseColor accepts.
                tv.setTextColor(Color.parseColor(MCSApplication.labelColor));
            } else {
                tv.setTextColor(Color.BLACK);
            }


            tv.setPadding(0, 5, 0, 5);
            if (append) {
                // The label takes 0.4 of the row width, and each field in the horizontal layout
                // takes 0.6, so the weights sum to 1.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);

                tv.setLayoutParams(params);
                if (item.getI_IS_REQUIRED() != null && item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, null, null);

                } else {
                    tv.setPadding(15, 5, 0, 5);
                }
            } else {
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundColor(context.getResources().getColor(R.color.report_question_bg_color));
                // In the vertical layout I_IS_REQUIRED must be non-null. The four cases are:
                // required with help gives a star plus info icon, help only gives the info icon,
                // required only gives the star, and neither gives a 15px inset.
                if (item.getI_IS_REQUIRED().equalsIgnoreCase("1") && item.getI_HELP_TEXT() != null) {
                    Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
                    // Color.parseColor throws IllegalArgumentException unless iconTintColor is a
                    // valid colour string such as "#RRGGBB".
                    d.setColorFilter(Color.parseColor(MCSApplication.iconTintColor), PorterDuff.Mode.SRC_ATOP);
                    tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.star), null, d, null);
                    tv.setOnTouchListener(new HelpTouchListener(this, tv, item));
                } else if (item.getI_HELP_TEXT() != null) {
                    Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
                    d.setColorFilter(Color.parseColor(MCSApplication.iconTintColor), PorterDuff.Mode.SRC_ATOP);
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


            // DISPLAY_LOCATION rows never add the label view, and its zero width and weight keep
            // it out of the layout. HTML_TEXT rows also get no label.
            if (item.getI_TYPE().equalsIgnoreCase(FieldType2.DISPLAY_LOCATION.getValue())) {
                tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.00f));
            } else if(item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(FieldType2.HTML_TEXT.getValue())){
                mainLayout.addView(tv);
            }

            // From here on I_CODE must be non-null. These three codes get a spinner at weight 0.6
            // whatever the value of append.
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

            // Toggle and select-list items are rendered as a CustomEditText. The three codes given
            // spinners above are excluded so they do not get a second control.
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

                // A saved answer for the item id takes priority. The default value and the
                // placeholder are used only when there is none.
                if ((answers != null) && (answers.get(item.getI_ID()) != null)) {
                    if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
                        String countryName = getCountryName(answers.get(item.getI_ID()));

                        if (countryName != null && countryName.equals("")) {
                            text.setHint(text.getI_PLACEHOLDER());
                        } else {
                            text.setText(countryName);
                        }

                        // Keyed by the shown name, so the name can later be mapped back to its
                        // stored id. A later entry with the same name overwrites the earlier one.
                        categoryIds.put(countryName,answers.get(item.getI_ID()));
                        // The regionName field receives the saved country answer here.
                        regionName = answers.get(item.getI_ID());
                    } else if (item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
                       // This local regionName hides the field, so the region branch leaves the
                       // field unchanged. The region and council lookups read answers under the
                       // literal keys "USER_COUNTRY", "REGION_ID" and "COUNCIL_ID", not under an
                       // item id.
                       String  regionName = getRegionName(answers.get("USER_COUNTRY"),answers.get(item.getI_ID()));
                        if (regionName != null && regionName.equals("")) {
                            text.setHint(text.getI_PLACEHOLDER());
                        } else {
                            text.setText(regionName);
                        }
                        categoryIds.put(regionName,answers.get(item.getI_ID()));
                        regionCode = answers.get(item.getI_ID());
                    } else if (item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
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
                        // Shows the VALUE of the first TASK_PROGRESS entry whose CODE equals the
                        // saved answer. With no match the field stays empty. lookupValues and its
                        // LOV_VALUES must be loaded before this runs.
                        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
                            if (lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_ID()))) {
                                text.setText(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE());
                                break;
                            }
                        }
                    }
                    else{
                        text.setText(answers.get(item.getI_ID()));

                        AppLog.error(getClass(), "****************" + answers.get(item.getI_ID()));
                    if (item.getI_LOOKUPS() != null) {

                        ArrayList<ITEM> i = loadItems(text, answers.get(item.getI_ID()));
                        if (i.size() > 0) {
                            populateChildItems(text, i);
                        } else {
                            // The field is already attached to mainLayout above, so getParent() is
                            // that row. Stepping k back after a removal re-checks the child that
                            // slid into the freed slot. Indices past the shrunken child count give
                            // null from getChildAt, which fails the instanceof test.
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
                                    // Hour and minute are not zero-padded, so 09:05 becomes "9:5".
                                    resultString = initValue.replace("#" + matcher.group(1) + "#", hour + ":" + minute);
                                    text.setText(resultString);
                                    initValue = resultString;
                                } else {
                                    String res = getJsonSetting(matcher.group(1));
                                    if (res != null) {
                                        // The setting holds a country code, which is replaced by
                                        // the country name. If no country matches, the text is not
                                        // set at all.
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
                                            // The region is searched only inside the country given
                                            // by the USER_COUNTRY setting. The inner break leaves
                                            // the region loop only.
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
                                            // The council list is stored per region, under a
                                            // suffix derived from the country and region settings.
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
                                        // When the setting is missing, the placeholder is removed
                                        // and replaced with nothing.
                                        resultString = initValue.replace("#" + matcher.group(i) + "#", "");
                                        text.setText(resultString);
                                        initValue = resultString;
                                    }
                                }
                            }


                            // If no branch above substituted a value, resultString is still "" and
                            // is compared as such. With no break, the last lookup whose code
                            // matches decides the shown label.
                            if (item.getI_LOOKUPS() != null) {
                                for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                                    AppLog.error(getClass(), "####displayText####" + resultString);
                                    if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE().equalsIgnoreCase(resultString)) {
                                        text.setText(item.getI_LOOKUPS().get(j).getI_LU_ANSWER());
                                    }
                                }
                            }
                        } else {
                            // Shows the label of the lookup whose code equals the default, with
                            // the last match winning. The raw default is shown when none matches.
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
                TextItemView display = new TextItemView(context);

                display = createDisplayField(item);
                EditText edittext = new EditText(context);
                int padding = (int) (edittext.getPaddingLeft());
                display.setPadding(padding, 0, 0, 0);
                int size = (int) (edittext.getTextSize());
                // getTextSize() returns pixels, while setTextSize(float) expects sp, hence the
                // conversion. The display row borrows a plain EditText's padding and text size so
                // it lines up with editable fields.
                display.setTextSize(pixelsToSp(context, edittext.getTextSize()));

                if (append) {
                    display.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                    display.setGravity(Gravity.LEFT);
                    mainLayout.addView(display);
                } else {
                    mainLayout.addView(display);
                }

            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("Priority")) {

                mainLayout.addView(createPriorityField(item));
            } else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXT_FIELD.getValue()) ||
                    item.getI_TYPE().equalsIgnoreCase(FieldType2.READ_ONLY.getValue()) ||
                    item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXTAREA.getValue()) ||
                    item.getI_TYPE().equalsIgnoreCase(FieldType2.PASSWORD.getValue()) || item.getI_TYPE().equalsIgnoreCase(FieldType2.NUMBER.getValue()))) {

                // The fallback limits (2000 for text fields, 3750 for text areas) are written back
                // into the item, so later calls see them as configured. Password, number and
                // read-only fields get no fallback limit.
                if(item.getI_MAX_CHAR_LENGTH() == null || (item.getI_MAX_CHAR_LENGTH() != null && item.getI_MAX_CHAR_LENGTH().isEmpty())) {
                    if (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXT_FIELD.getValue())) {
                        item.setI_MAX_CHAR_LENGTH("2000");
                    } else if (item.getI_TYPE().equalsIgnoreCase(FieldType2.TEXTAREA.getValue())) {
                        item.setI_MAX_CHAR_LENGTH("3750");
                    }
                }
                CustomEditText text = createEditField(item);
                if(item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
                    // Integer.parseInt throws NumberFormatException if the stored length is not a
                    // plain integer.
                    text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
                }

                // Text areas show 4 lines, grow to at most 5, and scroll inside the field beyond
                // that.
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
                    // The field at 0.5 plus the icon at 0.1 fill the same 0.6 share as other
                    // fields. Clicks on the icon go to this class's onClick.
                    if (item.getI_CODE().equalsIgnoreCase("PROGRESS_UPDATE")) {
                        AppLog.error(getClass(), "PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
                       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.50f);
                        Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
                        d.setColorFilter(Color.parseColor(MCSApplication.iconTintColor), PorterDuff.Mode.SRC_ATOP);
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
                        // The horizontal layout attaches QuantityTextWatcher, while the vertical
                        // layout below attaches TotalPriceWatcher.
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
                ValidatedEditText date = new ValidatedEditText(context);
                date = createDateField(item);
                if (append) {

                    date.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,.60f));
                    mainLayout.addView(date);
                } else {
                    mainLayout.addView(date);
                }
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.LOCATION_PICKER.getValue())) {

                mainLayout.addView(createLocationPicker(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.IMAGE_PICKER.getValue())) {

                mainLayout.addView(createImageGallery(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.HTML_TEXT.getValue())) {

                mainLayout.addView(createHtmlView(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.CHECKBOX.getValue())) {

                mainLayout.addView(createTextField2(item));
            } else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(FieldType2.RADIOGROUP.getValue())) {
                RadioItemGroup radioGroup = createRadioGroup(item);
                mainLayout.addView(radioGroup);
                if (item.getI_LOOKUPS() != null) {
                    for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
                        RadioButton radioBtn = new RadioButton(context);
                        if ((answers != null) && (answers.get(item.getI_ID()) != null)) {
                            radioBtn.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                            // Each button's view id is parsed from I_LU_ANSWER_LOOKUP_CODE_ID,
                            // which must be an integer string. The button is checked when that
                            // code equals the saved answer.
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
                TextItemView display = new TextItemView(context);

                display = createDisplayField(item);
                // FORM rows use a fixed 15px inset instead of an EditText's default padding.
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

                mainLayout.addView(createProductOrderField(item));
            }

        }

        return mainLayout;

    }

    
}
