/*
 * Shows a coloured header and a list of find-my-bin entries. A caller sets the header colours,
 * title and alert text with setHeaderDetails, and the data with setBinData. onCreateView applies
 * the header values, falling back to the MCSApplication colours when a colour is null or empty.
 * onResume attaches an OptionsListAdapter that reads binData, backgroundColor and alertText from
 * this fragment. onAttach stores the host activity, which the adapter uses for its inflater and
 * image loading.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import council.belfast.app.pojos.FindMyBin;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class NestedTabsFragment extends android.support.v4.app.ListFragment implements AdapterView.OnItemClickListener{

    private GridView gridView;
    private ArrayList<String> items = new ArrayList<String>();
    /**
     * Set in onAttach and read by OptionsListAdapter.
     */
    android.support.v4.app.FragmentActivity activity;
    FindMyBin binData;
    /**
     * binData, backgroundColor and alertText are package-visible because OptionsListAdapter reads
     * them directly.
     */
    String backgroundColor;
    private String titleColor;
    private String titleText;
    String alertText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.nested_tabs_layout, container, false);
        ViewTypefaceHelper.applyTypeface((RelativeLayout)rootView.findViewById(R.id.home_fragment_layout));
        TextView fTitle = (TextView)rootView.findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView)rootView.findViewById(R.id.header_icon);
        EditText searchField = (EditText)rootView.findViewById(R.id.searchField);
        gridView = (GridView)rootView.findViewById(R.id.gridview);
        LinearLayout headerLayout
                = (LinearLayout)rootView.findViewById(R.id.nestedtabs_header);
        TextView noteIcon = (TextView)rootView.findViewById(R.id.waste_bin_alert);
        // The alert text is shown in white whatever colours were chosen.
        noteIcon.setText(alertText);
        noteIcon.setTextColor(Color.WHITE);
        headerIcon.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // non-empty colour must be valid, e.g. "#1A7F3C".
        if(backgroundColor != null && !backgroundColor.isEmpty()) {
            rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(
                    Color.parseColor(backgroundColor));
            gridView.setBackgroundColor(Color.parseColor(backgroundColor));
            headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(
                    Color.parseColor(MCSApplication.backgroundColour));
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }
        fTitle.setText(titleText);
        fTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if(titleColor != null && !titleColor.isEmpty()) {
            fTitle.setTextColor(Color.parseColor(titleColor));
            // SRC_ATOP tints the icon's opaque pixels with the title colour and leaves transparent
            // areas clear.
            headerIcon.setColorFilter(Color.parseColor(titleColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            fTitle.setTextColor(Color.parseColor(MCSApplication.titleFontColour));
            headerIcon.setColorFilter(Color.parseColor(MCSApplication.titleFontColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        // The header takes a tenth of the screen height, truncated, e.g. 192 px on a 1920 px
        // display.
        int height = (int)(getResources().getDisplayMetrics().heightPixels*0.1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A 1 px bottom margin leaves a thin gap below the header.
        layoutParams.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a support FragmentActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (android.support.v4.app.FragmentActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be set before onResume() runs for the list to be filled. Null or empty data leaves it
     * unfilled.
     */
    public void setBinData(FindMyBin binData){
        this.binData = binData;
    }

    /**
     * Read in onCreateView, and backgroundColor and alertText also by the adapter, so this must be
     * called before the view is created.
     */
    public void setHeaderDetails(String bgColor, String titleColor, String titleText,
            String alertText){
        this.backgroundColor = bgColor;
        this.titleColor = titleColor;
        this.titleText = titleText;
        this.alertText = alertText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row clicks are only logged.
        AppLog.error(getClass(), "===onItemClicked===="+ position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getP_DATA() must return a non-null list here; a new adapter is built each time the
        // fragment resumes.
        if(binData != null && binData.getP_DATA().size() > 0){
            this.setListAdapter(new OptionsListAdapter(this));
            // A null or empty backgroundColor falls back to the MCSApplication default, as in the
            // view.
            String listColour = (backgroundColor != null && !backgroundColor.isEmpty())
                    ? backgroundColor : MCSApplication.backgroundColour;
            getListView().setBackgroundColor(Color.parseColor(listColour));
            getListView().setOnItemClickListener(this);
            // Dividers share the list's background colour at 2 px high, so they blend into it.
            getListView().setDivider(new ColorDrawable(Color.parseColor(listColour)));
            getListView().setDividerHeight(2);
        }
    }
}
