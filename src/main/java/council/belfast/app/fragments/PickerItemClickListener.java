/*
 * Fills a text field from a single-choice list dialog: the tapped row's label is copied into the
 * field and the dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

/**
 * 
 * The InterFace used to display Single choice Listview Data and picks the data
 * form that dialog box
 * 
 * 
 */
class PickerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final FormViewBuilder owner;

	final CustomEditText textField;
	final Dialog dialog;

	PickerItemClickListener(FormViewBuilder owner, CustomEditText textField, Dialog dialog) {
		this.owner = owner;
		this.textField = textField;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row must be a LinearLayout whose first child is a TextView; any other row layout
		// makes these casts fail.
		LinearLayout layout = (LinearLayout) view;
		TextView tv = (TextView) layout.getChildAt(0);
		textField.setText(tv.getText().toString());
		dialog.dismiss();

	}
}
