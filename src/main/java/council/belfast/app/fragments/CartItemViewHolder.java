/*
 * Holds one cart row's views plus the owning ProductCartFragment, so CartItemAdapter can rebind
 * recycled rows without looking views up again.
 */
package council.belfast.app.fragments;

import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

public class CartItemViewHolder {
    public TextView productName, remarksText, subtotalText, priceText, quantityText;
	final ProductCartFragment owner;
	public CartItemViewHolder(ProductCartFragment owner) {
		this.owner = owner;
	}
    public CustomEditText quantityInput;
    LinearLayout parentLayout;
}
