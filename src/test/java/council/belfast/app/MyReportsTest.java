/*
 * Exercises the My Reports screen end to end. Each test logs the seeded citizen in and often
 * places a fresh graffiti report on the server through ReportDriver.reportOnServer. It then opens
 * My Reports from Home and reads the list's cursor rows. Rows are found by report_id through
 * ReportDriver.row: position 0 is a count header, and -1 means the report is not listed. Filtering
 * runs FilterOptionsActivity, which is started for a result. Robolectric does not deliver that
 * result by itself, so filterByStatus builds the screen and hands its result back by hand.
 */
package council.belfast.app;

import static council.belfast.app.AppDriver.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.database.DatabaseManager;
import council.belfast.app.myreports.FilterOptionsActivity;
import council.belfast.app.myreports.MyReportDetailsActivity;
import council.belfast.app.myreports.MyReportsActivity;
import council.plymouth.mobile.android.app.R;

/** My Reports, synced from the server (iSyncIncidents), with details, notes (iAddNote), filter and withdrawal (iDeleteReport). */
@RunWith(RobolectricTestRunner.class)
public class MyReportsTest {

	/**
	 * Every test needs the server answering and tasks run in the order they were queued, so both
	 * are set before any login.
	 */
	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
	}

	/** The citizen's own reports come from the server, and a tap opens one with its details. */
	@Test
	public void listsTheCitizensReportsAndOpensOne() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		int reportId = ReportDriver.reportOnServer(main, "Tag on the bus shelter");
		Activity reports = ReportDriver.myReports(main);
		ListView list = reports.findViewById(R.id.mylist);
		assertTrue(ReportDriver.row(list, reportId) > 0);
		// Report 5001 must be among the citizen's rows, while 5003, per the assertion's message,
		// belongs to someone else and must stay out.
		assertTrue(ReportDriver.row(list, 5001) > 0);
		assertEquals("someone else's report", -1, ReportDriver.row(list, 5003));
		// The header counts reports, so it equals the adapter count less the header row. For
		// example, a header plus 3 report rows must read "Reports: 3".
		assertTrue(ReportDriver.texts(reports.getWindow().getDecorView()).contains("Reports: " + (list.getAdapter().getCount() - 1)));

		shadowOf(list).performItemClick(ReportDriver.row(list, reportId));
		Activity details = TestHost.next(reports);
		assertTrue(details instanceof MyReportDetailsActivity);
		assertTrue(ReportDriver.texts(details.findViewById(R.id.header_layout)).contains(reportId + " - Graffiti"));
		ViewGroup info = details.findViewById(R.id.infobody);
		// The first info section holds the description. Clicking its parent row expands it, and
		// idle lets the frame layout fill before its texts are read.
		info.getChildAt(0).findViewById(R.id.list_item_parent).performClick();
		TestHost.idle();
		assertTrue(ReportDriver.texts(details.findViewById(R.id.frame_layout)).contains("Tag on the bus shelter"));
	}

	/** A note written on a report goes to the server and is kept with the report's notes. */
	@Test
	public void addsANoteToAReport() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		int reportId = ReportDriver.reportOnServer(main, "Tag on the post box");
		Activity reports = ReportDriver.myReports(main);
		ListView list = reports.findViewById(R.id.mylist);
		shadowOf(list).performItemClick(ReportDriver.row(list, reportId));
		Activity details = TestHost.next(reports);
		ViewGroup info = details.findViewById(R.id.infobody);
		// Expanding the section at index 4 is what makes add_note_btn, clicked next, reachable.
		info.getChildAt(4).findViewById(R.id.list_item_parent).performClick();
		TestHost.idle();
		details.findViewById(R.id.add_note_btn).performClick();
		TestHost.idle();

		details.findViewById(R.id.addNoteBtn).performClick();
		// Submitting with both fields empty must be refused with this dialog.
		assertEquals("Please enter a title and a note.", dialogText());

		// nanoTime makes the title unique, so finding it among the notes proves this run's note
		// was kept, not one left by an earlier run.
		String title = "Still there " + System.nanoTime();
		((EditText) details.findViewById(R.id.note_title_edtTxt)).setText(title);
		((EditText) details.findViewById(R.id.note_desc_edtTxt)).setText("The hole is getting bigger.");
		details.findViewById(R.id.addNoteBtn).performClick();
		TestHost.idle();
		assertEquals("Your note has been added.", dialogText());
		DatabaseManager db = DatabaseManager.getInstance(details);
		Cursor notes = db.queryReportEvidence(db.openReadableDatabase(), reportId);
		boolean kept = false;
		while (notes.moveToNext()) {
			// The note is checked in the local database rather than on screen. The |= keeps kept
			// true once any row's note_title matches.
			kept |= title.equals(notes.getString(notes.getColumnIndexOrThrow("note_title")));
		}
		assertTrue(kept);
	}

	/** An open report of one's own can be withdrawn after confirming; one in progress offers nothing. */
	@Test
	public void withdrawsAnOpenReport() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		int reportId = ReportDriver.reportOnServer(main, "Tag on the bus shelter");
		Activity reports = ReportDriver.myReports(main);
		ListView list = reports.findViewById(R.id.mylist);
		assertEquals("Open", ReportDriver.column(list, reportId, "status"));

		int inProgress = ReportDriver.row(list, 5001);
		list.getOnItemLongClickListener().onItemLongClick(list, null, inProgress, list.getAdapter().getItemId(inProgress));
		// Report 5001 is in progress, so a long click on it must show no dialog and dialogText
		// stays null.
		assertNull(dialogText());

		int open = ReportDriver.row(list, reportId);
		list.getOnItemLongClickListener().onItemLongClick(list, null, open, list.getAdapter().getItemId(open));
		assertEquals("Delete report " + reportId + "?", dialogText());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming sends the withdrawal; idle lets the list reload before the status is read
		// again.
		TestHost.idle();
		assertEquals("Withdrawn", ReportDriver.column(list, reportId, "status"));
	}

	/** The filter screen offers the statuses of the listed reports and the list keeps only the chosen one. */
	@Test
	public void filtersByStatus() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		int open = ReportDriver.reportOnServer(main, "Tag on the bench");
		Activity reports = ReportDriver.myReports(main);
		// The status is read from report 5001 rather than written out, so the test follows
		// whatever status the server gives it.
		String status = ReportDriver.column((ListView) reports.findViewById(R.id.mylist), 5001, "status");
		filterByStatus(reports, status);

		ListView list = reports.findViewById(R.id.mylist);
		assertTrue(ReportDriver.row(list, 5001) > 0);
		assertEquals("an open report", -1, ReportDriver.row(list, open));
		// The loop starts at 1 to skip the header, then checks that every report row left has the
		// chosen status.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			Cursor row = (Cursor) list.getAdapter().getItem(i);
			assertEquals(status, row.getString(row.getColumnIndexOrThrow("status")));
		}
	}

	/** Reopening the filter screen and pressing filter again, without a change, keeps the filter applied before. */
	@Test
	public void refilteringKeepsTheEarlierFilter() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		int open = ReportDriver.reportOnServer(main, "Tag on the railings");
		Activity reports = ReportDriver.myReports(main);
		filterByStatus(reports, ReportDriver.column((ListView) reports.findViewById(R.id.mylist), 5001, "status"));

		reports.findViewById(R.id.filter).performClick();
		// The request is peeked before startedForResult takes it from the queue, because
		// receiveResult needs the very intent that was started.
		Intent request = shadowOf(reports).peekNextStartedActivityForResult().intent;
		Activity filter = ReportDriver.startedForResult(reports);
		// Pressing filter with no change must return the earlier choice. If the screen forgot it,
		// the open report would reappear in the list.
		AppDriver.button(filter.getWindow().getDecorView(), "iFilter").performClick();
		shadowOf(reports).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		TestHost.idle();

		ListView list = reports.findViewById(R.id.mylist);
		assertTrue(ReportDriver.row(list, 5001) > 0);
		assertEquals("an open report", -1, ReportDriver.row(list, open));
	}

	/** A search while a filter is applied lists the reports that match both. */
	@Test
	public void searchesWithinAFilter() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		Activity reports = ReportDriver.myReports(main);
		filterByStatus(reports, ReportDriver.column((ListView) reports.findViewById(R.id.mylist), 5002, "status"));
		((SearchView) reports.findViewById(R.id.search)).setQuery("500", true);
		TestHost.idle();
		ListView list = reports.findViewById(R.id.mylist);
		assertTrue(ReportDriver.row(list, 5002) > 0);
		assertEquals("filtered out", -1, ReportDriver.row(list, 5001));
	}

	/** Chooses that status on the filter screen and hands its result back to My Reports. */
	private static void filterByStatus(Activity reports, String status) {
		reports.findViewById(R.id.filter).performClick();
		Intent request = shadowOf(reports).peekNextStartedActivityForResult().intent;
		Activity filter = ReportDriver.startedForResult(reports);
		assertTrue(filter instanceof FilterOptionsActivity);

		ReportDriver.field(filter.getWindow().getDecorView(), "status").performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		ListView choices = options.findViewById(R.id.listview);
		// Every option equal to the wanted status is clicked. If the status is absent, nothing is
		// clicked and the caller's later assertions fail.
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			if (status.equals(choices.getAdapter().getItem(i))) {
				shadowOf(choices).performItemClick(i);
			}
		}
		// Done closes the options dialog, then the filter button finishes the screen with its
		// result.
		options.findViewById(R.id.btn_done).performClick();
		AppDriver.button(filter.getWindow().getDecorView(), "iFilter").performClick();
		// A finishing screen has set its result, so the code and intent passed on below are final.
		assertTrue(filter.isFinishing());
		shadowOf(reports).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		TestHost.idle();
	}

	/** The MY_REPORTS tab needs a login: without one the screen asks for it and syncs nothing. */
	@Test
	public void asksForALoginWithoutOne() {
		AppDriver.loginOptions();
		// loginOptions leaves nobody logged in. The activity is built directly rather than through
		// a tab, so its own login check is what raises the dialog.
		MyReportsActivity reports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
		TestHost.idle();
		assertEquals("Please log in to use this feature.", dialogText());
		ListView list = reports.findViewById(R.id.mylist);
		// An adapter that is absent or holds at most the header row means nothing was synced.
		assertTrue(list.getAdapter() == null || list.getAdapter().getCount() <= 1);
	}
}
