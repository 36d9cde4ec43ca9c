/*
 * Runs the mobile worker screen under Robolectric through MobileWorkerHost. Opening the screen
 * must fill the list from the server and store a sync id in default shared preferences. Pull to
 * refresh must keep the same rows, record a last-update time that the list header shows, and load
 * the report's notes into the local Note table. Choosing the tasks segment must show tasks instead
 * of reports. Without a network, a refresh shows the connection alert and leaves the list as it
 * was.
 */
package council.belfast.app;

import static council.belfast.app.MobileWorkerHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

import java.util.List;

/** Field work synchronises with the server on first open and on pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class MobileWorkerSyncTest {

	/**
	 * Closes the screen MobileWorkerHost opened, so the next test starts from a fresh open and no
	 * state carries over.
	 */
	@After
	public void tearDown() {
		MobileWorkerHost.finish();
	}

	@Test
	public void firstOpenAndPullToRefreshShowTheWorkHeldOnTheServer() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(worker);
		assertEquals(List.of("5001 - Pothole or road defect"), rows(worker));
		// The id defaults to "0" when absent, so any other value proves the first open ran a sync
		// and stored its id.
		String firstSyncId = prefs.getString("MW_SYNC_ID", "0");
		assertNotEquals("0", firstSyncId);

		MobileWorkerHost.pullToRefresh(worker);

		assertEquals(List.of("5001 - Pothole or road defect"), rows(worker));
		// The key is spelt exactly as the app stores it. The empty default makes the check below
		// fail if the refresh never recorded a time.
		String lastSync = prefs.getString("pref_mw_sync_last_upated_date", "");
		assertFalse(lastSync.isEmpty());
		// The header label must equal the stored time exactly, so the refresh has to write both
		// from the same value.
		TextView updated = MobileWorkerHost.list(worker).getListView().findViewById(R.id.pull_to_refresh_updated_at);
		assertEquals(lastSync, updated.getText().toString());
		// Notes are read straight from the local database in note_id order, so both must have
		// arrived for report 5001 in that order.
		assertEquals(List.of("Marked for repair within 5 working days.", "Needs the small patching crew, not the planer."),
				MobileWorkerHost.column(worker, "select note_matter from Note where report_id = 5001 order by note_id"));

		MobileWorkerHost.list(worker).getView().findViewById(R.id.seg_tasks).performClick();
		// The segment switch reloads through queued work; idle runs it before the rows are read.
		TestHost.idle();
		assertEquals(List.of("7001 - Repair pothole"), rows(worker));
	}

	@Test
	public void pullWithoutNetworkAsksForAConnectionAndKeepsTheList() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		ConnectivityManager connectivity = (ConnectivityManager) worker.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info makes the app's connectivity check see no connection
		// before the pull begins.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		MobileWorkerHost.pullToRefresh(worker);

		// The expected text comes from the app's own message set rather than a literal, so it
		// follows whatever messages the app loads.
		assertEquals(AppUtils.getTextMessages(worker).getCOMMON_CHECK_YOUR_INTERNET(), MobileWorkerHost.alertMessage());
		assertEquals(List.of("5001 - Pothole or road defect"), rows(worker));
	}
}
