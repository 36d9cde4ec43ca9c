/*
 * Shows the stored wards as a list styled with the tab's colours, and opens a ward's detail or
 * members screen in the tab content area. onAttach keeps the host activity, and setTab must be
 * called before the view is created. onCreateView loads WARDS from ObjectStorage, reads the tab
 * colours and builds the header. onResume then attaches a WardsAdapter, whose row click listeners
 * call back into openWard and openWardMembers. The wards, tabColors and host fields are shared
 * with that adapter. The span between onResume and onStop is saved as a usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.pojos.WARDS;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CouncillorsFragment2 extends ListFragment implements AdapterView.OnItemClickListener{

	/**
	 * Set in onAttach; WardsAdapter also takes its LayoutInflater from it.
	 */
	FragmentActivity host;
	/**
	 * May be null after loading, in which case onResume attaches no adapter; WardsAdapter and the
	 * click listeners index its WARDS list by row position.
	 */
	WARDS wards;
	/**
	 * Built from the tab's comma-separated colour string, in order. For example, "#FF0000,#00FF00"
	 * gives two entries. Entry i modulo the size is also the colour handed on when ward i is opened.
	 */
	ArrayList<String> tabColors=new ArrayList<String>();
	private GridView wardsGrid;
	/**
	 * Set at the end of each onResume; onStop measures active time from it.
	 */
	private long startTime;
    private Tab tab;
	private String headerFontColor;
	private String tabBgColor;
	private HashMap<String, MEMBER> membersById=new HashMap<String, MEMBER>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		
		// Re-read on every view creation from the key "WARDS", the simple name of the WARDS class.
		wards=(WARDS) ObjectStorage.loadObject(WARDS.class.getSimpleName(),host,null);
		
		// Only this block tolerates a null tab; the header code below calls tab methods directly.
		if(tab!=null) {
			headerFontColor=tab.getHEADER_FONT_IMAGE_COLOR();
			tabBgColor=tab.getTAB_BG_COLOR();
			if(tab.getTAB_ARRAY_COLOR()!=null) {
				// split does not trim, so the colour string must have no spaces around its commas
				// or Color.parseColor rejects the entries later. The list is never cleared, so a
				// second view creation appends the same colours again. The doubled list still
				// repeats one cycle: A,B becomes A,B,A,B, and row 3 gets B either way.
				tabColors.addAll(new ArrayList<String>(Arrays.asList(tab.getTAB_ARRAY_COLOR().split(","))));
				AppLog.error(getClass(), "Array of Colors:"+ tab.getTAB_ARRAY_COLOR());
				AppLog.error(getClass(), "size of Colors array:"+ tabColors.size());
			}
		}
		
		View rootView = inflater.inflate(R.layout.nested_tabs_layout, container, false);
	    RelativeLayout homeLayout=(RelativeLayout) rootView.findViewById(R.id.home_fragment_layout);
		ViewTypefaceHelper.applyTypeface(homeLayout);
		AppLog.error(getClass(),"===========view height===="+rootView.getLayoutParams().height);
		TextView tvTitle = (TextView) rootView.findViewById(R.id.home_frag_title);
		ImageView headerIcon = (ImageView) rootView.findViewById(R.id.header_icon);
		EditText searchField=(EditText) rootView.findViewById(R.id.searchField);
		wardsGrid = (GridView) rootView.findViewById(R.id.gridview);
        LinearLayout headerLayout=(LinearLayout) rootView.findViewById(R.id.nestedtabs_header);
        headerIcon.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
		// An empty or missing tab background falls back to the app-wide background colour, the
		// same rule as listBgColor.
		if(tabBgColor!=null&&!tabBgColor.isEmpty()) {
			View layout=rootView.findViewById(R.id.home_fragment_layout);
			layout.setBackgroundColor(Color.parseColor(tabBgColor));
			wardsGrid.setBackgroundColor(Color.parseColor(tabBgColor));
			headerLayout.setBackgroundColor(Color.parseColor(tabBgColor));
		}
		else {
			wardsGrid.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}
		// The header colour tints both the title text and the icon; SRC_ATOP keeps the icon's
		// shape and replaces its colours.
		if(tab.getHEADER_FONT_IMAGE_COLOR()!=null&&!tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
			tvTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
			headerIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()),android.graphics.PorterDuff.Mode.SRC_ATOP);
		}
		else {
			tvTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
			headerIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour),android.graphics.PorterDuff.Mode.SRC_ATOP);
		}
		tvTitle.setText(tab.getTAB_NAME());
		// Holds the display height in pixels; for example, 1920 gives a 192 px header below and a
		// 96 px square icon.
		int width=getResources().getDisplayMetrics().heightPixels;
        // header takes a tenth of the screen height
        int height=(int) (width*0.1);
		RelativeLayout.LayoutParams headerParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		// The 1 px bottom margin leaves a thin strip of the parent visible under the header.
		headerParams.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(headerParams);
        // The icon is fetched only when the network is up and the URL is valid; otherwise it is
        // hidden. Picasso shows the loading drawable while fetching and the launcher icon on
        // error.
        if(AppUtils.isNetworkAvailable(host)&&URLUtil.isValidUrl(tab.getICON_URL())) {
			Picasso.with(host).load(tab.getICON_URL())
            .placeholder(getResources().getDrawable(R.drawable.loading))
            .error(getResources().getDrawable(R.drawable.ic_launcher))
            .resize(height/2,height/2)
            .centerInside()
            .into(headerIcon);
		}
        else headerIcon.setVisibility(View.GONE);
		return rootView;
	}

    /**
     * Replaces the tab content with the ward detail screen. id is the list position and must index
     * the wards list; the colour cycles through tabColors.
     */
    void openWard(String wardId, int id) {
    	FragmentTransaction t=host.getSupportFragmentManager().beginTransaction();
    	CouncillorsFragment cf=new CouncillorsFragment();
    	cf.setTab(tab);
    	cf.setWard(wardId,wards.getWARDS().get(id).getWARD_NAME());
    	// This uses position modulo size, as the adapter does.
    	cf.setBackgroundColor2(wardColor(id));
    	t.replace(R.id.realtabcontent, cf, tab.getTAB_NAME());
		// fade transition
		t.setTransition(4099);
        // Putting the transaction on the back stack lets Back return to this ward list.
        t.addToBackStack((String) null);
        t.commit();
	}

	/**
	 * Like openWard, but opens LocationsTabFragment under an empty tag, and takes the ward name
	 * from the caller instead of looking it up.
	 */
	void openWardMembers(String wardId,String wardName, int id) {
		FragmentTransaction t=host.getSupportFragmentManager().beginTransaction();
		LocationsTabFragment cf = new LocationsTabFragment();
		cf.setTab(tab);
		cf.setWardAndTitle(wardId,wardName);
		cf.setBgColor(wardColor(id));
		t.replace(R.id.realtabcontent, cf, "");
		// fade transition
		t.setTransition(4099);
		t.addToBackStack((String) null);
		t.commit();
	}

	/**
	 * The tab background when set and non-empty, otherwise MCSApplication.backgroundColour.
	 */
	private String listBgColor() {
		return tabBgColor!=null&&!tabBgColor.isEmpty()?tabBgColor:MCSApplication.backgroundColour;
	}

	/**
	 * With no tab colours, every ward uses the list background. Otherwise the colour cycles by
	 * position: with three colours, ward 4 gets entry 1.
	 */
	private String wardColor(int id) {
		return tabColors.isEmpty()?listBgColor():tabColors.get(id%tabColors.size());
	}

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must be a FragmentActivity, or the cast fails. It is kept for storage loads, inflation and
		// fragment transactions.
		this.host=(FragmentActivity) activity;
		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
          
	}
	/**
	 * Must be called before the view is created, because onCreateView, openWard and
	 * openWardMembers dereference tab without a check.
	 */
	public void setTab(Tab tab) {
    	this.tab=tab;	
    }

    @Override
    public void onStop() {
        super.onStop();
        ContentValues params = new ContentValues();
        // Times are in milliseconds; for example, resumed at 10000 and stopped at 25000 gives
        // active_time 15000.
        params.put("active_time",System.currentTimeMillis()-startTime);
        params.put("end_ts",System.currentTimeMillis());
        params.put("start_ts",startTime);
        params.put("type","TAB");
    	// A record is still saved without a tab, just without type_pk.
    	if(tab!=null) {
    		 params.put("type_pk",tab.getTAB_ID());
    	}
        AppUtils.saveUsageRecord(host, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only logs; wards are opened by the listeners WardsAdapter puts on each row's contact and
        // location views.
        AppLog.error(getClass(), "===onItemClicked===="+position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is set only when wards loaded and holds at least one ward, and it is rebuilt
        // on every resume.
        if(wards!=null&&wards.getWARDS().size()>0) {
            AppLog.error(getClass(),""+membersById);
            setListAdapter(new WardsAdapter(this));
            getListView().setBackgroundColor(Color.parseColor(listBgColor()));
            getListView().setOnItemClickListener(this);
            getListView().setDivider(new ColorDrawable(Color.parseColor(listBgColor())));
            getListView().setDividerHeight(0);
        }
        // Reset on every resume, so each onStop reports one visible span.
        startTime = System.currentTimeMillis();
    }

}
