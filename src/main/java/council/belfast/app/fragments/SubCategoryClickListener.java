/*
 * Item handler for the subcategory dialog. It sets the chosen text in the field, then empties the
 * PROD_PRODUCT and PROD_PRICE_UNIT fields so that no product or price from the previous
 * subcategory remains, and dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;

class SubCategoryClickListener implements AdapterView.OnItemClickListener {
	final FormViewBuilder formViewBuilder;
	final CustomEditText editText;
	final Dialog dialog;

	SubCategoryClickListener(FormViewBuilder formViewBuilder,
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
		// Both fields are looked up relative to editText and set directly, so the form must
		// contain them.
		CustomEditText editProd = (CustomEditText) formViewBuilder.findEditTextByCode(editText,"PROD_PRODUCT");
		editProd.setText("");
		TextItemView editUnit = (TextItemView) formViewBuilder.findEditTextByCode(editText,"PROD_PRICE_UNIT");
		editUnit.setText("");
		dialog.dismiss();
	}
}
