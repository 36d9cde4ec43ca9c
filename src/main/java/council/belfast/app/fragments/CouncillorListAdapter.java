/*
 * Binds the fragment's councillors list to list rows, one row per entry, each showing the
 * councillor's name and a photo loaded with Picasso. Rows are recycled through a RowViewHolder
 * stored as the view tag. Each call and email button gets its row position as its view id, so the
 * click listeners can look the councillor up in the same list.
 */
package council.belfast.app.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

class CouncillorListAdapter extends BaseAdapter
{	
	final CouncillorsFragment fragment;
	CouncillorListAdapter(CouncillorsFragment councillorsFragment) 
	{ 
		this.fragment=councillorsFragment; 
		AppLog.error(getClass(),"===More MoreListAdapter==");
		inflater=LayoutInflater.from(councillorsFragment.host);
	}
	
	LayoutInflater inflater;	
	/**
	 * Reassigned on every getView call, so it only ever refers to the row currently being bound.
	 */
	RowViewHolder holder;
	
	@Override
	public int getCount() {
		return fragment.councillors.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Callers read fragment.councillors by position instead, as
		// CouncillorsFragment.showCouncillor does with the clicked position.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		if(view==null)
		{
			view=inflater.inflate(R.layout.councillors_row_layout, parent, false);
			
			holder=new RowViewHolder();
			holder.nameView=(TextView)view.findViewById(R.id.councillor_name);
			holder.addressView = (TextView)view.findViewById(R.id.councillor_address);
			holder.photoView=(ImageView)view.findViewById(R.id.councillor_imgvw);
			holder.callButton=(ImageView)view.findViewById(R.id.call_btn);
			holder.emailButton=(ImageView)view.findViewById(R.id.email_btn);
			holder.arrowButton=(ImageView)view.findViewById(R.id.arrow_btn);
			holder.parentLayout=(LinearLayout)view.findViewById(R.id.parent_layout);
			
			view.setTag(holder);
		}
		else
		{
			holder=(RowViewHolder)view.getTag();
		}
		
		ViewTypefaceHelper.applyTypeface((LinearLayout)holder.parentLayout);
		
		// Without a fragment colour, the buttons keep their drawables' own colours.
		if(fragment.backgroundColor!=null)
		{
			holder.callButton.setColorFilter(Color.parseColor(fragment.backgroundColor), PorterDuff.Mode.SRC_ATOP);
			holder.emailButton.setColorFilter(Color.parseColor(fragment.backgroundColor), PorterDuff.Mode.SRC_ATOP);
		}
		
		// the button id carries the row position for the click listeners
		holder.callButton.setId(position);
		holder.callButton.setOnClickListener(new RowCallClickListener(this));
		
		holder.emailButton.setId(position);
		holder.emailButton.setOnClickListener(new RowEmailClickListener(this));
		
		
		
		holder.nameView.setText(fragment.councillors.get(position).getNAME());
		
		holder.photoView.setVisibility(View.VISIBLE);
		String url="";
		
		try
		{
			// The characters listed as allowed are left as they are, so URL delimiters and
			// existing percent escapes survive while spaces and other characters are
			// percent-encoded. On any exception, url stays empty.
			url=Uri.encode(fragment.councillors.get(position).getPHOTO_URL(), "@#&=*+-_.,:!?()/~'%");
			
		}catch(Exception e){}
		
		AppLog.error(getClass(),""+url);
		
		// The photo is fitted inside an iconSize square, which the fragment computes from the
		// screen height in onCreateView before any rows are bound.
		com.squareup.picasso.Picasso.with(fragment.host)
		 .load(url)
		 .placeholder(fragment.getResources().getDrawable(R.drawable.loading))
		 .error(fragment.getResources().getDrawable(R.drawable.ic_launcher))
		 .resize(fragment.iconSize,fragment.iconSize)
		 .centerInside()
		 .into(holder.photoView);	
		
		return view;
	}

}
