/*
 * Backs the mobile worker list, which shows either reports or tasks depending on the fragment's
 * static selectedSegment. It keeps an unfiltered copy of the rows and a visible list built from
 * that copy by filterItems. The visible rows are mirrored into the owner's reportItems so the
 * fragment works on the same set. Each row binds a thumbnail from a local file or a remote URL,
 * plus a title and subtitle, and wires its buttons to small listener classes that call back into
 * the owner. Action buttons appear only on the row whose position equals the owner's
 * selectedIndex, and only for one bind.
 */
package council.belfast.app.fragments;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MobileWorkerListAdapter extends BaseAdapter {
    /**
     * The full row set from construction; filterItems always rebuilds the visible list from this
     * copy.
     */
    private ArrayList<CursorDataHolder> allItems;
    /**
     * The holder of the row bound most recently; getView reassigns it on every call, so it is only
     * meaningful during that call.
     */
    ItemViewHolder holder;
    ImageLoader imageLoader = new ImageLoader(ReportListFragment.currentActivity, R.drawable.ic_launcher);
    /**
     * The rows currently shown; getCount and every position lookup in getView index into this
     * list.
     */
    private List<CursorDataHolder> items = new ArrayList();
    /**
     * Built from the fragment's static currentActivity when the adapter is created, so that
     * activity must already be set.
     */
    LayoutInflater inflater = LayoutInflater.from(ReportListFragment.currentActivity);
    final ReportListFragment owner;

    /**
     * Copies itemRefs into both lists and appends them to the owner's reportItems without clearing
     * it first; itemRefs must be non-null because its size is logged before anything else.
     */
    MobileWorkerListAdapter(ReportListFragment reportListFragment2, ArrayList<CursorDataHolder> itemRefs) {
        this.owner = reportListFragment2;
        AppLog.error(getClass(), "======" + itemRefs.size());
        this.items.addAll(itemRefs);
        this.owner.reportItems.addAll(itemRefs);
        this.allItems = new ArrayList();
        this.allItems.addAll(this.items);
    }

    /**
     * Case-insensitive substring filter over ten text fields. An empty query restores every row.
     * For example "Main" becomes "main" and keeps a row whose task address is "12 Main St". In
     * both branches the owner's reportItems is cleared and refilled to match the visible list. A
     * null charText throws NullPointerException.
     */
    public void filterItems(String charText) {
        String lowerCase = charText.toLowerCase();
        this.items.clear();
        this.owner.reportItems.clear();
        if (lowerCase.length() == 0) {
            this.items.addAll(this.allItems);
            this.owner.reportItems.addAll(this.allItems);
        } else {
            Iterator iterator = this.allItems.iterator();
            while (iterator.hasNext()) {
                CursorDataHolder hldr = (CursorDataHolder) iterator.next();
                // A row is kept as soon as any one non-null field contains the query; null fields
                // are skipped rather than failing the test.
                if ((hldr.getMw_reportNameTxtVw() != null && hldr.getMw_reportNameTxtVw().toLowerCase().contains(lowerCase)) || ((hldr.getMw_priority() != null && hldr.getMw_priority().toLowerCase().contains(lowerCase)) || ((hldr.getMw_statusTxtVw() != null && hldr.getMw_statusTxtVw().toLowerCase().contains(lowerCase)) || ((hldr.getMw_taskAddressTxtVw() != null && hldr.getMw_taskAddressTxtVw().toLowerCase().contains(lowerCase)) || ((hldr.getMw_reportIncidentLocation() != null && hldr.getMw_reportIncidentLocation().toLowerCase().contains(lowerCase)) || ((hldr.getMw_taskNameTxtVw() != null && hldr.getMw_taskNameTxtVw().toLowerCase().contains(lowerCase)) || ((hldr.getMw_reportIdTxtVw() != null && hldr.getMw_reportIdTxtVw().toLowerCase().contains(lowerCase)) || ((hldr.getMw_taskSubject() != null && hldr.getMw_taskSubject().toLowerCase().contains(lowerCase)) || ((hldr.getMw_taskID() != null && hldr.getMw_taskID().toLowerCase().contains(lowerCase)) || (hldr.getMw_contactName() != null && hldr.getMw_contactName().toLowerCase().contains(lowerCase))))))))))) {
                    AppLog.error(getClass(), "----" + hldr.getMw_reportIdTxtVw());
                    this.items.add(hldr);
                }
            }
            this.owner.reportItems.addAll(this.items);
        }
        // The static shared adapter is notified, not this instance, so the list only redraws if
        // that field points to this adapter.
        ReportListFragment.reportAdapter.notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Rows are not reachable through getItem or getItemId; callers work by position against items.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses the recycled row through its holder tag, resets the styling, decides whether this row
     * shows its action buttons, and then binds either the report layout or the task layout. pos
     * must be a valid index into items.
     */
    public View getView(int pos, View view, ViewGroup parent) {
        if (view == null) {
            this.holder = new ItemViewHolder();
            view = this.inflater.inflate(R.layout.layout_mobile_worker_list_item, parent, false);
            this.holder.iconView = (ImageView) view.findViewById(R.id.mw_report_item_image);
            this.holder.titleView = (TextView) view.findViewById(R.id.mw_report_name);
            this.holder.subtitleView = (TextView) view.findViewById(R.id.mw_task_address_txt);
            this.holder.secondButton = (Button) view.findViewById(R.id.mw_report_directions);
            this.holder.thirdButton = (Button) view.findViewById(R.id.mw_report_status);
            this.holder.firstButton = (Button) view.findViewById(R.id.mw_report_reject);
            this.holder.statusIcon = (ImageView) view.findViewById(R.id.mw_arrow);
            this.holder.rowLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            // The holder is stored on the row so later binds of a recycled view skip the
            // findViewById lookups.
            view.setTag(this.holder);
        } else {
            this.holder = (ItemViewHolder) view.getTag();
        }
        ViewTypefaceHelper.applyTypeface(this.holder.rowLayout);
        this.holder.rowLayout.setBackgroundColor(Color.WHITE);
        // This is the same view as holder.iconView because both use the same id; remote report
        // images load into it.
        ImageView imageView = (ImageView) view.findViewById(R.id.mw_report_item_image);
        imageView.setColorFilter(null);
        // -2 means no row is selected. When pos matches, the owner binds the buttons and
        // selectedIndex is reset to -2, so the buttons show for one bind only. For example, with
        // selectedIndex 3, row 3 shows its buttons and the next redraw of row 3 hides them.
        if (this.owner.selectedIndex == -2 || pos != this.owner.selectedIndex) {
            this.holder.secondButton.setVisibility(View.GONE);
            this.holder.thirdButton.setVisibility(View.GONE);
            this.holder.firstButton.setVisibility(View.GONE);
        } else {
            this.owner.bindItemButtons(this.owner.selectedIndex, this.holder);
            this.owner.selectedIndex = -2;
        }
        // The row position is stored as the icon's id so ListItemClickListener can pass it on to
        // openItemDetail.
        this.holder.statusIcon.setId(pos);
        // New listeners are created on every bind; each one holds this adapter to reach the owner.
        this.holder.statusIcon.setOnClickListener(new ListItemClickListener(this));
        this.holder.secondButton.setOnClickListener(new DirectionsClickListener(this));
        this.holder.thirdButton.setOnClickListener(new RefreshClickListener(this));
        AppLog.error(getClass(), "=image path==" + ((CursorDataHolder) this.items.get(pos)).getMw_incidentImageVw());
        this.holder.iconView.setColorFilter(null);
        // In Reports mode the image is the first evidence row matching "image%" for the report id,
        // or else the row's own incident image path.
        if (ReportListFragment.selectedSegment.equalsIgnoreCase("Reports")) {
            Cursor cur = null;
            String imagePath = null;
            if (((CursorDataHolder) this.items.get(pos)).getMw_reportIdTxtVw() != null) {
                // The report id must be numeric; otherwise parseInt throws NumberFormatException,
                // which nothing here catches.
                cur = this.owner.queryEvidence(Integer.parseInt(((CursorDataHolder) this.items.get(pos)).getMw_reportIdTxtVw()), "image%");
            }
            if (cur == null || cur.getCount() <= 0) {
                imagePath = ((CursorDataHolder) this.items.get(pos)).getMw_incidentImageVw();
            } else {
                cur.moveToPosition(0);
                imagePath = cur.getString(cur.getColumnIndex("file_url"));
                // Remote evidence images are shown through their thumbnail variant
                if (imagePath != null && imagePath.contains("http")) {
                    if (imagePath.contains(".png")) {
                        imagePath = imagePath.replace(".png", "_THUMB.png");
                    } else if (imagePath.contains(".jpeg")) {
                        imagePath = imagePath.replace(".jpeg", "_THUMB.jpeg");
                    } else if (imagePath.contains(".jpg")) {
                        imagePath = imagePath.replace(".jpg", "_THUMB.jpg");
                    }
                }
            }
            // The cursor is closed as soon as the path has been read, before any image loading
            // starts.
            if (cur != null) {
                cur.close();
            }
            // A path without "http:" or "https:" is read as a local file. Anything else is loaded remotely
            // with a loading placeholder and a launcher-icon fallback.
            if (imagePath == null || (!imagePath.contains("http:") && !imagePath.contains("https:"))) {
                // A null or empty path skips decoding. A path whose file does not exist leaves
                // whatever image the recycled view was already showing.
                if (!(imagePath == null || imagePath.equals(""))) {
                    File rfile = null;
                    try {
                        rfile = new File(imagePath);
                        if (rfile.exists()) {
                            // The target size uses the list_item_image_height and
                            // list_item_image_width dimensions, passed in that order as
                            // extractThumbnail's width and height; the layout params below use the
                            // same order.
                            Bitmap myBitmap_rptpic = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(rfile.getAbsolutePath()), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_height), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_width));
                            this.holder.iconView.setImageBitmap(myBitmap_rptpic);
                            this.holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            this.holder.iconView.setLayoutParams(new LinearLayout.LayoutParams((int) this.owner.getResources().getDimension(R.dimen.list_item_image_height), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_width)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                com.squareup.picasso.Picasso.with(this.owner.hostActivity).load(imagePath).placeholder(this.owner.getResources().getDrawable(R.drawable.loading)).centerInside().resize((int) this.owner.getResources().getDimension(R.dimen.list_item_image_height), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_width)).error(this.owner.getResources().getDrawable(R.drawable.ic_launcher)).into(imageView);
            }
            // Only a null path gets the launcher icon; an empty path keeps the recycled image.
            if (imagePath == null) {
                this.holder.iconView.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.ic_launcher));
            }
            this.holder.iconView.setVisibility(View.VISIBLE);
            this.holder.titleView.setText(((CursorDataHolder) this.items.get(pos)).getMw_reportIdTxtVw() + " - " + ((CursorDataHolder) this.items.get(pos)).getMw_reportNameTxtVw());
            this.holder.subtitleView.setText(((CursorDataHolder) this.items.get(pos)).getMw_reportIncidentLocation());
        } else {
            // In Tasks mode the icon comes from the owner's lookup by task status, using the same
            // split between local and remote paths as reports.
            String indicatorImageURL = this.owner.lookupTaskStatusIcon(((CursorDataHolder) this.items.get(pos)).getMw_taskStatus());
            // A null or empty result also takes the local branch. new File(null) throws
            // NullPointerException, which the catch below absorbs, leaving the previous icon.
            if (indicatorImageURL == null || indicatorImageURL.equals("") || (!indicatorImageURL.contains("http:") && !indicatorImageURL.contains("https:"))) {
                try {
                    File img = new File(this.owner.lookupTaskStatusIcon(((CursorDataHolder) this.items.get(pos)).getMw_taskStatus()));
                    if (img.exists()) {
                        Bitmap myBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(img.getAbsolutePath()), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_width), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_height));
                        this.holder.iconView.setImageBitmap(myBitmap);
                        this.holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.holder.iconView.setLayoutParams(new LinearLayout.LayoutParams((int) this.owner.getResources().getDimension(R.dimen.list_item_image_width), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_height)));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                com.squareup.picasso.Picasso.with(this.owner.hostActivity).load(indicatorImageURL).placeholder(this.owner.getResources().getDrawable(R.drawable.loading)).centerInside().resize((int) this.owner.getResources().getDimension(R.dimen.list_item_image_height), (int) this.owner.getResources().getDimension(R.dimen.list_item_image_width)).error(this.owner.getResources().getDrawable(R.drawable.ic_launcher)).into(this.holder.iconView);
            }
            // The title joins id and subject, e.g. "42 - Bin collection", and the subtitle is the
            // task address.
            this.holder.titleView.setText(((CursorDataHolder) this.items.get(pos)).getMw_taskID() + " - " + ((CursorDataHolder) this.items.get(pos)).getMw_taskSubject());
            this.holder.subtitleView.setText(((CursorDataHolder) this.items.get(pos)).getMw_taskAddressTxtVw());
        }
        return view;
    }
}
