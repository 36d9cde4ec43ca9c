/*
 * Renders each task held by the fragment's ReportDetails model as a list row with subject, address
 * and a status icon. Row count and contents are read live from taskFragment.taskWorker.getTasks(),
 * so the fragment must load tasks before the list draws. getView recycles rows through a
 * ListRowHolder kept in the view tag. It loads the status icon either over HTTP with Picasso or
 * from a local file path.
 */
package council.belfast.app.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.File;

class TaskListAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	final TaskListFragment taskFragment;

	TaskListAdapter(TaskListFragment taskListFragment)
	{
		super();
		this.taskFragment = taskListFragment;
		// The inflater is taken from the fragment's hostActivity, so the fragment must already be
		// attached when this adapter is built.
		inflater = LayoutInflater.from(taskFragment.hostActivity);
	}

	@Override
	public int getCount()
	{
		// Reads the model's current list on every call; an empty list shows no rows.
		return taskFragment.taskWorker.getTasks().size();
	}

	@Override
	public Object getItem(int position)
	{
		// No item object or id is exposed; TaskListFragment.onListItemClick works from the row
		// position alone.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int iPosition, View convertView, ViewGroup parent)
	{
		ListRowHolder listRowHolder = null;

		// A row is inflated and typefaced only when no recycled view is offered. Its child views
		// are cached in a holder set as the tag, so recycled rows skip the lookups.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.mw_report_details_list_item_layout, parent, false);
			LinearLayout detailsParent = (LinearLayout) convertView.findViewById(R.id.detailsParent);
			ViewTypefaceHelper.applyTypeface(detailsParent);
			listRowHolder = new ListRowHolder();
			listRowHolder.titleView = (TextView) convertView.findViewById(R.id.mw_heading_txt);
			listRowHolder.detailView  = (TextView) convertView.findViewById(R.id.mw_desc_txt);
			listRowHolder.iconView = (ImageView) convertView.findViewById(R.id.taskStatusIndicator);
			convertView.setTag(listRowHolder);
		}
		else
		{
			listRowHolder = (ListRowHolder) convertView.getTag();
		}
		
		// Set on every bind because a recycled row keeps whatever state it had for the task it
		// showed last.
		convertView.findViewById(R.id.detailsParent).setBackgroundColor(Color.WHITE);
		
		listRowHolder.titleView.setText(taskFragment.taskWorker.getTasks().get(iPosition).getSubject());
		listRowHolder.detailView.setText(taskFragment.taskWorker.getTasks().get(iPosition).getAddress());
		if(AppUtils.isFlagSet(taskFragment.brandColour, null))
		{
			listRowHolder.iconView.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
		}
		else
		{
			listRowHolder.iconView.setColorFilter(null);
		}
		listRowHolder.iconView.setColorFilter(null);
		// The int status becomes a string by appending "", so 3 becomes "3", and is looked up in
		// the TASK_STATUS list; an unknown code gives an empty path.
		String iconPath = taskFragment.getStatusIcon(taskFragment.taskWorker.getTasks().get(iPosition).getStatus() + "");
		// A path containing http: or https: is loaded asynchronously by Picasso, showing the
		// loading drawable meanwhile and the launcher icon on error, sized from the list-item
		// dimensions. Anything else is treated as a local file path.
		if(iconPath != null && (iconPath.contains("http:") || iconPath.contains("https:")))
		{
			com.squareup.picasso.Picasso.with(taskFragment.hostActivity).load(iconPath).placeholder(taskFragment.getResources().getDrawable(R.drawable.loading)).error(taskFragment.getResources().getDrawable(R.drawable.ic_launcher)).centerInside().resize((int)taskFragment.getResources().getDimension(R.dimen.list_item_image_height), (int)taskFragment.getResources().getDimension(R.dimen.list_item_image_width)).into(listRowHolder.iconView);
		}
		else
		{
		    File imgFile;
			try
			{
				imgFile = new File(taskFragment.getStatusIcon(taskFragment.taskWorker.getTasks().get(iPosition).getStatus() + ""));
				// Only an existing file is decoded, cropped to a thumbnail of the list-item size
				// and given matching layout params. A missing file leaves the icon view as the
				// recycled row had it.
				if(imgFile.exists())
				{
					Bitmap myBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imgFile.getAbsolutePath()), (int)taskFragment.getResources().getDimension(R.dimen.list_item_image_height), (int)taskFragment.getResources().getDimension(R.dimen.list_item_image_width));
					listRowHolder.iconView.setImageBitmap(myBitmap);
					listRowHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)taskFragment.getResources().getDimension(R.dimen.list_item_image_height), (int)taskFragment.getResources().getDimension(R.dimen.list_item_image_width)); 
				    listRowHolder.iconView.setLayoutParams(params);
				}
			}
			catch(Exception e)
			{
				// Any failure while reading or decoding the file is only printed, and the row is
				// still returned.
				e.printStackTrace();
			}
		}
		return convertView;
	}
}
