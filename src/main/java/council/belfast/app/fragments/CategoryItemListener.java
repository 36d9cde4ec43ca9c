/*
 * Fills the target field with the tapped dialog row's text, clears the fields that depend on it,
 * and closes the dialog. The owning fragment's findFieldByCode finds those related fields by code,
 * starting from the tapped field.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;

class CategoryItemListener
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
    // Picking a new category blanks the sub-category, product and price-unit fields, so values
    // chosen under the old category do not stay. Each lookup result is cast and used without a
    // null check.
    CustomEditText localCustomEditText = (CustomEditText)this.owner.findFieldByCode(this.textField, "PROD_SUB_CATEGORY");
    localCustomEditText.setText("");
    localCustomEditText = (CustomEditText)this.owner.findFieldByCode(this.textField, "PROD_PRODUCT");
    localCustomEditText.setText("");
    TextItemView localTextItemView = (TextItemView)this.owner.findFieldByCode(this.textField, "PROD_PRICE_UNIT");
    localTextItemView.setText("");
    this.dialog.dismiss();
  }

  CategoryItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.dialog = paramDialog;
  }
}
