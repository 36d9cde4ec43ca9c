/*
 * Binds NewsFeedFragment's newsItems to list rows, reading the fragment's list on every call so it
 * follows whatever list the load task sets. Rows are recycled with a NewsViewHolder kept in each
 * view's tag, and the description and date views are hidden when their values are null.
 */
package council.belfast.app.fragments;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.News;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class NewsListAdapter extends BaseAdapter {
	final NewsFeedFragment fragment;

	LayoutInflater inflater;

	NewsListAdapter(final NewsFeedFragment newsfeedfragment) {
		super();
		fragment = newsfeedfragment;
		// Built from fragment.activity, so the adapter must be created after the fragment's
		// onAttach.
		inflater = LayoutInflater.from(fragment.activity);
	}

	@Override
	public int getCount() {
		return fragment.newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsViewHolder holder;

		// Checking if view needs to be reused or inflated new.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.news_list_item, null);
			holder = new NewsViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
			holder.descView = (TextView) convertView.findViewById(R.id.news_desc);
			holder.dateView = (TextView) convertView.findViewById(R.id.news_date);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

        ViewTypefaceHelper.applyTypeface(holder.parentLayout);

		if(fragment.newsItems.get(position).getTitle()!= null){
			holder.titleView.setText(fragment.newsItems.get(position).getTitle());
		} 
		if(fragment.newsItems.get(position).getDescription()!= null){
			holder.descView.setVisibility(View.VISIBLE);
			// The description is parsed as HTML, so markup in the feed shows as formatted text.
			holder.descView.setText(Html.fromHtml(fragment.newsItems.get(position).getDescription()));
		}else {
			holder.descView.setVisibility(View.GONE);
		}
		if (fragment.newsItems.get(position).getDate()!=null) {
			holder.dateView.setVisibility(View.VISIBLE);
			// AppUtils.formatRfcDate converts the item's date string for display.
			holder.dateView.setText(AppUtils.formatRfcDate(fragment.newsItems.get(position).getDate()));
		} else {

			holder.dateView.setVisibility(View.GONE);
		}


		return convertView;
	}
}
