/*
 * Fills a grid of HomeFragment tabs, one cell per tab, with colours, an optional remote icon and a
 * title sized by the tab name's length. The adapter shares fragment.homeTabs as its live list and
 * keeps a private copy of every tab, so filter() can rebuild the shared list in place and then
 * notify the fragment's grid adapter. getView sizes each cell from the screen metrics and stores
 * the row height in fragment.selectedPosition. The icon size is then read back from that field, so
 * those steps must stay in that order.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

class GridTabAdapter extends BaseAdapter {
	final HomeFragment fragment;
	public GridTabAdapter(HomeFragment fragment) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.hostActivity);
		// tabs is the same list object as fragment.homeTabs, so filtering changes the fragment's
		// list; allTabs is the snapshot taken here that filter() refills from.
		tabs = fragment.homeTabs;
		allTabs = new ArrayList<Tab>();
		allTabs.addAll(tabs);
	}
	private List<Tab> tabs = null;
	private ArrayList<Tab> allTabs;
	ViewHolder holder;
	LayoutInflater inflater;

	public void filter(String text) {
		// Matching is a case-insensitive substring test on the tab name, so "bin" keeps "Bin
		// Collections". An empty string restores every tab in allTabs. A null argument throws
		// NullPointerException at this call.
		text = text.toLowerCase();
		tabs.clear();
		if (text.length() == 0) {
			tabs.addAll(allTabs);
		} else {
			for (Tab tab : allTabs) {
				if (tab.getTAB_NAME().toLowerCase().contains(text)) {
					tabs.add(tab);
				}
			}
		}
		// Notifies fragment.gridAdapter rather than this; the grid redraws only if that field
		// refers to this instance.
		fragment.gridAdapter.notifyDataSetChanged();
	}

	public long getItemId(int position) {
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	/**
	 * Reads the size of fragment.homeTabs, the same list filter() edits, so the count follows the
	 * current filter.
	 */
	public int getCount() {
		return fragment.homeTabs.size();
	}

	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view already carries its ViewHolder as its tag, so the findViewById lookups
		// run only when a cell is first inflated; the shared holder field is reassigned on every
		// call.
		if (view == null) {
			view = inflater.inflate(R.layout.grid_layout, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) view
					.findViewById(R.id.textTitleHomeListItem);
			holder.icon = (ImageView) view
					.findViewById(R.id.imageHomeListItem);
			holder.parent = (LinearLayout) view
					.findViewById(R.id.grid_layout_parent);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ViewTypefaceHelper.applyTypeface(holder.parent);

		DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// Two cells per row: on a 1080 px wide screen each cell is 538 px wide, and the 1 px
		// margins on each side bring two cells to exactly 1080.
		int width = screenWidth / 2 - 2;
		int height = (int) (screenHeight * 0.15);

		int appTitleHeight = 0;
		int statusBarHeightPixels = AppUtils
				.getStatusBarHeight(fragment.hostActivity);
		int tabBarHeightPixels = AppUtils.getTabBarHeight(fragment.hostActivity);
		appTitleHeight = statusBarHeightPixels + tabBarHeightPixels;

		// five rows share the screen height left after 20% and the status and tab bars
		fragment.selectedPosition = (int) (metrics.heightPixels - metrics.heightPixels * 0.2 - appTitleHeight) / 5;
		// Row height example: a 1920 px tall screen with a 75 px status bar and a 150 px tab bar
		// gives (1920 − 384 − 225) / 5 = 262. The cells are therefore 260 px tall once 2 px is
		// subtracted for the margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				width, fragment.selectedPosition - 2);
		lp.setMargins(1, 1, 1, 1);
		holder.parent.setLayoutParams(lp);
		holder.icon.setVisibility(View.VISIBLE);

		// A fragment-wide palette wins over per-tab colours and is cycled by position; with 3
		// colours, position 4 uses index 1. Color.parseColor throws IllegalArgumentException on an
		// unparseable string.
		if (fragment.arrayColours.size() > 0 && fragment.textColour != null) {
			int index = position % fragment.arrayColours.size();
			holder.parent.setBackgroundColor(Color.parseColor(fragment.arrayColours.get(index)));
			holder.icon.setColorFilter(Color.parseColor(fragment.textColour),android.graphics.PorterDuff.Mode.SRC_ATOP);
			holder.title.setTextColor(Color.parseColor(fragment.textColour));
		} else {

			// Per-tab colours apply only when a background colour exists. The header font colour
			// is preferred over the tab text colour for both the icon tint and the title.
			if (fragment.homeTabs.get(position).getTAB_BG_COLOR() != null &&!fragment.homeTabs.get(position).getTAB_BG_COLOR().isEmpty()) 
			{
				if (fragment.homeTabs.get(position).getHEADER_FONT_IMAGE_COLOR() != null &&!fragment.homeTabs.get(position).getHEADER_FONT_IMAGE_COLOR().isEmpty()) 
				{
					holder.parent.setBackgroundColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_BG_COLOR()));
					holder.icon.setColorFilter(Color.parseColor(fragment.homeTabs.get(position).getHEADER_FONT_IMAGE_COLOR()),android.graphics.PorterDuff.Mode.SRC_ATOP);
					holder.title.setTextColor(Color.parseColor(fragment.homeTabs.get(position).getHEADER_FONT_IMAGE_COLOR()));
				} 
				else if (fragment.homeTabs.get(position).getTAB_TEXT_COLOR() != null &&!fragment.homeTabs.get(position).getTAB_TEXT_COLOR().isEmpty()) 
				{
					holder.parent.setBackgroundColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_BG_COLOR()));
					holder.icon.setColorFilter(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()),android.graphics.PorterDuff.Mode.SRC_ATOP);
					holder.title.setTextColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()));
				}
			} else 
			{
				// With no tab background, the icon and title take the app-wide font colour and the
				// background is left as it was.
				holder.icon.setColorFilter(Color.parseColor(MCSApplication.fontColour),android.graphics.PorterDuff.Mode.SRC_ATOP);
				holder.title.setTextColor(Color.parseColor(MCSApplication.fontColour));
			}
		}

			
			AppLog.debug(getClass(), "TAB Name--------->"
					+ fragment.homeTabs.get(position).getTAB_NAME() + "----------"
					+ fragment.homeTabs.get(position).getURL_TYPE());
				holder.title.setText(fragment.homeTabs.get(position).getTAB_NAME());
				AppLog.error(getClass(), "Header  ######"
						+ fragment.homeTabs.get(position).getHEADER_FONT_IMAGE_COLOR());
				// Icons appear only when showIcon is "1" (any case) and the tab's home icon URL is
				// a valid URL; otherwise the icon is hidden and the title fills the cell.
				if (fragment.showIcon != null && !fragment.showIcon.isEmpty() && fragment.showIcon.equalsIgnoreCase("1")) {

					if(URLUtil.isValidUrl(fragment.homeTabs.get(position).getHOME_ICON_URL()))
					{
					holder.icon.setVisibility(View.VISIBLE);
					// The icon is scaled to fit within a third of the cell width and half the row
					// height, 179 × 131 px in the example above, with the loading drawable shown
					// meanwhile and the launcher drawable used on failure.
					Picasso.with(fragment.hostActivity)
							.load(fragment.homeTabs.get(position).getHOME_ICON_URL())
							.placeholder(fragment.getResources().getDrawable(R.drawable.loading))
							.error(fragment.getResources().getDrawable(R.drawable.ic_launcher)).resize(width / 3, fragment.selectedPosition / 2).centerInside()
							.into(holder.icon);

					int count = fragment.homeTabs.get(position).getTAB_NAME().length();
					AppLog.error(getClass(), "Screen Density:" + fragment.hostActivity.getResources().getDisplayMetrics().densityDpi);

					final int metric = fragment.hostActivity.getResources().getDisplayMetrics().densityDpi;

					
					// At a densityDpi of exactly 213 every title is 18sp, whatever its length.
					if (metric ==213) 
					{
						holder.title.setTextSize(18.0f);
					} else 
					{
							// Title sizes by character count: 21–39 gives 14sp on one scrolling
							// line, 15–19 gives 16sp, and 14 or fewer gives 18sp. A length of
							// exactly 20, or 40 and above, keeps whatever size the view already
							// has.
							if (count > 20 && count < 40) 
							{
								holder.title.setTextSize(14.0f);
								holder.title.setSingleLine(true);
								holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							}
							else if (count > 14 && count < 20) 
							{
								holder.title.setTextSize(16.0f);
							} else if (count <= 14) 
							{
								holder.title.setTextSize(18.0f);
							}
						
					}
					}
					else
					{
						// The title is allowed to wrap and is stretched to fill the whole cell
						// once the icon is removed.
						holder.title.setSingleLine(false);
						holder.icon.setVisibility(View.GONE);
						LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						holder.title.setLayoutParams(lp1);
					}
				} 
				else {
					holder.title.setSingleLine(false);
					holder.icon.setVisibility(View.GONE);
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					holder.title.setLayoutParams(lp1);
				}
		return view;
	}

}
