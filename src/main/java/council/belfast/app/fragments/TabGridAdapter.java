/*
 * Builds the cells of MoreFragment's tab grid, one for each entry in homeTabs. Each cell is a
 * coloured box with a title and an optional icon loaded from a URL. Cell size is worked out from
 * the screen metrics so that two cells fill a row. Colours come from the fragment's shared
 * palette, then from the tab's own colours, then from the app theme, in that order of preference.
 * Views are recycled through a TabViewHolder stored in each cell's tag.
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
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

/**
 * Adapter used to create views for list of tab data.
 * 
 */
class TabGridAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * Reassigned on every getView call. It holds the views of the cell currently being bound.
	 */
	TabViewHolder holder;
	final MoreFragment fragment;

	public TabGridAdapter(MoreFragment moreFragment) {
		super();
		fragment = moreFragment;
		inflater = LayoutInflater.from(moreFragment.activity);
	}

	@Override
	public int getCount() {
		return fragment.homeTabs.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are provided. getView reads homeTabs by position directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_layout, parent, false);
			holder = new TabViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textTitleHomeListItem);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.imageHomeListItem);
			holder.gridLayout = (LinearLayout) convertView
					.findViewById(R.id.grid_layout_parent);
			convertView.setTag(holder);
		} else {
			holder = (TabViewHolder) convertView.getTag();
		}
		ViewTypefaceHelper.applyTypeface(holder.gridLayout);

		DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Half the screen width minus the 1 pixel margin on each side, so two cells fill a row. A
		// width of 1080 gives 538, plus 2 of margin, for 540 per cell.
		int itemSize = screenWidth / 2 - 2;

		int height = (int) (screenHeight * .20);
		// fifth of the screen height left after the top area and the status and tab bars
		height = (int) (dm.heightPixels
				- dm.heightPixels * .20
				- (AppUtils.getStatusBarHeight(fragment.activity) + AppUtils
						.getTabBarHeight(fragment.activity))) / 5;

		// Height example: 1920 pixels high with a status bar of 75 and a tab bar of 150 gives 1920
		// - 384 - 225 = 1311, and 1311 / 5 = 262 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemSize, height);
		params.setMargins(1, 1, 1, 1);
		holder.gridLayout.setLayoutParams(params);

		// Made visible again because a recycled cell may have had its icon hidden by the no-icon
		// branch below.
		holder.iconView.setVisibility(View.VISIBLE);

		// The shared palette wins when set. The background cycles by position, so with 3 colours
		// position 4 uses colour 1. Icon and text take the shared text colour.
		if (fragment.tabColors.size() > 0 && fragment.textColor != null) {
			int l = position % fragment.tabColors.size();
			holder.gridLayout.setBackgroundColor(Color
					.parseColor((String) fragment.tabColors.get(l)));
			holder.iconView.setColorFilter(
					Color.parseColor(fragment.textColor), PorterDuff.Mode.SRC_ATOP);
			holder.titleView.setTextColor(Color.parseColor(fragment.textColor));
		} else {
			// The tab's own colours apply only if both are set and non-empty. Otherwise the icon
			// and text take the theme colour, and the background stays as the layout or the
			// recycled cell left it.
			if (fragment.homeTabs.get(position).getTAB_TEXT_COLOR() != null
					&& fragment.homeTabs.get(position).getTAB_BG_COLOR() != null
					&& !fragment.homeTabs.get(position).getTAB_TEXT_COLOR()
							.isEmpty()
					&& !fragment.homeTabs.get(position).getTAB_BG_COLOR()
							.isEmpty()) {
				holder.gridLayout.setBackgroundColor(Color.parseColor(fragment.homeTabs
						.get(position).getTAB_BG_COLOR()));
				holder.iconView.setColorFilter(Color.parseColor(fragment.homeTabs
						.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(fragment.homeTabs
						.get(position).getTAB_TEXT_COLOR()));
			} else {
				holder.iconView.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme),
						PorterDuff.Mode.SRC_ATOP);
				holder.titleView.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
			}
		}

		AppLog.debug(
				getClass(),
				"TAB Name--------->"
						+ fragment.homeTabs.get(position).getTAB_NAME()
						+ "----------"
						+ fragment.homeTabs.get(position).getURL_TYPE());

		holder.titleView.setText(fragment.homeTabs.get(position).getTAB_NAME());
		// The icon is shown only when showIcon equals 1, ignoring case, and the tab's icon URL is
		// valid. Picasso sizes it to a third of the cell width and half its height: 179 by 131 for
		// a 538 by 262 cell.
		if ((!(fragment.showIcon == null))
				&& !fragment.showIcon.isEmpty()
				&& fragment.showIcon.equalsIgnoreCase("1")
				&& URLUtil.isValidUrl(fragment.homeTabs.get(position)
						.getICON_URL())) {
			holder.iconView.setVisibility(View.VISIBLE);
			com.squareup.picasso.Picasso.with(fragment.activity)
					.load(fragment.homeTabs.get(position).getICON_URL())
					.placeholder(fragment.getResources().getDrawable(R.drawable.loading))
					.error(fragment.getResources().getDrawable(R.drawable.ic_launcher))
					.resize(itemSize / 3, height / 2).centerInside().into(holder.iconView);

			int textLength = fragment.homeTabs.get(position).getTAB_NAME()
					.length();

			int densityDpi = fragment.activity.getResources()
					.getDisplayMetrics().densityDpi;
			// At other densities the title size follows the name length: 21 to 39 characters give
			// 12, 15 to 19 give 16, and up to 14 give 18. A length of exactly 20, or 40 and more,
			// keeps whatever size the view already had. At density 213 every title is 20.
			if (densityDpi != 213) {
				if (textLength > 20 && textLength < 40) {
					holder.titleView.setTextSize(12);
				} else if (textLength > 14 && textLength < 20) {
					holder.titleView.setTextSize(16);
				} else if (textLength <= 14) {
					holder.titleView.setTextSize(18);
				}
			} else {
				holder.titleView.setTextSize(20);
			}
		} else {
			// Without an icon, the title fills the whole cell and may wrap onto several lines.
			holder.titleView.setSingleLine(false);
			holder.iconView.setVisibility(View.GONE);
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			holder.titleView.setLayoutParams(params);
		}

		return convertView;
	}

}
