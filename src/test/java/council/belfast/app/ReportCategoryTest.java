/*
 * Logs the seeded citizen in and opens "Report a problem" before each test. It reads the category
 * grid by building each adapter view and taking its first text. The tests check which categories
 * are listed and in what order. They check that a tap opens the chosen form and saves category_id,
 * category_name and form_id to default shared preferences. They also check that the search field
 * narrows the grid.
 */
package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

/** The report tab lists the categories of its form that apply now and to this user, and opens the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class ReportCategoryTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// The server and ordered tasks must be in place before login, since the grid is filled
		// after the session starts.
		TestHost.server();
		TestHost.runTasksInOrder();
		main = AppDriver.loginAs("citizen@example.org", "citizen123");
		MainScreen.item(main, "Report a problem");
	}

	private List<String> categories() {
		GridView grid = main.findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built fresh with no recycled view, and its first TextView holds the
			// category name.
			names.add(AppDriver.find(grid.getAdapter().getView(i, null, grid), TextView.class).get(0).getText().toString());
		}
		return names;
	}

	/**
	 * The citizen sees the categories for everyone that are in effect (not last winter's tree
	 * collection, not the staff-only one); a tap opens that category's form and remembers it.
	 */
	@Test
	public void listsTheCategoriesInEffectForTheUserAndOpensTheChosenOne() {
		// A list comparison checks order as well as names: the two categories left out must not
		// appear, and the four shown keep this order.
		assertEquals(List.of("Pothole or road defect", "Bulky waste collection", "Find my bin day", "Graffiti"), categories());

		MainScreen.item(main, "Graffiti");
		View form = ReportDriver.content(main);
		assertTrue(ReportDriver.texts(form).contains("Report graffiti"));
		assertEquals("DESCRIPTION", ReportDriver.field(form, "DESCRIPTION").getI_CODE());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		// The choice is saved as strings, so the ids are compared as text.
		assertEquals("1104", prefs.getString("category_id", null));
		assertEquals("Graffiti", prefs.getString("category_name", null));
		assertEquals("101", prefs.getString("form_id", null));
	}

	/** Typing in the search box narrows the list, ignoring case. */
	@Test
	public void searchNarrowsTheList() {
		((EditText) main.findViewById(R.id.searchField)).setText("GRAF");
		assertEquals(List.of("Graffiti"), categories());
		((EditText) main.findViewById(R.id.searchField)).setText("");
		// Clearing the search must bring back all four categories rather than keep the narrowed
		// list.
		assertEquals(4, categories().size());
	}
}
