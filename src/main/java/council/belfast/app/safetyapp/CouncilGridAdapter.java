/*
 * Builds the cells of a two-column grid of council entries, taken by position from the owning
 * fragment's councilInfos list. Each call works out the cell size from the screen metrics. It
 * writes the computed row height into the fragment's selectedPosition field and reads it back for
 * the cell height and icon size. Colours come from the fragment's tab and colour palette, or from
 * the application font colour.
 */
package council.belfast.app.safetyapp;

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

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.COUNCIL_INFO;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;

class CouncilGridAdapter extends BaseAdapter {

    final NearByListFragment fragment;

    public CouncilGridAdapter(NearByListFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.activity);
    }

    public int getCount() {
        return fragment.councilInfos.size();
    }

    /**
     * Rows are read straight from councilInfos by position, so getItem returns null and getItemId
     * returns 0 for every row.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        DisplayMetrics displaymetrics;
        // A row is inflated only when no recycled view is given, and its child views are cached in
        // a ViewHolder stored as the tag. Recycled views fetch that holder back.
        if (view == null) {
            view = inflater.inflate(council.plymouth.mobile.android.app.R.layout.grid_layout, viewgroup, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(council.plymouth.mobile.android.app.R.id.textTitleHomeListItem);
            holder.iconView = (ImageView) view.findViewById(council.plymouth.mobile.android.app.R.id.imageHomeListItem);
            holder.parentLayout = (LinearLayout) view.findViewById(council.plymouth.mobile.android.app.R.id.grid_layout_parent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ViewTypefaceHelper.applyTypeface(holder.parentLayout);
        displaymetrics = fragment.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Each cell is half the screen width less two pixels, which leaves room for the one-pixel
        // margins; e.g. a 1080-pixel screen gives 538.
        int itemWidth = width / 2 - 2;
        int heightFraction = (int) ((double) height * 0.14999999999999999D);
        // Screen height less 20 percent and less the status and tab bar heights, split over five
        // rows; e.g. 1920 - 384 - (75 + 150) = 1311, and 1311 / 5 = 262, so the cell is 260 high.
        fragment.selectedPosition = (int) (((double) displaymetrics.heightPixels - (double) (displaymetrics.heightPixels * 1.0F) * 0.20000000000000001D - (double) (AppUtils.getStatusBarHeight(fragment.activity) + AppUtils.getTabBarHeight(fragment.activity))) / 5D);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(itemWidth, fragment.selectedPosition - 2);
        layoutparams.setMargins(1, 1, 1, 1);
        holder.parentLayout.setLayoutParams(layoutparams);
        holder.iconView.setVisibility(View.VISIBLE);
        // The palette cycles background colours by position, e.g. with three colours position 4
        // uses index 1. Every colour string must be one Color.parseColor accepts, or it throws.
        if (fragment.tabArrayColors.size() > 0 && fragment.tab.getTAB_TEXT_COLOR() != null && !fragment.tab.getTAB_TEXT_COLOR().isEmpty()) {
            int colorIndex = i % fragment.tabArrayColors.size();
            holder.parentLayout.setBackgroundColor(Color.parseColor((String) fragment.tabArrayColors.get(colorIndex)));
            holder.iconView.setColorFilter(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()));
        } else if (fragment.tab.getTAB_BG_COLOR() != null && !fragment.tab.getTAB_BG_COLOR().isEmpty()) {
            if (fragment.tab.getHEADER_FONT_IMAGE_COLOR() != null && !fragment.tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.tab.getTAB_BG_COLOR()));
                holder.iconView.setColorFilter(Color.parseColor(fragment.tab.getHEADER_FONT_IMAGE_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(fragment.tab.getHEADER_FONT_IMAGE_COLOR()));
            } else if (fragment.tab.getTAB_TEXT_COLOR() != null && !fragment.tab.getTAB_TEXT_COLOR().isEmpty()) {
                holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.tab.getTAB_BG_COLOR()));
                holder.iconView.setColorFilter(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()));
            }
        } else {
            // Only the icon tint and title colour change here, from the application-wide font
            // colour.
            holder.iconView.setColorFilter(Color.parseColor(MCSApplication.fontColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
        }
        holder.titleView.setText(((COUNCIL_INFO) fragment.councilInfos.get(i)).getNAME());
        // The icon shows only when SHOW_ICON is "1" in any case and the entry's icon is a valid
        // URL. Otherwise the title fills the whole cell and may wrap.
        if (fragment.tab.getSHOW_ICON() == null || fragment.tab.getSHOW_ICON().isEmpty() || !fragment.tab.getSHOW_ICON().equalsIgnoreCase("1") || !URLUtil.isValidUrl(((COUNCIL_INFO) fragment.councilInfos.get(i)).getICON())) {
            holder.titleView.setSingleLine(false);
            holder.iconView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            holder.titleView.setLayoutParams(layoutparams1);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            // Picasso loads the icon at a third of the cell width and half the row height, with a
            // loading placeholder and the launcher icon on error.
            com.squareup.picasso.Picasso.with(fragment.activity).load(((COUNCIL_INFO) fragment.councilInfos.get(i)).getICON()).placeholder(fragment.getResources().getDrawable(council.plymouth.mobile.android.app.R.drawable.loading)).error(fragment.getResources().getDrawable(council.plymouth.mobile.android.app.R.drawable.ic_launcher)).resize(itemWidth / 3, fragment.selectedPosition / 2)
                    .centerInside().into(holder.iconView);

            int length = ((COUNCIL_INFO) fragment.councilInfos.get(i)).getNAME().length();
            AppLog.error(getClass(), "Screen Density:" + fragment.activity.getResources().getDisplayMetrics().densityDpi);
            // At density 213 every title is 20sp; elsewhere the size follows the name length.
            // Names of exactly 20 characters, or of 40 or more, match no branch and keep the size
            // the view already had.
            if (fragment.activity.getResources().getDisplayMetrics().densityDpi != 213) {
                if (length > 20 && length < 40) {

                    holder.titleView.setTextSize(14F);
                    holder.titleView.setSingleLine(true);
                    holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                } else if (length > 14 && length < 20) {

                    holder.titleView.setTextSize(16F);
                } else if (length <= 14) {

                    holder.titleView.setTextSize(18F);
                }
            } else {
                holder.titleView.setTextSize(20F);
            }
        }
        return view;
    }

    /**
     * Reassigned on every getView call, so it only refers to the holder of the row being bound at
     * that moment.
     */
    ViewHolder holder;
    LayoutInflater inflater;
}
