/*
 * Shows one tab's form categories as a searchable list or grid and opens a report form for the
 * tapped category. Each onResume runs loadTabs, which picks the tab (set through setSelectedTab,
 * or else matched to the tab host's current tag), loads its stored ROOT_COMPONENT and styles the
 * header. filterCategories then drops categories outside their date window, and an adapter and a
 * search watcher are bound to the GridView. The list adapter shares the categories list, so search
 * results and openCategory index the same list. openCategory saves ids to preferences, prunes
 * stored products and shows a ReportFormFragment; onStop logs active time.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/*
 * Fragment for a nested tab that lists the categories of the tab's form
 */
public class NestedTabsFragment2 extends ListFragment {

    private static final SparseArray<Double> valueCache = new SparseArray<>();
    /**
     * Host activity, set in onAttach. onCreate, loadTabs and the adapters all read it, so they
     * work only after attachment.
     */
    android.support.v4.app.FragmentActivity activity;
    private SharedPreferences prefs;
    /**
     * Tab whose form is shown. It is set from outside through setSelectedTab, or found by loadTabs
     * from the tab host's current tag when still null.
     */
    public Tab selectedTab;
    private Tabs tabs;
    private WebServiceClient tabChangeHelper;
    /**
     * This fragment, set in onCreate and handed to the adapters and to the grid's click listener.
     */
    private NestedTabsFragment2 self;
    /**
     * Wall-clock time of the last onResume; onStop subtracts it to get the active time.
     */
    private long tabStartTime;
    /**
     * Categories on screen. onResume replaces it with the filtered list, which CategoryListAdapter
     * then shares by reference and rewrites in place while searching.
     */
    ArrayList<CATEGORY> categories=new ArrayList<CATEGORY>();
    private GridView gridView;
    private String tabName;
    /**
     * Form id of the selected tab; saved as form_id when a category is opened.
     */
    private String formId;
    ROOT_COMPONENT rootComponent=new ROOT_COMPONENT();
    Map<String, String> paramMap = new HashMap<>();
    CategoryListAdapter listAdapter;
    CategoryGridAdapter gridAdapter;
    /**
     * Row background colours split from the tab's comma-separated TAB_ARRAY_COLOR;
     * CategoryListAdapter cycles through them by row position.
     */
    ArrayList<String> tabColors = new ArrayList<String>();
    private TEXT_MESSAGES textMessages;
    private View rootView;
    private EditText searchField;
    DialogInterface.OnClickListener loginDialogListener = new LoginRequiredClickListener2(NestedTabsFragment2.this);


    /**
     * A category is kept when both its start (C_EFS_DATE) and end (C_EFE_DATE) are set and now
     * lies between them inclusive, or when either date is missing. The kept list then passes
     * through AppUtils.filterCategories. For example, start yesterday and end tomorrow is kept;
     * end yesterday is dropped. The field list is emptied before returning, so the caller must
     * assign the result back to categories.
     */
    private ArrayList<CATEGORY> filterCategories() {
        ArrayList<CATEGORY> filteredCatList = new ArrayList<>();


        for (int i = 0; i < categories.size(); i++) {


            String startDate = categories.get(i).getC_EFS_DATE();

            String endDate = categories.get(i).getC_EFE_DATE();

            if (startDate != null && endDate != null) {
                if (DateUtils.parseToMillis(startDate) <= DateUtils.currentTimeMillis() && DateUtils.parseToMillis(endDate) >= DateUtils.currentTimeMillis()) {
                    filteredCatList.add(categories.get(i));

                }
            } else {
                filteredCatList.add(categories.get(i));

            }
        }

        filteredCatList = AppUtils.filterCategories(filteredCatList, activity);

        categories.clear();
        return filteredCatList;
    }

    /**
     * Resolves the tab and its form, loads that form's categories and styles the header. It reads
     * rootView, so onCreateView must have run first. onResume calls it before filterCategories,
     * which needs the categories set here. Both branches save the form id under report_id_form_id.
     */
    private void loadTabs() {

        long start = System.currentTimeMillis();
        tabs = AppUtils.getTabs(activity);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        List<String> tabsTagArray = new ArrayList<>();
        // Tab tags were stored as a size plus TAB_TAG0 to TAB_TAG(size-1); with no size saved, the
        // loop reads nothing. The tags are only logged.
        int size = settings.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            tabsTagArray.add(settings.getString("TAB_TAG" + i, ""));
        }
        Editor editor=settings.edit();


        AppLog.error(getClass(), "mTabsTagArray--------->" + tabsTagArray);
        // With no tab passed in, this takes the first tab whose TAB_ID equals the tab host's
        // current tag, ignoring case.
        if (selectedTab == null) {
            String catIdToMatch = null;

            for (int i = 0; i < tabs.getTABS().size(); i++) {
                if (tabs.getTABS().get(i).getTAB_ID() != null
                        && MainActivity.tabHost != null
                        && MainActivity.tabHost.getCurrentTabTag() != null
                        && tabs.getTABS().get(i).getTAB_ID().equalsIgnoreCase(MainActivity.tabHost.getCurrentTabTag())) {

                    catIdToMatch = tabs.getTABS().get(i).getF_ID();
                    tabName = tabs.getTABS().get(i).getTAB_NAME();
                    formId = catIdToMatch;
                    selectedTab = tabs.getTABS().get(i);


                    break;
                }
            }

            // Forms are stored under the key suffix "_" plus the form id. If no tab matched,
            // catIdToMatch stays null and the suffix becomes "_null".
            rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + catIdToMatch);
            categories = (ArrayList<CATEGORY>) rootComponent.getFORMS().getCATEGORIES();
            editor.putString("report_id_form_id",catIdToMatch);
            editor.commit();


        } else {
            AppLog.error(getClass(), "mUserSelectedTab------------>" + selectedTab.getF_ID());
            rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + selectedTab.getF_ID());



            formId = selectedTab.getF_ID();
            tabName = selectedTab.getTAB_NAME();
            categories = (ArrayList<CATEGORY>) rootComponent.getFORMS().getCATEGORIES();
            editor.putString("report_id_form_id", formId);
            editor.commit();
        }
        if (selectedTab!=null&&selectedTab.getTAB_ARRAY_COLOR()!=null){
            // For example, "#FF0000,#00FF00" adds two entries. Splitting does not trim spaces, and
            // entries are added to whatever the list already holds.
            tabColors.addAll(new ArrayList<String>(Arrays.asList(selectedTab.getTAB_ARRAY_COLOR().split(","))));

        }

        AppLog.error(getClass(), "==Original Size==" + categories.size());

        searchField = (EditText) rootView.findViewById(R.id.searchField);
        searchField.setVisibility(View.VISIBLE);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        TextView categoryName = (TextView) rootView.findViewById(R.id.home_frag_title);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.header_icon);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.nestedtabs_header);

        imageView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);

        Bundle args = getArguments();

        if (args != null) {
            if (args.getString("IS_LOGIN_REQUIRED") != null) {
                String isLoginRequired = args.getString("IS_LOGIN_REQUIRED");


                // Only "1", ignoring case, marks the tab as needing login. A stored user id of 0
                // triggers the dialog, whose OK returns to the first tab.
                if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1")) {
                    if (AppPreferences.getUserId(activity) == 0) {
                       TEXT_MESSAGES textMessages = MCSApplication.textMessages;

                        DialogHelper dialogHelper = new DialogHelper(activity);
                        dialogHelper.showDialog(textMessages.getMESSAGES_VIEW_TITLE(), textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(), loginDialogListener);


                    }
                }
            }
        }


        // A null or empty TAB_BG_COLOR falls back to the application background colour for both
        // the page and the header.
        if (selectedTab.getTAB_BG_COLOR() != null && !selectedTab.getTAB_BG_COLOR().isEmpty()) {
            rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
            linearLayout.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));

        } else {
            rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            linearLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        AppLog.error(getClass(),"====Tab text color====="+selectedTab.getTAB_TEXT_COLOR());

        // The header title and icon are tinted with HEADER_FONT_IMAGE_COLOR, or white when it is
        // absent.
        if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null && !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            categoryName.setTextColor(Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()));
            imageView.setColorFilter(Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);

        } else {
            categoryName.setTextColor(Color.WHITE);
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        categoryName.setText(tabName);


        // The header height is a tenth of the screen height: 1920 px gives 192 px, and the icon
        // below is then resized to half of that, 96 by 96.
        int imageFixedSize = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageFixedSize);
        params.setMargins(0, 0, 0, 1);
        linearLayout.setLayoutParams(params);

        // The header icon loads only when the network is available and HOME_ICON_URL is a valid
        // URL; otherwise the icon is hidden rather than shown as a placeholder.
        if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(selectedTab.getHOME_ICON_URL())) {


            com.squareup.picasso.Picasso.with(activity).
                    load(selectedTab.getHOME_ICON_URL())
                    .placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.ic_launcher))
                    .resize(imageFixedSize / 2, imageFixedSize / 2)
                    .centerInside().
                    into(imageView);


        } else {
            imageView.setVisibility(View.GONE);
        }


        if (searchField != null) {
            searchField.setText("");
            searchField.setPadding(10, 5, 5, 5);
        }


        ViewTypefaceHelper.applyTypeface((RelativeLayout) rootView.findViewById(R.id.home_fragment_layout));

        AppLog.error(getClass(), "Time take in oncreate=========" + (System.currentTimeMillis() - start));


    }
    /**
     * Loads the current user's ProductsDrafts and does nothing if none is stored. Every product
     * whose key lacks "draft" is removed, and the result is saved back under the same user key.
     * Keys are collected first and removed after the loop, because removing from the map while
     * iterating its entry set would throw ConcurrentModificationException.
     */
    private void removeDraftProducts() {


        ProductsDrafts productsDrafts = (ProductsDrafts) ObjectStorage.loadObject(
                ProductsDrafts.class.getSimpleName(), activity,
                "_" + AppUtils.getUserId(activity));

        ArrayList<String> list = new ArrayList<String>();
        HashMap<String, PRODUCT_ORDER> listOfProducts;


        if (productsDrafts != null) {

            listOfProducts = productsDrafts.getListOfProducts();

            Set<Entry<String, PRODUCT_ORDER>> mapValues = null;

            if (listOfProducts != null && listOfProducts.size() != 0) {
                mapValues = listOfProducts.entrySet();

            }


            if (mapValues != null) {
                Iterator<Entry<String, PRODUCT_ORDER>> mapIterator = mapValues.iterator();

                while (mapIterator.hasNext()) {

                    try {
                        Entry<String, PRODUCT_ORDER> entry = mapIterator.next();

                        if (!entry.getKey().toString().contains("draft")) {

                            list.add(entry.getKey().toString());
                            AppLog.error(getClass(), "++++++++++++Key to be removed+++++++++++++++" + entry.getKey().toString());

                        }
                        AppLog.error(getClass(), "key::" + entry.getKey().toString() + "::value::" + URLEncoder.encode(entry.getValue().toString(), "UTF-8"));


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            for (int i = 0; i < list.size(); i++) {
                listOfProducts.remove(list.get(i));
            }

            AppLog.error(getClass(), "===Size of list===" + listOfProducts.size());

            AppLog.error(getClass(), "====after removing size of listofreports====" + listOfProducts.size());

            productsDrafts.setListOfProducts(listOfProducts);

            boolean isSerialized = ObjectStorage.saveObject(
                    productsDrafts, activity, "_" + AppUtils.getUserId(activity));

            AppLog.error(getClass(), "isSerialized:" + isSerialized);

        }
    }
    /**
     * Reached from onListItemClick and from CategoryClickListener on the GridView. position
     * indexes categories, the same list the list adapter shows, so a position in filtered results
     * maps to the right category. commit writes the preferences synchronously, before the
     * transaction starts.
     */
    void openCategory(int position, View view) {

        // Hides the soft keyboard left open by the search field.
        AppUtils.hideKeyboard(activity,view);
        Editor editor = prefs.edit();
        editor.putString("category_id", categories.get(position).getC_ID());
        editor.putString("category_name",categories.get(position).getC_NAME());
        editor.putString("form_id", formId);
        editor.commit();


        // Drop stored products whose keys are not drafts.
        removeDraftProducts();

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        CATEGORY category = categories.get(position);


        ReportFormFragment newProductAddFragment = new ReportFormFragment();
        newProductAddFragment.setCategory(category);
        newProductAddFragment.setTabColors(selectedTab.getTAB_BG_COLOR(), selectedTab.getTAB_TEXT_COLOR());
        newProductAddFragment.setDraftData((HashMap) null);
        // Replaces the tab content container with the form. The back-stack entry lets Back return
        // here, where onResume rebuilds the list.
        transaction.replace(R.id.realtabcontent, newProductAddFragment);
        transaction.addToBackStack((String) null);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();


    }

    /**
     * The list adapter and the grid adapter both go into this one GridView. A null or empty
     * TAB_BG_COLOR falls back to the application default.
     */
    private void setGridAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        String bgColor = selectedTab.getTAB_BG_COLOR();
        gridView.setBackgroundColor(Color.parseColor(bgColor != null && !bgColor.isEmpty() ? bgColor : MCSApplication.backgroundColour));
        // self must already be set by onCreate, because the listener calls openCategory on it.
        gridView.setOnItemClickListener(new CategoryClickListener(self));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater
                .inflate(R.layout.nested_tabs_layout, container, false);



        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        AppLog.error(getClass(), "===onActivityResult===");


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must be an android.support.v4.app.FragmentActivity, or this cast throws
        // ClassCastException.
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

    /**
     * Runs after onAttach, so activity is available for the WebServiceClient and the preferences.
     * prefs must exist before openCategory writes to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long start = System.currentTimeMillis();
        self = this;
        tabChangeHelper = new WebServiceClient(this.activity, self);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);

        AppLog.error(getClass(), "mUserSelectedTab------------>" + selectedTab);

        textMessages = AppUtils.getTextMessages(activity);

        AppLog.error(getClass(), "Time take in oncreate=========" + (System.currentTimeMillis() - start));

        AppLog.error(getClass(), "==Filtered Size==" + categories.size());


    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        openCategory(position, v);
    }


    /**
     * Must be called before the fragment resumes for this tab to apply; otherwise loadTabs falls
     * back to the tab host's current tag.
     */
    public void setSelectedTab(Tab tab) {
        this.selectedTab = tab;
    }


    /**
     * Records a TAB usage entry. active_time is now minus tabStartTime: resumed at 10,000 ms and
     * stopped at 25,000 ms gives 15,000 ms. type_pk is left out when no tab is selected.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppLog.error(getClass(), "====onStop====");
        AppLog.error(getClass(),"TAP: endTime:" + (System.currentTimeMillis() - tabStartTime));
        ContentValues tappedTabContent = new ContentValues();

        tappedTabContent.put("active_time", (System.currentTimeMillis() - tabStartTime));
        tappedTabContent.put("end_ts", System.currentTimeMillis());
        tappedTabContent.put("start_ts", tabStartTime);
        tappedTabContent.put("type", "TAB");
        if(selectedTab != null) {
            tappedTabContent.put("type_pk", selectedTab.getTAB_ID());
        }

        AppUtils.saveUsageRecord(activity, tappedTabContent);
    }


    @Override
    public void onActivityCreated(Bundle outState) {


        super.onActivityCreated(outState);


    }


    /**
     * Rebuilds everything on each resume: loadTabs, clearing the search text, date filtering, then
     * choosing an adapter by DISPLAY_VIEW. LIST_VIEW or an empty value gives the list adapter, and
     * GRID_VIEW gives the grid adapter. Any other value, including null, also gives the list
     * adapter. Both adapters go into the same GridView.
     */
    @Override
    public void onResume() {

        loadTabs();

        if (searchField != null) {
            searchField.setText("");
        }

        // filterCategories empties the list loadTabs loaded and returns a new one; the adapter
        // built below takes this new list.
        categories = filterCategories();



        if(selectedTab != null && selectedTab.getDISPLAY_VIEW() != null && (selectedTab.getDISPLAY_VIEW().equalsIgnoreCase("LIST_VIEW") ||
                        selectedTab.getDISPLAY_VIEW().isEmpty()
        )) {

            listAdapter=new CategoryListAdapter(self);
            setGridAdapter(listAdapter);
            searchField.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Every edit re-filters the shown list; deleting all text brings back every
                    // category.
                    String text = searchField.getText().toString().toLowerCase(Locale.getDefault());

                    listAdapter.filter(text);


                }
            });


        }


        else if (selectedTab != null && selectedTab.getDISPLAY_VIEW() != null &&
                (selectedTab.getDISPLAY_VIEW().equalsIgnoreCase("GRID_VIEW"))) {


                    gridAdapter = new CategoryGridAdapter(self);
            setGridAdapter(gridAdapter);

            searchField.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String text = searchField.getText().toString().toLowerCase(Locale.getDefault());

                    gridAdapter.filter(text);


                }
            });

        }else{


            listAdapter=new CategoryListAdapter(self);
            setGridAdapter(listAdapter);
            searchField.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String text = searchField.getText().toString().toLowerCase(Locale.getDefault());

                    listAdapter.filter(text);


                }
            });
        }
        
        

        // A null or empty TAB_BG_COLOR falls back to the application default.
        if (selectedTab != null && selectedTab.getTAB_BG_COLOR() != null && !selectedTab.getTAB_BG_COLOR().isEmpty()) {
            getListView().setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
        } else {
            getListView().setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }


        AppLog.error(getClass(), "====onResume====");


        super.onResume();

        // Marks the start of this visible session; onStop measures the active time from here.
        tabStartTime = System.currentTimeMillis();
        AppLog.error(getClass(),"TAP: startTime:" + tabStartTime);
    }


}
