/*
 * TextWatcher attached to the quantity inputs of CartItemAdapter rows, working on the
 * ProductCartFragment the adapter holds. afterTextChanged checks that the event belongs to the
 * focused input, parses the text, and updates the matching Order and its row. It then has the
 * fragment recompute the grand total and finally writes the whole PRODUCT_ORDER into the stored
 * ProductsDrafts. Empty or non-numeric text changes nothing.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import council.belfast.app.mobileWorker.pojos.Order;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;

import java.util.HashMap;

/**
 * Quantity input of a cart row. The input's view id is the row's product id, so the input being
 * edited tells which order line changes. A whole-number quantity sets that line's quantity and
 * its total (price × quantity), refreshes the row and the grand total, and saves the order back
 * to the user's product drafts.
 */
class QuantityWatcher implements TextWatcher {
	final CartItemAdapter adapter;

	QuantityWatcher(CartItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void afterTextChanged(Editable s) {
		ProductCartFragment fragment = adapter.fragment;
		// Rows are recycled and each bind adds a watcher, so only a watcher called for the input
		// that has the focus acts.
		View input = fragment.activity.getCurrentFocus();
		// The Editable is compared by identity, tying the event to that exact input; events for
		// other inputs return here.
		if (!(input instanceof EditText) || ((EditText) input).getText() != s
				|| fragment.product_order == null || s.toString().isEmpty()) {
			return;
		}
		int quantity;
		try {
			// Text such as "-2" parses and is applied, while "2.5" or "abc" throws and is ignored.
			quantity = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			return;
		}
		for (Order order : fragment.product_order.getOrders().getOrder()) {
			// getProduct_id is boxed, so the null check avoids an unboxing exception in the
			// comparison.
			if (order.getProduct_id() != null && order.getProduct_id() == input.getId()) {
				order.setQuantity(quantity);
				if (order.getPrice() != null) {
					// Example: price 2.5 and quantity 3 give a total of 7.5.
					order.setTotal(AppUtils.roundTwoDecimals(order.getPrice() * quantity));
				}
				AppLog.error(getClass(), "===Quantity changed===" + order.getProduct_id() + ":" + quantity);
				// The row's root view holds its view holder as tag.
				Object tag = ((View) input.getParent()).getTag();
				if (tag instanceof CartItemViewHolder) {
					CartItemViewHolder holder = (CartItemViewHolder) tag;
					holder.quantityText.setText("QTY: " + order.getQuantity());
					if (order.getTotal() != null) {
						holder.subtotalText.setText("SUB TOTAL: " + order.getProd_currency_code() + AppUtils.roundTwoDecimals(order.getTotal()));
					}
				}
				fragment.updateGrandTotal();
				saveOrder(fragment);
				// Only the first order line with this product id is updated.
				break;
			}
		}
	}

	/**
	 * Drafts are stored per user under a "_" + user id suffix, as in ProductCartFragment.
	 */
	private void saveOrder(ProductCartFragment fragment) {
		ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(
				ProductsDrafts.class.getSimpleName(), fragment.activity,
				"_" + AppUtils.getUserId(fragment.activity));
		// With no drafts stored yet nothing is saved; only an existing draft map is updated.
		if (drafts != null && drafts.getListOfProducts() != null) {
			HashMap<String, PRODUCT_ORDER> products = drafts.getListOfProducts();
			// The in-memory order, already holding the new quantity, replaces this cart's entry
			// under productKey.
			products.put(fragment.productKey, fragment.product_order);
			ObjectStorage.saveObject(drafts, fragment.activity, "_" + AppUtils.getUserId(fragment.activity));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
