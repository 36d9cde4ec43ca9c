/*
 * Robolectric tests of the report form for the "Pothole or road defect" category, reached after a
 * citizen logs in. The form is a ViewPager of pages; the tests fill its fields through
 * ReportDriver by their codes, or through the dialogs the fields open. They then check the text
 * each field shows, the page the pager is on, and the messages that validation shows. Date tests
 * work from the device's current day, so the expected values are computed the same way the picker
 * is fed.
 */
package council.belfast.app;

import static council.belfast.app.AppDriver.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.plymouth.mobile.android.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The report form built from the category's pages, each kind of field, page buttons and the validation rules. */
@RunWith(RobolectricTestRunner.class)
public class ReportFormTest {

	/**
	 * setUp fills both fields again before each test, so no test sees another test's answers.
	 */
	private MainActivity main;
	private View form;

	/**
	 * The server and in-order tasks must be ready before the login; the form is opened only after
	 * the login's main screen exists.
	 */
	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		main = AppDriver.loginAs("citizen@example.org", "citizen123");
		form = ReportDriver.openCategory(main, "Pothole or road defect");
	}

	/**
	 * Uses the first ViewPager found under the form, and returns its page index from 0.
	 */
	private int page() {
		return AppDriver.find(form, ViewPager.class).get(0).getCurrentItem();
	}

	/**
	 * Gives the items' toString values in adapter order; an empty adapter gives an empty list.
	 */
	private static List<String> items(Adapter adapter) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	/** Each kind of field takes its answer the way the user gives it, and Next and Back move between the pages. */
	@Test
	public void takesAnAnswerInEachKindOfField() {
		// REFERENCE defaults to today's date in dd-MM-yyyy, formatted in English so that the text
		// does not depend on the device's locale.
		String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
		assertEquals(today, ReportDriver.field(form, "REFERENCE").getText().toString());
		assertTrue(ReportDriver.texts(form).contains("Please do not stand in the road to take photos."));

		ReportDriver.field(form, "TITLE").setText("Deep pothole");
		ReportDriver.field(form, "DESCRIPTION").setText("Outside no. 12");
		ReportDriver.field(form, "SIZE_CM").setText("40");
		ReportDriver.choose(form, "SURFACE", "Pavement");
		assertEquals("Pavement", ReportDriver.field(form, "SURFACE").getText().toString());
		ReportDriver.radio(form, "Yes");
		ReportDriver.choose(form, "BLOCKING", "Yes");
		assertEquals("Yes", ReportDriver.field(form, "BLOCKING").getText().toString());

		// HAZARDS opens a multiple-choice dialog: items 0 and 2 are checked, and button1 confirms.
		// The field then joins the chosen labels with a comma and no space, in list order.
		ReportDriver.field(form, "HAZARDS").performClick();
		Dialog checks = ShadowDialog.getLatestDialog();
		ListView choices = checks.findViewById(R.id.choice_list);
		shadowOf(choices).performItemClick(0);
		shadowOf(choices).performItemClick(2);
		checks.findViewById(R.id.button1).performClick();
		assertEquals("Standing water,Missing sign", ReportDriver.field(form, "HAZARDS").getText().toString());

		// The date field comes first and the time field second, in the order find() meets them.
		List<ValidatedEditText> dates = AppDriver.find(form, ValidatedEditText.class);
		dates.get(0).performClick();
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		// Five days back lies inside the 30-day window, so the pick is kept as it is.
		day.add(Calendar.DAY_OF_YEAR, -5);
		datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
		assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(day.getTime()), dates.get(0).getText().toString());
		dates.get(1).performClick();
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The time shows as "9:30", with no leading zero on the hour.
		timePicker.updateTime(9, 30);
		timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
		assertEquals("9:30", dates.get(1).getText().toString());

		SpinnerItemView priority = AppDriver.find(form, SpinnerItemView.class).get(0);
		// The first entry of the priority spinner is a prompt, not a priority.
		assertEquals(List.of("Choose a priority", "Low", "Medium", "High"), items(priority.getAdapter()));

		ReportDriver.tap(form, "Next");
		assertEquals(1, page());
		ReportDriver.tap(form, "Back");
		assertEquals(0, page());
	}

	/** Next lists the required fields left empty and stays on the page; Submit does the same for the location. */
	@Test
	public void listsTheRequiredFieldsLeftEmpty() {
		ReportDriver.tap(form, "Next");
		// The message numbers the required fields left empty in form order, and the pager stays on
		// page 0.
		assertEquals("Please fill in the following fields:\n1. Short title\n2. Description\n3. Surface\n4. Is it dangerous?", dialogText());
		assertEquals(0, page());

		// This helper leaves the form on the second page, where Submit is.
		ReportDriver.describePothole(form, "Deep pothole");
		assertEquals(1, page());
		ReportDriver.tap(form, "Submit");
		// The location is checked only on Submit, so it is the only field listed.
		assertEquals("Please fill in the following fields:\n1. Location", dialogText());
	}

	/** A number outside its range gives the item's own message. */
	@Test
	public void rejectsANumberOutsideItsRange() {
		// The size 900 is over the upper bound of 500. Every required field below is filled, so
		// the range message is the only one left to show.
		ReportDriver.field(form, "SIZE_CM").setText("900");
		ReportDriver.field(form, "TITLE").setText("Deep pothole");
		ReportDriver.field(form, "DESCRIPTION").setText("Outside no. 12");
		ReportDriver.choose(form, "SURFACE", "Road");
		ReportDriver.radio(form, "No");
		ReportDriver.tap(form, "Next");
		assertEquals("Please enter a width between 1 and 500 cm", dialogText());
		assertEquals(0, page());
	}

	/** The incident date can only be picked within the last 30 days (DAYS_NOW): earlier and later picks snap to the bounds. */
	@Test
	public void boundsTheIncidentDate() {
		SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
		ValidatedEditText incidentDate = AppDriver.find(form, ValidatedEditText.class).get(0);
		incidentDate.performClick();
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		// A pick 60 days back snaps to the lower bound: 60 − 30 gives 30 days before today, which
		// is what the next lines check.
		day.add(Calendar.DAY_OF_YEAR, -60);
		datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
		day.add(Calendar.DAY_OF_YEAR, 30);
		assertEquals(shown.format(day.getTime()), incidentDate.getText().toString());

		incidentDate.performClick();
		datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// From 30 days back, adding 40 gives 10 days ahead; the pick snaps to today.
		day.add(Calendar.DAY_OF_YEAR, 40);
		datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
		assertEquals(shown.format(Calendar.getInstance().getTime()), incidentDate.getText().toString());
	}

	/** A date field opens its picker from a keyboard's or d-pad's centre key, as from a tap. */
	@Test
	public void dateFieldOpensItsPickerFromTheKeyboard() {
		ValidatedEditText date = AppDriver.find(form, ValidatedEditText.class).get(0);
		// Without this, requestFocus fails while the view is in touch mode.
		date.setFocusableInTouchMode(true); // as out of touch mode, where a keyboard user is
		// The window must have focus before key events reach the focused view.
		date.getViewRootImpl().windowFocusChanged(true);
		assertTrue(date.requestFocus());
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			// through the window's input stages, the input method's included, as a key press goes
			date.getViewRootImpl().dispatchInputEvent(new KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER));
			// Each event is run through before the next one is sent, so the up key arrives after
			// the down key.
			TestHost.idle();
		}
		// A date picker shown here proves that the centre key, not a tap, opened it.
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
	}
}
