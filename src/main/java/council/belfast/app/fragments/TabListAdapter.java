/*
 * Builds list rows for the grid fragment's child tabs, one row per entry in fragment.childTabs, as
 * the list counterpart of GridTabAdapter2. getView reuses or inflates a row, caches its views in a
 * TabViewHolder2 kept as the row tag, and colours it from the fragment's shared colour list, then
 * the tab's own colours, then the application default. It then sets the title and shows the
 * description when either the fragment-wide flag or the tab's own SHOW_DESC flag allows it. Last,
 * it loads the icon with Picasso when showIcon is "1" and the URL is valid.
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
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class TabListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * Holds the row being bound; getView reassigns it on each call.
         */
        TabViewHolder2 holder;
final TabGridFragment fragment;

    TabListAdapter(TabGridFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(this.fragment.hostActivity);

    }

    @Override
    public int getCount() {
        return fragment.childTabs.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; position is the only link back to fragment.childTabs.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {

            // This is the same item layout MoreListAdapter uses, so the container id is
            // list_item_parent and contentView is filled here.
            row = inflater.inflate(R.layout.login_options_item_layout, parent, false);
            holder = new TabViewHolder2();
            holder.titleView = (TextView) row.findViewById(R.id.textTitleHomeListItem);
            holder.contentView = (TextView) row.findViewById(R.id.textContentHomeListItem);
            holder.imageView = (ImageView) row.findViewById(R.id.imageHomeListItem);
            holder.parentLayout = (LinearLayout) row.findViewById(R.id.list_item_parent);
            row.setTag(holder);
        } else {

            holder = (TabViewHolder2) row.getTag();

        }


        ViewTypefaceHelper.applyTypeface(holder.parentLayout);
        AppLog.error(getClass(), "" + fragment.childTabs.get(position).getTAB_NAME());
        AppLog.error(getClass(), "" + fragment.childTabs.get(position).getTAB_TEXT_COLOR());
        AppLog.error(getClass(), "" + fragment.childTabs.get(position).getTAB_BG_COLOR());
        // Shared colours cycle by position, so with four colours position 6 uses index 2;
        // textColor tints the icon, title and description.
        if (fragment.tabColors.size() > 0 && fragment.textColor != null) {
            int color_to_set = position % fragment.tabColors.size();
            holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.tabColors.get(color_to_set)));
            holder.imageView.setColorFilter(Color.parseColor(fragment.textColor), PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(fragment.textColor));
            holder.contentView.setTextColor(Color.parseColor(fragment.textColor));
        }else if (fragment.childTabs.get(position).getTAB_TEXT_COLOR() != null && fragment.childTabs.get(position).getTAB_BG_COLOR() != null && !fragment.childTabs.get(position).getTAB_TEXT_COLOR().isEmpty() && !fragment.childTabs.get(position).getTAB_BG_COLOR().isEmpty()) {
            holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.childTabs.get(position).getTAB_BG_COLOR()));
            holder.imageView.setColorFilter(Color.parseColor(fragment.childTabs.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(fragment.childTabs.get(position).getTAB_TEXT_COLOR()));
            holder.contentView.setTextColor(Color.parseColor(fragment.childTabs.get(position).getTAB_TEXT_COLOR()));
        } else {
            //if Tab color is not available will take the application's default one
            holder.parentLayout.setBackgroundDrawable(null);
            holder.imageView.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
            holder.contentView.setTextColor(Color.parseColor(MCSApplication.fontColour));

        }
        AppLog.error(getClass(), "=======Tab Name===" + fragment.childTabs.get(position).getTAB_NAME());


        holder.titleView.setText(fragment.childTabs.get(position).getTAB_NAME());
        // The description shows if the fragment's showDescription is "1", or if the tab's
        // SHOW_DESC is "1" and its description is non-empty; with the flag off, SHOW_DESC "1" and
        // description "Bins" shows "Bins", while an empty description hides the view.
        if (((fragment.showDescription != null && !fragment.showDescription.isEmpty() && fragment.showDescription.equalsIgnoreCase("1") || (fragment.childTabs.get(position).getSHOW_DESC() != null && fragment.childTabs.get(position).getSHOW_DESC().equalsIgnoreCase("1") && fragment.childTabs.get(position).getDESCRIPTION() != null && !fragment.childTabs.get(position).getDESCRIPTION().isEmpty())))) {

            // a recycled row may have hidden the description before
            holder.contentView.setVisibility(View.VISIBLE);
            // When the fragment flag is on, a null description shows as empty text instead of
            // hiding the view.
            holder.contentView.setText(fragment.childTabs.get(position).getDESCRIPTION() != null ? fragment.childTabs.get(position).getDESCRIPTION() : "");

        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        // An off showIcon flag or an invalid ICON_URL sets the icon to GONE, so the texts take up
        // its space.
        if ((fragment.showIcon != null && !fragment.showIcon.isEmpty()) && fragment.showIcon.equals("1")) {
            if (URLUtil.isValidUrl(fragment.childTabs.get(position).getICON_URL())) {
                holder.imageView.setVisibility(View.VISIBLE);
                // Picasso shows the loading drawable while fetching and the launcher icon on
                // failure, scaling the image inside the list_item_image dimensions.
                com.squareup.picasso.Picasso.with(fragment.hostActivity)
                        .load(fragment.childTabs.get(position).getICON_URL())
                        .placeholder(fragment.getResources().getDrawable(R.drawable.loading))
                        .error(fragment.getResources().getDrawable(R.drawable.ic_launcher))
                        .centerInside()
                        .resize((int) fragment.getResources().getDimension(R.dimen.list_item_image_height), (int) fragment.getResources().getDimension(R.dimen.list_item_image_width))
                        .into(holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        return row;
    }
}
