/*
 * Opens the bin-day form as a logged-in citizen and taps Find with different postcode texts. For a
 * known postcode it checks the result screen. For the other texts it checks the dialog that
 * appears instead.
 */
package council.belfast.app;

import static council.belfast.app.AppDriver.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

/** The bin-day form asks the server (iFindBinDay) and lists the next collections. */
@RunWith(RobolectricTestRunner.class)
public class BinDayTest {

	private MainActivity main;
	private View form;

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		// Each test starts from a fresh login, so no result screen is left over from another test.
		main = AppDriver.loginAs("citizen@example.org", "citizen123");
		MainScreen.item(main, "Find my bin day");
		// Captures the form before any tap; after Find the content area holds the result instead.
		form = ReportDriver.content(main);
	}

	/** A known postcode gives its round's collections, next first, under the server's note. */
	@Test
	public void listsTheNextCollectionsForAPostcode() {
		ReportDriver.field(form, "POSTCODE").setText("BT7 1JL");
		ReportDriver.tap(form, "Find");
		TestHost.idle();
		// Fetched again because the result replaced the form in the same content area.
		View result = ReportDriver.content(main);
		assertEquals("Next collections for BT7 1JL (South Belfast round)", ((TextView) result.findViewById(R.id.waste_bin_alert)).getText().toString());
		AdapterView<?> list = MainScreen.adapterView(result);
		List<String> shown = new ArrayList<String>();
		// Gathers every text of every row built fresh from the adapter, so a match anywhere in a
		// row counts.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			for (TextView text : AppDriver.find(list.getAdapter().getView(i, null, list), TextView.class)) {
				shown.add(text.getText().toString());
			}
		}
		// Four rows: three collection rounds plus one note row.
		assertEquals("three rounds and the note row", 4, list.getAdapter().getCount());
		assertTrue(shown.toString(), shown.contains("Garden and food waste (brown bin)"));
	}

	/** A postcode the council does not collect from gets the server's message. */
	@Test
	public void unknownPostcodeGetsTheServersMessage() {
		ReportDriver.field(form, "POSTCODE").setText("ZZ9 9ZZ");
		ReportDriver.tap(form, "Find");
		// Only the dialog text is checked. No result screen is expected for this postcode.
		assertEquals("We could not find bin collections for that address. Please check the postcode.", dialogText());
	}

	/** Text that is not a postcode is refused before anything is sent. */
	@Test
	public void refusesTextThatIsNotAPostcode() {
		ReportDriver.field(form, "POSTCODE").setText("12345");
		ReportDriver.tap(form, "Find");
		assertEquals("Please enter a valid postcode", dialogText());
	}
}
