/*
 * Builds one product Order from a paged form and saves it into the current user's stored drafts.
 * The form pages sit in a ViewPager, and the user can only reach pages up to maxPage. A swipe past
 * maxPage is pulled back until a NEXT button's form passes validation; an AGREE button raises the
 * limit without any check. Validation walks the form's nested layouts, copies each accepted field
 * into product by its I_CODE, and collects failures in validationErrors, where the marker "REGEX"
 * together with invalidField stands for a single pattern or range failure. An ADD_PRODUCTS button
 * appends the valid product to the drafts under productKey and pops the fragment.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import council.belfast.app.CustomEditText;
import council.belfast.app.BranchButton;
import council.belfast.app.TextItemView;
import council.belfast.app.enums.ButtonAction;
import council.belfast.app.mobileWorker.pojos.Order;
import council.belfast.app.mobileWorker.pojos.Orders;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddProductFragment extends Fragment implements OnPageChangeListener, ButtonClickListener, ItemClickListener2 {

	/**
	 * Set in onAttach, which runs before onCreate, so onCreate and every dialog and storage call
	 * can use it.
	 */
	private FragmentActivity activity;
	/**
	 * Lowest and highest page indexes the user may rest on; onPageSelected pulls any other
	 * position back to maxPage.
	 */
	private int minPage;

	private FormFragment presenter;
	/**
	 * Matched by P_CODE against a NEXT button's B_BRANCH to choose the page to show after a
	 * successful validation.
	 */
	List<PAGE> pages = new ArrayList<PAGE>();

	/**
	 * Holds either field display names, custom error messages, or the marker "REGEX", which means
	 * invalidField holds the one field to report.
	 */
	private ArrayList<String> validationErrors = new ArrayList<String>();
	/**
	 * Replaced by a fresh Order at each validateProductForm call and filled field by field while
	 * validating.
	 */
	Order product;
	/**
	 * Grouping key for the drafts map; with no key set, entries go under null and "draft_null".
	 */
	private String productKey;
	private TEXT_MESSAGES messages;
	/**
	 * Last CustomEditText that failed a pattern or range check; read only when validationErrors
	 * contains "REGEX".
	 */
	private CustomEditText invalidField;
	ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	private DataFileLoader draftStore;
	private boolean autoAdvance;
	ViewPager pager;
	private int maxPage;
	ArrayList<View> pageViews;
	AddProductFragment self;

	/**
	 * The report body must contain a "#"; everything from the first "#" to the end is replaced by
	 * a newline and a numbered list.
	 */
	private void showValidationErrors() {
		StringBuffer errors = new StringBuffer();
		String title = messages.getREPORT_VALIDATION_BODY();
		for (int i = 0; i < validationErrors.size(); i++) {
			errors.append(i + 1 + ". " + validationErrors.get(i) + "\n");
		}
		// Example: errors ["Name", "Qty"] build "1. Name\n2. Qty\n", so the body becomes its text
		// before "#" followed by "\n1. Name\n2. Qty\n".
		title = title.replace(title.substring(title.indexOf("#"), title.length()), "\n" + errors);
		// Drops the final character, the trailing newline of the last numbered entry.
		title = title.substring(0, title.length() - 1);
		new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(title)
				.setPositiveButton(messages.getOK_BUTTON(), new DismissDialogListener5(this)).show();

	}

	/**
	 * Stores product in the per-user drafts, then leaves the screen whether or not the save
	 * reported success.
	 */
	private void addProductToDrafts() {
		// The drafts object is stored under the ProductsDrafts class name with "_" plus the user
		// id as suffix, so each user has separate drafts.
		ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(ProductsDrafts.class.getSimpleName(), activity,
				"_" + AppUtils.getUserId(activity));
		AppLog.error(getClass(), "====" + drafts);
		AppLog.error(getClass(), "==Jey===Key==" + productKey);
		// No drafts stored yet for this user: start a map holding a one-item order list for this
		// key.
		if (drafts == null) {
			drafts = ProductsDrafts.getInstance();
			HashMap<String, PRODUCT_ORDER> listOfProducts = new HashMap<String, PRODUCT_ORDER>();
			Orders orders = new Orders();
			List<Order> data = new ArrayList<Order>();
			data.add(product);
			orders.setOrder(data);
			PRODUCT_ORDER prod_order = new PRODUCT_ORDER();
			prod_order.setOrders(orders);
			AppLog.error(getClass(), "===Item added to list=========" + productKey);
			// The same PRODUCT_ORDER goes in under both "draft_" + key and the bare key, so in
			// memory a change through one key shows through the other.
			listOfProducts.put("draft_" + productKey, prod_order);
			listOfProducts.put(productKey, prod_order);
			drafts.setListOfProducts(listOfProducts);
			boolean isSerialized = ObjectStorage.saveObject(drafts, activity, "_" + AppUtils.getUserId(activity));
			AppLog.error(getClass(), "isSerialized:" + isSerialized);
		} else {
			HashMap<String, PRODUCT_ORDER> listOfProducts = drafts.getListOfProducts();
			// Only the bare key is looked up; the "draft_" entry is rewritten from it below.
			PRODUCT_ORDER order_ = listOfProducts.get(productKey);
			if (order_ == null) {
				Orders orders = new Orders();
				List<Order> data = new ArrayList<Order>();
				data.add(product);
				orders.setOrder(data);
				PRODUCT_ORDER prod_order = new PRODUCT_ORDER();
				prod_order.setOrders(orders);
				listOfProducts.put("draft_" + productKey, prod_order);
				listOfProducts.put(productKey, prod_order);
			} else {
				Orders orders = order_.getOrders();
				List<Order> data = orders.getOrder();
				// Appends rather than replaces, so adding the same product twice keeps two entries
				// in the list.
				data.add(product);
				order_.setOrders(orders);
				listOfProducts.put("draft_" + productKey, order_);
				listOfProducts.put(productKey, order_);
			}
			drafts.setListOfProducts(listOfProducts);
			AppLog.error(getClass(), "===no of products ===" + listOfProducts.get(productKey).getOrders().getOrder().size());
			ObjectStorage.saveObject(drafts, activity, "_" + AppUtils.getUserId(activity));
		}
		activity.getSupportFragmentManager().popBackStack();
	}

	/**
	 * Copies one validated field into product, choosing the setter by I_CODE; fields with other
	 * codes are ignored.
	 */
	private void applyFieldToProduct(CustomEditText ob) {
		if (ob.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")) {
			AppLog.error(getClass(), "==productName==" + ob.getText().toString());
			// The id comes from a name lookup in the stored product list and is 0 when no name
			// matches.
			product.setProduct_id(findProductId(ob.getText().toString()));
			product.setProd_name(ob.getText().toString());
		} else if (ob.getI_CODE().equalsIgnoreCase("PROD_PRICE_UNIT")) {
			if (ob.getText().toString() != null) {
				AppLog.error(getClass(), "==PROD_PRICE_UNIT==" + ob.getText().toString());
				AppLog.error(getClass(), "==PROD_PRICE_UNIT==" + ob.getText().toString().split("/")[0]);
				// The text must have the form price/unit, as both halves are read; for example
				// "2.50/kg" sets price 2.5.
				product.setPrice(Double.parseDouble(ob.getText().toString().split("/")[0]));
				AppLog.error(getClass(), "==PROD_PRICE_UNIT==" + ob.getText().toString().split("/")[1]);
			}
		} else if (ob.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
			if (ob.getText().toString() != null) {
				AppLog.error(getClass(), "==PROD_QUANTITY==" + ob.getText().toString());
				// Quantity must be whole digits, for example "3"; anything else makes parseInt
				// throw.
				product.setQuantity(Integer.parseInt(ob.getText().toString()));
			}
		} else if (ob.getI_CODE().equalsIgnoreCase("PROD_TOTAL")) {
			if (ob.getText().toString() != null) {
				AppLog.error(getClass(), "==PROD_TOTAL==" + ob.getText().toString());
				product.setTotal(Double.parseDouble(ob.getText().toString()));
			}
		} else if (ob.getI_CODE().equalsIgnoreCase("PROD_REMARKS")) {
			AppLog.error(getClass(), "==PROD_REMARKS==" + ob.getText().toString());
			product.setRemarks(ob.getText().toString());
		}

	}

	private void showErrorDialog(String msg, CustomEditText input) {
		new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(msg)
				.setPositiveButton(messages.getOK_BUTTON(), new DismissAndFocusListener(this, input)).show();
	}

	/**
	 * Recursively validates one layout's fields, appending failures to validationErrors and
	 * copying passing values into product. A pattern on a non-empty field is checked first, then a
	 * VALUE_BETWEEN range, then the required flag; fields that meet none of these rules are copied
	 * straight through.
	 */
	private boolean validateLayout(LinearLayout linearLayout) {
		boolean bool = true;
		for (int a = 0; a < linearLayout.getChildCount(); a++) {
			if (linearLayout.getChildAt(a) instanceof CustomEditText) {
				CustomEditText ob = (CustomEditText) linearLayout.getChildAt(a);
				AppLog.error(getClass(), "----Report validation item name---->" + ob.getI_CODE());
				// An empty field skips its pattern and falls through to the range or required
				// checks.
				if (ob.getI_REGEXP() != null && ob.getText().toString().equals("") == false) {
					if (ob.getText().toString().matches(ob.getI_REGEXP())) {
						if (ob.getText() != null && ob.getText().toString() != null) applyFieldToProduct(ob);
						bool = true;
					} else {
						AppLog.error(getClass(), "======validation falied==========");
						validationErrors.add("REGEX");
						invalidField = ob;
						// This early return stops only the current layout; validateProductForm
						// keeps walking sibling layouts, so invalidField ends as the last failing
						// field found.
						return false;
					}
				} else if (ob.getI_VALIDATION_TYPE() != null && ob.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")) {
					if (!ob.getText().toString().equals("")) {
						// Bounds are parsed as int and the input as long; for example, with min 1
						// and max 10 the input "12" fails and is reported with the field's own
						// error message through the "REGEX" marker.
						int minValue = Integer.parseInt(ob.getI_MIN_VAL());
						int maxValue = Integer.parseInt(ob.getI_MAX_VAL());
						Long value = Long.parseLong(ob.getText().toString());
						if ((value > maxValue) || (value < minValue)) {
							AppLog.error(getClass(), "======validation falied==========");
							validationErrors.add("REGEX");
							invalidField = ob;
							return false;
						} else {
							if (ob.getText() != null && ob.getText().toString() != null) applyFieldToProduct(ob);
							bool = true;
						}
					} else {
						// An empty ranged field fails only when I_IS_REQUIRED is "1"; otherwise it
						// is neither checked nor copied.
						if (ob.getI_IS_REQUIRED() != null && ob.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
							validationErrors.add(ob.getI_NAME());
							bool = false;
						}
					}
				}

				else if (ob.getI_IS_REQUIRED() != null && ob.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& ob.getText().toString() != null && ob.getText().toString().equalsIgnoreCase("")) {
					if (ob.getI_VALIDATION_TYPE() != null && ob.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")) {
						if (ob.getText() != null && !ob.getText().toString().equals("")) {
							int minValue = Integer.parseInt(ob.getI_MIN_VAL());
							int maxValue = Integer.parseInt(ob.getI_MAX_VAL());
							int value = Integer.parseInt(ob.getText().toString());
							if ((value > maxValue) || (value < minValue)) {
								AppLog.error(getClass(), "======validation falied==========");
								if (ob.getI_ERR_MSG() != null && !ob.getI_ERR_MSG().equals("")) validationErrors.add(ob.getI_ERR_MSG());
								else validationErrors.add(ob.getI_NAME());
								bool = false;
							} else {
								if (ob.getText() != null && ob.getText().toString() != null) applyFieldToProduct(ob);
								bool = true;
							}
						}
					} else {
						// Required and empty: the field's display name is listed in the numbered
						// error dialog.
						validationErrors.add(ob.getI_NAME());
						bool = false;
					}
				} else {
					applyFieldToProduct(ob);
					bool = true;
				}
			} else if (linearLayout.getChildAt(a) instanceof TextItemView) {
				TextItemView obj = (TextItemView) linearLayout.getChildAt(a);
				// A TextItemView is checked only for being required and empty; all other values
				// are copied by I_CODE.
				if (obj.getI_IS_REQUIRED() != null && obj.getI_IS_REQUIRED().equalsIgnoreCase("1") && obj.getText().toString() != null
						&& obj.getText().toString().equalsIgnoreCase("")) {
					validationErrors.add(obj.getI_NAME());
					bool = false;
				} else {
					if (obj.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")) {
						AppLog.error(getClass(), "==productName==" + obj.getText().toString());
						product.setProduct_id(findProductId(obj.getText().toString()));
						product.setProd_name(obj.getText().toString());
					} else if (obj.getI_CODE().equalsIgnoreCase("PROD_PRICE_UNIT") && obj.getText().toString() != null
							&& !obj.getText().toString().equals("")) {
						if (obj.getText().toString() != null && !obj.getText().toString().equals("")) {
							AppLog.error(getClass(), "==PROD_PRICE_UNIT==" + obj.getText().toString());
							AppLog.error(getClass(), "==PROD_PRICE_UNIT==" + obj.getText().toString().split(" ")[0]);
							// Here the price text is split on a space instead of "/", for example
							// "3.00 GBP" gives 3.0, and the currency code comes from
							// getProd_Price_Unit.
							product.setPrice(Double.parseDouble(obj.getText().toString().split(" ")[0]));
							product.setProd_currency_code(obj.getProd_Price_Unit());
							AppLog.error(getClass(), "==PROD_PRICE_UNIT==" + obj.getProd_Price_Unit());
						}
					} else if (obj.getI_CODE().equalsIgnoreCase("PROD_QUANTITY") && obj.getText().toString() != null
							&& !obj.getText().toString().equals("")) {
						AppLog.error(getClass(), "==PROD_QUANTITY==" + obj.getText().toString());
						product.setQuantity(Integer.parseInt(obj.getText().toString()));
					} else if (obj.getI_CODE().equalsIgnoreCase("PROD_TOTAL") && obj.getText().toString() != null
							&& !obj.getText().toString().equals("")) {
						AppLog.error(getClass(), "==PROD_TOTAL==" + obj.getText().toString());
						product.setTotal(Double.parseDouble(obj.getText().toString()));
					} else if (obj.getI_CODE().equalsIgnoreCase("PROD_REMARKS") && !obj.getText().toString().equals("")) {
						AppLog.error(getClass(), "==PROD_REMARKS==" + obj.getText().toString());
						product.setRemarks(obj.getText().toString());
					}
					bool = true;
				}

			} else if (linearLayout.getChildAt(a) instanceof LinearLayout) {
				// The nested result replaces bool, so the return value reflects only the last
				// child examined; callers rely on validationErrors instead.
				bool = validateLayout((LinearLayout) linearLayout.getChildAt(a));
			}
		}
		return bool;
	}

	/**
	 * Clears earlier errors and starts a new product, then validates every field group under the
	 * button's form. The button's grandparent must be a LinearLayout whose ScrollView children
	 * each hold a LinearLayout. Field groups are the LinearLayouts two levels below that; any
	 * other view type along this path causes a ClassCastException. The boolean is always true; the
	 * outcome is in validationErrors and product.
	 */
	private boolean validateProductForm(BranchButton button) {
		validationErrors.clear();
		product = new Order();
		for (int i = 0; i < ((LinearLayout) button.getParent().getParent()).getChildCount(); i++) {
			if (((LinearLayout) button.getParent().getParent()).getChildAt(i) instanceof ScrollView) {
				LinearLayout linearLayout = (LinearLayout) ((ScrollView) ((LinearLayout) button.getParent().getParent()).getChildAt(i))
						.getChildAt(0);
				for (int j = 0; j < linearLayout.getChildCount(); j++) {
					if (linearLayout.getChildAt(j) instanceof LinearLayout) {
						LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(j);
						for (int k = 0; k < linearLayout1.getChildCount(); k++) {
							if (linearLayout1.getChildAt(k) instanceof LinearLayout) {
								LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(k);
								validateLayout(linearLayout2);
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns the PROD_ID of the first stored product whose name matches case-insensitively, or 0
	 * if none does; the PRODUCT_PLUGIN object must already be stored.
	 */
	private int findProductId(String name) {
		int productId = 0;
		PRODUCT_PLUGIN product_plugin = (PRODUCT_PLUGIN) ObjectStorage.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), activity, null);
		for (int i = 0; i < product_plugin.getPRODUCTS().size(); i++) {
			if (product_plugin.getPRODUCTS().get(i).getNAME().equalsIgnoreCase(name)) {
				productId = Integer.parseInt(product_plugin.getPRODUCTS().get(i).getPROD_ID());
				break;
			}
		}
		return productId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_user_details_fragment, container, false);
		pager = (ViewPager) view.findViewById(R.id.myfivepanelpager);
		// Starts empty; onPageSelected reads pageViews.get(maxPage), so the list must hold that
		// page's view before any swipe forward.
		pageViews = new ArrayList<View>();
		pager.setAdapter(new CategoryPagerAdapter4(this, activity, PRODUCT_PLUGIN.class.getSimpleName()));
		// Both limits start at the pager's first shown item, so at first the user is held on that
		// page.
		minPage = maxPage = pager.getCurrentItem();
		pager.setOnPageChangeListener(this);
		return view;
	}

	/**
	 * Keeps the pager inside the allowed window and moves it forward only through the buttons on
	 * the page at maxPage. Example: with minPage and maxPage both 0, a swipe to page 1 is undone;
	 * only after a NEXT button's form on page 0 passes does maxPage become 1 and the pager move to
	 * the page whose P_CODE equals the button's B_BRANCH.
	 */
	@Override
	public void onPageSelected(int position) {
		AppLog.error(getClass(), "position--------------------->" + position);
		AppLog.error(getClass(), "minPageToScroll-------------->" + minPage);
		AppLog.error(getClass(), "maxPageToScroll-------------->" + maxPage);
		// Landing on minPage, or before it, also returns the user to maxPage.
		if (position == minPage) pager.setCurrentItem(maxPage);
		if (position < minPage) {
			pager.setCurrentItem(maxPage);
		}

		else if (position > maxPage) {
			pager.setCurrentItem(maxPage);
			// The view stored for maxPage must be a LinearLayout whose first child is a
			// RelativeLayout holding the page's buttons.
			LinearLayout view = (LinearLayout) pageViews.get(maxPage);

			if (view != null) {
				RelativeLayout layout = (RelativeLayout) view.getChildAt(0);
				for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
					if (layout.getChildAt(i) instanceof Button) {
						// Any Button found here must be a BranchButton, or the cast throws.
						BranchButton btn = (BranchButton) layout.getChildAt(i);
						if (btn != null && btn.getB_CODE().equalsIgnoreCase(ButtonAction.AGREE.getValue())) {
							maxPage++;
						}
						if (btn != null && btn.getB_CODE().equalsIgnoreCase(ButtonAction.NEXT.getValue())) {
							AppLog.error(getClass(), "again button next");
							validateProductForm(btn);
							if (validationErrors.size() == 0) {
								maxPage++;
								for (int j = 0; j < pages.size(); j++) {
									// The loop does not stop at a match, so when several pages
									// share the P_CODE the pager ends on the last one; with no
									// match it stays where it was.
									if (pages.get(j).getP_CODE().equalsIgnoreCase(btn.getB_BRANCH())) {
										pager.setCurrentItem(j);
									}
								}
							} else {
								// A "REGEX" marker shows the single failing field's own message;
								// otherwise the numbered list of names is shown.
								if (validationErrors.contains("REGEX")) showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
								else showValidationErrors();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.self = this;
		this.presenter = new FormFragment(activity, self);
		this.draftStore = new DataFileLoader(activity);
		CLIENT client = AppUtils.getClient(activity);
		this.messages = AppUtils.getTextMessages(activity);
		// The form definition is stored with "_" plus the client's mobile worker forms value as
		// suffix, so a client must be available here.
		this.rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_"
				+ client.getForms().getMOBILE_WORKER_FORMS());
	}

	@Override
	public void onButtonClicked(View v) {
		AppUtils.hideKeyboard(activity, v);
		if (v instanceof BranchButton) {
			BranchButton button = (BranchButton) v;
			if (button.getB_ACTION_CODE() != null && button.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
				this.activity.getSupportFragmentManager().popBackStack();
			} else if (button.getB_ACTION_CODE() != null && button.getB_ACTION_CODE().equalsIgnoreCase("ADD_PRODUCTS")) {
				validateProductForm(button);
				if (validationErrors.size() == 0) {
					addProductToDrafts();
				} else {
					AppLog.error(getClass(), "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
					if (validationErrors.contains("REGEX")) {
						showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
					} else {
						showValidationErrors();
					}
				}

			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only logs the back stack depth; no state is refreshed on resume.
		int count = this.activity.getSupportFragmentManager().getBackStackEntryCount();
		AppLog.error(getClass(), "======onResume()======");
		AppLog.error(AppUtils.class, "Back Stack size==" + count);

	}

	/**
	 * Must be called before an ADD_PRODUCTS click, since it decides which draft list the product
	 * joins.
	 */
	public void setProductKey(String body) {
		this.productKey = body;
	}

	public void setAutoAdvance(boolean autoAdvance) {
		this.autoAdvance = autoAdvance;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
}
