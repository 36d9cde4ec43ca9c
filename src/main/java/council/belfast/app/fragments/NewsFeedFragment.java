/*
 * Shows a news list for one tab. The feed URL lives in a static field that newInstance sets, or
 * that onCreate reads from the arguments. onCreateView then starts a NewsLoadTask, which calls
 * fetchNews on a worker thread. The task later swaps in newsItems and a NewsListAdapter, or shows
 * the no-URL alert when there is no URL or no item. The header comes from the cached tab list, and
 * the time from onResume to onStop is saved as a usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.parsers.NewsXmlHandler;
import council.belfast.app.pojos.News;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class NewsFeedFragment extends ListFragment {
    /**
     * Static, so all instances share it: the last newInstance or onCreate call sets which feed any
     * of them loads.
     */
    static String feedUrl = "";
    static String title = "News";
    /**
     * Created by NewsLoadTask.onPreExecute and dismissed in its showNews.
     */
    ProgressDialog progressDialog;
    TEXT_MESSAGES textMessages;
    /**
     * Set in onAttach; the helper classes and every context lookup here rely on it.
     */
    FragmentActivity activity;
    /**
     * Replaced by the loaded list in NewsLoadTask.showNews. The adapter and onListItemClick index
     * into it, and fetchNews returns it when loading fails.
     */
    ArrayList<News> newsItems = new ArrayList<News>();
    /**
     * Set by setTab or chosen in bindHeader from the tab host's current tag; when it is null the
     * header is hidden and type_pk is left out of the usage record.
     */
    private Tab tab;
    DialogInterface.OnClickListener backToHomeListener = new BackToHomeClickListener(this);
    private long resumeTimeMillis;

    /**
     * Method to show dialog when no url is configured in this case or if don't get any news item in for this url
     */
    final void showNoUrlDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(textMessages.getNO_URL_FOUND())
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        new PopBackStackClickListener(this))
                .show();

    }

    /**
     * Method to get the news list from news feed url
     */
    final ArrayList<News> fetchNews() {
        // Runs on the AsyncTask worker thread. Each caught failure, such as an unknown host or
        // malformed XML, only prints its stack trace. The method then returns the current
        // newsItems, which is empty unless an earlier load filled it.
        try {
            URL url = new URL(feedUrl);

            InputStream in = url.openStream();
            if (in != null) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // NewsXmlHandler reads localName, which only a namespace-aware parser fills (as
                // Android's default parser is; other JVM parsers are not by default).
                factory.setNamespaceAware(true);
                SAXParser parser = factory.newSAXParser();
                NewsXmlHandler handler = new NewsXmlHandler();

                // SAX parsing fills handler.items as elements are read.
                parser.parse(in, handler);

                return handler.items;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newsItems;
    }

    /**
     * Method that create a new instance of the {@link NewsFeedFragment}
     */
    public static NewsFeedFragment newInstance(String title, String url) {
        // No arguments are set, so onCreate keeps the URL stored here; because the field is
        // static, this also changes what any existing instance would load.
        NewsFeedFragment newsFragment = new NewsFeedFragment();
        NewsFeedFragment.title = title;
        NewsFeedFragment.feedUrl = url;
        return newsFragment;
    }

    /**
     * Method for creating the header view for each tab under the nested tabs
     */
    private void bindHeader(View rootView) {
        LinearLayout header = (LinearLayout) rootView.findViewById(R.id.nestedtabs_header);
        TextView title = (TextView) rootView.findViewById(R.id.home_frag_title);
        TextView subtitle = (TextView) rootView.findViewById(R.id.sub_title);
        ImageView headerIcon = (ImageView) rootView.findViewById(R.id.header_icon);

        String parentTabIconUrl = "", parentTabName = "";
        Tabs cachedTabs = (Tabs) ObjectStorage.loadObject(Tabs.class.getSimpleName(), activity, null);
        // For each cached tab, the parent-ID test runs before the current-tag test, and the first
        // tab that passes either one ends the loop. A parent match supplies the parent's name and
        // icon; a tag match makes that cached tab the current one.
        for (int i = 0; i < cachedTabs.getTABS().size(); i++) {
            if (tab != null && tab.getPARENT_TAB_ID() != null && tab.getPARENT_TAB_ID().equalsIgnoreCase(cachedTabs.getTABS().get(i).getTAB_ID())) {
                parentTabIconUrl = cachedTabs.getTABS().get(i).getICON_URL();
                parentTabName = cachedTabs.getTABS().get(i).getTAB_NAME();
                break;
            } else if (MainActivity.tabHost.getCurrentTabTag() != null && MainActivity.tabHost.getCurrentTabTag().equalsIgnoreCase(cachedTabs.getTABS().get(i).getTAB_ID())) {
                tab = cachedTabs.getTABS().get(i);
                parentTabIconUrl = cachedTabs.getTABS().get(i).getICON_URL();
                parentTabName = cachedTabs.getTABS().get(i).getTAB_NAME();
                break;
            }
        }

        if (tab != null) {
            header.setVisibility(View.VISIBLE);
            // The header is 12% of the screen height, so 1920 px gives 230 px; the icon is later
            // resized to half of that, 115 px square.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
            params.setMargins(0, 0, 0, 1);// Dividing the header and content
            header.setLayoutParams(params);

            /*
            If parent tab is different from the current tab, the child tab name will be shown below the parent tab name
             */
            if (parentTabName.isEmpty()) {
                title.setText(tab.getTAB_NAME());
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setGravity(Gravity.NO_GRAVITY);
                title.setText(parentTabName);
                subtitle.setText(tab.getTAB_NAME());
            }

            // Colour strings must be in a form Color.parseColor accepts, such as #RRGGBB; the
            // app-wide background colour is the fallback.
            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                header.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            } else {
                header.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            }

            if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                title.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                subtitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
            } else {
                title.setTextColor(Color.WHITE);
                subtitle.setTextColor(Color.WHITE);
                headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }

            // Downloading the header image either from the parent tab or from the child tab
            if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(parentTabIconUrl)) {
                // Picasso shows the loading drawable while fetching and the launcher icon if the
                // download fails.
                com.squareup.picasso.Picasso.with(activity).load(parentTabIconUrl).placeholder(getResources().getDrawable(R.drawable.loading)).
                        error(getResources().getDrawable(R.drawable.ic_launcher)).resize(height / 2, height / 2).centerInside().into(headerIcon);
            } else if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(tab.getHOME_ICON_URL())) {
                com.squareup.picasso.Picasso.with(activity).load(tab.getHOME_ICON_URL()).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).resize(
                        height / 2, height / 2).centerInside().into(headerIcon);
            } else {
                headerIcon.setVisibility(View.GONE);
            }

        } else {
            header.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textMessages = AppUtils.getTextMessages(activity);

        // CHECKING IF LOGIN IS REQUIRED OR NOT
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("IS_LOGIN_REQUIRED") != null) {
            String is_login_required = arguments.getString("IS_LOGIN_REQUIRED");
            // Only the string "1", in any letter case, marks login as required, and a stored user
            // ID of 0 counts as not signed in.
            if (is_login_required != null && (!is_login_required.isEmpty() && is_login_required.equalsIgnoreCase("1"))) {
                if (AppPreferences.getUserId(activity) == 0) {
                    // SHOW LOGIN REQUIRED ALERT MESSAGE TO USER IF USER IS NOT LOGGED IN
                    TEXT_MESSAGES txt_msg = MCSApplication.textMessages;
                    DialogHelper dialogHelper = new DialogHelper(activity);
                    // OK returns to the first tab through backToHomeListener; the feed load below
                    // still starts either way.
                    dialogHelper.showDialog(txt_msg.getMESSAGES_VIEW_TITLE(), txt_msg.getCOMMON_ALERT_LOGIN_REQUIRED(), txt_msg.getOK_BUTTON(), backToHomeListener);
                }
            }
        }

        // execute runs onPreExecute at once, which shows the progress dialog. onPostExecute is
        // posted to the main thread, so it runs after this method has returned the view and the
        // list exists.
        if (feedUrl != null && !feedUrl.equals("")) {
            NewsLoadTask loadTask = new NewsLoadTask(this);
            loadTask.execute();
        } else {
            showNoUrlDialog();
        }

        // Inflating the news layout
        View view = inflater.inflate(R.layout.layout_news_feeds, container, false);
        ViewTypefaceHelper.applyTypeface((LinearLayout) view.findViewById(R.id.parent_layout));
        bindHeader(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args = getArguments();
        // The URL is read from the entry keyed by the current tab host tag. When that key is
        // missing, getString gives null and onCreateView shows the no-URL dialog.
        if (args != null)
            feedUrl = args.getString(MainActivity.tabHost.getCurrentTabTag());
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Positions match newsItems because NewsListAdapter reads the same list.
        final String link = newsItems.get(position).getLink();
        // A null or empty link does nothing; otherwise ACTION_VIEW lets the system choose an app
        // to open it.
        if (link != null && !link.equals("")) {
            Uri newsUrl = Uri.parse(link);
            startActivity(new Intent(Intent.ACTION_VIEW, newsUrl));
        }
    }

    /**
     * Method for set the current tab which has been clicked by user
     */
    public void setTab(Tab tab) {
        // Call this before the view is created so that bindHeader uses this tab's parent ID
        // instead of the tab host tag.
        this.tab = tab;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Recording the time spent on this tab
        ContentValues contentValues = new ContentValues();
        // Duration is measured from the last onResume() call, e.g. resumed at 1000 and recorded at 6000
        // gives 5000 ms; resumeTimeMillis is 0 if onResume() has not yet run.
        contentValues.put("active_time", System.currentTimeMillis() - resumeTimeMillis);
        contentValues.put("end_ts", System.currentTimeMillis());
        contentValues.put("start_ts", resumeTimeMillis);
        contentValues.put("type", "TAB");
        if (tab != null)
            contentValues.put("type_pk", tab.getTAB_ID());
        AppUtils.saveUsageRecord(activity, contentValues);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start time of this tab's usage
        resumeTimeMillis = System.currentTimeMillis();
    }

}
