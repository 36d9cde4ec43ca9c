/*
 * Sets the target field from the tapped dialog row, clears the product and price-unit fields that
 * depend on it, and closes the dialog. The owning fragment's findFieldByCode finds those fields by
 * code, starting from the tapped field.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;

class ProductItemListener
	implements AdapterView.OnItemClickListener
{
	  final FormFragment owner;
  final CustomEditText textField;
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    ((CustomEditText)this.textField).setText(localTextView.getText().toString());
    // Choosing a new value blanks the product and its price, so a product picked earlier is not
    // kept. Each lookup result is cast and used without a null check.
    CustomEditText localCustomEditText = (CustomEditText)this.owner.findFieldByCode(this.textField, "PROD_PRODUCT");
    localCustomEditText.setText("");
    TextItemView localTextItemView = (TextItemView)this.owner.findFieldByCode(this.textField, "PROD_PRICE_UNIT");
    localTextItemView.setText("");
    this.dialog.dismiss();
  }

  ProductItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.dialog = paramDialog;
  }
}
