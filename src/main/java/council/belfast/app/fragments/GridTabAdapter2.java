/*
 * Builds the grid cells for the grid fragment's child tabs, one cell per entry in
 * fragment.childTabs. getView reuses or inflates a cell, caches its views in a TabViewHolder2 kept
 * as the view tag, and sizes the cell from the screen metrics. It then picks colours from three
 * sources in order: the fragment's shared colour list with its text colour, the tab's own colours,
 * and the application default. Finally it either loads the tab icon with Picasso and sizes the
 * title by name length, or hides the icon and lets the title fill the cell.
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

class GridTabAdapter2 extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Holds the cell being bound; getView reassigns it on each call, so it means nothing between
     * calls.
     */
    TabViewHolder2 holder;

    final TabGridFragment fragment;

    public GridTabAdapter2(TabGridFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(this.fragment.hostActivity);


    }

    @Override
    public int getCount() {
        return fragment.childTabs.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; position is the only link back to
        // fragment.childTabs.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {

            // attachToRoot is false because the grid itself adds the returned cell.
            row = inflater.inflate(R.layout.grid_layout, parent, false);
            holder = new TabViewHolder2();
            holder.titleView = (TextView) row.findViewById(R.id.textTitleHomeListItem);
            holder.imageView = (ImageView) row.findViewById(R.id.imageHomeListItem);
            holder.parentLayout = (LinearLayout) row.findViewById(R.id.grid_layout_parent);
            row.setTag(holder);
        } else {

            holder = (TabViewHolder2) row.getTag();

        }

        ViewTypefaceHelper.applyTypeface(holder.parentLayout);
        DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();

        // Half the screen width gives two columns; the 2 px taken off below make room for the 1 px
        // margin on each side.
        int width = metrics.widthPixels / 2;
        int height = metrics.heightPixels;

        // Take off for ad and tabs

        width = width - 2;
        int add_height = (int) (height * .20);
        // Worked example: a 1920 px screen with a 60 px status bar and a 100 px tab bar gives 1920
        // - 384 - 160 = 1376, and dividing by 5 gives 275 px cells, so five rows fit.
        height = (int) ((metrics.heightPixels - ( metrics.heightPixels * .20) )- (AppUtils.getStatusBarHeight(fragment.hostActivity)+AppUtils.getTabBarHeight(fragment.hostActivity)));
        height = (int) (height / 5);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, height);
        int padding =1;
        llp.setMargins(padding, padding, padding, padding);
        holder.parentLayout.setLayoutParams(llp);
        // Made visible first because a recycled cell may have hidden the icon; the no-icon
        // branches below hide it again.
        holder.imageView.setVisibility(View.VISIBLE);
        // Shared colours take priority and cycle by position; with three colours, position 4 uses
        // index 1. Color.parseColor throws on a colour string it cannot parse.
        if(fragment.tabColors.size()>0 && fragment.textColor!=null){
            int color_to_set = position % fragment.tabColors.size();
            holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.tabColors.get(color_to_set)));
            holder.imageView.setColorFilter(Color.parseColor(fragment.textColor), PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(fragment.textColor));
        }
        else if (fragment.childTabs.get(position).getTAB_BG_COLOR()!=null && !fragment.childTabs.get(position).getTAB_BG_COLOR().isEmpty()) {

            if(fragment.childTabs.get(position).getHEADER_FONT_IMAGE_COLOR()!=null && !fragment.childTabs.get(position).getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.childTabs.get(position).getTAB_BG_COLOR()));
                holder.imageView.setColorFilter(Color.parseColor(fragment.childTabs.get(position).getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(fragment.childTabs.get(position).getHEADER_FONT_IMAGE_COLOR()));
            }
            else if(fragment.childTabs.get(position).getTAB_TEXT_COLOR()!=null && !fragment.childTabs.get(position).getTAB_TEXT_COLOR().isEmpty()) {
                holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.childTabs.get(position).getTAB_BG_COLOR()));
                holder.imageView.setColorFilter(Color.parseColor(fragment.childTabs.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(fragment.childTabs.get(position).getTAB_TEXT_COLOR()));
            }

        } else {
            //if Tab color is not available will take the application's default one

            holder.parentLayout.setBackgroundColor(Color.WHITE);
            // Only the tint and text take MCSApplication.fontColour; the background is fixed
            // white.
            holder.imageView.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));

        }

        AppLog.debug(getClass(), "TAB Name--------->" + fragment.childTabs.get(position).getTAB_NAME() + "----------" + fragment.childTabs.get(position).getURL_TYPE());
        // Icons appear only when the fragment's showIcon flag equals "1"; a tab whose ICON_URL is
        // not a valid URL is laid out as if it had no icon.
        if((fragment.showIcon!=null && !fragment.showIcon.isEmpty()) && fragment.showIcon.equalsIgnoreCase("1")) {


            if (URLUtil.isValidUrl(fragment.childTabs.get(position).getICON_URL())) {


                holder.imageView.setVisibility(View.VISIBLE);
                // Picasso shows the loading drawable while fetching and the launcher icon on
                // failure, scaling the image inside a third of the cell width and half its height
                // while keeping its aspect ratio.
                com.squareup.picasso.Picasso.with(fragment.hostActivity)
                        .load(fragment.childTabs.get(position).getICON_URL())
                        .placeholder(fragment.getResources().getDrawable(R.drawable.loading))
                        .error(fragment.getResources().getDrawable(R.drawable.ic_launcher))
                        .resize(width / 3, height / 2)
                        .centerInside()
                        .into(holder.imageView);


                int len   = -1;
                len = fragment.childTabs.get(position).getTAB_NAME().length();

                // Away from TV density, text size follows name length: names of 21 to 39
                // characters get 12, 15 to 19 get 16, and 14 or fewer get 18, so a 17-character
                // name gets 16.
                if(fragment.hostActivity.getResources().getDisplayMetrics().densityDpi!= DisplayMetrics.DENSITY_TV){
                    if (len > 20 && len < 40) {
                        holder.titleView.setTextSize(12);
                    } else if (len > 14 && len < 20) {
                        holder.titleView.setTextSize(16);
                    } else if (len <= 14) {
                        holder.titleView.setTextSize(18);
                    }


                }
                else {
                    holder.titleView.setTextSize(20);
                }





            } else {

                // Without an icon, the title is enlarged, may wrap onto several lines, and is
                // stretched to fill the whole cell.
                holder.titleView.setTextSize(20);
                holder.titleView.setSingleLine(false);
                holder.imageView.setVisibility(View.GONE);
                LinearLayout.LayoutParams llparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.titleView.setLayoutParams(llparams3);
            }


        }
        else {
            holder.titleView.setTextSize(20);
            holder.titleView.setSingleLine(false);
            holder.imageView.setVisibility(View.GONE);
            LinearLayout.LayoutParams llparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.titleView.setLayoutParams(llparams3);
        }

        // The title is set last, after its size and colour are decided.
        holder.titleView.setText(fragment.childTabs.get(position).getTAB_NAME());

        return row;
    }


}
