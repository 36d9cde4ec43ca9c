/*
 * Shows a tab's HTML content in a WebView beneath an optional header whose title, icon and colours
 * come from the tab and its parent tab. setTab, setTitle and setBackgroundColor3 must be called
 * before the view is created, because onCreateView reads those fields. When no tab was set,
 * onCreateView looks one up in the stored Tabs list, using the argument keyed by the current tab
 * tag. onResume and onStop bracket each visit, and the time spent is saved as a usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import com.squareup.picasso.Picasso;

public class HtmlTabFragment extends Fragment {
    private WebView webView;
    private String backgroundColor;
    private Tab tab;
    private String title;
    /**
     * Set in onResume and read in onStop to compute how long the tab was visible.
     */
    private long startTime;
    /**
     * Shared by all instances and refreshed from MCSApplication.textMessages on each onCreateView.
     */
    static TEXT_MESSAGES messages;
    /**
     * Static so that HtmlChromeClient can start activities through it; each onAttach overwrites it
     * with the latest activity.
     */
    static android.support.v4.app.FragmentActivity activity;
    /**
     * Runs when the login-required dialog is confirmed.
     */
    DialogInterface.OnClickListener loginListener = new LoginRequiredClickListener(this);

    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        activity = (android.support.v4.app.FragmentActivity) activity1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public HtmlTabFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.html_text_layout, container, false);
        webView = (WebView) view.findViewById(R.id.about_us_text);
        LinearLayout nestedTabHeader = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
        TextView homeFragTitle = (TextView) view.findViewById(R.id.home_frag_title);
        TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
        ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);
        messages = MCSApplication.textMessages;
        Bundle bundle = getArguments();
        // Login is enforced only when the argument equals "1" ignoring case and the stored user id
        // is 0. The dialog is shown, but building the view still goes on behind it.
        if (bundle != null && bundle.getString("IS_LOGIN_REQUIRED") != null) {
            String login = bundle.getString("IS_LOGIN_REQUIRED");
            if (login != null && !login.isEmpty() && login.equalsIgnoreCase("1")) {
                if (AppPreferences.getUserId(activity) == 0) {
                    TEXT_MESSAGES size = MCSApplication.textMessages;
                    new DialogHelper(activity).showDialog(size.getMESSAGES_VIEW_TITLE(), size.getCOMMON_ALERT_LOGIN_REQUIRED(), size.getOK_BUTTON(), loginListener);


                }
            }
        }

        int headerHeight;
        LinearLayout.LayoutParams headerParam;
        String headerTitle = "";
        String headerIconUrl = "";
        // The loop works in two modes. With a tab already set, it looks for that tab's parent to
        // supply the header title and icon URL. Without one, it picks the tab whose id matches the
        // argument stored under the current tab host tag, and the header title then stays empty.
        Tabs tabs = (Tabs) ObjectStorage.loadObject(Tabs.class.getSimpleName(), activity, null);
        for (int i = 0; i < tabs.getTABS().size(); i++) {
            if (tab != null) {
                if (tab.getPARENT_TAB_ID() != null && tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs.getTABS().get(i).getTAB_ID())) {
                    headerIconUrl = tabs.getTABS().get(i).getHOME_ICON_URL();
                    headerTitle = tabs.getTABS().get(i).getTAB_NAME();
                    break;
                }
            } else
            if (bundle != null) {
                String currentTab = bundle.getString(MainActivity.tabHost.getCurrentTabTag());
                if (tabs.getTABS().get(i).getTAB_ID().equalsIgnoreCase(currentTab)) {
                    tab = tabs.getTABS().get(i);
                    break;
                }
            }

        }

        if (tab != null) {
            nestedTabHeader.setVisibility(View.VISIBLE);
            // The header is 12% of the screen height; for example, a 2000 px screen gives a 240 px
            // header and, further down, a 120 x 120 px icon.
            headerHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.12);
            headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
            headerParam.setMargins(0, 0, 0, 1);
            nestedTabHeader.setLayoutParams(headerParam);
            // An empty header title means no parent tab was found, so the tab's own name becomes
            // the main title and the subtitle is hidden. Otherwise the parent's name sits above
            // and the tab's name is the subtitle.
            if (headerTitle.isEmpty()) {
                homeFragTitle.setText(tab.getTAB_NAME());
                homeFragTitle.setVisibility(16);
                subTitle.setVisibility(TextView.GONE);
            } else {
                subTitle.setVisibility(TextView.VISIBLE);
                homeFragTitle.setText(headerTitle);
                subTitle.setText(tab.getTAB_NAME());

            }
            // A title passed through setTitle overrides both cases and also hides the header icon.
            if (title != null) {
                subTitle.setVisibility(TextView.GONE);
                homeFragTitle.setVisibility(TextView.VISIBLE);
                homeFragTitle.setText(title);
                headerIcon.setVisibility(View.GONE);
            }

            // This header colour can be replaced further down, where the background colour is
            // applied to the web view, parent layout and header together.
            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                nestedTabHeader.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            } else {
                nestedTabHeader.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            }

            // Text and icon tint fall back from the header font colour to the tab text colour and
            // then to white; the first non-empty value wins.
            if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                homeFragTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                subTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);

            } else {
                if (tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()) {

                    homeFragTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                    subTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                    headerIcon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);

                } else {
                    homeFragTitle.setTextColor(Color.WHITE);
                    subTitle.setTextColor(Color.WHITE);
                    headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                }
            }
            // The parent tab's icon URL is tried first, then the tab's own. Each is used only when
            // the network is available and the URL is valid; otherwise the icon is hidden.
            if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(headerIconUrl)) {
                Picasso.with(activity)
                        .load(headerIconUrl)

                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                        .resize(headerHeight / 2, headerHeight / 2)
                        .centerInside()
                        .into(headerIcon);
            } else if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(tab.getHOME_ICON_URL())) {
                Picasso.with(activity)
                        .load(tab.getHOME_ICON_URL())

                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                        .resize(headerHeight / 2, headerHeight / 2)
                        .centerInside()
                        .into(headerIcon);
            } else {
                headerIcon.setVisibility(View.GONE);
            }

        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);



        // The chrome client sends new-window requests to an external viewer instead of opening
        // them inside this WebView.
        webView.setWebChromeClient(new HtmlChromeClient(this));
        webView.setWebViewClient(new ReportWebViewClient(this));
        String htmlContent = tab.getHTML_CONTENT();
        // With custom tab backgrounds enabled, the stored HTML is wrapped in a document that puts
        // MCSApplication.fontHeadStyle before the body; otherwise it is loaded as stored.
        if (MCSApplication.customTabsBg) {
            htmlContent = "<html>" + MCSApplication.fontHeadStyle + "<body>" + tab.getHTML_CONTENT() + "</body></html>";
        }

        webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", null);
        // Background colour precedence is the value from setBackgroundColor3, then the tab's
        // background colour, then the app default. Whichever wins is applied to the web view, the
        // parent layout and the header alike.
        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            webView.setBackgroundColor(Color.parseColor(backgroundColor));
            view.findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(backgroundColor));
            nestedTabHeader.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            if (tab != null && tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                webView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                view.findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                nestedTabHeader.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            } else {
                webView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
                view.findViewById(R.id.parent_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
                nestedTabHeader.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            }
        }


        // The typeface is applied last, so it covers every text view under the parent layout.
        ViewTypefaceHelper.applyTypeface((LinearLayout) view.findViewById(R.id.parent_layout));
        return view;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public void setBackgroundColor3(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Saves one usage record per visit. For example, resuming at 1000 ms and stopping at 4000 ms
     * gives an active_time of 3000. Because end_ts is read separately, it can be a millisecond or
     * so later than start plus active time.
     */
    @Override
    public void onStop() {
        super.onStop();
        ContentValues values = new ContentValues();
        values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        if (tab != null) {
            values.put("type_pk", tab.getTAB_ID());
        }
        AppUtils.saveUsageRecord(activity, values);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each resume and stop pair is logged as its own visit.
        startTime = System.currentTimeMillis();
    }
}
