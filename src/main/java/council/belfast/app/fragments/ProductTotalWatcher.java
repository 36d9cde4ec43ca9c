/*
 * Recomputes a product line's total whenever the watched field changes. It looks up the unit
 * price, total and quantity views through findViewByItemId, multiplies price by quantity, and
 * writes the rounded result to the total view. An empty price or quantity, or a quantity that does
 * not parse yet, blanks the total instead.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class ProductTotalWatcher implements TextWatcher {
   final FormViewBuilder fragment;
   final CustomEditText text;

   ProductTotalWatcher(FormViewBuilder fragment, CustomEditText text) {
      this.fragment = fragment;
      this.text = text;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      AppLog.error(this.getClass(), "===on Quantity Change LIstener called====");
      // The casts require the three item IDs to resolve to views of exactly these types.
      TextItemView priceText = (TextItemView)this.fragment.findViewByItemId(this.text, "PROD_PRICE_UNIT");
      TextItemView totalText = (TextItemView)this.fragment.findViewByItemId(this.text, "PROD_TOTAL");
      CustomEditText quantityText = (CustomEditText)this.fragment.findViewByItemId(this.text, "PROD_QUANTITY");
      // Only the quantity parse is guarded; the first space-separated token of the price text must
      // already be a valid number.
      if(priceText.getText() != null && !priceText.getText().toString().equals("") && quantityText.getText() != null && !quantityText.getText().toString().equals("")) {
         // the price text may carry a suffix after a space
         Double price = Double.valueOf(Double.parseDouble(priceText.getText().toString().split(" ")[0]));
         Double quantity;
         try {
            quantity = Double.valueOf(Double.parseDouble(quantityText.getText().toString()));
         } catch (NumberFormatException e) {
            // a partly typed quantity such as "." or "-" is not a number yet
            totalText.setText("");
            return;
         }
         AppLog.error(this.getClass(), "==price==" + price);
         AppLog.error(this.getClass(), "==total==" + quantity);
         // With a price of "2.50 GBP" and a quantity of "3", price is 2.5 and the product is 7.5,
         // which is passed through AppUtils.roundTwoDecimals before display.
         double total = price.doubleValue() * quantity.doubleValue();
         totalText.setText("" + AppUtils.roundTwoDecimals(Double.valueOf(total)));
      } else {
         totalText.setText("");
      }

   }
}
