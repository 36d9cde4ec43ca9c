/*
 * Builds the rows of a vertical list of council entries from the owning fragment's councilInfos
 * list, one name per row with an optional icon. Row colours come from the fragment's tab settings
 * and colour palette, or from the application font colour. The layout's second text line is hidden
 * on every row.
 */
package council.belfast.app.safetyapp;

import android.graphics.Color;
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
import council.belfast.app.utils.ViewTypefaceHelper;

class CouncilListAdapter extends BaseAdapter{

    final NearByListFragment fragment;

    CouncilListAdapter(NearByListFragment svwfragment) {
        fragment = svwfragment;
        inflater = svwfragment.activity.getLayoutInflater();
    }

    public int getCount() {
        return fragment.councilInfos.size();
    }

    /**
     * Rows are read by position from councilInfos, so getItem gives null and the item id is just
     * the position.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated only when no recycled view is given. Its child views are cached in
        // a ViewHolder stored as the view's tag and fetched back on reuse.
        if (view == null) {
            view = inflater.inflate(council.plymouth.mobile.android.app.R.layout.login_options_item_layout, viewgroup, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(council.plymouth.mobile.android.app.R.id.textTitleHomeListItem);
            holder.contentView = (TextView) view.findViewById(council.plymouth.mobile.android.app.R.id.textContentHomeListItem);
            holder.iconView = (ImageView) view.findViewById(council.plymouth.mobile.android.app.R.id.imageHomeListItem);
            holder.parentLayout = (LinearLayout) view.findViewById(council.plymouth.mobile.android.app.R.id.list_item_parent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ViewTypefaceHelper.applyTypeface(holder.parentLayout);
        // The palette branch needs a non-empty TAB_TEXT_COLOR. The second
        // branch needs both tab colours non-empty. Otherwise only the text colours are set, and
        // the background is left as the layout or recycled row had it.
        if (fragment.tabArrayColors.size() > 0 && fragment.tab.getTAB_TEXT_COLOR() != null && !fragment.tab.getTAB_TEXT_COLOR().isEmpty()) {
            // Palette colours cycle by position: with three colours, position 4 takes index 1.
            // Every colour string must be one Color.parseColor accepts, otherwise it throws.
            int colorIndex = i % fragment.tabArrayColors.size();
            holder.parentLayout.setBackgroundColor(Color.parseColor((String) fragment.tabArrayColors.get(colorIndex)));
            holder.iconView.setColorFilter(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()));
            holder.contentView.setTextColor(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()));
        } else if (fragment.tab.getTAB_TEXT_COLOR() != null && fragment.tab.getTAB_BG_COLOR() != null && !fragment.tab.getTAB_TEXT_COLOR().isEmpty() && !fragment.tab.getTAB_BG_COLOR().isEmpty()) {
            holder.parentLayout.setBackgroundColor(Color.parseColor(fragment.tab.getTAB_BG_COLOR()));
            holder.iconView.setColorFilter(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()));
            holder.contentView.setTextColor(Color.parseColor(fragment.tab.getTAB_TEXT_COLOR()));
        } else {
            holder.iconView.setColorFilter(Color.parseColor(MCSApplication.fontColour), android.graphics.PorterDuff.Mode.SRC_ATOP);
            holder.titleView.setTextColor(Color.parseColor(MCSApplication.fontColour));
            holder.contentView.setTextColor(Color.parseColor(MCSApplication.fontColour));
        }
        holder.titleView.setText(((COUNCIL_INFO) fragment.councilInfos.get(i)).getNAME());
        holder.contentView.setVisibility(View.GONE);
        // The icon shows only when SHOW_ICON equals "1" ignoring case and the entry's icon is a
        // valid URL. Picasso then loads it, resized to the two list-item dimension values in whole
        // pixels, with a loading placeholder and the launcher icon on error. Otherwise the icon
        // view is hidden, so a recycled row shows no stale image.
        if (fragment.tab.getSHOW_ICON() != null && !fragment.tab.getSHOW_ICON().isEmpty() && fragment.tab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(((COUNCIL_INFO) fragment.councilInfos.get(i)).getICON())) {
            holder.iconView.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(fragment.activity).load(((COUNCIL_INFO) fragment.councilInfos.get(i)).getICON()).placeholder(fragment.getResources().getDrawable(council.plymouth.mobile.android.app.R.drawable.loading)).error(fragment.getResources().getDrawable(council.plymouth.mobile.android.app.R.drawable.ic_launcher)).centerInside().resize((int) fragment.getResources().getDimension(council.plymouth.mobile.android.app.R.dimen.list_item_image_height), (int) fragment.getResources().getDimension(council.plymouth.mobile.android.app.R.dimen.list_item_image_width)).into(holder.iconView);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Reassigned in each getView call; it only refers to the row currently being bound.
     */
    ViewHolder holder;
    LayoutInflater inflater;
}
