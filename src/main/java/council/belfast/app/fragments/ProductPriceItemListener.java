/*
 * Handles the choice of a product in a dialog list. The field is set to the tapped row's text. The
 * plugin's PRODUCTS are then scanned for entries whose NAME matches that text, ignoring case, and
 * which have a non-empty PRICE. For each match, the formatted price is written into the
 * PROD_PRICE_UNIT field before the dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;
import council.belfast.app.mobileWorker.pojos.PRODUCT;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.utils.AppUtils;

class ProductPriceItemListener
	implements AdapterView.OnItemClickListener
{
	 final FormFragment owner;
  final CustomEditText textField;
  final PRODUCT_PLUGIN plugin;
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    ((CustomEditText)this.textField).setText(localTextView.getText().toString());

    for (int i = 0; i < this.plugin.getPRODUCTS().size(); i++)
    {
      TextItemView localTextItemView = (TextItemView)this.owner.findFieldByCode(this.textField, "PROD_PRICE_UNIT");
      // Entries with a different name, a null price or an empty price are skipped. If several
      // entries match, the last one's values remain in the field.
      if ((!((PRODUCT)this.plugin.getPRODUCTS().get(i)).getNAME().equalsIgnoreCase(localTextView.getText().toString())) || (((PRODUCT)this.plugin.getPRODUCTS().get(i)).getPRICE() == null) || (((PRODUCT)this.plugin.getPRODUCTS().get(i)).getPRICE().equals("")))
        continue;
      // PRICE is read with Double.parseDouble, so non-numeric text throws NumberFormatException.
      // The text joins the rounded price, a space, CURRENCY_CODE, "/" and UNIT_NAME; for example,
      // currency GBP with unit kg gives "<price> GBP/kg".
      localTextItemView.setText( (AppUtils.roundTwoDecimals(Double.valueOf(Double.parseDouble( (((PRODUCT)this.plugin.getPRODUCTS().get(i)).getPRICE())))) + " " + ((PRODUCT)this.plugin.getPRODUCTS().get(i)).getCURRENCY_CODE() + "/" + ((PRODUCT)this.plugin.getPRODUCTS().get(i)).getUNIT_NAME()));
      // The currency code alone is also stored on the price field through setProd_Price_Unit.
      localTextItemView.setProd_Price_Unit(((PRODUCT)this.plugin.getPRODUCTS().get(i)).getCURRENCY_CODE());
    }
    this.dialog.dismiss();
  }

  ProductPriceItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, PRODUCT_PLUGIN paramPRODUCT_PLUGIN, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.plugin = paramPRODUCT_PLUGIN;
    this.dialog = paramDialog;
  }
}
