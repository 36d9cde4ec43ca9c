/*
 * Keeps a product total in step with the quantity field. On every text change it finds the unit
 * price, total and quantity fields through findFieldByCode, relative to the quantity field. It
 * then multiplies price by quantity and writes the result rounded by AppUtils.roundTwoDecimals.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class TotalPriceWatcher implements TextWatcher {
    final FormFragment b_3;
    final CustomEditText quantityField;

    TotalPriceWatcher(FormFragment form, CustomEditText editText) {
        b_3 = form;
        quantityField = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        AppLog.error(getClass(), "===on Quantity Change LIstener called====");
        // All three lookups must find their fields; the quantity is read back from the
        // PROD_QUANTITY field rather than from the changed characters.
        TextItemView tv_price_per_unit = (TextItemView) b_3.findFieldByCode(quantityField, "PROD_PRICE_UNIT");
        TextItemView tv_total_price = (TextItemView) b_3.findFieldByCode(quantityField, "PROD_TOTAL");
        CustomEditText editText_quantity = (CustomEditText) b_3.findFieldByCode(quantityField, "PROD_QUANTITY");
        // Clearing here stops a stale total from staying on screen once either input is emptied.
        if (tv_price_per_unit.getText() == null || tv_price_per_unit.getText().toString().equals("") || editText_quantity.getText() == null || editText_quantity.getText().toString().equals("")) {
            tv_total_price.setText("");
            return;
        }
        // Unit price text carries a suffix after a space; only the leading number is used
        Double price_per_unit = Double.valueOf(Double.parseDouble(tv_price_per_unit.getText().toString().split(" ")[0]));
        // Quantity is parsed as a double, so decimal quantities are accepted. Non-numeric text
        // clears the total instead of computing it.
        Double quantity;
        try {
            quantity = Double.valueOf(Double.parseDouble(editText_quantity.getText().toString()));
        } catch (NumberFormatException e) {
            tv_total_price.setText("");
            return;
        }
        AppLog.error(getClass(), "==price==" + price_per_unit);
        AppLog.error(getClass(), "==total==" + quantity);
        // For example, price text "2.50 each" and quantity "3" give 2.5 times 3, so
        // roundTwoDecimals receives 7.5.
        tv_total_price.setText(new StringBuilder(String.valueOf(AppUtils.roundTwoDecimals(Double.valueOf(price_per_unit.doubleValue() * quantity.doubleValue())))).toString());
    }
}
