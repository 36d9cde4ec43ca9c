/*
 * Spinner adapter over a fixed String array whose first entry serves as a hint. The closed spinner
 * draws any entry, including the hint, as a plain 18 sp TextView. The drop-down collapses the hint
 * to zero height, so only real choices are visible. getItem and getPosition pass through typed
 * helpers to ArrayAdapter.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

class StringSpinnerAdapter extends ArrayAdapter {
    final FormFragment owner;
    String[] items;

    public StringSpinnerAdapter(FormFragment form, Context context, int resource, String[] items) {
        super(context, resource, items);
        owner = form;
        this.items = items;
    }

    public int indexOfItem(String item) {
        return super.getPosition(item);
    }

    public String getStringItem(int position) {
        return (String) super.getItem(position);
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is ignored.
        TextView textView = (TextView) View.inflate(owner.context, R.layout.spinner_textview, null);
        // The first entry is a hint and is hidden in the drop-down list
        if (position == 0) {
            // With items {"Choose", "A", "B"}, the list shows rows for A and B, and the
            // zero-height row keeps positions aligned with the array.
            textView.setHeight(0);
            textView.setWidth(-2);
        } else {
            textView.setText(this.items[position]);
        }
        return textView;
    }

    @Override
    public Object getItem(int position) {
        return getStringItem(position);
    }

    @Override
    public int getPosition(Object item) {
        return indexOfItem((String) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppLog.error(getClass(), "countryList[position]---->" + this.items[position]);
        TextView textView = new TextView(owner.context);
        textView.setText(this.items[position]);
        textView.setPadding(10, 0, 0, 0);
        textView.setTextSize(18.0f);
        return textView;
    }
}
