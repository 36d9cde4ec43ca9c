/*
 * Fills a text field from a list dialog: the tapped row's text is copied into the field, then the
 * dialog is dismissed.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DropdownItemListener implements AdapterView.OnItemClickListener {
	final FormFragment owner;
	final CustomEditText textField;
	final Dialog listDialog;

	DropdownItemListener(FormFragment owner, CustomEditText textField, Dialog listDialog) {
		this.owner = owner;
		this.textField = textField;
		this.listDialog = listDialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row view must be a LinearLayout whose first child is a TextView; any other row
		// layout throws ClassCastException here.
		LinearLayout ll = (LinearLayout) view;
		TextView textView = (TextView) ll.getChildAt(0);
		textField.setText(textView.getText().toString());
		listDialog.dismiss();
	}
}
