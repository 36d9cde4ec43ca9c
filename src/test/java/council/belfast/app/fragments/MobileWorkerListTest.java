/*
 * Robolectric tests of the field worker's list of service requests and tasks, working against the
 * device's local database. Each test opens the worker activity through MobileWorkerHost, then acts
 * through the drawers' menus, a swipe, or the segment buttons. It then checks the rows shown,
 * columns queried from the Report and Task tables, and the sync flags in the default preferences.
 * The reject tests follow a choice through the next pull-to-refresh: the flags set offline are
 * cleared by that sync, and the records are gone afterwards.
 */
package council.belfast.app.fragments;

import static council.belfast.app.MobileWorkerHost.column;
import static council.belfast.app.MobileWorkerHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.MobileWorkerHost;
import council.belfast.app.TestHost;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The field-work list offline (sort, map, reject one) and reject all. */
@RunWith(RobolectricTestRunner.class)
public class MobileWorkerListTest {

	/**
	 * These are row texts as the list shows them: the request's id, a dash, then its category.
	 */
	private static final String R5001 = "5001 - Pothole or road defect";
	private static final String R5004 = "5004 - Graffiti";

	/**
	 * JUnit runs this after each test, failed ones included.
	 */
	@After
	public void tearDown() {
		MobileWorkerHost.finish();
	}

	@Test
	public void sortMenuOrdersServiceRequestsBySubmissionDate() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.getNextWork(worker); // 5004, reported 2 days ago; 5001 6 days ago

		// Oldest first puts 5001, reported 6 days ago, before 5004, reported 2 days ago.
		MobileWorkerHost.menu(worker, R.id.right_drawer, "Oldest first");
		assertEquals(List.of(R5001, R5004), rows(worker));

		MobileWorkerHost.menu(worker, R.id.right_drawer, "Newest first");
		assertEquals(List.of(R5004, R5001), rows(worker));
	}

	/** Settings that give sort choices but no sidebar still list the sort choices. */
	@Test
	public void sortMenuWorksWithoutASidebar() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.getNextWork(worker);
		// The stored MWParams are loaded under their class's simple name, changed, and saved back.
		// The activity is then rebuilt so that it reads the new settings when it is created.
		MWParams params = (MWParams) ObjectStorage.loadObject(MWParams.class.getSimpleName(), worker, null);
		params.setMW_INCIDENT_SIDEBAR(null);
		ObjectStorage.saveObject(params, worker, null);
		// The worker variable is reassigned so that the menu below acts on the rebuilt activity.
		worker = Robolectric.buildActivity(MobileWorkerActivity.class, worker.getIntent()).setup().get();

		MobileWorkerHost.menu(worker, R.id.right_drawer, "Oldest first");
		assertEquals(List.of(R5001, R5004), rows(worker));
	}

	@Test
	public void mapViewMarksEveryServiceRequestThatHasALocation() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.getNextWork(worker);

		MobileWorkerHost.menu(worker, R.id.left_drawer, "Map");

		// This is the map fragment from this package, read through its markers field.
		MapFragment map = (MapFragment) worker.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		List<String> markers = new ArrayList<>();
		for (Marker marker : map.markers) {
			markers.add(marker.getTitle() + " " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
		}
		// Natural ordering makes the check independent of the order the markers were added. The
		// doubles print without trailing zeros, so 54.588 appears rather than 54.5880.
		markers.sort(null);
		assertEquals(List.of("Graffiti 54.5995,-5.9333", "Pothole or road defect 54.588,-5.929"), markers);
	}

	@Test
	public void swipingARowOffersRejectWhichKeepsTheReportBackUntilTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();

		ListView list = MobileWorkerHost.list(worker).getListView();
		// Rows exist as children only after populateItems; skipping the header views gives the
		// first report row.
		shadowOf(list).populateItems();
		View row = list.getChildAt(list.getHeaderViewsCount());
		swipe(list, row);
		row = list.getChildAt(list.getHeaderViewsCount());
		View reject = row.findViewById(R.id.mw_report_reject);
		assertEquals(View.VISIBLE, reject.getVisibility());
		reject.performClick();
		TestHost.idle();
		assertEquals(texts(worker).getMW_REJECT_ALERT_MSG(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();

		// The rejected request stays in the table with is_final set and leaves the list, waiting
		// for the next sync.
		assertEquals(List.of("true"), column(worker, "select is_final from Report where report_id = 5001"));
		assertEquals(List.of(), rows(worker));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(worker).getBoolean("pref_is_sync_required", false));
	}

	@Test
	public void rejectAllHandsEveryServiceRequestBackAtTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(worker);

		MobileWorkerHost.menu(worker, R.id.left_drawer, "Reject all reports");
		assertEquals(texts(worker).getMW_REJECT_REPORT_ALERT(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();

		assertEquals(List.of(), rows(worker));
		assertTrue(prefs.getBoolean("pref_is_reject_all_reports_selected", false));
		assertTrue(prefs.getBoolean("pref_is_sync_required", false));

		MobileWorkerHost.pullToRefresh(worker);

		assertEquals(List.of(), column(worker, "select report_id from Report"));
		assertEquals(List.of(), column(worker, "select task_id from Task"));
		// Passing true as the default means a missing key would fail the check; the flag must be
		// stored as false after the sync.
		assertFalse(prefs.getBoolean("pref_is_reject_all_reports_selected", true));
		assertFalse(prefs.getBoolean("pref_is_sync_required", true));
	}

	@Test
	public void rejectAllTasksKeepsThemOffTheDeviceAfterTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		// The list is switched to tasks before the drawer's reject-all item is used.
		MobileWorkerHost.list(worker).getView().findViewById(R.id.seg_tasks).performClick();
		TestHost.idle();

		MobileWorkerHost.menu(worker, R.id.left_drawer, "Reject all tasks");
		assertEquals(texts(worker).getMW_REJECT_ALL_TASKS_ALERT(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();
		// The rejected task ids are kept as a preference string; here there is the single task,
		// 7001.
		assertEquals("7001", PreferenceManager.getDefaultSharedPreferences(worker).getString("pref_reject_task_ids", ""));

		MobileWorkerHost.pullToRefresh(worker);

		assertEquals(List.of(), column(worker, "select task_id from Task"));
		// Only the tasks are cleared; report 5001 stays.
		assertEquals(List.of("5001"), column(worker, "select report_id from Report"));
	}

	private static TEXT_MESSAGES texts(MobileWorkerActivity worker) {
		return AppUtils.getTextMessages(worker);
	}

	/** Drags the row sideways across the whole list and lets go, then lets the animations end. */
	private static void swipe(ListView list, View row) {
		// Touches are placed in screen coordinates: y is the middle of the row, and x starts 10
		// pixels in from the list's left edge.
		int[] at = new int[2];
		list.getLocationOnScreen(at);
		float y = at[1] + row.getTop() + row.getHeight() / 2f;
		float x = at[0] + 10;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// There are four moves, 40 ms apart, each one fifth of the list's width further on. For a
		// 500-pixel list starting at x = 10, they reach 110, 210, 310 and 410, and the up event
		// comes at 410 after 200 ms.
		for (int step = 1; step <= 4; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * step, MotionEvent.ACTION_MOVE, x + list.getWidth() * step / 5f, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + list.getWidth() * 4 / 5f, y, 0));
		// Two seconds of looper time run the delayed animation steps that the swipe started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
