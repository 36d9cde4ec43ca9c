/*
 * Fills a list of HomeFragment tabs, one row per tab, with a title, an optional description and an
 * optional remote icon. Row colours come from the fragment's palette, the tab's own colours or the
 * app font colour. Like GridTabAdapter, it aliases fragment.homeTabs and keeps a full copy in
 * allTabs, so filter() narrows the shared list in place and then notifies fragment.listAdapter.
 * getView indexes fragment.homeTabs, which is the same list that getCount() measures.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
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
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

class ListTabAdapter extends BaseAdapter {
	final HomeFragment fragment;
	public ListTabAdapter(HomeFragment fragment) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.hostActivity);
		// Same list object as fragment.homeTabs; allTabs is the copy made here and is used to
		// refill the list.
		tabs = fragment.homeTabs;
		allTabs = new ArrayList<Tab>();
		allTabs.addAll(tabs);
	}
	private List<Tab> tabs = null;
	private ArrayList<Tab> allTabs;
	ViewHolder holder;
	LayoutInflater inflater;

	/**
	 * Keeps only tabs whose lower-cased name contains the lower-cased text; for example, "PARK"
	 * keeps "Parking Permits". An empty string brings back every tab from allTabs.
	 */
	public void filter(String text) {
		text = text.toLowerCase();
		tabs.clear();
		if (text.length() == 0) {
			tabs.addAll(allTabs);
		}

		else {
			for (Tab tab : allTabs) {
				if (tab.getTAB_NAME().toLowerCase().contains(text)) {
					tabs.add(tab);
				}
			}
		}
		// Refreshes fragment.listAdapter, which redraws this list only if that field holds this
		// adapter.
		fragment.listAdapter.notifyDataSetChanged();
	}

	public long getItemId(int position) {
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public int getCount() {
		return tabs.size();
	}

	public View getView(int position, View view, ViewGroup parent) {

		// The holder is built once per inflated row and stored as the view's tag, so recycled rows
		// skip the findViewById calls.
		if (view == null) {
			view = inflater.inflate(R.layout.login_options_item_layout, parent,
					false);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.textTitleHomeListItem);
			holder.content = (TextView) view
					.findViewById(R.id.textContentHomeListItem);
			holder.icon = (ImageView) view.findViewById(R.id.imageHomeListItem);
			holder.parent = (LinearLayout) view.findViewById(R.id.list_item_parent);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ViewTypefaceHelper.applyTypeface(holder.parent);

		
			// The fragment palette is cycled by position; with 4 colours, row 5 gets colour 1. The
			// icon, title and description all use the fragment's text colour.
			if (fragment.arrayColours.size() > 0 && fragment.textColour != null) {
				int index = position % fragment.arrayColours.size();
				holder.parent.setBackgroundColor(Color.parseColor(fragment.arrayColours.get(index)));
				holder.icon.setColorFilter(Color.parseColor(fragment.textColour),android.graphics.PorterDuff.Mode.SRC_ATOP);
				holder.title.setTextColor(Color.parseColor(fragment.textColour));
				holder.content.setTextColor(Color.parseColor(fragment.textColour));
			} else {
				// Per-tab colours are used only when both the text and background colours are
				// present and non-empty.
				if (fragment.homeTabs.get(position).getTAB_TEXT_COLOR() != null && fragment.homeTabs.get(position).getTAB_BG_COLOR() != null && !fragment.homeTabs.get(position).getTAB_TEXT_COLOR().isEmpty() && !fragment.homeTabs.get(position).getTAB_BG_COLOR().isEmpty()) {

					
					holder.parent.setBackgroundColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_BG_COLOR()));
					holder.icon.setColorFilter(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()),android.graphics.PorterDuff.Mode.SRC_ATOP);
					holder.title.setTextColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()));
					holder.content.setTextColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()));
					
				} else {
					// The background is cleared here so that a recycled row does not keep another
					// tab's colour.
					holder.parent.setBackgroundDrawable(null);
					holder.icon.setColorFilter(Color.parseColor(MCSApplication.fontColour),android.graphics.PorterDuff.Mode.SRC_ATOP);
					holder.title.setTextColor(Color.parseColor(MCSApplication.fontColour));
					holder.content.setTextColor(Color.parseColor(MCSApplication.fontColour));
				}
			}
		AppLog.error(getClass(), "=======Tab Name===" + fragment.homeTabs.get(position).getTAB_NAME());
		holder.title.setText(fragment.homeTabs.get(position).getTAB_NAME());
		// The description is shown only when showDesc is "1" (any case); a null description is
		// shown as empty text.
		if (fragment.showDesc != null && !fragment.showDesc.isEmpty() && fragment.showDesc.equalsIgnoreCase("1")) {
			holder.content.setText(fragment.homeTabs.get(position)
					.getDESCRIPTION() != null ? fragment.homeTabs.get(position).getDESCRIPTION() : "");
		} else {
			holder.content.setVisibility(View.GONE);

		}
		if (fragment.showIcon != null && !fragment.showIcon.isEmpty() && fragment.showIcon.equalsIgnoreCase("1")) {
			if(URLUtil.isValidUrl(fragment.homeTabs.get(position).getHOME_ICON_URL()))
			{
			holder.icon.setVisibility(View.VISIBLE);
			// The image loaded is the tab's ICON_URL, sized from the list_item_image dimension
			// resources with centerInside; the loading drawable shows meanwhile and the launcher
			// drawable is used on failure.
			Picasso.with(fragment.hostActivity)
					.load(fragment.homeTabs.get(position).getICON_URL())
					.placeholder(fragment.getResources().getDrawable(R.drawable.loading))
					.error(fragment.getResources().getDrawable(R.drawable.ic_launcher)).centerInside()
					.resize((int) fragment.getResources().getDimension(R.dimen.list_item_image_height),(int) fragment.getResources().getDimension(R.dimen.list_item_image_width))
					.into(holder.icon);
			}
			else
			{
				holder.icon.setVisibility(View.GONE);
			}
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		
		return view;
	}
}
