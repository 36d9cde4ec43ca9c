/*
 * Recomputes the product total when the watched field changes, like ProductTotalWatcher, but it
 * tolerates item IDs that resolve to other view types. Any lookup that does not match is replaced
 * by a fresh unattached view, so its text reads as empty and writes to it are never shown. When
 * price and quantity both hold text, the total becomes their rounded product. When either one is
 * empty, the total is left as it is.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class UnitPriceTotalWatcher implements TextWatcher {
   final FormViewBuilder fragment;
   final CustomEditText text;

   UnitPriceTotalWatcher(FormViewBuilder fragment, CustomEditText text) {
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
      View priceView = this.fragment.findViewByItemId(this.text, "PROD_PRICE_UNIT");
      View totalView = this.fragment.findViewByItemId(this.text, "PROD_TOTAL");
      View quantityView = this.fragment.findViewByItemId(this.text, "PROD_QUANTITY");
      // These placeholders stand in for any lookup that returns null or another type, so the reads
      // below always have a view to call.
      TextItemView priceText = new TextItemView(this.fragment.context);
      TextItemView totalText = new TextItemView(this.fragment.context);
      CustomEditText quantityText = new CustomEditText(this.fragment.context);
      if(priceView instanceof TextItemView) {
         priceText = (TextItemView)this.fragment.findViewByItemId(this.text, "PROD_PRICE_UNIT");
      }

      if(totalView instanceof TextItemView) {
         totalText = (TextItemView)this.fragment.findViewByItemId(this.text, "PROD_TOTAL");
      }

      if(quantityView instanceof CustomEditText) {
         quantityText = (CustomEditText)this.fragment.findViewByItemId(this.text, "PROD_QUANTITY");
      }

      if(priceText.getText() != null && !priceText.getText().toString().equals("") && quantityText.getText() != null && !quantityText.getText().toString().equals("")) {
         // The price text is parsed whole, so it must be a plain number; with price "4" and
         // quantity "2.5" the product is 10.0 before rounding.
         Double price = Double.valueOf(Double.parseDouble(priceText.getText().toString()));
         Double quantity;
         try {
            quantity = Double.valueOf(Double.parseDouble(quantityText.getText().toString()));
         } catch (NumberFormatException e) {
            // a partly typed quantity such as "." or "-" is not a number yet
            totalText.setText("");
            return;
         }
         double total = quantity.doubleValue() * price.doubleValue();
         totalText.setText("" + AppUtils.roundTwoDecimals(Double.valueOf(total)));
      }

   }
}
