/*
 * Builds list rows for the more fragment's tabs, one row per entry in fragment.homeTabs. getView
 * inflates or reuses a row and keeps its views in a TabViewHolder stored as the row tag. It
 * colours the row from the fragment's shared colour list, then from the tab's own text and
 * background colours, then from the application default, in that order. It then sets the tab name,
 * fills the description only when showDesc is "1", and loads the icon with Picasso only when
 * showIcon is "1" and the icon URL is valid.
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

class MoreListAdapter extends BaseAdapter{
    LayoutInflater inflater;
    /**
     * Holds the row being bound; getView reassigns it on each call.
     */
    TabViewHolder holder;
    final MoreFragment fragment;

    MoreListAdapter(MoreFragment fragment) {
        this.fragment = fragment;
        AppLog.error(getClass(),"===More MoreListAdapter==");
        inflater = LayoutInflater.from(this.fragment.activity);

    }
    @Override
    public int getCount() {
        return fragment.homeTabs.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; position is the only link back to fragment.homeTabs.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if(row == null)
        {

            // The holder's container is list_item_parent in this item layout; ViewTypefaceHelper
            // below applies the app typeface to it.
            row = inflater.inflate(R.layout.login_options_item_layout, parent, false);
            holder = new TabViewHolder();
            holder.titleView = (TextView) row.findViewById(R.id.textTitleHomeListItem);
            holder.subtitleView = (TextView) row.findViewById(R.id.textContentHomeListItem);
            holder.iconView = (ImageView) row.findViewById(R.id.imageHomeListItem);
            holder.gridLayout = (LinearLayout)row.findViewById(R.id.list_item_parent);
            row.setTag(holder);

        }
        else
        {
            holder = (TabViewHolder) row.getTag();
        }
        ViewTypefaceHelper.applyTypeface(holder.gridLayout);

         // Shared colours cycle by position, so with two colours even rows get the first and odd
         // rows the second; textColor tints the icon and both texts.
         if(fragment.tabColors.size()>0 && fragment.textColor!=null){
            int color_to_set = position % fragment.tabColors.size();
             holder.gridLayout.setBackgroundColor(Color.parseColor(fragment.tabColors.get(color_to_set)));
             holder.iconView.setColorFilter(Color.parseColor(fragment.textColor), PorterDuff.Mode.SRC_ATOP);
             holder.titleView.setTextColor(Color.parseColor(fragment.textColor));
             holder.subtitleView.setTextColor(Color.parseColor(fragment.textColor));
         }
         else if(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()!=null && fragment.homeTabs.get(position).getTAB_BG_COLOR()!=null && !fragment.homeTabs.get(position).getTAB_TEXT_COLOR().isEmpty() && !fragment.homeTabs.get(position).getTAB_BG_COLOR().isEmpty()) {
             holder.gridLayout.setBackgroundColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_BG_COLOR()));
             holder.iconView.setColorFilter(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
             holder.titleView.setTextColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()));
             holder.subtitleView.setTextColor(Color.parseColor(fragment.homeTabs.get(position).getTAB_TEXT_COLOR()));
         }
        else
         {
             // The text and the icon tint fall back to the default colour; the background is
             // cleared.
             holder.gridLayout.setBackgroundDrawable(null);
             holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
             holder.subtitleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
             holder.iconView.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);

         }


        AppLog.error(getClass(),"=======Tab Name==="+fragment.homeTabs.get(position).getTAB_NAME());
        holder.titleView.setText(fragment.homeTabs.get(position).getTAB_NAME());
        // showDesc is compared with "1" ignoring case; a null description is shown as empty text,
        // not hidden.
        if((fragment.showDesc!=null && !fragment.showDesc.isEmpty() && fragment.showDesc.equalsIgnoreCase("1"))) {


            holder.subtitleView.setText(fragment.homeTabs.get(position).getDESCRIPTION()!=null?fragment.homeTabs.get(position).getDESCRIPTION():"");

        }

        else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        // An off showIcon flag and an invalid ICON_URL both set the icon to GONE, so the text
        // takes up the freed space.
        if((fragment.showIcon!=null && !fragment.showIcon.isEmpty()) && fragment.showIcon.equalsIgnoreCase("1")){
            if(URLUtil.isValidUrl(fragment.homeTabs.get(position).getICON_URL())) {
                holder.iconView.setVisibility(View.VISIBLE);
                // Picasso shows the loading drawable while fetching and the launcher icon on
                // failure, scaling the image inside the list_item_image dimensions while keeping
                // its aspect ratio.
                com.squareup.picasso.Picasso.with(fragment.activity)
                        .load(fragment.homeTabs.get(position).getICON_URL())
                        .placeholder(fragment.getResources().getDrawable(R.drawable.loading))
                        .error(fragment.getResources().getDrawable(R.drawable.ic_launcher))
                        .centerInside()
                        .resize((int) fragment.getResources().getDimension(R.dimen.list_item_image_height), (int) fragment.getResources().getDimension(R.dimen.list_item_image_width))
                        .into(holder.iconView);
            }
            else {
                holder.iconView.setVisibility(View.GONE);
            }
        }

        else {
            holder.iconView.setVisibility(View.GONE);
        }

        return row;
    }
}
