package council.belfast.app.myreports;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

/**
 * {@link CursorAdapter} that shows the reports of a {@link Cursor} in the reports list.
 */
@SuppressWarnings("deprecation")
public class ReportListAdapter extends CursorAdapter {

    /** Reference of enclosing {@link MyReportsActivity} instance. */
    final MyReportsActivity activity;

    /**
     * Parameterised constructor.
     * @param reportsActivity see {@link #activity}.
     * @param context android {@link Context} for activity.
     * @param cursor reports {@link Cursor} for list items.
     */
    public ReportListAdapter(MyReportsActivity reportsActivity, Context context, Cursor cursor) {
        // Flags 0 turns off auto-requery and the content observer, so the owner must swap or
        // replace the cursor to refresh.
        super(context, cursor, 0);

        this.activity = reportsActivity;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflate list item from layout.
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.layout_mobile_worker_list_item,
                parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Init UI.
        TextView categoryView = (TextView) view.findViewById(R.id.mw_report_name); //catergory title
        TextView descView = (TextView) view.findViewById(R.id.mw_task_address_txt); //status
        TextView incidentDateView = (TextView) view.findViewById(R.id.incident_date); //incident date

        // The date view is made visible because list items inflated from the shared layout may not
        // show it.
        incidentDateView.setVisibility(View.VISIBLE);


        ImageView evidenceImage = (ImageView) view.findViewById(R.id.mw_report_item_image);

        // Extract data from cursor.
        String url = cursor.getString(cursor.getColumnIndexOrThrow("evidence"));

        // disp_report_id is used only when it is longer than one character. A null or
        // one-character value falls back to report_id, e.g. "AB12 - Litter" versus "57 - Litter".
        if (cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")) != null
                && cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")).length() > 1) {
            categoryView.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")) + " - " + cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
        } else {
            categoryView.setText(cursor.getString(cursor.getColumnIndexOrThrow("report_id")) + " - " + cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
        }

        // formatDate turns the stored submission date into its display form.
        String date = cursor.getString(cursor.getColumnIndexOrThrow("incident_submission_date"));
        date = AppUtils.formatDateMonthName(date);
        descView.setText(cursor.getString(cursor.getColumnIndexOrThrow("status")));
        incidentDateView.setText(date);

        // An image is requested only for URLs containing "http:". For any other value the image
        // view is cleared.
        if (url != null && (url.contains("http:") || url.contains("https:"))) {
            // Radius is half of thumbnailSize with a 4 px margin. For example, thumbnailSize 120
            // gives radius 60 on a 120x120 thumbnail.
            Picasso.with(activity)
                    .load(url)
                    .placeholder(activity.getResources().getDrawable(R.drawable.loading))
                    .transform(new RoundedCornersTransform(activity, council.belfast.app.config.AppConfig.thumbnailSize / 2, 4))
                    .centerCrop()
                    .resize(council.belfast.app.config.AppConfig.thumbnailSize, council.belfast.app.config.AppConfig.thumbnailSize)
                    .into(evidenceImage);
        } else {
            evidenceImage.setImageDrawable(null);
        }
    }
}
