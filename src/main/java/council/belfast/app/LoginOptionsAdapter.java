/*
 * Feeds a ListView with login option rows built from a list of SUB_PARAM items. Each row shows a
 * title, a value and an image. The image is tinted with the app theme colour only when the
 * client's brand-colour flags match the item's flag. Rows are recycled through ListItemHolder
 * tags. The row count is fixed at construction from the list passed in.
 */
package council.belfast.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

/**
 * Adapter to display items in a list view.	 
 */

public class LoginOptionsAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	/**
	 * The holder and selectedItem fields are overwritten on every getView call, so they only
	 * describe the row that is currently being built.
	 */
	ListItemHolder holder;
	int itemCount;
	SUB_PARAM selectedItem;
	Object items;
	boolean enabled;
	private Context context;
	ImageLoader imageLoader;
	CLIENT_PARAMS clientParams;

	/**
	 * items is typed as Object, and only an ArrayList of SUB_PARAM is counted. clientParams is
	 * read once here, so later changes to it are not picked up by this adapter.
	 */
	public LoginOptionsAdapter(Context context, Object items, boolean enabled) {
		super();
		this.items = items;
		this.enabled = enabled;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = new ImageLoader(context,R.drawable.ic_launcher);
		clientParams = AppUtils.getClientParams(context);
		// For any non-ArrayList input, itemCount stays 0. The list then asks for no rows, so the
		// ArrayList cast in getView is never reached.
		if (items instanceof ArrayList)
			itemCount = (((ArrayList<SUB_PARAM>) this.items)).size();
	}

	@Override
	public int getCount() {
		// The size is taken once in the constructor. Changing the list afterwards does not change
		// the count.
		return itemCount;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position and an id of 0, so item data cannot be read back through
		// the adapter.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/**
		 * This is an efficient way of rendering a list item.
		 */
		if (convertView == null) {
			// Inflate a new row only when there is no recycled view. Otherwise the holder saved in
			// the recycled view's tag gives the child views without another lookup.
			convertView = inflater.inflate(R.layout.login_options_item_layout,
					parent, false);
			holder = new ListItemHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textTitleHomeListItem);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.textContentHomeListItem);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageHomeListItem);
			holder.parentLayout = ((LinearLayout) convertView.findViewById(R.id.list_item_parent));
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}

		// Typeface and colour are applied on every call, recycled rows included. Color.parseColor
		// throws IllegalArgumentException if fontColour is not a parsable colour string.
		ViewTypefaceHelper.applyTypeface(holder.parentLayout);
		holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
		/**
		 * Get the object from the items arraylist.
		 */
		selectedItem = ((ArrayList<SUB_PARAM>) items).get(position);

		/**
		 * Update the view depending on the actual object.
		 * 
		 */
		if (selectedItem.getSP_TITLE() != null
				&& !selectedItem.getSP_TITLE().equalsIgnoreCase("")) {
			holder.titleView.setText(selectedItem.getSP_TITLE());
		}

		if (selectedItem.getSP_VALUE() != null
				&& !selectedItem.getSP_VALUE().equalsIgnoreCase("")) {
			holder.contentView.setText(selectedItem.getSP_VALUE());
		}

		// Every branch here sets the colour filter, either to the theme tint or to null. This way
		// a recycled row never keeps the tint of the item it showed before. The tint is applied
		// only when the client parameters, their APPLY_BRAND_COLOUR value and the item's flag are
		// all non-null and AppUtils.isFlagSet accepts them.
		if (clientParams != null)
		{
			if (clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null && selectedItem.getSP_APPLY_BRAND_COLOUR() != null)
			{
				if (AppUtils.isFlagSet(clientParams.getAPPLY_BRAND_COLOUR().getVALUE(), selectedItem.getSP_APPLY_BRAND_COLOUR()))
					holder.imageView.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
				else
					holder.imageView.setColorFilter(null);
			}
			else
				holder.imageView.setColorFilter(null);
		}
		else
			holder.imageView.setColorFilter(null);
		
		// Picasso shows the loading drawable while it fetches the item's image URL and the
		// launcher icon if the fetch fails. The image is resized from the list item dimension
		// resources and centred inside the target.
		Picasso.with(context).load(selectedItem.getSP_IMAGE_URL()).placeholder(context.getResources().getDrawable(R.drawable.loading)).error(context.getResources().getDrawable(R.drawable.ic_launcher)).centerInside().resize((int)context.getResources().getDimension(R.dimen.list_item_image_height),(int)context.getResources().getDimension(R.dimen.list_item_image_width)).into(holder.imageView);
		
		return convertView;
	}

}
