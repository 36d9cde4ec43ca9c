/*
 * Supplies one card view per category to a grid. It shows a list that is the same object as the
 * host fragment's category list, and keeps a snapshot copied at construction. filter rebuilds the
 * shown list from that snapshot and notifies the grid, so getCount and getView then see only the
 * matches. getView sizes each card from the screen metrics and picks colours from the host's
 * colour list and selected tab. It loads the category image with Picasso when icons are enabled
 * and the URL is valid; otherwise it hides the icon and lets the title fill the card.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

/*************
*
* Grid adapter for the category cards.
*
* */
class CategoryGridAdapter extends BaseAdapter 
{
	
	/**
	 * Source of the activity, resources, category list, colour list and selected tab, all read
	 * again on every getView call.
	 */
	final NestedTabsFragment2 host;
	
	/**
	 * Assigned the host's own list object, so the clear and add calls in filter change
	 * host.categories as well.
	 */
	private List<CATEGORY> categories = null;
	LayoutInflater inflater;
	
	/**
	 * Holds the holder of whichever view the latest getView call built or recycled; each call
	 * overwrites it.
	 */
	ViewHolder2 holder;

	/********** TO SEARCH************/
	private ArrayList<CATEGORY> allCategories;

	/**
	 * host.categories and host.activity must already be set: the snapshot in allCategories is
	 * taken once here, so categories added to the host later never reappear through filter.
	 */
	CategoryGridAdapter(NestedTabsFragment2 args)
	{
		super();
		this.host=args;
		inflater =  LayoutInflater.from(host.activity);
		this.categories=this.host.categories;
		allCategories = new ArrayList<CATEGORY>();
		allCategories.addAll(categories);

		
	}
	/**
	 * method used to facilitate search functionality
	 *  
	 *  
	 */
	public void filter(String charText) {
		// Lowercasing the query and each name makes the match case-insensitive, so "Bin" finds
		// "Green Bins".
		charText = charText.toLowerCase();
	    // The list is emptied and rebuilt from the snapshot on every call, so a shorter query
	    // after a longer one brings earlier matches back.
	    categories.clear();
	    // An empty query restores every snapshot category in its original order.
	    if (charText.length() == 0) {
	    	categories.addAll(allCategories);
	    } 
	    else 
	    {
	    	for (CATEGORY wp : allCategories) 
	    	{
	    		// This is a substring test, so "bin" matches both "Green Bins" and "Binfield".
	    		if (wp.getC_NAME().toLowerCase().contains(charText)) 
	    		{
	    			categories.add(wp);
	    		}
	    	}
	    }
	    // This makes the grid call getCount and getView again against the rebuilt list.
	    notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() 
	{
		return categories.size();
	}
	@Override
	public Object getItem(int arg0)
	{
		return null;
	}
	@Override
	public long getItemId(int arg0) 
	{
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		
		// A view is inflated only when none is recycled. The holder is stored as the view's tag so
		// that recycled views skip the findViewById lookups.
		if (convertView == null)
		{
			
			view = inflater.inflate(R.layout.grid_layout, parent, false);
			holder = new ViewHolder2();
			
			holder.titleView = (TextView) view.findViewById(R.id.textTitleHomeListItem);
			holder.icon = (ImageView) view.findViewById(R.id.imageHomeListItem);
			holder.parentLayout = (LinearLayout) view.findViewById(R.id.grid_layout_parent);
			
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder2) view.getTag();
		}
		// The typeface is applied on every bind, to both new and recycled views.
		ViewTypefaceHelper.applyTypeface(holder.parentLayout);
		DisplayMetrics dm = host.getResources().getDisplayMetrics();
		int deviceWidth = dm.widthPixels;
		int statusBarHeight = dm.heightPixels;
		int tabBarHeight = (int) (dm.heightPixels*.20);
		// statusBarHeight holds the full screen height, so 20% of it is subtracted, then the two
		// AppUtils bar heights, and the integer rest is divided by 5. For example, with a height
		// of 1920 and bars of 72 and 150: (1920 - 384 - 222) / 5 = 1314 / 5 = 262.
		int contentBarHeight = (int) (dm.heightPixels-(statusBarHeight*.20)-(
				AppUtils.getStatusBarHeight(host.activity)+AppUtils.getTabBarHeight(host.activity)))/5;
		

		// Two columns: each card is half the width minus 2, and the 1-pixel margins on each side
		// add the 2 back. On a 1080-pixel screen that is 538 + 2 = 540.
		int layoutWidth = deviceWidth/2-2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, contentBarHeight);
		layoutParams.setMargins(1, 1, 1, 1);
		
		holder.parentLayout.setLayoutParams(layoutParams);
		// Visibility is reset because the no-icon branch below may have set this recycled view's
		// icon to GONE.
		holder.icon.setVisibility(View.VISIBLE);
		
		// With a colour list present, backgrounds cycle through it by position (with 3 colours,
		// position 4 uses index 1), and the icon and title take the tab text colour. Every value
		// passed to Color.parseColor must be a parseable colour string, or it throws
		// IllegalArgumentException.
		if(host.tabColors.size()>0 && host.selectedTab.getTAB_TEXT_COLOR()!=null)
		{
			int splitPos = position%host.tabColors.size();
			holder.parentLayout.setBackgroundColor(Color.parseColor(host.tabColors.get(splitPos)));
			holder.icon.setColorFilter(Color.parseColor(host.selectedTab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(host.selectedTab.getTAB_TEXT_COLOR()));
		}
		else if(host.selectedTab.getTAB_TEXT_COLOR()==null || host.selectedTab.getTAB_BG_COLOR()==null)
		{
			holder.icon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
			holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
		}
		else
		{
			// The header font/image colour takes precedence over the tab text colour, and both
			// pair with the tab background. When both are empty, this bind sets no colours at all.
			if(host.selectedTab.getHEADER_FONT_IMAGE_COLOR()!=null && 
					!host.selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
			{
				holder.parentLayout.setBackgroundColor(Color.parseColor(host.selectedTab.getTAB_BG_COLOR()));
	
				holder.icon.setColorFilter(Color.parseColor(host.selectedTab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(host.selectedTab.getHEADER_FONT_IMAGE_COLOR()));
			}
			else if(host.selectedTab.getTAB_TEXT_COLOR()!=null && 
				!host.selectedTab.getTAB_TEXT_COLOR().isEmpty())
			{
				holder.parentLayout.setBackgroundColor(Color.parseColor(host.selectedTab.getTAB_BG_COLOR()));

				holder.icon.setColorFilter(Color.parseColor(host.selectedTab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(host.selectedTab.getTAB_TEXT_COLOR()));
			}
		}
		
		holder.titleView.setText(categories.get(position).getC_NAME());

		
		// The image path needs SHOW_ICON equal to "1" (any case) and a URL that URLUtil.isValidUrl
		// accepts.
		if (host.selectedTab != null && host.selectedTab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(categories.get(position).getC_IMAGE_URL()))
		{
			holder.icon.setVisibility(View.VISIBLE);
			// The image is resized to a third of the card width and half its height, centred
			// inside. For a 538 x 262 card that gives 179 x 131.
			int iconImageSize = layoutWidth/3;
			int iconImageHeightSize = contentBarHeight/2;
			com.squareup.picasso.Picasso.with(host.activity).
			load(categories.get(position).getC_IMAGE_URL()).
			placeholder(host.getResources().getDrawable(R.drawable.loading)).error(host.getResources().getDrawable(R.drawable.ic_launcher)).
			resize(iconImageSize, iconImageHeightSize).centerInside().
			into(holder.icon); // The view must be an instance of ImageView
			
			// The text size depends on name length: up to 14 characters gives 18, 15–19 gives 14,
			// and 21–39 gives 11. A length of exactly 20, or 40 or more, keeps whatever size the
			// view already has. On TV density the size is always 20.
			int numOftxtChars = categories.get(position).getC_NAME().length();
			if (host.activity.getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_TV) 
			{
				if(numOftxtChars > 20 && numOftxtChars < 40)
				{
					holder.titleView.setTextSize(11);
				}
				
				else if(numOftxtChars > 14 && numOftxtChars < 20)
				{
					holder.titleView.setTextSize(14);
				}
				
				else if(numOftxtChars <= 14)
				{
					holder.titleView.setTextSize(18);
				}
			}
			else
			{
				holder.titleView.setTextSize(20);
			}

		}
		else
		{
			// Without an image, the title may wrap and is given MATCH_PARENT in both directions so
			// it fills the card.
			holder.titleView.setSingleLine(false);
			holder.icon.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			holder.titleView.setLayoutParams(layoutParams1);
			
		}
		
		
		return view;
	}

}
