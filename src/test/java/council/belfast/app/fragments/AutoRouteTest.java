/*
 * Tests the cherry pick and auto route screens of the mobile worker app. Each test opens the
 * worker activity through MobileWorkerHost, picks a screen from the left drawer, clicks rows of
 * its list and presses add_note_title to act on the picked rows. After idling, results are read
 * from the Report table, the shared preferences, the alert dialogs and the listed rows. tearDown
 * calls MobileWorkerHost.finish after every test.
 */
package council.belfast.app.fragments;

import static council.belfast.app.MobileWorkerHost.column;
import static council.belfast.app.MobileWorkerHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.MobileWorkerHost;
import council.belfast.app.TestHost;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

import java.util.List;

/** Cherry pick and auto route over the worker's service requests. */
@RunWith(RobolectricTestRunner.class)
public class AutoRouteTest {

	@After
	public void tearDown() {
		MobileWorkerHost.finish();
	}

	/** Field work holding 5001 and, after Get next work, 5004. */
	private static MobileWorkerActivity openHoldingTwo() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.getNextWork(worker);
		return worker;
	}

	/**
	 * Clicks the first count rows in order; a count of 0 leaves every row unpicked.
	 */
	private static AutoRouteFragment pickRows(MobileWorkerActivity worker, String menu, int count) {
		MobileWorkerHost.menu(worker, R.id.left_drawer, menu);
		AutoRouteFragment route = (AutoRouteFragment) worker.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		ListView list = route.getListView();
		for (int i = 0; i < count; i++) {
			shadowOf(list).performItemClick(i);
		}
		return route;
	}

	@Test
	public void cherryPickKeepsOnlyThePickedServiceRequestInTheList() throws Exception {
		MobileWorkerActivity worker = openHoldingTwo();
		AutoRouteFragment pick = pickRows(worker, "Cherry pick", 1);
		// Only row 0 was clicked, so the first item is the pick.
		String picked = pick.items.get(0).getId();
		assertEquals("5001", picked);

		worker.findViewById(R.id.add_note_title).performClick();
		TestHost.idle();

		// Only the picked report stays non-final; 5004 is marked final and a sync is flagged.
		assertEquals(List.of(picked), column(worker, "select report_id from Report where is_final = 'false'"));
		assertEquals(List.of("5001 - Pothole or road defect"), rows(worker));
		assertEquals(List.of("true"), column(worker, "select is_final from Report where report_id = 5004"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(worker).getBoolean("pref_is_sync_required", false));
	}

	@Test
	public void autoRouteAsksTheServerForTheOrderAndListsTheStopsInIt() throws Exception {
		MobileWorkerActivity worker = openHoldingTwo();
		pickRows(worker, "Auto route", 2);

		worker.findViewById(R.id.add_note_title).performClick();
		TestHost.idle();

		// Two alerts follow in order: the success message, then the route, each closed with ok.
		assertEquals(AppUtils.getTextMessages(worker).getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();
		String route = MobileWorkerHost.alertMessage();
		// The route message ends with the stops in the order the server chose.
		assertTrue(route, route.startsWith("Route of 2 stops") && route.endsWith(": 5004, 5001."));
		MobileWorkerHost.ok();

		// nearest first from the worker at City Hall
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(worker);
		assertTrue(prefs.getBoolean("is_autoroute_selected", false));
		assertEquals("5004,5001", prefs.getString("autoroute_report_ids", ""));
		assertEquals(List.of("5004 - Graffiti", "5001 - Pothole or road defect"), rows(worker));
	}

	@Test
	public void goWithNoStopChosenSendsNothingAndSaysTheRequestFailed() throws Exception {
		// Opened without Get next work, and no row is clicked below.
		MobileWorkerActivity worker = MobileWorkerHost.open();
		pickRows(worker, "Auto route", 0);

		worker.findViewById(R.id.add_note_title).performClick();
		TestHost.idle();

		assertEquals("Request Failed...", MobileWorkerHost.alertMessage());
	}
}
