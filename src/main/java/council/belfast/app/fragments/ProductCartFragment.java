/*
 * Shows the lines of one saved product order as a swipe-to-delete cart with a grand total. The
 * order is read from per-user drafts in ObjectStorage under productKey, in onCreate and again in
 * each onResume, so setProductKey must be called before the fragment is created. Swiping a line
 * calls ProductCartDismissCallback, which edits product_order, saves it through onItemRemoved and
 * refreshes the total. The add button opens AddProductFragment on the back stack, and returning
 * reloads the cart.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.HashMap;

public class ProductCartFragment extends ListFragment implements View.OnClickListener {
	private TextView tv_title, no_items_msg;
	private Button btn_back;
	private ImageView btn_add;
	FragmentActivity activity;
	private TextView title_tv;
	/**
	 * The order stored under productKey, or null when there are no drafts or no entry; the dismiss
	 * callback removes lines from it directly.
	 */
	PRODUCT_ORDER product_order;
	private TextView total;
	private RelativeLayout bg;
	/**
	 * Key of this order in the drafts map; it is used for loading, for saving and by the add form.
	 */
	String productKey;
	private String title;
	private TEXT_MESSAGES text_messages;

	/**
	 * Passed on unchanged to the add-product form.
	 */
	private boolean auto_advance_flag;

    /**
     * Sums every line's total and takes the currency from the last line; for example, lines of 2.5
     * and 3.75 sum to 6.25 before AppUtils.roundTwoDecimals. With no lines the sum is 0.0 and the
     * currency is empty.
     */
    void updateGrandTotal() {
		Double grand_total = 0.0;
		String currency = "";
		for (int i = 0; i < product_order.getOrders().getOrder().size(); i++) {
			grand_total += product_order.getOrders().getOrder().get(i)
					.getTotal();
			currency = product_order.getOrders().getOrder().get(i)
					.getProd_currency_code();
		}
		total.setText("Grand Total : " + currency
				+ AppUtils.roundTwoDecimals(grand_total));
	}

	private void openAddProductForm() {
		AddProductFragment addProductFormFragment = new AddProductFragment();
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		addProductFormFragment.setProductKey(productKey);
		addProductFormFragment.setAutoAdvance(auto_advance_flag);
        FragmentTransaction transaction;
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.realtabcontent, addProductFormFragment,
                "PRODUCT_DYNAMIC_FORM");
		// Added to the back stack so that Back returns to this cart, whose onResume then reloads
		// the order with any new line.
		transaction.addToBackStack((String) null);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		transaction.commit();
	}

	@Override
    public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		View view = layoutInflater.inflate(R.layout.product_cart_layout,
				viewGroup, false);
        ViewTypefaceHelper.applyTypeface((RelativeLayout) view.findViewById(R.id.cart_background));
        no_items_msg = (TextView) view.findViewById(R.id.no_cart_items_msg);
		total = (TextView) view.findViewById(R.id.prod_grand_total);

		// title_tv and tv_title below both point to the same view.
		title_tv = (TextView) view.findViewById(R.id.tv_title);
		title_tv.setText(title);
		title_tv.setTextColor(Color.parseColor(MCSApplication.fontColour));

		AppLog.error(getClass(), "===PRODUCT_PLUGIN_ADD_PRODUCT===="
				+ text_messages.getPRODUCT_PLUGIN_ADD_PRODUCT());
		// The layout's own empty-cart text stays unless a configured message exists.
		if (text_messages.getPRODUCT_PLUGIN_ADD_PRODUCT() != null) {
			no_items_msg.setText(text_messages.getPRODUCT_PLUGIN_ADD_PRODUCT());
		}
		bg = (RelativeLayout) view.findViewById(R.id.cart_background);
		bg.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        btn_back = (Button) view.findViewById(R.id.btn_back);
		btn_add = (ImageView) view.findViewById(R.id.btn_add);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		btn_back.setBackgroundResource(0);
		btn_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_back.setText(text_messages.getBACK_BUTTON());
		AppUtils.hideKeyboard(activity, view);
		return view;
	}

	protected void onItemRemoved(int position) {
		ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(
				ProductsDrafts.class.getSimpleName(), activity,
				"_" + AppUtils.getUserId(activity));

		HashMap<String, PRODUCT_ORDER> dr = drafts.getListOfProducts();

		if (drafts != null) {
			// This in-memory order is written over its entry in the freshly loaded drafts and then
			// saved, so each swipe is stored at once.
			dr.put(productKey, product_order);
			ObjectStorage.saveObject(drafts, activity, "_"
					+ AppUtils.getUserId(activity));

			// After the last line is removed the cart leaves the screen; popBackStack is queued
			// rather than run at once.
			if (product_order.getOrders().getOrder().size() == 0) {
				activity.getSupportFragmentManager().popBackStack();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		/* Lay hold of main activity */
		super.onAttach(activity);
		// Stored here because onCreate and onResume need it for storage lookups.
		this.activity = (FragmentActivity) activity;
		AppLog.error(getClass(), "===onAttach()====");
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);


		// The storage key suffix is "_" plus the user ID, for example "_42", so each user has
		// separate drafts.
		ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(
				ProductsDrafts.class.getSimpleName(), activity,
				"_" + AppUtils.getUserId(activity));

		if (drafts != null) {
			product_order = drafts.getListOfProducts().get(productKey);
		}

		text_messages = AppUtils.getTextMessages(activity);

	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public void setAutoAdvance(boolean f) {
		auto_advance_flag = f;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		AppLog.error(getClass(), "===onDetach()====");
	}

	public void setTitle(String title) {
		this.title = title;

	}
	@Override
	public void onStop() {
		super.onStop();
		AppLog.error(getClass(), "===onStop()====");
	}

	@Override
	public void onClick(View view) {
		AppUtils.hideKeyboard(activity, view);
		switch (view.getId()) {
		case R.id.btn_back:
			activity.getSupportFragmentManager().popBackStackImmediate();
			break;
		case R.id.btn_add:
			openAddProductForm();
			break;

		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
        int back_stack_size = activity.getSupportFragmentManager().getBackStackEntryCount();
		AppLog.error(getClass(), "======onResume()======");
		AppLog.error(AppUtils.class, "Back Stack size==" + back_stack_size);
        // Reloaded on every onResume() call, so lines added in the product form appear when returning
        // here.
        ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(
				ProductsDrafts.class.getSimpleName(), activity,
				"_" + AppUtils.getUserId(activity));

		if (drafts != null) {
			product_order = drafts.getListOfProducts().get(productKey);
		}
		
		AppLog.error(getClass(), "=====ProductCartFragment===onResume()======");
		// There are three display states: an order with lines shows a fresh CartItemAdapter and
		// the total, while an empty or missing order shows only the no-items message.
		if (product_order != null) {
			if (product_order.getOrders().getOrder().size() != 0) {
				setListAdapter(new CartItemAdapter(
						this));

				no_items_msg.setVisibility(View.GONE);
				getListView().setVisibility(View.VISIBLE);
				total.setVisibility(View.VISIBLE);
				updateGrandTotal();
			} else {
				no_items_msg.setVisibility(View.VISIBLE);
				getListView().setVisibility(View.GONE);
				total.setVisibility(View.GONE);
			}
		} else {
			no_items_msg.setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
			total.setVisibility(View.GONE);
		}

		// getListView needs the view, which onCreateView has built by the time onResume runs.
		ListView mListView = getListView();
		// The swipe listener is attached again on every onResume() call, replacing the previous one.
		SwipeDismissTouchListener touchListener =
                new SwipeDismissTouchListener (
						mListView,
						new ProductCartDismissCallback(this
								));
        mListView.setOnTouchListener(touchListener);
		mListView.setOnScrollListener(touchListener.makeScrollListener());
	}

	@Override
	public void onPause() {
		super.onPause();
		AppLog.error(getClass(), "===onPause()====");
	}

}
