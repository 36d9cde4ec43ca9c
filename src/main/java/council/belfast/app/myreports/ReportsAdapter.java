/*
 * Builds the rows of a one-column list of strings. Each row is inflated from list_single with its
 * image hidden. The entry whose position equals the activity's sortIndex is coloured to stand out,
 * and every other entry is black.
 */
package council.belfast.app.myreports;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.plymouth.mobile.android.app.R;

public class ReportsAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    final MyReportsActivity reportsActivity;
    /**
     * The same array is handed to the superclass, so every position getView receives indexes into
     * it.
     */
    private final String[] items;

    public ReportsAdapter(MyReportsActivity reportsActivity, Activity activity, String[] objects) {
        super(activity, R.layout.list_single, objects);
        this.reportsActivity = reportsActivity;
        this.activity = activity;
        this.items = objects;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.list_single, parent, false);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        txtTitle.setText(this.items[position]);
        imageView.setVisibility(View.GONE);
        // sortIndex and selectedTAB are read again each time a row is drawn, so the highlight
        // follows their values at that moment. Other rows are set to black explicitly.
        if (this.reportsActivity.sortIndex == position) {
            // Highlight the selected row in the tab colour, or the app colour when the tab has none or is white
            if (this.reportsActivity.selectedTAB.getTAB_BG_COLOR() == null || this.reportsActivity.selectedTAB.getTAB_BG_COLOR().isEmpty() || this.reportsActivity.selectedTAB.getTAB_BG_COLOR().equalsIgnoreCase("#FFFFFF")) {
                // Color.parseColor throws IllegalArgumentException if the theme string is not a
                // colour it can parse.
                txtTitle.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
            } else {
                // The white check ignores case, so "#ffffff" also falls back. Any other non-empty
                // value, such as "#FF0000", is parsed and used as is.
                txtTitle.setTextColor(Color.parseColor(this.reportsActivity.selectedTAB.getTAB_BG_COLOR()));
            }
        } else {
            txtTitle.setTextColor(Color.BLACK);
        }
        return view;
    }
}
