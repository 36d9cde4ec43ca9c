/*
 * List adapter that shows a JSON array of notification messages, one row per element. getView
 * inflates or reuses a row and reads MESSAGE and SENT_ON from the element. It writes them into the
 * title and description views and tints the title with the theme colour when the brand flag
 * allows. Each row's values pass through the fragment's lastMessage and lastSentOn fields, which
 * every row shares.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import org.json.JSONArray;
import org.json.JSONException;

class MessagesAdapter extends BaseAdapter {
    final MessagesFragment messagesFragment;

    /**
     * Each element must be a JSON object, because getView calls getJSONObject on it.
     */
    JSONArray messages;

    LayoutInflater inflater;

    MessagesAdapter(
            final MessagesFragment messagesFragment,
            final JSONArray array) {
        this.messagesFragment = messagesFragment;
        inflater = messagesFragment.hostActivity
                .getLayoutInflater();
        messages = array;
    }

    @Override
    public int getCount() {
        return messages.length();
    }

    @Override
    public Object getItem(final int position) {
        Object item = null;
        try {
            // An index outside the array makes get throw JSONException; it is logged and getItem
            // returns null.
            item = messages.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(final int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position,
                        final View convertView,
                        final ViewGroup parent) {
        View rowView = convertView;
        MessageViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated and its views
        // are looked up once. Recycled rows carry their holder in the tag.
        if (rowView == null) {
            holder = new MessageViewHolder();
            rowView = inflater.inflate(
                    R.layout.news_list_item, null);
            holder.titleView = ((TextView) rowView
                    .findViewById(R.id.news_title));
            holder.descriptionView = ((TextView) rowView
                    .findViewById(R.id.news_desc));
            holder.rowLayout = (LinearLayout) rowView
                    .findViewById(R.id.parent_layout);
            rowView.setTag(holder);
        } else {
            holder = (MessageViewHolder) rowView.getTag();
        }

        // typeface injection
        ViewTypefaceHelper.applyTypeface(holder.rowLayout);

        try {
            // MESSAGE and SENT_ON are optional keys, and each is stored on the fragment only when
            // present.
            if (messages.getJSONObject(position).has("MESSAGE")) {
        	messagesFragment.lastMessage =
           messages.getJSONObject(position)
                    .getString("MESSAGE");
            }
            if (messages.getJSONObject(position).has("SENT_ON")) {
            messagesFragment.lastSentOn =
           messages.getJSONObject(position)
                    .getString("SENT_ON");
            }
            if((messagesFragment.lastMessage != null)) {
            holder.titleView.setText(messagesFragment.lastMessage);                  
            // The brand colour (iosAppTheme) is applied only when isFlagSet holds for brandColour
            // and iosAppTheme is non-null.
            if(AppUtils.isFlagSet(messagesFragment.brandColour, null )&& MCSApplication.iosAppTheme != null) { 
                // The theme string must be a colour that Color.parseColor accepts, such as
                // #RRGGBB. Otherwise parseColor throws IllegalArgumentException.
                holder.titleView.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
              }
            }
            
            if((messagesFragment.lastSentOn != null))
            holder.descriptionView.setText(messagesFragment.lastSentOn);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rowView;
    }
}
