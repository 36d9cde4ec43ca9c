/*
 * Feeds the cart list, one row per Order, showing name, remarks, quantity, subtotal and price.
 * getView reuses rows through CartItemViewHolder, stored as the row's tag. A null name, remarks,
 * quantity, total or price leaves that text view unchanged.
 */
package council.belfast.app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.mobileWorker.pojos.Order;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

/**
 * Lists the orders in fragment.product_order by position. The list is read live on each call, so
 * changes to it show after the adapter is notified.
 */
class CartItemAdapter extends BaseAdapter {
	/**
	 * Owning cart fragment; its activity supplies the inflater and its product_order supplies
	 * every row.
	 */
	final ProductCartFragment fragment;
	LayoutInflater inflater;

	CartItemAdapter(ProductCartFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.activity);
	}


	@Override
	public int getCount() {
		// product_order, its Orders and the order list must all be non-null whenever the list view
		// asks for the count.
		return this.fragment.product_order.getOrders().getOrder().size();
	}

	@Override
	public Object getItem(int arg0) {
		// No item object is exposed. Callers read the order at the same position from product_order
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the list position, so it changes when orders are removed or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartItemViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so layout parameters from the row XML's root are not
			// applied by the inflater.
			convertView = inflater.inflate(R.layout.cart_item_layout, null);
			holder = new CartItemViewHolder(fragment);

			holder.productName = (TextView) convertView.findViewById(R.id.prod_name);
			holder.quantityText = (TextView) convertView.findViewById(R.id.prod_qty);
            holder.remarksText = (TextView) convertView.findViewById(R.id.prod_remarks);
            holder.subtotalText = (TextView) convertView.findViewById(R.id.prod_subtotal);
			holder.quantityInput=(CustomEditText) convertView.findViewById(R.id.qty_et);
            holder.priceText =(TextView) convertView.findViewById(R.id.prod_price);
            holder.parentLayout=(LinearLayout) convertView.findViewById(R.id.parent_layout);
			// Holding the views in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CartItemViewHolder) convertView.getTag();
		}

		ViewTypefaceHelper.applyTypeface(holder.parentLayout);
		// The quantity field's view id is set to the order's product id, so each row's input
		// carries its product's id.
		holder.quantityInput.setId(this.fragment.product_order.getOrders().getOrder().get(position).getProduct_id());
		// Each getView call adds another QuantityWatcher to the row's input.
		holder.quantityInput.addTextChangedListener(new QuantityWatcher(this));
        
        if (this.fragment.product_order.getOrders().getOrder().get(position).getProd_name()!=null) {
        	holder.productName.setText(this.fragment.product_order.getOrders().getOrder().get(position).getProd_name());
			AppLog.error(getClass(),"==Name--"+this.fragment.product_order.getOrders().getOrder().get(position).getProd_name());
        }
        if (this.fragment.product_order.getOrders().getOrder().get(position).getRemarks()!=null) {
        	holder.remarksText.setText(""+this.fragment.product_order.getOrders().getOrder().get(position).getRemarks());
			AppLog.error(getClass(),"==Remarks===" + this.fragment.product_order.getOrders().getOrder().get(position).getRemarks());
        }
        if (this.fragment.product_order.getOrders().getOrder().get(position).getQuantity()!=null) {
        	holder.quantityText.setText("QTY: " + this.fragment.product_order.getOrders().getOrder().get(position).getQuantity());
			AppLog.error(getClass(),"===Quantity====" + this.fragment.product_order.getOrders().getOrder().get(position).getQuantity());
        }
        if(this.fragment.product_order.getOrders().getOrder().get(position).getTotal()!=null){
        	// The currency code is prefixed with no separator, followed by the total rounded by
        	// AppUtils.roundTwoDecimals; the price line below is shown unrounded.
        	holder.subtotalText.setText("SUB TOTAL: "+this.fragment.product_order.getOrders().getOrder().get(position).getProd_currency_code()+AppUtils.roundTwoDecimals(this.fragment.product_order.getOrders().getOrder().get(position).getTotal()));
			AppLog.error(getClass(),"===Sub Total=="+this.fragment.product_order.getOrders().getOrder().get(position).getTotal());
        }
        if(this.fragment.product_order.getOrders().getOrder().get(position).getPrice()!=null){
        	holder.priceText.setText("Price   "+this.fragment.product_order.getOrders().getOrder().get(position).getProd_currency_code()+this.fragment.product_order.getOrders().getOrder().get(position).getPrice());
        }
        
		return convertView;
	}
}
