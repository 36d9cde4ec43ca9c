/*
 * Supplies the strings of a country array to a spinner, building a new TextView for each closed
 * row and dropdown row instead of reusing convertView. The first entry shows in the closed spinner
 * but takes zero height in the dropdown. Item and position lookups go to the ArrayAdapter
 * superclass, while the count comes from the array held here.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

/**
 * Adapter for handling country spinner view along with its dropdown options.
 *
 */
class CountryAdapter extends ArrayAdapter {

    final FormViewBuilder fragment;
    String[] countries;

	public CountryAdapter(FormViewBuilder fragment, Context context,
                          int spinner_textview, String[] countries) {
		super(context, spinner_textview, countries);

		this.fragment = fragment;
		this.countries = countries;

	}

	/**
	 * Calls super.getPosition, not the override below, so getPosition and positionOf don't call
	 * each other endlessly.
	 */
	public int positionOf(String country) {
		return super.getPosition(country);
	}

	public String getCountry(int position) {
		return (String) super.getItem(position);
	}

	@Override
	public int getCount() {

		return countries.length;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Inflated against fragment.context on every call; since no parent is given, layout
		// parameters from the XML root are not applied.
		TextView label = (TextView) View.inflate(fragment.context, R.layout.spinner_textview, null);
		if (position == 0) {
			// the first entry is hidden in the dropdown
			label.setHeight(0);
			label.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);

		} else {
			label.setText(countries[position]);
		}

		return label;
	}

	@Override
	public Object getItem(int position) {

		return getCountry(position);
	}

	@Override
	public int getPosition(Object item) {

		return positionOf((String) item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AppLog.error(getClass(), "countryList[position]---->" + countries[position]);
		View v = new TextView(fragment.context);
		TextView label = (TextView) v;
		label.setText(countries[position]);
		label.setPadding(10, 0, 0, 0);
		label.setTextSize(18.0f);
		return label;
	}

}
