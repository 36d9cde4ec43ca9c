/*
 * Item handler for the product dialog. It puts the tapped product name into the field, fills the
 * PROD_PRICE_UNIT field from the matching product in the plugin list, and then dismisses the
 * dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.utils.AppUtils;

class ProductClickListener implements AdapterView.OnItemClickListener {
	final FormViewBuilder formViewBuilder;
	final CustomEditText editText;
	final Dialog dialog;
	final PRODUCT_PLUGIN productPlugin;

	ProductClickListener(FormViewBuilder formViewBuilder,
						 CustomEditText editText,
						 PRODUCT_PLUGIN plugin, Dialog dialog) {
		this.formViewBuilder = formViewBuilder;
		this.editText = editText;
		this.productPlugin=plugin;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout itemView = (LinearLayout) view;
		TextView value=(TextView) itemView.getChildAt(0);
		editText.setText(value.getText().toString());
		// Every product is checked and every match overwrites the unit field, so the last match
		// wins; with no match the field keeps its old text.
		for(int n=0;n<productPlugin.getPRODUCTS().size();n++) {
			TextItemView editUnit=(TextItemView) formViewBuilder.findEditTextByCode(editText,"PROD_PRICE_UNIT");
			// Names match ignoring case, and products with a null or empty price are skipped.
			if(productPlugin.getPRODUCTS().get(n).getNAME().equalsIgnoreCase(value.getText().toString())
					&& productPlugin.getPRODUCTS().get(n).getPRICE()!=null
					&& !productPlugin.getPRODUCTS().get(n).getPRICE().equals("")) {
				// A price that is not numeric makes parseDouble throw NumberFormatException.
				Double price = Double.parseDouble(productPlugin.getPRODUCTS().get(n).getPRICE());
				// For example, price 12.5, code GBP and unit kg give the rounded price followed by
				// " GBP/kg".
				editUnit.setText(AppUtils.roundTwoDecimals(price)+" "+productPlugin.getPRODUCTS().get(n).getCURRENCY_CODE() +"/"+productPlugin.getPRODUCTS().get(n).getUNIT_NAME());
				editUnit.setProd_Price_Unit(productPlugin.getPRODUCTS().get(n).getCURRENCY_CODE());
			}
		}
		dialog.dismiss();
	}
}
