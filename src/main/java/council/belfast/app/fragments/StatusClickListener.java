/*
 * Item handler for the status dialog. It first passes the tapped row to
 * formViewBuilder.clickListener, then copies the row's first TextView text into the field and
 * dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class StatusClickListener implements AdapterView.OnItemClickListener {
	final FormViewBuilder formViewBuilder;
	final CustomEditText editText;
	final Dialog dialog;

	StatusClickListener(FormViewBuilder formViewBuilder,
						CustomEditText editText, Dialog dialog) {
		this.formViewBuilder = formViewBuilder;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Runs before the field text changes, so the shared click listener sees the tapped row
		// while the field still holds its previous value.
		formViewBuilder.clickListener.onViewClick(view);
		LinearLayout itemView = (LinearLayout) view;
		TextView value = (TextView) itemView.getChildAt(0);
		editText.setText(value.getText().toString());
		dialog.dismiss();
	}
}
