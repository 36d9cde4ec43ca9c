/*
 * Shows the councillors of one ward as a list under a coloured header, and opens a detail screen
 * for the tapped councillor. The hosting code calls setTab, setBackgroundColor2 and setWard before
 * the fragment is shown. onCreateView then loads the stored members and styles the header, and
 * onResume filters the members into councillors, which the adapter and row listeners read
 * directly. A tap replaces the tab content with CouncillorDetailsFragment on the back stack, and
 * onPause writes a usage record for the time since the last onResume.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.pojos.Members;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class CouncillorsFragment extends ListFragment implements AdapterView.OnItemClickListener
{	
	private Tab tab;
	private String subTitle,headerFontColor;
	/**
	 * Package-visible because the adapter reads it for the row buttons. It is also passed on as
	 * the detail header colour. When it is null or empty, onCreateView falls back to the app-wide
	 * colour.
	 */
	String backgroundColor;
	private GridView gridView;
	FragmentActivity host;
	private String wardId;
	private TEXT_MESSAGES textMessages;
	private CLIENT_PARAMS clientParams;
	private Members members;
	/**
	 * Shared with CouncillorListAdapter and RowCallClickListener, which both index it by row
	 * position.
	 */
	ArrayList<MEMBER> councillors=new ArrayList<MEMBER>();
	/**
	 * Edge length of a row photo in pixels, set in onCreateView and so ready before onResume
	 * installs the adapter.
	 */
	int  iconSize;
	private	long startTime;
	
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// The cast requires the hosting activity to be a FragmentActivity. host is later used for
		// storage, Picasso, the adapter's inflater and fragment transactions.
		host = (FragmentActivity) activity;		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);	
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) 
	{
		 clientParams=(CLIENT_PARAMS) ObjectStorage.loadObject(CLIENT_PARAMS.class.getSimpleName(),host,null);
		 // The full member list, which onResume filters by ward.
		 members=(Members)ObjectStorage.loadObject(Members.class.getSimpleName(),host,null);
		 
		 textMessages=AppUtils.getTextMessages(host);
		 
		 if(tab!=null)
			 headerFontColor=tab.getHEADER_FONT_IMAGE_COLOR();
		 
		
		View view = inflater.inflate(R.layout.councillors_layout, container, false);
		
		ViewTypefaceHelper.applyTypeface((RelativeLayout)view.findViewById(R.id.home_fragment_layout));
		
		AppLog.error(getClass(),"===========view height===="+view.getLayoutParams().height);
		
		TextView titleView = (TextView) view.findViewById(R.id.home_frag_title);
		TextView subTitleView = (TextView) view.findViewById(R.id.sub_title);
		ImageView postImageView = (ImageView) view.findViewById(R.id.header_icon);
		gridView=(GridView)view.findViewById(R.id.gridview);
		
		LinearLayout nestedtabs_header = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
		
		postImageView.setVisibility(View.VISIBLE);
		nestedtabs_header.setVisibility(View.VISIBLE);
		
		if(backgroundColor!=null && !backgroundColor.isEmpty())
		{
			view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(backgroundColor));
			gridView.setBackgroundColor(Color.parseColor(backgroundColor));
			nestedtabs_header.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		else
		{
			gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			nestedtabs_header.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}
		
		if(headerFontColor!=null && !headerFontColor.isEmpty())
		{
			titleView.setTextColor(Color.parseColor(headerFontColor));
			subTitleView.setTextColor(Color.parseColor(headerFontColor));
			postImageView.setColorFilter(Color.parseColor(headerFontColor), PorterDuff.Mode.SRC_ATOP);	
		}
		else
		{
			titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
			subTitleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
			postImageView.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);	
		}
		
		
		// tab is dereferenced here without a null check, so setTab must be called before the view
		// is created.
		titleView.setText(tab.getTAB_NAME());
		if(subTitle!=null)
		{
			subTitleView.setText(subTitle);	
		}
		
		
		
		DisplayMetrics dm=getResources().getDisplayMetrics();
		
		// header and row icon sizes scale with the screen height
		int headerSize=(int)((dm.heightPixels*0.12));
		// For example, a 1920-pixel-high screen gives a 230-pixel header (1920 × 0.12 = 230.4,
		// truncated) and 288-pixel photos; the header icon below is then loaded at half the header
		// size, 115.
		iconSize=(int)((dm.heightPixels*0.15));
		
		RelativeLayout.LayoutParams params = 
		        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, headerSize);

		// A one-pixel bottom margin leaves a thin line below the header.
		params.setMargins( 0, 0, 0, 1);
		nestedtabs_header.setLayoutParams(params);
		
		// The header icon is only loaded when the device is online and the tab's URL is valid;
		// otherwise it is hidden rather than left as a placeholder.
		if(AppUtils.isNetworkAvailable(host) && URLUtil.isValidUrl(tab.getHOME_ICON_URL()))
		{
			com.squareup.picasso.Picasso.with(host)
			 .load(tab.getHOME_ICON_URL())
			 .placeholder(getResources().getDrawable(R.drawable.loading))
			 .error(getResources().getDrawable(R.drawable.ic_launcher))
			 .resize((headerSize/2),(headerSize/2))
			 .centerInside()
			 .into(postImageView); 
		}
		else
		{
			postImageView.setVisibility(View.GONE);
		}
		
		
		return view;
	}
	
	
	
	public void setTab(Tab tab)
	{
		this.tab=tab;
	}
	
	public void setBackgroundColor2(String color)
	{
		this.backgroundColor=color;
	}
	
	public void setWard(String wardId, String trimmedWard)
	{
		this.wardId=wardId;
		this.subTitle=trimmedWard;
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();		
		
		ContentValues values=new ContentValues();
		// Measures the time since onResume set startTime. end_ts comes from a second clock read,
		// so it can differ slightly from startTime plus active_time.
		values.put("active_time", (System.currentTimeMillis()-startTime));
		values.put("end_ts", System.currentTimeMillis());
		values.put("start_ts",startTime);
		values.put("type", "TAB");
		// type_pk is left out when no tab was set.
		if(tab!=null)
			values.put("type_pk",tab.getTAB_ID());
		AppUtils.saveUsageRecord(host, values);
	}
	
	private void showCouncillor(int position) 
	{
		FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
		// The new fragment receives the tab, the chosen councillor and this fragment's colour as
		// its header colour, all before the transaction is committed.
		Fragment frag = Fragment.instantiate(host, CouncillorDetailsFragment.class.getName());
		
		((CouncillorDetailsFragment)frag).setTab(tab);
		((CouncillorDetailsFragment)frag).setMember(councillors.get(position));
		((CouncillorDetailsFragment)frag).setHeaderColor(backgroundColor);
		
		ft.replace(R.id.realtabcontent, frag);
		// Putting the replacement on the back stack lets Back return to this list, which onResume
		// then rebuilds.
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		ft.commit();		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int pos, long id) 
	{
		showCouncillor(pos);		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Clearing first stops repeated resumes from appending duplicates.
		councillors.clear();
		
		
		if(members!=null && members.getMEMBERS().size()>0)
		{
			// keep only the councillors of the selected ward
			for(int a=0; a<members.getMEMBERS().size(); a++)
			{
				// The match ignores case; a null wardId matches nothing and leaves the list empty.
				if(wardId!=null && wardId.equalsIgnoreCase(members.getMEMBERS().get(a).getWARD_ID()))
				{
					councillors.add(members.getMEMBERS().get(a));
				}
			}
			
			// The adapter, list colours and click listener are only set up when stored members
			// exist.
			setListAdapter(new CouncillorListAdapter(CouncillorsFragment.this));	
			getListView().setBackgroundColor(Color.parseColor(backgroundColor));
			getListView().setOnItemClickListener(CouncillorsFragment.this);
			getListView().setDivider(new ColorDrawable(Color.WHITE));
			getListView().setDividerHeight(2);

		}
		
		// Set last, so the usage time in onPause counts only the period after setup.
		startTime=System.currentTimeMillis();
	}

}
