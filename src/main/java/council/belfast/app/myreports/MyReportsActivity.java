/*
 * Shows locally stored reports in a ListView fed by a cursor-backed ReportListAdapter, with header
 * controls for search, sort, filter, refresh and clearing filters. onCreate wires the list and
 * header listeners, which are separate classes given this activity, then setupHeader finds the
 * MY_REPORTS tab in the stored Tabs, styles the header and either shows a login prompt or starts a
 * SyncIncidentsTask. Search, sort, filter and status updates each run a DatabaseManager query,
 * replace the shared cursor field, hand it to the adapter and rewrite the count title above the
 * list. Filters come back from FilterOptionsActivity under request code 10 as a map of column name
 * to allowed values.
 */
package council.belfast.app.myreports;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import council.belfast.app.BranchButton;
import council.belfast.app.MCSApplication;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyReportsActivity extends android.support.v4.app.FragmentActivity implements
        SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    ListView listView;

    ReportListAdapter adapter_reports;
    ProgressDialog progressdialog;
    DatabaseManager db_reports;
    TEXT_MESSAGES messages;

    /**
     * Set in setupHeader to the first tab whose LOCAL_VIEW is MY_REPORTS; read for colors
     * throughout and passed on to the details and filter screens.
     */
    Tab selectedTAB;
    WebServiceClient activityHelper;
    /**
     * Cursor currently backing the list; every query method replaces it, and openReportDetails
     * reads it to turn a tapped row into a report_id.
     */
    Cursor cursor;
    private SearchView mSearchView;
    ArrayList<SUB_PARAM> sortOptions;
    private ArrayList<SUB_PARAM> orderOptions;

    TextView txt_list_title;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_messages_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar ab = this.getActionBar();
            ab.hide();
        }
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        db_reports = DatabaseManager.getInstance(this);
        activityHelper = new WebServiceClient(this);
        messages = MCSApplication.textMessages;

        // This TextView is added as the list's header view below, so it shows the report count and
        // shifts every list position by one.
        txt_list_title = new TextView(this); // Title
        txt_list_title.setPadding(3, 0, 0, 0);
        listView = (ListView) findViewById(R.id.mylist);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        messages = MCSApplication.textMessages;
        listView.addHeaderView(txt_list_title);
        refreshImg = (ImageView) findViewById(R.id.refresh_icon);
        refreshImg.setVisibility(android.view.View.VISIBLE);
        refreshImg.setOnClickListener(new ReportsRefreshListener(this));
        listView.setOnItemClickListener(new ReportItemClickListener(this));
        CLIENT_PARAMS params = AppUtils.getClientParams(this);
        // Sort columns come from the client parameters; sortIndex picks one of these, and
        // orderOptions holds the ascending and descending choices shown in the sort dialog.
        sortOptions = (ArrayList<SUB_PARAM>) params.getREPORT_SORT_OPT().getSUB_PARAMS();
        orderOptions = (ArrayList<SUB_PARAM>) params.getSORT_TYPE().getSUB_PARAMS();
        listView.setOnItemLongClickListener(new ReportItemLongClickListener(this
        ));
        progressdialog = new ProgressDialog(this);
        progressdialog.setCancelable(false);
        setupHeader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the new status and sets allow_note_add to 0 for one report, then reloads the list.
     * The reload passes an empty order column and DESC rather than sortIndex, sortOrder or the
     * current filters.
     */
    void updateReportStatus(int reportId, String status) {
        DatabaseManager db = DatabaseManager.getInstance(this);

        SQLiteDatabase sq = db.openWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("allow_note_add", 0);
        db.updateMrReport(sq, cv, "" + reportId);
        cursor = null;
        cursor = db.queryMrReports(sq, "", "DESC", "false");
        AppLog.info(getClass(), "Count" + cursor.getCount());
        if (messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null)
            txt_list_title.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", "" + cursor.getCount()));
        else txt_list_title.setText("Total reports " + cursor.getCount());
        adapter_reports.changeCursor(cursor);
        adapter_reports.notifyDataSetChanged();

    }


    /**
     * Called by the item click listener; it reads from the shared cursor, so that cursor must be
     * the one currently backing the list.
     */
    void openReportDetails(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        AppLog.error(getClass(), "Position:" + arg2);
        // The count title is a header view at list position 0, so position 3 maps to cursor row 2.
        cursor.moveToPosition(arg2 - 1);
        int reportId = cursor.getInt(cursor.getColumnIndexOrThrow("report_id"));
        AppLog.error(getClass(), reportId + " selected report id ");
        Intent intent = new Intent(this, MyReportDetailsActivity.class);
        intent.putExtra("Report_ID", reportId);
        intent.putExtra("SELECTED_TAB", selectedTAB);
        startActivity(intent);

    }


    /**
     * The #REPORT_ID# placeholder in msg is replaced by the id. The dialog can't be dismissed by
     * back or touch, so the user must pick Cancel or OK, and OK hands the id to
     * ConfirmDeleteListener.
     */
    void showConfirmDialog(String msg, int report_id) {


        AlertDialog.Builder info_dailog = new AlertDialog.Builder(this);
        info_dailog.setTitle(messages.getCOMMON_ALERT());
        info_dailog.setMessage(msg.replace("#REPORT_ID#", "" + report_id));
        info_dailog.setCancelable(false);
        info_dailog.setNegativeButton(messages.getCANCEL_BUTTON(),
                new DismissListener(this));
        info_dailog.setPositiveButton(messages.getOK_BUTTON(),
                new ConfirmDeleteListener(this, report_id));
        info_dailog.show();

    }

    /**
     * Both callers wrap the text in %, so text is never null on those paths. Doubling single
     * quotes keeps a term such as O'Neill intact inside the quoted literal as O''Neill.
     */
    private void searchReports(String text) {
        // the search text is placed inside a quoted SQL literal
        if (text != null)
            text = text.replace("'", "''");
        StringBuffer mystring = new StringBuffer();
        // Each filter entry becomes "column IN ('a','b') AND ", built the same way as in
        // reloadReports; an entry with an empty list adds nothing.
        if (filters != null && filters.size() > 0) {
            Iterator it = filters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                String tableName = pairs.getKey().toString();
                ArrayList<String> ids = (ArrayList<String>) pairs.getValue();
                StringBuffer data = new StringBuffer();
                for (int i = 0; i < ids.size(); i++) {
                    data.append("'" + ids.get(i) + "',");
                }
                String finalData = data.toString();
                if (finalData.endsWith(",")) {
                    finalData = tableName
                            + " IN ("
                            + finalData.substring(0,
                            finalData.length() - 1) + ") AND ";
                }
                mystring.append(finalData);
            }
            // Removes the last four characters, "AND ", so {status=[1,2]} ends as "status IN
            // ('1','2') ".
            if (mystring.toString().endsWith("AND ")) {
                mystring.replace(mystring.length() - 4, mystring.length(), "");
            }
            AppLog.error(getClass(), "Final Query STring:" + mystring.toString());

            SQLiteDatabase sq = db_reports.openReadableDatabase();
            cursor = null;

            String queryString = null;
            // The search argument is the quoted pattern, e.g. "'%bin%'"; the filter clause, e.g.
            // "status IN ('1')", goes with it as its own argument.
            if (text != null)
                queryString = "'" + text + "'";
            cursor = db_reports.searchMrReports(sq, queryString == null ? "@@@@" : queryString, mystring.toString());
            if (cursor != null) {
                AppLog.info(getClass(), "Count" + cursor.getCount());
                txt_list_title.setVisibility(android.view.View.VISIBLE);

                if (messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null)
                    txt_list_title.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", "" + cursor.getCount()));
                else txt_list_title.setText("Total reports " + cursor.getCount());
                adapter_reports.changeCursor(cursor);
                adapter_reports.notifyDataSetChanged();
            }
        } else {
            // Without filters the search passes an empty filter clause, and a null cursor resets
            // the search box to empty text.
            DatabaseManager db = DatabaseManager.getInstance(this);
            SQLiteDatabase sq = db.openWritableDatabase();
            cursor = db.searchMrReports(sq, text != null ? "'" + text + "'" : "@@@@", "");
            if (messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null)
                txt_list_title.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", "" + cursor.getCount()));
            else txt_list_title.setText("Total reports " + cursor.getCount());
            if (cursor != null) {
                adapter_reports.changeCursor(cursor);
                adapter_reports.notifyDataSetChanged();
            } else {
                mSearchView.setQuery("", true);
            }
        }


    }

    final void showMessage(String msg) {
        AlertDialog.Builder info_dailog = new AlertDialog.Builder(this);

        info_dailog.setTitle(messages.getCOMMON_MESSAGE());
        info_dailog.setMessage(msg);
        info_dailog.setPositiveButton(messages.getOK_BUTTON(),
                new DismissDialogListener(this));
        info_dailog.show();

    }

    ImageView btn_sort, btn_filter;
    private EditText myFilter;
    ImageView clearfilter;
    /**
     * Used as the OK action of the login-required dialog shown by setupHeader.
     */
    DialogInterface.OnClickListener dioc = new ReturnToHomeTabListener(this);

    private void setupHeader() {
        RelativeLayout headerView = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        TextView tv_head = (TextView) findViewById(R.id.home_frag_title);
        ImageView imageView = (ImageView) findViewById(R.id.header_icon);
        myFilter = (EditText) findViewById(R.id.myFilter);
        clearfilter = (ImageView) findViewById(R.id.clear_filter);
        btn_sort = (ImageView) findViewById(R.id.sort);
        btn_filter = (ImageView) findViewById(R.id.filter);
        btn_sort.setVisibility(android.view.View.VISIBLE);
        btn_filter.setVisibility(android.view.View.VISIBLE);
        btn_filter.setOnClickListener(new FilterButtonListener(this));
        btn_sort.setOnClickListener(new ReportsButtonListener(this));
        Tabs allTabs = (Tabs) ObjectStorage.loadObject(Tabs.class.getSimpleName(),
                this, null);
        String headerTitle = "";
        String headerIconUrl = "";
        String top_font_color = "";
        String bg_color = "";
        String login_required = "0";
        mSearchView = (SearchView) findViewById(R.id.search);
        mSearchView.setVisibility(android.view.View.VISIBLE);
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        // The loop stops at the first matching tab, so a later tab with the same LOCAL_VIEW is
        // ignored.
        for (int i = 0; i < allTabs.getTABS().size(); i++) {
            if (allTabs.getTABS().get(i).getLOCAL_VIEW() != null
                    &&
                    allTabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS")) {
                headerIconUrl = allTabs.getTABS().get(i).getICON_URL();
                headerTitle = allTabs.getTABS().get(i).getTAB_NAME();
                bg_color = allTabs.getTABS().get(i)
                        .getTAB_BG_COLOR();
                top_font_color = allTabs.getTABS().get(i)
                        .getHEADER_FONT_IMAGE_COLOR();
                login_required = allTabs.getTABS().get(i).getLOGIN_REQUIRED();
                selectedTAB = allTabs.getTABS().get(i);
                break;
            }
        }
        if (selectedTAB.getHEADER_FONT_IMAGE_COLOR() != null &&
                !selectedTAB.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, so
            // these tab colors must be valid color strings such as #1A73E8.
            btn_sort.setColorFilter(Color.parseColor(selectedTAB
                            .getHEADER_FONT_IMAGE_COLOR()),
                    PorterDuff.Mode.SRC_ATOP);
            btn_filter.setColorFilter(Color.parseColor(selectedTAB
                            .getHEADER_FONT_IMAGE_COLOR()),
                    PorterDuff.Mode.SRC_ATOP);

            refreshImg.setColorFilter(Color.parseColor(selectedTAB
                            .getHEADER_FONT_IMAGE_COLOR()),
                    PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedTAB.getTAB_BG_COLOR() != null
                && !selectedTAB.getTAB_BG_COLOR().isEmpty())
            findViewById(R.id.count_view).setBackgroundColor(
                    Color.parseColor(selectedTAB.getTAB_BG_COLOR()));
        // Login is required only when LOGIN_REQUIRED is "1" and no user id is stored (0). In that
        // case only the dialog is shown, and the header sizing, icon load and sync below are
        // skipped.
        if (login_required != null && !login_required.isEmpty()
                && login_required.equalsIgnoreCase("1") && AppPreferences.getUserId(this) == 0) {

            DialogHelper dialogHelper = new DialogHelper(this);
            dialogHelper.showDialog(
                    messages.getMESSAGES_VIEW_TITLE(),
                    messages.getCOMMON_ALERT_LOGIN_REQUIRED(),
                    messages.getOK_BUTTON(),
                    dioc);
        } else {
            // The header takes 9% of the screen height, and each icon is half of that; on a
            // 1920-pixel-tall screen the header is 172 pixels and each icon is 86 by 86.
            int headerHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.09);
            tv_head.setText(headerTitle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
            params.setMargins(0, 0, 0, 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setLayoutParams(params);
            ImageView iv = (ImageView) findViewById(R.id.sort);
            if (selectedTAB.getHEADER_FONT_IMAGE_COLOR() != null &&
                    !selectedTAB.getHEADER_FONT_IMAGE_COLOR().isEmpty())
                iv.setColorFilter(Color.parseColor(selectedTAB.getHEADER_FONT_IMAGE_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
            ImageView iv2 = (ImageView) findViewById(R.id.filter);
            if (selectedTAB.getHEADER_FONT_IMAGE_COLOR() != null
                    && !selectedTAB.getHEADER_FONT_IMAGE_COLOR().isEmpty())
                iv2.setColorFilter(Color.parseColor(selectedTAB
                        .getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
            // Icons are laid out right to left: refresh at the right edge, filter left of refresh,
            // sort left of filter. The clear-filter icon is also pinned to the right edge, with a
            // larger top margin.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(headerHeight / 2, headerHeight / 2);
            params1.addRule(RelativeLayout.LEFT_OF, R.id.filter);

            params1.setMargins(5, 5, 15, 5);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(headerHeight / 2, headerHeight / 2);
            params2.addRule(RelativeLayout.LEFT_OF, R.id.refresh_icon);

            params2.setMargins(5, 5, 15, 5);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(headerHeight / 2, headerHeight / 2);
            params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params4.setMargins(5, 5, 15, 5);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(headerHeight / 2, headerHeight / 2);
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            params3.setMargins(5, 10, 15, 5);


            refreshImg.setLayoutParams(params4);
            iv.setLayoutParams(params1);
            iv2.setLayoutParams(params2);
            clearfilter.setLayoutParams(params3);

            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            refreshImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            clearfilter.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (selectedTAB.getHEADER_FONT_IMAGE_COLOR() != null &&
                    !selectedTAB.getHEADER_FONT_IMAGE_COLOR().isEmpty())
                clearfilter.setColorFilter(Color.parseColor(selectedTAB
                                .getHEADER_FONT_IMAGE_COLOR()),
                        PorterDuff.Mode.SRC_ATOP);
            if (selectedTAB.getTAB_BG_COLOR() != null &&
                    !selectedTAB.getTAB_BG_COLOR().isEmpty())
                headerView.setBackgroundColor(Color.parseColor(selectedTAB
                        .getTAB_BG_COLOR()));
            else
                headerView.setBackgroundColor(Color.parseColor(MCSApplication.tabSelectBackground));
            if (selectedTAB.getHEADER_FONT_IMAGE_COLOR() != null &&
                    !selectedTAB.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                tv_head.setTextColor(Color.parseColor(selectedTAB
                        .getHEADER_FONT_IMAGE_COLOR()));
                imageView.setColorFilter(Color.parseColor(selectedTAB
                                .getHEADER_FONT_IMAGE_COLOR()),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                tv_head.setTextColor(Color.WHITE);
                imageView.setColorFilter(Color.WHITE,
                        PorterDuff.Mode.SRC_ATOP);
            }

            // The header icon is fetched only when the network is up and the URL is valid;
            // otherwise the icon view is hidden rather than left empty.
            if (AppUtils.isNetworkAvailable(this)
                    && URLUtil.isValidUrl(headerIconUrl)) {
                Picasso.with(this)
                        .load(headerIconUrl)
                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                        .resize(headerHeight / 2, headerHeight / 2).centerInside()
                        .into(imageView);
            } else {
                imageView.setVisibility(android.view.View.GONE);
            }
            SyncIncidentsTask task = new SyncIncidentsTask(this);
            // The sync runs in the background, so setupHeader and onCreate return without
            // waiting for it to complete.
            task.execute();
        }
    }

    /**
     * Defaults to descending order on the first sort option; the sort dialog reads sortOrder to
     * highlight the active order button.
     */
    String sortOrder = "DESC";
    int sortIndex = 0;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    final void showSortDialog() {
        final Dialog dialog = new Dialog(this);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ListView lv = (ListView) dialog.findViewById(R.id.listview);
        EditText et = (EditText) dialog.findViewById(R.id.et_hint);
        TextView tv_title = (TextView) dialog.findViewById(R.id.sort_title);
        tv_title.setVisibility(android.view.View.VISIBLE);
        tv_title.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        if (selectedTAB.getTAB_BG_COLOR() != null
                && !selectedTAB.getTAB_BG_COLOR().isEmpty())
            tv_title.setBackgroundColor(Color.parseColor(selectedTAB
                    .getTAB_BG_COLOR()));
        LinearLayout order_layout = (LinearLayout) dialog
                .findViewById(R.id.order_layout);
        order_layout.setVisibility(android.view.View.VISIBLE);
        for (int i = 0; i < orderOptions.size(); i++) {
            BranchButton cb = new BranchButton(this);
            cb.setB_CODE(orderOptions.get(i).getSP_CODE());
            cb.setText(orderOptions.get(i).getSP_TITLE());
            // The active order is drawn in the tab background color unless that color is null or
            // exactly #FFFFFF, where white text on the white dialog would not show; the app theme
            // color is used then.
            if (sortOrder.equalsIgnoreCase(orderOptions.get(i).getSP_CODE())) {
                if (selectedTAB.getTAB_BG_COLOR() != null
                        && !selectedTAB.getTAB_BG_COLOR().equalsIgnoreCase("#FFFFFF"))
                    cb.setTextColor(Color.parseColor(selectedTAB
                            .getTAB_BG_COLOR()));
                else cb.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
            } else cb.setTextColor(Color.BLACK);
            // The icon is chosen by whether the option's image URL contains ascending or
            // descending; any other URL leaves the button without an icon.
            if (orderOptions.get(i).getSP_IMAGE_URL().contains("ascending")) {
                cb.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.sort_ascending), null, null, null);
            } else if (orderOptions.get(i).getSP_IMAGE_URL().contains("descending")) {
                cb.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.sort_descending), null, null, null);
            }
            cb.setOnClickListener(new StatusOptionClickListener(this, dialog));
            order_layout.addView(cb);
        }
        et.setVisibility(View.GONE);
        // Titles keep the order of sortOptions, so list position i stands for sortOptions.get(i).
        String data[] = new String[sortOptions.size()];
        for (int i = 0; i < sortOptions.size(); i++) {
            data[i] = sortOptions.get(i).getSP_TITLE();
        }
        ReportsAdapter sortAdapter = new ReportsAdapter(this, this,
                data);
        lv.setAdapter(sortAdapter);

        lv.setOnItemClickListener(new SortOptionClickListener(this, dialog));
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * Null until FilterOptionsActivity returns a result; each key is a column name and each value
     * lists the allowed values for it.
     */
    HashMap<String, ArrayList<String>> filters = null;

    final void openFilterOptions() {
        Intent intent = new Intent(this, FilterOptionsActivity.class);
        // The current filters go along so the filter screen can start from them; request code 10
        // is matched in onActivityResult.
        intent.putExtra("Data", filters);
        intent.putExtra("SELECTED_TAB", selectedTAB);
        startActivityForResult(intent, 10);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result is used, whatever the resultCode; the returned map replaces
        // filters outright, and a missing extra leaves filters null.
        if (requestCode == 10) {
            if (data != null) {
                filters = (HashMap<String, ArrayList<String>>) data
                        .getSerializableExtra("Data");
                AppLog.error(getClass(), filters + " Result Activity ");
                reloadReports();
            }
        }
    }

    /**
     * Runs the query for the current sort option and order, with the filter clause when filters
     * are set.
     */
    final void reloadReports() {

        if (filters != null && filters.size() > 0) {
            StringBuffer mystring = new StringBuffer();
            Iterator it = filters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                String tableName = pairs.getKey().toString();
                ArrayList<String> ids = (ArrayList<String>) pairs.getValue();
                StringBuffer data = new StringBuffer();
                for (int i = 0; i < ids.size(); i++) {
                    data.append("'" + ids.get(i) + "',");
                }
                String finalData = data.toString();
                if (finalData.endsWith(",")) {
                    finalData = tableName
                            + " IN ("
                            + finalData.substring(0,
                            finalData.length() - 1) + ") AND ";
                }
                mystring.append(finalData);
            }
            if (mystring.toString().endsWith("AND ")) {
                mystring.replace(mystring.length() - 4, mystring.length(), "");
            }
            AppLog.error(getClass(), "Final Query STring:" + mystring.toString());

            SQLiteDatabase sq = db_reports.openReadableDatabase();
            cursor = null;
            // With filters, the sort column's SP_CODE goes to queryMrReportsWhere unchanged, and
            // the existing adapter only swaps its cursor.
            cursor = db_reports.queryMrReportsWhere(sq,
                    sortOptions.get(sortIndex).getSP_CODE(), mystring.toString(), sortOrder);
            if (cursor != null) {
                txt_list_title.setVisibility(android.view.View.VISIBLE);

                if (messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null)
                    txt_list_title.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", "" + cursor.getCount()));
                else txt_list_title.setText("Total reports " + cursor.getCount());
                adapter_reports.changeCursor(cursor);
                adapter_reports.notifyDataSetChanged();
            }
        } else {
            SQLiteDatabase sq = db_reports.openReadableDatabase();
            String column = sortOptions.get(sortIndex).getSP_CODE();
            String orderBy = null;
            // Columns whose name contains date are wrapped in datetime() so that stored date text
            // sorts by time; created_date gives datetime(r.created_date) and status gives
            // r.status.
            if (column.contains("date"))
                orderBy = "datetime(r." + column + ")";
            else
                orderBy = "r." + column;

            cursor = null;
            AppLog.error(getClass(), "order:" + sortOrder);
            AppLog.error(getClass(), "Column:" + orderBy);
            cursor = db_reports.queryMrReports(sq, orderBy, sortOrder, "false");

            if (cursor != null) {
                AppLog.info(getClass(), "Count" + cursor.getCount());

                txt_list_title.setVisibility(android.view.View.VISIBLE);
                if (messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null)
                    txt_list_title.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", "" + cursor.getCount()));
                else
                    txt_list_title.setText("Total reports " + cursor.getCount());
                // adapter_reports is created only here, in the branch without filters, so
                // updateReportStatus, searchReports and the filtered branch need this to have run
                // once before they use it.
                adapter_reports = new ReportListAdapter(
                        this, this, cursor);

                listView.setAdapter(adapter_reports);

                adapter_reports.changeCursor(cursor);
                adapter_reports.notifyDataSetChanged();
            }
        }
    }

    /**
     * Children are deleted before their directory because File.delete does not remove a directory
     * that still has entries.
     */
    void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        fileOrDirectory.delete();
    }

    /**
     * Two-button alert whose labels come from the server text messages, with separate listeners
     * for OK and Cancel.
     */
    public void showAlert(String title,
                          String message,
                          DialogInterface.OnClickListener positiveListener,
                          DialogInterface.OnClickListener negativeListener
    ) {

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), positiveListener)
                .setNegativeButton(messages.getCANCEL_BUTTON(), negativeListener)
                .show();
    }

    ImageView refreshImg;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry on with its default submit handling.
        searchReports("%" + query + "%");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the search text restores the full list, sorted and filtered, via reloadReports.
        if (!newText.isEmpty())
            searchReports("%" + newText + "%");
        else reloadReports();
        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false keeps the SearchView's default close behaviour of clearing and
        // collapsing the field.
        reloadReports();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the search box on every resume.
        mSearchView.setQuery("", true);
        // The clear-filter icon is shown only when at least one filter is set; its listener is
        // attached again on every resume.
        if (filters != null && filters.size() > 0) {
            clearfilter.setVisibility(android.view.View.VISIBLE);
        } else {
            clearfilter.setVisibility(android.view.View.GONE);
        }
        clearfilter
                .setOnClickListener(new ClearFilterClickListener(this));
        if (selectedTAB.getTAB_BG_COLOR() != null &&
                !selectedTAB.getTAB_BG_COLOR().isEmpty())
            listView.setDivider(new ColorDrawable(Color
                    .parseColor(selectedTAB.getTAB_BG_COLOR())));
        listView.setDividerHeight(1);
    }

}
