package council.belfast.app;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM;
import council.belfast.app.mobileWorker.pojos.SUB_PARAM_;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

/**
 * Adapter for both side menus. "LEFT_MENU" rows come from MW_INCIDENT_SIDEBAR sub-params, and any
 * other type reads MW_INCIDENT_SORT sub-params. The row holder lives on the activity, not in this
 * adapter.
 */
class MenuAdapter extends BaseAdapter {
	String menuType;
	final MobileWorkerActivity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;

	/**
	 * 
	 * Description: Creates the adapter for the given menu type ("LEFT_MENU"
	 * for the left menu, anything else for the right menu).
	 * 
	 */

	public MenuAdapter(MobileWorkerActivity activity, String name) {
		this.activity = activity;
		menuType = name;

		/**
		 * 
		 * Description: Creating instance for LayoutInflater to inflate
		 * the views and adding to the main view layout.
		 * 
		 */
		inflater = LayoutInflater.from(this.activity);

		imageLoader = new ImageLoader(this.activity, R.drawable.ic_launcher);
	}

	/**
	 * 
	 * Description: Returns the number of rows to be displayed in a specific
	 * menu.
	 * 
	 */
	@Override
	public int getCount() {

		// The right menu counts its MW_INCIDENT_SORT sub-params on its own, whatever the sidebar
		// holds, and leaves the left menu's count in activity.sidebarItemCount alone.
		if (!menuType.equalsIgnoreCase("LEFT_MENU")) {
			return activity.mwParams.getMW_INCIDENT_SORT() != null
					&& activity.mwParams.getMW_INCIDENT_SORT().getSUB_PARAMS() != null
					? activity.mwParams.getMW_INCIDENT_SORT().getSUB_PARAMS().size() : 0;
		}

		/**
		 * Checking For Sub Parameters For Incident Side Bar (Left Menu)
		 */

		if (activity.mwParams.getMW_INCIDENT_SIDEBAR() != null) {

			// When the sidebar or its SUB_PARAMS is null, the previous value is returned unchanged.
			if (activity.mwParams.getMW_INCIDENT_SIDEBAR()
					.getSUB_PARAMS() != null) {
				activity.sidebarItemCount = activity.mwParams.getMW_INCIDENT_SIDEBAR()
						.getSUB_PARAMS().size();
			}
		}

		return activity.sidebarItemCount;
	}

	/**
	 * 
	 * Description: Current Menu Row item.
	 * 
	 */
	Object selectedItem;

	/**
	 * Always null; getView reads rows by position straight from the config.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * 
	 * <p>
	 * Description: Row ids are not used; always 0.
	 * </p>
	 * 
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 
	 * <p>
	 * Description: Prepare the View for current Menu row item by inflating the
	 * basic view.
	 * </p>
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row has its child views looked up once and stored as the view's tag, and a
		// recycled row reuses that tag. activity.menuController therefore refers only to the row
		// currently being bound.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item, parent, false);

			activity.menuController = new ItemViewHolder(
					MenuAdapter.this);

			activity.menuController.titleView = (TextView) convertView
					.findViewById(R.id.textView1);
			activity.menuController.subtitleView = (TextView) convertView
					.findViewById(R.id.textView2);

			activity.menuController.iconView = (ImageView) convertView
					.findViewById(R.id.iamgeview);

			activity.menuController.thumbnailView = (ImageView) convertView
					.findViewById(R.id.check_mark);

			activity.menuController.container = (LinearLayout) convertView
					.findViewById(R.id.parent_layout);
			// Storing Holder for Current Menu item for further use.
			convertView.setTag(activity.menuController);
		} else {
			activity.menuController = (ItemViewHolder) convertView
					.getTag();
		}

		// Applying Common Typeface To The Menu.
		ViewTypefaceHelper.applyTypeface(activity.menuController.container);

		/**
		 * 
		 * <p>
		 * Description: Checking menu type is for Left Menu
		 * </p>
		 * 
		 */
		if (menuType.equalsIgnoreCase("LEFT_MENU")) {
			/**
			 * 
			 * <p>
			 * Description:Fetching sub parameter object with current row
			 * position
			 * </p>
			 * 
			 */
			selectedItem = (SUB_PARAM) activity.mwParams.getMW_INCIDENT_SIDEBAR()
					.getSUB_PARAMS().get(position);
			// Visibility is set on every bind so a recycled row never keeps an earlier state.
			activity.menuController.titleView.setVisibility(View.VISIBLE);
			activity.menuController.subtitleView.setVisibility(View.VISIBLE);
			// Adding title to the menu item.
			activity.menuController.titleView
					.setText(((SUB_PARAM) selectedItem)
							.getSP_TITLE());
			activity.menuController.subtitleView
					.setText(((SUB_PARAM) selectedItem)
							.getSP_VALUE());
			// Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
			// string such as "#RRGGBB".
			activity.menuController.titleView.setTextColor(Color
					.parseColor(MCSApplication.iosAppTheme));

			// The filter is cleared explicitly when the flag is off, because a recycled ImageView
			// keeps whatever filter it had before.
			if (AppUtils.isFlagSet(
					activity.brandColour, null)) {

				activity.menuController.iconView.setColorFilter(Color
						.parseColor(MCSApplication.iosAppTheme),
						android.graphics.PorterDuff.Mode.SRC_ATOP);
			} else {

				activity.menuController.iconView.setColorFilter(null);
			}

			// The colour filter is set before this chain targets iconView, so the tint choice
			// applies to the image it receives.
			Picasso.with(activity)
					.load(((SUB_PARAM) selectedItem).getSP_IMAGE_URL())
					.placeholder(activity.getResources()
							.getDrawable(R.drawable.loading))
					.error(activity.getResources().getDrawable(
							R.drawable.ic_launcher))
					.resize(activity
							.getResources()
							.getInteger(
									R.integer.list_item_image_height),
							activity.getResources()
									.getInteger(R.integer.list_item_image_width)).centerInside()
					.into(activity.menuController.iconView);
		} else {
			/**
			 * 
			 * <p>
			 * Description:Fetching sub parameter object with current row
			 * position
			 * </p>
			 * 
			 */
			selectedItem = (SUB_PARAM_) activity.mwParams.getMW_INCIDENT_SORT()
					.getSUB_PARAMS().get(position);
			// This branch mirrors the left-menu one but casts to SUB_PARAM_, the item type of
			// MW_INCIDENT_SORT. Row layout changes must be made in both branches.
			activity.menuController.titleView.setVisibility(View.VISIBLE);
			activity.menuController.subtitleView.setVisibility(View.VISIBLE);
			// Adding title to the menu item.
			activity.menuController.titleView
					.setText(((SUB_PARAM_) selectedItem)
							.getSP_TITLE());
			activity.menuController.subtitleView
					.setText(((SUB_PARAM_) selectedItem)
							.getSP_VALUE());
			activity.menuController.titleView.setTextColor(Color
					.parseColor(MCSApplication.iosAppTheme));

			if (AppUtils.isFlagSet(
					activity.brandColour, null)) {

				activity.menuController.iconView.setColorFilter(Color
						.parseColor(MCSApplication.iosAppTheme),
						android.graphics.PorterDuff.Mode.SRC_ATOP);
			} else {

				activity.menuController.iconView.setColorFilter(null);
			}

			Picasso.with(activity)
					.load(((SUB_PARAM_) selectedItem).getSP_IMAGE_URL())
					.placeholder(activity.getResources()
							.getDrawable(R.drawable.loading))
					.error(activity.getResources().getDrawable(
							R.drawable.ic_launcher))
					.resize(activity
							.getResources()
							.getInteger(
									R.integer.list_item_image_height),
							activity.getResources()
									.getInteger(R.integer.list_item_image_width)).centerInside()
					.into(activity.menuController.iconView);
		}
		return convertView;

	}
}
