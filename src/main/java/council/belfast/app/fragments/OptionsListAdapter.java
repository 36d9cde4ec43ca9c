/*
 * Binds the fragment's bin entries to list rows and adds one extra row at the end for the alert
 * note. Data rows load the entry's icon with Picasso and show its title, date and message. The
 * final row hides those views and fills in the note. The colour used is the fragment's background
 * colour, or the MCSApplication default when that is null or empty.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class OptionsListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    OptionsViewHolder holder;
    final NestedTabsFragment fragment;

    OptionsListAdapter(final NestedTabsFragment fragment) {
        this.fragment = fragment;
        // Requires fragment.activity to be set before the adapter is built.
        inflater = LayoutInflater.from(this.fragment.activity);
    }

    @Override
    public int getCount() {
        // One more than the data size for the note row, e.g. 3 entries give 4 rows at positions 0
        // to 3.
        return (this.fragment.binData.getP_DATA().size() + 1);
    }

    @Override
    public Object getItem(int i) {
        // Rows are read from fragment.binData by position, so getItem and getItemId return
        // placeholders.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row may come from either row kind, so each branch below resets the visibility
        // of the views it uses.
        if(convertView == null){
            holder = new OptionsViewHolder();
            convertView = inflater.inflate(R.layout.login_options_item_layout, viewGroup, false);
            holder.titleView = (TextView)convertView.findViewById(R.id.textTitleHomeListItem);
            holder.contentView = (TextView)convertView.findViewById(R.id.textContentHomeListItem);
            holder.icon = (ImageView)convertView.findViewById(R.id.imageHomeListItem);
            holder.dateView = (TextView)convertView.findViewById(R.id.textDate);
            holder.noteView = (TextView)convertView.findViewById(R.id.note_text);
            holder.itemParent = (LinearLayout)convertView.findViewById(R.id.list_item_parent);
            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.root_layout);
            convertView.setTag(holder);
        }else{
            holder = (OptionsViewHolder)convertView.getTag();
        }
        // Made visible for every row, including the note row.
        holder.dateView.setVisibility(View.VISIBLE);
        ViewTypefaceHelper.applyTypeface(holder.rootLayout);
        // A null or empty background colour falls back to the MCSApplication default, as in the
        // fragment.
        String backgroundColor = (this.fragment.backgroundColor != null && !this.fragment.backgroundColor.isEmpty())
                ? this.fragment.backgroundColor : MCSApplication.backgroundColour;
        if(i < this.fragment.binData.getP_DATA().size()){
            holder.noteView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.itemParent.setVisibility(View.VISIBLE);
            // Shows the loading drawable while fetching and the launcher icon if the load fails,
            // fitting the image inside the list item dimensions.
            com.squareup.picasso.Picasso.with(this.fragment.activity).load
                    (this.fragment.binData.getP_DATA().get(i).getIconURL()).placeholder(this.fragment.getResources().getDrawable(R.drawable.loading))
                    .error(this.fragment.getResources().getDrawable(R.drawable.ic_launcher))
                    .centerInside().resize((int)this.fragment.getResources().getDimension(R.dimen.list_item_image_height),
                    (int)this.fragment.getResources().getDimension(R.dimen.list_item_image_width)).into(holder.icon);
            // Sizes are in scaled pixels, the unit setTextSize(float) uses.
            holder.titleView.setTextSize(17);
            holder.contentView.setTextSize(15);
            holder.dateView.setTextSize(15);
            // The title is drawn in the fragment's background colour.
            holder.titleView.setTextColor(Color.parseColor(backgroundColor));
            holder.titleView.setText(this.fragment.binData.getP_DATA().get(i).getTitle());
            holder.dateView.setText(this.fragment.binData.getP_DATA().get(i).getDateTime());
            holder.dateView.setTypeface(holder.dateView.getTypeface(), Typeface.BOLD);
            holder.contentView.setText(this.fragment.binData.getP_DATA().get(i).getMessage());
        } else if(i == this.fragment.binData.getP_DATA().size()){
            // The extra last row carries the alert note
            holder.noteView.setTextSize(17);
            // The position equal to the data size, the last counted by getCount, shows only the
            // note in white; itemParent is coloured and then set to GONE.
            holder.noteView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.noteView.setText(this.fragment.alertText);
            holder.noteView.setTextColor(Color.WHITE);
            holder.itemParent.setBackgroundColor(Color.parseColor(backgroundColor));
            holder.itemParent.setVisibility(View.GONE);
        }
        return convertView;
    }
}
