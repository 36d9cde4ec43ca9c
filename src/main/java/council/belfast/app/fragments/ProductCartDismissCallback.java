package council.belfast.app.fragments;

import android.widget.ListView;

import council.belfast.app.utils.DismissCallbacks;

/**
 * Deletes swiped cart lines from the in-memory order and saves after each removal, then refreshes
 * the list and the grand total.
 */
class ProductCartDismissCallback implements DismissCallbacks {
	final ProductCartFragment cartFragment;

	ProductCartDismissCallback(final ProductCartFragment productcartfragment) {
		super();
		cartFragment = productcartfragment;
	}

	@Override
	public void onDismiss(final ListView listView, final int positions[]) {
		for (int i = 0; i < positions.length; i++) {
			int position = positions[i];
			// Removal happens before onItemRemoved, which persists the order as it stands after
			// this line is gone.
			cartFragment.product_order.getOrders().getOrder().remove(position);
			cartFragment.onItemRemoved(position);
		}
		((CartItemAdapter) listView.getAdapter()).notifyDataSetChanged();
		cartFragment.updateGrandTotal();
	}

	@Override
	public boolean canDismiss(int position) {
		// Every row can be swiped away.
		return true;
	}
}
