/*
 * Item handler for the priority dialog. It puts the text of the tapped row's first child TextView
 * into the CustomEditText and then dismisses the dialog. Each row must be a LinearLayout starting
 * with a TextView.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class PriorityClickListener implements AdapterView.OnItemClickListener {
	final FormViewBuilder formViewBuilder;
	final CustomEditText editText;
	final Dialog dialog;

	PriorityClickListener(FormViewBuilder formViewBuilder,
						  CustomEditText editText, Dialog dialog) {
		this.formViewBuilder = formViewBuilder;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout itemView = (LinearLayout) view;
		TextView value = (TextView) itemView.getChildAt(0);
		editText.setText(value.getText().toString());
		dialog.dismiss();
	}
}
