package council.belfast.app.fragments;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import council.belfast.app.BranchButton;
import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a form page's view tree from a PAGE and the tab's colours, and is the click listener for
 * every branch button it creates.
 */
public class FormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    Context context;
    TEXT_MESSAGES textMessages;
    private String currentValue2,descTextSize,headerTextSize,buttonTextSize,pageHeaderTextSize;
    private int listTitleTextSizePx,descTextSizePx,headerTextSizePx,buttonTextSizePx,pageHeaderTextSizePx;

	/**
	 * Starts empty. A non-null map passed to createPageView replaces it by reference, so region
	 * views work on the caller's map itself.
	 */
	private Map<String, String> answers = new HashMap<String, String>();
    ItemClickListener2 helper;

    /**
     * Returns a vertical layout with a fixed header row above a scrolling body. page_title is only
     * logged, while the visible title comes from P_NAME. A null answers map keeps the map already
     * held.
     */
    public View createPageView(Object objPage, String page_title, Map<String, String> answers, Tab tab) {

        // Dimension strings carry a unit suffix that is cut off before parsing
        currentValue2 = context.getResources().getString(R.dimen.list_item_title_textsize);
        // Assumes the string has a four-character suffix such as ".0sp": "16.0sp" keeps "16" and
        // parses to 16. A fractional size or a longer unit such as "dip" leaves a non-integer and
        // parseInt throws NumberFormatException.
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

        textMessages = AppUtils.getTextMessages(context);

        if (answers != null)
            this.answers = answers;
        /********* For Page Construction ************/
        AppLog.error(getClass(), "--------Page Construction--------" + page_title);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Two buttons plus the title fill the width: at 1080 px each button gets 324 px and the
        // title gets 432 px.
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
                RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.headerHeight));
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
        // Without a header font colour, the title keeps the TextView default colour. The same rule
        // applies to the buttons, labels and footers below.
        if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            fullTextViewH.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
        }

        List<BUTTON> buttons=new ArrayList<>();
        buttons.addAll(page.getBUTTONS());
        if (buttons != null && buttons.size()>0) {
            // B_DISP_POS "header" puts a button at the left or right edge of the header, and
            // "footer" stacks it under the regions. A button with any other position, or a header
            // button whose alignment is neither left nor right, is built but never attached.
            BranchButton[] addRegFormElements = new BranchButton[buttons.size()];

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
                // With two or more buttons the title is added on the second pass, so it is added
                // only once. Adding the same view to a parent twice throws IllegalStateException.
                if (i == 1) {
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    formHeaderLayout.addView(fullTextViewH, titleParams);
                }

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
                    // Re-applies the same size the header was created with, so a footer button
                    // does not change the header height.
                    formHeaderLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.headerHeight));
                    addRegFormElements[i].setBackgroundResource(0);
                    if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                        addRegFormElements[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                    }
                    LinearLayout.LayoutParams footerButtonParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 5 px bottom margin separates footer buttons stacked in the vertical
                    // footer layout.
                    footerButtonParams.setMargins(0, 0, 0, 5);
                    addRegFormElements[i].setLayoutParams(footerButtonParams);
                    footerLayout.addView(addRegFormElements[i]);
                }
            }
        } else {
            // With no buttons, the title sits alone in the centre of the header.
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            formHeaderLayout.addView(fullTextViewH, titleParams);
        }
        // The header goes on the outer layout before the scroll view, so it stays fixed while the
        // page content scrolls.
        pageLayout.addView(formHeaderLayout);

        if (page.getREGIONS() != null) {

            LinearLayout pageContentLayout = new LinearLayout(context);

            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                pageContentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            }
            pageContentLayout.setOrientation(LinearLayout.VERTICAL);

            ArrayList<REGION> regionsFiltered = AppUtils.filterRegions(page.getREGIONS(), context);
            for (int i = 0; i < regionsFiltered.size(); i++) {
                // The match on "HTML" is case-sensitive. For HTML regions, R_HEADER holds the
                // markup shown in a WebView. Other regions get a text label from R_HEADER, or from
                // R_NAME when the header is null or empty.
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
                // Every region gets its own view with 5 px above and below, built against the
                // shared answers map.
                pageContentLayout.addView(createRegionView(regionsFiltered.get(i), this.answers, false), lp);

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
            // Footer buttons come after all regions inside the scrolling content, so they scroll
            // with it. When REGIONS is null, neither the footer buttons nor any content are
            // attached, and the scroll view stays empty.
            pageContentLayout.addView(footerLayout);
            tableScrollView.addView(pageContentLayout);
        }
        pageLayout.addView(tableScrollView);
        // Applied last so the typeface reaches every view built above, including the header and
        // footer buttons.
        ViewTypefaceHelper.applyTypeface(pageLayout);
        return pageLayout;
    }

}
