/*
 * Shows one ward's suburb locations as a list and opens a location's details in an HTML tab when
 * it has any. The host supplies the tab, background colour, ward id and title through the setters
 * before the view is created. onCreateView colours the header from the tab or from the
 * MCSApplication defaults. onResume rebuilds locationList, attaches LocationsAdapter and starts a
 * usage timer, which onStop turns into a TAB usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.LOCATIONS;
import council.belfast.app.pojos.Location;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LocationsTabFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach, which runs before onCreateView, so the storage load and LocationsAdapter's
     * inflater can both use it.
     */
    FragmentActivity host;
    private HashMap<String, MEMBER> membersById = new HashMap<String, MEMBER>();
    private String headerColor, tabColor, bgColor;
    private ArrayList<String> tabColors = new ArrayList<String>();
    private Tab tab;
    private LOCATIONS locations;
    private GridView gridView;
    /**
     * Compared with equals in onResume, so case and whitespace must match the stored WARD_ID
     * exactly.
     */
    private String wardId = "";
    private String title = "";
    /**
     * Rebuilt in each onResume. LocationsAdapter reads it directly and onItemClick indexes it by
     * the clicked position, so list rows and entries stay aligned.
     */
    ArrayList<Location> locationList = new ArrayList<>();
    private long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Reloaded on every view creation; a null result leaves the list empty in onResume().
        locations = (LOCATIONS) ObjectStorage.loadObject(LOCATIONS.class.getSimpleName(), host, null);

        if (tab != null) {
            headerColor = tab.getHEADER_FONT_IMAGE_COLOR();
            tabColor = tab.getTAB_BG_COLOR();
            if (tab.getTAB_ARRAY_COLOR() != null) {
                // TAB_ARRAY_COLOR is a comma-separated list: "#111111,#222222" adds two entries.
                // Any spaces around the commas stay in the entries.
                tabColors.addAll(new ArrayList<String>(Arrays.asList(tab.getTAB_ARRAY_COLOR().split(","))));
                AppLog.error(getClass(), "Array of Colors:" + tab.getTAB_ARRAY_COLOR());
                AppLog.error(getClass(), "size of Colors array:" + tabColors
                        .size());

            }
        }

        View layout = inflater.inflate(R.layout.nested_tabs_layout, container, false);

        ViewTypefaceHelper.applyTypeface((RelativeLayout) layout.findViewById(R.id.home_fragment_layout));
        AppLog.error(getClass(), "===========view height====" + layout.getLayoutParams().height);

        TextView title = (TextView) layout.findViewById(R.id.home_frag_title);
        ImageView imageView = (ImageView) layout.findViewById(R.id.header_icon);
        EditText editText = (EditText) layout.findViewById(R.id.searchField);
        gridView = (GridView) layout.findViewById(R.id.gridview);

        LinearLayout layoutHeader = (LinearLayout) layout.findViewById(R.id.nestedtabs_header);

        imageView.setVisibility(View.VISIBLE);
        layoutHeader.setVisibility(View.VISIBLE);

        // A non-empty bgColor paints the page, the grid and the header; otherwise all three use
        // MCSApplication.backgroundColour.
        if (bgColor != null && ! bgColor.isEmpty()) {
            layout.findViewById(R.id.home_fragment_layout).setBackgroundColor(
                    Color.parseColor(bgColor));
            gridView.setBackgroundColor(Color.parseColor(bgColor));
            layoutHeader.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            layout.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            layoutHeader.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        // The header colour tints both the title text and the icon; SRC_ATOP recolours the icon's
        // visible pixels and keeps its shape.
        if (headerColor != null && ! headerColor.isEmpty()) {
            title.setTextColor(Color.parseColor(headerColor));
            imageView.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.SRC_ATOP);
        }
        else
        {
            title.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
            imageView.setColorFilter(Color.parseColor(MCSApplication.titleFontColour), PorterDuff.Mode.SRC_ATOP);
        }

        // The TextView named title shadows the field here, so this.title is needed to reach the
        // string passed to setWardAndTitle.
        title.setText(this.title);

        // The header height is a tenth of the screen height: 1920 px gives 192 px. The cast
        // truncates, so 1005 px gives 100.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);

        params.setMargins(0, 0, 0, 1);
        layoutHeader.setLayoutParams(params);
        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set this before the view is created; onItemClick also writes HTML content into this same Tab
     * object.
     */
    public void setTab(Tab spec) {
        this.tab = spec;
    }

    public void setBgColor(String color) {
        this.bgColor = color;
    }

    /**
     * wardId is the filter onResume() applies to the stored locations.
     */
    public void setWardAndTitle(String wardId, String title) {
        this.wardId = wardId;
        this.title = title;
    }

    @Override
    public void onStop() {
        super.onStop();
        // save usage logs
        ContentValues record = new ContentValues();
        // Measured from startTime, which onResume() sets. end_ts is read separately, so it can differ
        // slightly from start_ts + active_time.
        record.put("active_time", System.currentTimeMillis() - startTime);
        record.put("end_ts", System.currentTimeMillis());
        record.put("start_ts", startTime);
        record.put("type", "TAB");
        // Without a tab, the record carries no type_pk.
        if (tab != null) {
            record.put("type_pk", tab.getTAB_ID());
        }
        AppUtils.saveUsageRecord(host, record);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AppLog.error(getClass(), "===onItemClicked====" + position);
        // Only locations with non-empty DETAILS open anything; tapping any other row does nothing.
        if (locationList.get(position).getDETAILS() != null
                && ! locationList.get(position).getDETAILS().isEmpty()) {
            // The shared Tab carries the HTML. Its HTML_CONTENT is replaced with this location's
            // details before the Tab is handed to HtmlTabFragment.
            tab.setHTML_CONTENT(locationList.get(position).getDETAILS());
            FragmentTransaction transaction = host
                    .getSupportFragmentManager().beginTransaction();
            HtmlTabFragment contentFragment = (HtmlTabFragment) Fragment.instantiate(host,
                    HtmlTabFragment.class.getName());
            contentFragment.setTab(tab);
            contentFragment.setBackgroundColor3(bgColor);
            contentFragment.setTitle(locationList.get(position).getLOCATION());
            // The detail fragment replaces the tab content and goes on the back stack, so Back
            // returns here and onResume builds the list again.
            transaction.replace(R.id.realtabcontent, contentFragment);
            transaction.addToBackStack(null);
            transaction.setTransition(8194);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        locationList.clear();
        // When nothing is stored, or the stored list is empty, no adapter is set and the list
        // styling below is skipped.
        if (locations != null && locations.getLOCATIONS().size() > 0) {
            for (int i = 0; i < locations.getLOCATIONS().size(); i++) {
                // A location is kept only when its WARD_ID equals wardId and its LOCATION_TYPE is
                // "SUBURB" in any case: "suburb" passes, "Town" does not.
                if (wardId != null && wardId.equals(locations.getLOCATIONS().get(i).getWARD_ID())
                        && locations.getLOCATIONS().get(i).getLOCATION_TYPE() != null
                        && locations.getLOCATIONS().get(i).getLOCATION_TYPE().equalsIgnoreCase("SUBURB")) {
                    locationList.add(locations.getLOCATIONS().get(i));
                }
            }

            AppLog.error(getClass(), "" + membersById);

            setListAdapter(new LocationsAdapter(this));

            // Rows are separated by 2-px dividers drawn in the background colour.
            getListView().setBackgroundColor(Color.parseColor(bgColor));
            getListView().setOnItemClickListener(this);
            getListView().setDivider(new ColorDrawable(Color.parseColor(bgColor)));
            getListView().setDividerHeight(2);
        }
        // start recording tab usage time
        startTime = System.currentTimeMillis();
    }
}
