/*
 * Drives the bulky waste collection form's product order field through its cart screens.
 * addItemForm logs the citizen in, opens the form, taps the order field to reach the empty cart,
 * then taps Add to reach AddProductFragment. Tests pick a category, sub category and product, set
 * a quantity, and check the computed price and total. They also check the ProductCartFragment
 * lines and the cart saved through ObjectStorage under the user's id. The stored cart lives in
 * ProductsDrafts under the entry "1102_PRODUCT_ORDER", so every storage check reads that entry.
 */
package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import council.belfast.app.fragments.AddProductFragment;
import council.belfast.app.fragments.ProductCartFragment;
import council.belfast.app.fragments.ReportFormFragment;
import council.belfast.app.mobileWorker.pojos.Order;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Items ordered through a form's product order field (the bulky waste collection form). */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

	/** The citizen opens the bulky waste form, taps its order field, then Add in the empty cart. */
	private static MainActivity addItemForm() {
		// Set before login so the login and form-loading tasks finish in the order they are
		// queued.
		TestHost.runTasksInOrder();
		MainActivity main = ReportDriver.citizen();
		MainScreen.item(main, "Report a problem");
		MainScreen.item(main, "Bulky waste collection");
		ReportDriver.field(ReportDriver.content(main), "PRODUCT_ORDER").performClick();
		TestHost.idle();
		// The add-product label comes from the app's message set; finding it proves the order
		// field opened the cart.
		assertTrue(ReportDriver.texts(ReportDriver.content(main)).contains(AppUtils.getTextMessages(main).getPRODUCT_PLUGIN_ADD_PRODUCT()));
		main.findViewById(R.id.btn_add).performClick();
		TestHost.idle();
		// realtabcontent holds the current fragment, so its type tells which screen is showing.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof AddProductFragment);
		return main;
	}

	@Test
	public void addedItemIsPricedAndKeptInTheFormsCart() throws Exception {
		TestHost.server();
		MainActivity main = addItemForm();
		View form = ReportDriver.content(main);

		pickFurniture(main, "Sofa");
		ReportDriver.field(form, "PROD_QUANTITY").setText("2");
		ReportDriver.field(form, "PROD_REMARKS").setText("By the front gate");
		List<String> texts = ReportDriver.texts(form);
		// Sofa costs 15.0 GBP per item, so a quantity of 2 gives a total of 30.0. The list goes
		// into the message so a failure shows every text on the form.
		assertTrue(texts.toString(), texts.contains("15.0 GBP/item"));
		assertTrue(texts.toString(), texts.contains("30.0"));
		MobileWorkerHost.button(main, "Add").performClick();
		TestHost.idle();

		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof ProductCartFragment);
		texts = ReportDriver.texts(ReportDriver.content(main));
		assertTrue(texts.toString(), texts.containsAll(List.of("Sofa", "QTY: 2", "By the front gate", "SUB TOTAL: GBP30.0",
				"Grand Total : GBP30.0")));
		// The cart is read back from the slot keyed by the class's simple name plus "_" and the
		// user id, where the form saved it.
		ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(ProductsDrafts.class.getSimpleName(), main,
				"_" + AppUtils.getUserId(main));
		PRODUCT_ORDER order = drafts.getListOfProducts().get("1102_PRODUCT_ORDER");
		// The stored entry must hold exactly one line matching what the form showed: product 1,
		// quantity 2, unit price 15.0, total 30.0, currency GBP.
		assertEquals(1, order.getOrders().getOrder().size());
		Order line = order.getOrders().getOrder().get(0);
		assertEquals(Integer.valueOf(1), line.getProduct_id());
		assertEquals(Integer.valueOf(2), line.getQuantity());
		assertEquals(15.0, line.getPrice(), 0);
		assertEquals(30.0, line.getTotal(), 0);
		assertEquals("GBP", line.getProd_currency_code());

		// Back leaves the cart for the report form, which is where the order is later submitted.
		main.findViewById(R.id.btn_back).performClick();
		TestHost.idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof ReportFormFragment);
	}

	@Test
	public void itemWithoutAProductIsRefusedWithTheMissingFields() throws Exception {
		TestHost.server();
		MainActivity main = addItemForm();

		MobileWorkerHost.button(main, "Add").performClick();
		TestHost.idle();

		// With nothing chosen, Add must be refused. The dialog lists the three missing choices in
		// form order, and the screen stays on the product form.
		assertEquals("Please fill in the following fields:\n1. Category\n2. Type\n3. Item", ReportDriver.dialogText());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof AddProductFragment);
	}

	/** A quantity begun with "." is not a number yet: the form stays up with a blank total until a number is typed. */
	@Test
	public void quantityOfJustAPointLeavesTheTotalBlank() throws Exception {
		TestHost.server();
		MainActivity main = addItemForm();
		View form = ReportDriver.content(main);
		pickFurniture(main, "Sofa");

		// A lone "." yields no total. Once "2" is typed, the total reads 2 × 15.0 = 30.0.
		ReportDriver.field(form, "PROD_QUANTITY").setText(".");
		assertEquals("", total(form));
		ReportDriver.field(form, "PROD_QUANTITY").setText("2");
		assertEquals("30.0", total(form));
	}

	/** An order whose submit fails (the server does not answer) keeps its items in the stored cart. */
	@Test
	public void failedSubmitKeepsTheCart() throws Exception {
		TestHost.server();
		MainActivity main = addItemForm();
		addFurniture(main, "Sofa", "2");
		main.findViewById(R.id.btn_back).performClick();
		TestHost.idle();
		View form = ReportDriver.content(main);
		// the date as its picker writes it (the picker's calendar, bounded from today, does not open in Robolectric)
		AppDriver.find(form, ValidatedEditText.class).get(0).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
		// A location is needed before submit; pickLocation supplies a GPS fix and returns the
		// map's result to the form.
		ReportDriver.pickLocation(main, form, 54.5995, -5.9333);

		String baseUrl = MainActivity.baseUrl;
		// baseUrl is static, so it is swapped for an address where the server does not answer. The
		// finally block restores it, or every later test would call that address too.
		MainActivity.baseUrl = "http://127.0.0.1:9/";
		try {
			ReportDriver.tap(form, "Submit");
		} finally {
			MainActivity.baseUrl = baseUrl;
		}
		assertEquals("Your report could not be sent. Please try again later.", ReportDriver.dialogText());
		ProductsDrafts drafts = (ProductsDrafts) ObjectStorage.loadObject(ProductsDrafts.class.getSimpleName(), main,
				"_" + AppUtils.getUserId(main));
		PRODUCT_ORDER order = drafts.getListOfProducts().get("1102_PRODUCT_ORDER");
		// The null check comes first, so a deleted cart fails with the "cart deleted" message
		// rather than a NullPointerException.
		assertTrue("cart deleted", order != null && order.getOrders().getOrder().size() == 1);
	}

	/** A line swiped away leaves the cart at once, and the grand total drops by its subtotal. */
	@Test
	public void swipedLineLeavesTheCartAndTheTotal() throws Exception {
		TestHost.server();
		MainActivity main = addItemForm();
		addFurniture(main, "Sofa", "2");
		// Add on the cart screen opens the product form again for a second line.
		main.findViewById(R.id.btn_add).performClick();
		TestHost.idle();
		addFurniture(main, "Wardrobe", "1");
		// Sofa 2 × 15.0 = 30.0 plus Wardrobe 1 × 15.0 = 15.0 gives the grand total of 45.0.
		assertTrue(ReportDriver.texts(ReportDriver.content(main)).contains("Grand Total : GBP45.0"));

		ListView lines = ReportDriver.content(main).findViewById(android.R.id.list);
		// Row 0 is the Sofa line, added first. Removing it leaves the Wardrobe's 15.0 as the grand
		// total.
		ReportDriver.swipeAway(lines, 0);
		assertEquals(1, lines.getAdapter().getCount());
		List<String> texts = ReportDriver.texts(ReportDriver.content(main));
		assertTrue(texts.toString(), texts.contains("Wardrobe") && !texts.contains("Sofa"));
		assertTrue(texts.toString(), texts.contains("Grand Total : GBP15.0"));
	}

	/** The total shown on the open product form. */
	private static String total(View form) {
		// Only TextItemView fields are searched, since the total is displayed rather than edited;
		// the first one with code PROD_TOTAL is returned.
		for (TextItemView view : AppDriver.find(form, TextItemView.class)) {
			if ("PROD_TOTAL".equals(view.getI_CODE())) {
				return view.getText().toString();
			}
		}
		// Throwing here, instead of returning null, names the missing field when a form has no
		// total.
		throw new AssertionError("no field PROD_TOTAL");
	}

	/** Picks that furniture item on the open product form. */
	private static void pickFurniture(MainActivity main, String product) {
		// Choices are made top down, category first, the order in which the form presents them.
		MobileWorkerHost.chooseText(main, "PROD_CATEGORY", "Bulky items");
		MobileWorkerHost.chooseText(main, "PROD_SUB_CATEGORY", "Furniture");
		MobileWorkerHost.chooseText(main, "PROD_PRODUCT", product);
	}

	/** Fills the open product form with that furniture item and adds it to the cart. */
	private static void addFurniture(MainActivity main, String product, String quantity) {
		pickFurniture(main, product);
		// The quantity is set after the product is chosen, so the total is computed from that
		// product's price.
		ReportDriver.field(ReportDriver.content(main), "PROD_QUANTITY").setText(quantity);
		MobileWorkerHost.button(main, "Add").performClick();
		TestHost.idle();
	}
}
