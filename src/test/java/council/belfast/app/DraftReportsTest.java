/*
 * Covers local drafts end to end: a half-done pothole report is saved, listed, reopened with its
 * answers and then sent. A sent draft refuses to open again, and a draft can be deleted by a swipe
 * after a confirmation dialog. Each test logs in fresh, and saveDraftAndOpenDrafts always leaves
 * the draft list open. The main screen is shared so the helpers can move between tabs.
 */
package council.belfast.app;

import static council.belfast.app.AppDriver.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.database.DatabaseManager;
import council.plymouth.mobile.android.app.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Save for later keeps the answers on the device; Draft reports lists them, reopens one filled in, sends it, and deletes one by swiping. */
@RunWith(RobolectricTestRunner.class)
public class DraftReportsTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		main = AppDriver.loginAs("citizen@example.org", "citizen123");
	}

	/** Saves a pothole report half done (page one filled in, a photo, no place) and returns the draft list. */
	private ListView saveDraftAndOpenDrafts(String title) throws Exception {
		View form = ReportDriver.openCategory(main, "Pothole or road defect");
		ReportDriver.describePothole(form, title);
		ReportDriver.pickPhoto(main, form);
		ReportDriver.tap(form, "Save for later");
		// Switches to the More tab first; the drafts entry is reached from there.
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Draft reports");
		return (ListView) MainScreen.adapterView(ReportDriver.content(main));
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Reads the row's draft_report_title view, which shows the category rather than the
			// typed title.
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.draft_report_title)).getText().toString());
		}
		return titles;
	}

	/** A saved draft is listed, reopens with its answers, and is then sent with its photo; a sent draft does not open again. */
	@Test
	public void savesReopensAndSendsADraft() throws Exception {
		// nanoTime makes the title unique, so finding it in the reopened form proves this draft's
		// answers came back.
		String title = "Draft pothole " + System.nanoTime();
		ListView drafts = saveDraftAndOpenDrafts(title);
		assertEquals(List.of("Pothole or road defect"), titles(drafts));

		shadowOf(drafts).performItemClick(0);
		TestHost.idle();
		View form = ReportDriver.content(main);
		assertEquals(title, ReportDriver.field(form, "TITLE").getText().toString());
		// A second page-one answer, checked to show that more than the title survives the round
		// trip.
		assertEquals("Cycle lane", ReportDriver.field(form, "SURFACE").getText().toString());
		ReportDriver.tap(form, "Next");
		// The place was never saved, so it is added now before Submit.
		ReportDriver.pickLocation(main, form, 54.5880, -5.9290);
		ReportDriver.tap(form, "Submit");
		// The reference digits are captured so the report can be looked up below.
		Matcher reference = Pattern.compile("Thank you\\. Your report has been received; its reference is (\\d+)\\.").matcher(dialogText());
		assertTrue(dialogText(), reference.matches());
		int reportId = Integer.parseInt(reference.group(1));
		ReportDriver.myReports(main);
		DatabaseManager db = DatabaseManager.getInstance(main);
		// One matching row means the photo picked before saving went with the report.
		assertEquals("the draft's photo", 1, db.queryReportByIdAndKey(db.openReadableDatabase(), reportId, "image%").getCount());

		// Leaves More and comes back, so the drafts list is opened anew.
		MainScreen.tab(main, "Home");
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Draft reports");
		drafts = (ListView) MainScreen.adapterView(ReportDriver.content(main));
		shadowOf(drafts).performItemClick(0);
		TestHost.idle();
		// A draft that has been sent stays listed, but opening it shows this refusal instead of
		// the form.
		assertEquals("Report Already Submitted", dialogText());
	}

	/** Swiping a draft away asks first, then deletes it. */
	@Test
	public void swipingADraftAwayDeletesIt() throws Exception {
		ListView drafts = saveDraftAndOpenDrafts("Swiped pothole");
		// getChildAt(0) is the first laid-out row, so the list must already be on screen.
		View row = drafts.getChildAt(0);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		// Starts 10 pixels in from the row's left edge and at its vertical middle. All three
		// events share one down time, so they form a single gesture.
		float x = at[0] + 10;
		float y = at[1] + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		drafts.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves half the list's width, then lifts at 90% of it. On a 1000-pixel-wide list that is
		// x + 500, then x + 900, 50 ms apart.
		drafts.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + drafts.getWidth() / 2f, y, 0));
		drafts.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + drafts.getWidth() * 0.9f, y, 0));
		// Two seconds of idle time let the swipe settle before the confirmation dialog is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Delete this draft report?", dialogText());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();

		MainScreen.tab(main, "Home");
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Draft reports");
		// With no drafts left, opening the list shows this message instead of rows.
		assertEquals("You have no draft reports.", dialogText());
	}
}
