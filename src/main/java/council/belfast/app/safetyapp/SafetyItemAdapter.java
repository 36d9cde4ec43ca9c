/*
 * Supplies the friends fragment's contacts to a list view as rows that show each contact's title.
 * A row is inflated once, and its views are cached in an ItemViewHolder stored as the row's tag.
 * Recycled rows reuse that holder. Every bind reapplies the typeface and sets the title. The count
 * is read live from the fragment's list, so callers must call notifyDataSetChanged after changing
 * that list.
 */
package council.belfast.app.safetyapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class SafetyItemAdapter extends BaseAdapter {

    final FriendsFragment activity;
    LayoutInflater inflater;

    SafetyItemAdapter(final FriendsFragment activity) {
        this.activity = activity;
        // The inflater is taken once from the fragment's activity field, which must already be set
        // when the adapter is built.
        inflater = this.activity.activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The count tracks the fragment's list directly; the adapter keeps no copy of its own.
        return activity.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemViewHolder holder;

        if (convertView == null) {
            holder = new ItemViewHolder();
            // Inflated with a null parent, so layout params declared on the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.simple_list_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
            // The holder travels with the view, so a reused convertView returns the same cached
            // children.
            convertView.setTag(holder);
        }
        else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // The typeface is applied on every bind, including reused rows, not only when a row is
        // first inflated.
        ViewTypefaceHelper.applyTypeface(holder.parentLayout);
        holder.titleView.setText(activity.contacts.get(position).getTitle());

        return convertView;
    }

}
