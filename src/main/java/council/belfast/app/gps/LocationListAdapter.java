/*
 * Supplies the rows of the map activity's drawer menu from parallel arrays that the activity
 * holds: titles, values, image URLs and brand-colour flags, all indexed by row position. getView
 * reuses recycled rows through a ListItemHolder kept in the view tag. It tints the icon when the
 * row's flag matches, loads the icon image with Picasso and fills the title and subtitle.
 */
package council.belfast.app.gps;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class LocationListAdapter extends BaseAdapter {
	final MCSMapActivity activity;
	LayoutInflater inflater;
	ListItemHolder holder;

	ImageLoader thumbnailLoader;

	public LocationListAdapter(
			MCSMapActivity activity_) {
		this.activity = activity_;

		inflater = LayoutInflater.from(this.activity);
		thumbnailLoader = new ImageLoader(this.activity,
				R.drawable.ic_launcher);
	}

	@Override
	public int getCount() {
		// The row count comes from menuTitles alone, so menuValues, menuImageUrls and
		// menuBrandColours must be at least as long, or getView throws
		// ArrayIndexOutOfBoundsException.
		return activity.menuTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// A null convertView means there is no recycled row, so one is inflated and its views are
		// cached in the tag. Otherwise the holder stored earlier is read back.
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item, parent, false);

			holder = new ListItemHolder();
			holder.titleView = (TextView) view.findViewById(R.id.textView1);
			holder.subtitleView = (TextView) view.findViewById(R.id.textView2);
			holder.iconView = (ImageView) view.findViewById(R.id.iamgeview);
			holder.rowLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
			view.setTag(holder);
		} else {
			holder = (ListItemHolder) view.getTag();
		}

		ViewTypefaceHelper.applyTypeface(holder.rowLayout);
		// tint the icon with the brand colour when its flag matches
		if (AppUtils.isFlagSet(activity.brandColour,
				activity.menuBrandColours[position])) {
			holder.iconView.setColorFilter(
					Color.parseColor(MCSApplication.iosAppTheme),
					PorterDuff.Mode.SRC_ATOP);
		} else {
			// The filter must be cleared because a recycled row may still carry the tint from the
			// position it showed before.
			holder.iconView.setColorFilter(null);
		}

		// The launcher icon is shown while the image loads and again if the URL fails to load.
		com.squareup.picasso.Picasso.with(activity)
				.load(activity.menuImageUrls[position])
				.placeholder(
						activity.getResources().getDrawable(
								R.drawable.ic_launcher))
				.error(
						activity.getResources().getDrawable(
								R.drawable.ic_launcher))
				.into(holder.iconView);

		holder.titleView.setText(activity.menuTitles[position]);
		// Color.parseColor throws IllegalArgumentException if fontColour is not a colour string.
		holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
		holder.subtitleView.setText(activity.menuValues[position]);
		return view;

	}
}
