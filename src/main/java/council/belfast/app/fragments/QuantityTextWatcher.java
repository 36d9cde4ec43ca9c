/*
 * Recomputes a product total as quantity times unit price whenever the watched field's text
 * changes. It looks up the PROD_PRICE_UNIT, PROD_TOTAL and PROD_QUANTITY views through the
 * fragment's findFieldByCode and uses new detached views in place of any lookup that is not of the
 * expected type. It then writes the product, passed through AppUtils.roundTwoDecimals, into the
 * total field.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class QuantityTextWatcher implements TextWatcher {
	final FormFragment owner;
	final CustomEditText textField;

	QuantityTextWatcher(FormFragment owner, CustomEditText textField) {
		this.owner = owner;
		this.textField = textField;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		AppLog.error(getClass(), "===on Quantity Change LIstener called====");
		View priceUnitView = owner.findFieldByCode(textField, "PROD_PRICE_UNIT");
		View totalView = owner.findFieldByCode(textField, "PROD_TOTAL");
		View quantityView = owner.findFieldByCode(textField, "PROD_QUANTITY");
		TextItemView priceUnitField = new TextItemView(owner.context);
		TextItemView totalAmountField = new TextItemView(owner.context);
		CustomEditText quantityEditText = new CustomEditText(owner.context);
		// Each lookup is repeated inside the if; a fallback total view is never attached, so a
		// result written to it does not appear on screen.
		if (priceUnitView instanceof TextItemView)
			priceUnitField = (TextItemView) owner.findFieldByCode(textField, "PROD_PRICE_UNIT");
		if (totalView instanceof TextItemView)
			totalAmountField = (TextItemView) owner.findFieldByCode(textField, "PROD_TOTAL");
		if (quantityView instanceof CustomEditText)
			quantityEditText = (CustomEditText) owner.findFieldByCode(textField, "PROD_QUANTITY");
		// Both the price and the quantity need non-empty text; otherwise the total is left as it
		// was.
		if (priceUnitField.getText() != null && !priceUnitField.getText().toString().equals("") && quantityEditText.getText() != null
				&& !quantityEditText.getText().toString().equals("")) {
			// The unit price is read up to its first space, so "15.0 GBP/unit" gives 15.0.
			Double priceUnit = Double.parseDouble(priceUnitField.getText().toString().split(" ")[0]);
			Double quantity;
			try {
				quantity = Double.parseDouble(quantityEditText.getText().toString());
			} catch (NumberFormatException e) {
				// a partly typed quantity such as "." or "-" is not a number yet
				totalAmountField.setText("");
				return;
			}
			// For example, quantity 3 and unit price 15.0 give 45.0, which is rounded before being
			// shown.
			Double total = quantity * priceUnit;
			totalAmountField.setText(AppUtils.roundTwoDecimals(total) + "");
		}
	}
}
