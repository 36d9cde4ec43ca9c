/*
 * Binds the fragment's category list to rows that show a name, an optional description and an
 * optional icon, coloured from the selected tab's settings. The adapter displays the owner's own
 * categories list object and keeps a private copy of its starting contents. filter rebuilds the
 * shared list from that copy, so positions that reach the fragment's openCategory keep matching
 * what is on screen. getView reuses row views through a ViewHolder2 stored in each view's tag.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class CategoryListAdapter extends BaseAdapter {
        ImageLoader imageLoader;
        LayoutInflater inflater;
        ViewHolder2 holder;
        /**
         * Same list object as owner.categories, not a copy, so filter changes the fragment's list
         * in place.
         */
        private List<CATEGORY> displayed = null;
        /**
         * Snapshot of the categories taken when the adapter was built; every filter call starts
         * again from it.
         */
        private ArrayList<CATEGORY> allCategories;


    final NestedTabsFragment2 owner;
    CategoryListAdapter(NestedTabsFragment2 fragment) {
        owner = fragment;
        inflater = LayoutInflater.from(owner.activity);
        imageLoader = new ImageLoader(owner.activity,
                R.drawable.ic_launcher);
        displayed = owner.categories;
        allCategories = new ArrayList<CATEGORY>();
        allCategories.addAll(displayed);
    }

    // Filters the categories as per the text.
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        displayed.clear();
        // Empty text restores every category. Otherwise it keeps names that contain the text,
        // ignoring case, in snapshot order. For example, "bin" keeps "Missed Bin" and drops
        // "Street Lights".
        if (charText.length() == 0) {
            displayed.addAll(allCategories);
        } else {
            for (CATEGORY cat : allCategories) {
                if (cat.getC_NAME().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    displayed.add(cat);
                }
            }
        }
        // Without this the view keeps drawing the old row count and positions.
        notifyDataSetChanged();
    }
    @Override
        public int getCount() {
            return displayed.size();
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
            // A new row is inflated and its child views are cached in a ViewHolder2 set as its
            // tag; a recycled row reads that tag back instead.
            if (convertView == null) {
                holder = new ViewHolder2();

                convertView = inflater.inflate(
                        R.layout.login_options_item_layout, parent, false);

                holder.titleView = (TextView) convertView
                        .findViewById(R.id.textTitleHomeListItem);

                holder.contentView = (TextView) convertView
                        .findViewById(R.id.textContentHomeListItem);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                holder.parentLayout=(LinearLayout)convertView.findViewById(R.id.list_item_parent);

                convertView.setTag(holder);


            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            ViewTypefaceHelper.applyTypeface(holder.parentLayout);


            // With row colours and a text colour, the background cycles through tabColors by
            // position: with three colours, position 4 gives index 1. With a text and a background
            // colour, every row uses TAB_BG_COLOR. Otherwise only the text and icon take the app
            // font colour. Color.parseColor throws IllegalArgumentException for any string it
            // cannot parse.
            if (owner.tabColors.size() > 0 &&owner.selectedTab.getTAB_TEXT_COLOR()!=null) {
                int colorPosition = (int)(position % owner.tabColors.size());
                holder.parentLayout.setBackgroundColor(Color.parseColor(owner.tabColors.get(colorPosition)));

                holder.icon.setColorFilter(Color.parseColor(owner.selectedTab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(owner.selectedTab.getTAB_TEXT_COLOR()));
                holder.contentView.setTextColor(Color.parseColor(owner.selectedTab.getTAB_TEXT_COLOR()));
            } else if (owner.selectedTab.getTAB_TEXT_COLOR() != null && owner.selectedTab.getTAB_BG_COLOR() != null) {

                holder.parentLayout.setBackgroundColor(Color.parseColor(owner.selectedTab.getTAB_BG_COLOR()));
                holder.titleView.setTextColor(Color.parseColor(owner.selectedTab.getTAB_TEXT_COLOR()));
                holder.contentView.setTextColor(Color.parseColor(owner.selectedTab.getTAB_TEXT_COLOR()));
                holder.icon.setColorFilter(Color.parseColor(owner.selectedTab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);

            } else {

                holder.icon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
                holder.contentView.setTextColor(Color.parseColor(MCSApplication.fontColour));
                holder.icon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);


            }

            holder.titleView
                    .setText(displayed.get(position).getC_NAME());

            // The description shows only when SHOW_DESC is "1", ignoring case; any other value
            // hides the content view.
            if ((owner.selectedTab!=null)&&!owner.selectedTab.getSHOW_DESC().isEmpty()&&owner.selectedTab.getSHOW_DESC().equalsIgnoreCase("1")) {
                holder.contentView.setText(displayed.get(
                        position).getC_DESCRIPTION());
            } else {
                holder.contentView.setVisibility(View.GONE);
            }




            // Picasso loads the icon from C_IMAGE_URL only when SHOW_ICON is "1" and the URL is
            // valid. The loading drawable shows meanwhile, and the launcher icon shows on failure;
            // centerInside keeps the image within the resize bounds.
            if ((owner.selectedTab != null) && (owner.selectedTab.getSHOW_ICON()!=null)&&owner.selectedTab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(displayed.get(position).getC_IMAGE_URL())) {

                holder.icon.setVisibility(View.VISIBLE);
                com.squareup.picasso.Picasso.with(owner.activity)
                        .load(displayed.get(position).getC_IMAGE_URL())
                        .placeholder(owner.getResources().getDrawable(R.drawable.loading))
                        .error(owner.getResources().getDrawable(R.drawable.ic_launcher))
                        .centerInside()
                        .resize((int)owner.getResources().getDimension(R.dimen.list_item_image_height), (int)owner.getResources().getDimension(R.dimen.list_item_image_width))
                        .into(holder.icon);

            }else{
                holder.icon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
