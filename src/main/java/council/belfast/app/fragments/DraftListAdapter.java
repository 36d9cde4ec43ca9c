/*
 * Fills the draft-reports list from the fragment's list of string maps, one row per map. Each row
 * shows a thumbnail of the evidence file, the category name, the creation date and a submitted
 * icon. The thumbnail is generated from a video or decoded from an image. Views are reused through
 * a DraftViewHolder stored as each row's tag.
 */
package council.belfast.app.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.NetworkBitmapUtil;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.File;

class DraftListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    DraftViewHolder holder;
    final DraftReportsFragment fragment;

    public DraftListAdapter(DraftReportsFragment fragment) {
        this.fragment = fragment;
        // Needs fragment.activity to be set when the adapter is created.
        inflater = LayoutInflater.from(this.fragment.activity);
    }

    @Override
    public int getCount() {
        return this.fragment.reports.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from fragment.reports by position, so getItem and getItemId
        // return placeholders.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A null convertView means a fresh row, whose views are looked up once and tagged;
        // otherwise the tagged holder is reused.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.draft_list_item_layout, viewGroup, false);
            holder = new DraftViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.draft_report_title);
            holder.createdDate = (TextView)convertView.findViewById(R.id.draft_report_created_date);
            holder.image = (ImageView)convertView.findViewById(R.id.draft_image);
            holder.statusImage = (ImageView)convertView.findViewById(R.id.draft_status_image);
            holder.parentLayout = (RelativeLayout)convertView.findViewById(R.id.draft_layout_parent);
            convertView.setTag(holder);
        }else{
            holder = (DraftViewHolder)convertView.getTag();
        }
        ViewTypefaceHelper.applyTypeface(holder.parentLayout);
        AppLog.debug(getClass(), "TAB Name--------->"+ fragment.reports.get(i).get("draft_report_category_name"));

        AppLog.error(getClass(), "Map Data:"+ fragment.reports.get(i));
        Bitmap bitmap = null;
        String filePath = fragment.reports.get(i).get("draft_report_evidence");
        // Cleared first so a recycled row does not keep the previous report's picture when this
        // report has no file or decoding yields null.
        holder.image.setImageDrawable(null);
        if(filePath != null){
            // The suffix check is case-sensitive, so a file ending in ".MP4" goes to the image
            // decoder.
            File imageFile = new File(filePath);
            // Video evidence gets a generated thumbnail, images are decoded directly
            if(filePath.endsWith(".3gp") || filePath.endsWith(".mp4")){
                bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
            }else{
                bitmap = NetworkBitmapUtil.decodeScaledBitmap(imageFile);
            }
            System.gc();
            if(bitmap != null){
                // The bitmap is stretched without filtering to the list item width and height
                // dimensions, whatever its own aspect ratio.
                BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), Bitmap.createScaledBitmap(bitmap, (int)fragment.getResources().getDimension(R.dimen.list_item_image_width), (int)fragment.getResources().getDimension(R.dimen.list_item_image_height), false));
                holder.image.setImageDrawable(drawable);
            }
        }
        holder.image.setPadding(5, 5, 5, 5);
        // Both sides use the height dimension, so the image view is square; the 5 px padding above
        // is in raw pixels.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams((int)fragment.getResources().getDimension(R.dimen.list_item_image_height),
                (int)fragment.getResources().getDimension(R.dimen.list_item_image_height));
        holder.image.setLayoutParams(imageLayoutParams);
        holder.title.setText(fragment.reports.get(i).get("draft_report_category_name"));
        holder.createdDate.setText(fragment.reports.get(i).get("draft_report_created_on"));

        AppLog.error(getClass(), "isReportSubmitted:"+ fragment.reports.get(i).get("draft_report_is_submitted"));
        // Only the exact string "true" marks the report as submitted. Null or any other value
        // clears the status image.
        if(fragment.reports.get(i).get("draft_report_is_submitted") != null
                && fragment.reports.get(i).get("draft_report_is_submitted").equals("true")){
            holder.statusImage.setImageDrawable(fragment.activity.getResources().getDrawable(R.drawable.report_submitted_icon));
        }else{
            holder.statusImage.setImageDrawable(null);
        }
        return convertView;
    }
}
