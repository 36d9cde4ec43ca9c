/*
 * Robolectric tests of one service request's details screen in the field worker's activity: its
 * status choices, its evidence from the gallery or the camera, and its notes. Gallery is a content
 * provider registered under the "gallery" authority, which answers any query with one row that
 * points at a file the test chose, so picked media resolve to that file. The tests check what the
 * screen shows, the alerts it raises, and rows in the Report, Evidence and Note tables. Several of
 * them run a pull-to-refresh and check that records waiting with sync_status 1 reached the server.
 */
package council.belfast.app.fragments;

import static council.belfast.app.MobileWorkerHost.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.MobileWorkerHost;
import council.belfast.app.TestHost;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A service request's details, its status, photos and notes. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestDetailsTest {

	/** Stands for the phone's gallery: the picked image's row, with its file in DATA. */
	public static class Gallery extends ContentProvider {
		/**
		 * This static field is set by the test before the provider is registered, and is read by
		 * the provider instance that Robolectric creates.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection. Its single row holds an id of 1, the
			// current time in milliseconds, and the file path, in that order.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {1, System.currentTimeMillis(), path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI, the video one included, is reported as a PNG image.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void tearDown() {
		MobileWorkerHost.finish();
	}

	private static TEXT_MESSAGES texts(Activity activity) {
		return AppUtils.getTextMessages(activity);
	}

	@Test
	public void statusChangeOffersTheLifecycleStepsAndGoesToTheServer() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		// Before this call, 5004 is Open.
		MobileWorkerHost.getNextWork(worker); // 5004, Open
		MobileWorkerHost.openRow(worker, "5004");
		assertEquals("Open", ((TextView) worker.findViewById(R.id.StatusText)).getText().toString());

		worker.findViewById(R.id.StatusText).performClick();
		TestHost.idle();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// From Open, only the next two steps are offered: In progress and Closed.
		assertEquals(2, choices.getAdapter().getCount());
		assertEquals("In progress", choices.getAdapter().getItem(0));
		assertEquals("Closed", choices.getAdapter().getItem(1));
		// performItemClick needs the rows to exist, so they are populated first.
		shadowOf(choices).populateItems();
		shadowOf(choices).performItemClick(0);
		TestHost.idle();
		// Choosing a step asks for confirmation first; the result is shown only after ok().
		assertEquals("Do you want to change Report Status.", MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();

		assertEquals("The status is now In progress.", MobileWorkerHost.alertMessage());
		assertEquals("In progress", ((TextView) worker.findViewById(R.id.StatusText)).getText().toString());
		// In progress is stored as status 2.
		assertEquals(List.of("2"), column(worker, "select status from Report where report_id = 5004"));
	}

	@Test
	public void galleryPhotoWaitsForTheNextSyncAndBlocksStatusChangesTillThen() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.openRow(worker, "5001");
		// A real 40×30 PNG is written, so the path the gallery returns points at a readable image.
		File photo = new File(worker.getCacheDir(), "pothole.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.DKGRAY);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.path = photo.getAbsolutePath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		worker.findViewById(R.id.locationMenuButton).performClick();
		TestHost.idle();
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.alertPickFromGallery).performClick();
		Intent pick = shadowOf(worker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result reaches the activity's result handling with a URI that the Gallery provider
		// answers.
		shadowOf(worker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
		TestHost.idle();

		// The new evidence row holds the file's local path, type REPORT_EVI, and sync_status 1,
		// waiting for the next sync.
		assertEquals(List.of(photo.getAbsolutePath() + " REPORT_EVI 1"),
				column(worker, "select file_url || ' ' || evidence_type || ' ' || sync_status from Evidence where report_id = 5001"));
		worker.findViewById(R.id.StatusText).performClick();
		TestHost.idle();
		// While the evidence is unsynced, opening the status is refused with this alert.
		assertEquals(texts(worker).getMW_SYNC_ON_SR_STATUS_CHANGE(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();

		MobileWorkerHost.pullToRefresh(worker);

		// After the sync no row is left with status 1, and the file_url has become an http URL.
		assertEquals(List.of(), column(worker, "select file_url from Evidence where sync_status = '1'"));
		List<String> uploaded = column(worker, "select file_url from Evidence where report_id = 5001");
		assertEquals(1, uploaded.size());
		assertTrue(uploaded.get(0), uploaded.get(0).startsWith("http://"));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(worker).getBoolean("pref_is_sync_required", true));
	}

	/** A recorded video joins the report's evidence strip, tagged with its file. */
	@Test
	public void recordedVideoShowsInTheEvidenceStrip() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.openRow(worker, "5001");
		// The video file is never written; only its path is checked, as the tag of the strip's
		// last child.
		Gallery.path = new File(worker.getCacheDir(), "pothole.mp4").getAbsolutePath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		worker.findViewById(R.id.locationMenuButton).performClick();
		TestHost.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.alertRecordVideo).performClick();
		Intent record = shadowOf(worker).getNextStartedActivityForResult().intent;
		// The video result comes back with a URI that the same Gallery provider answers.
		shadowOf(worker).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/video/1")));
		TestHost.idle();

		LinearLayout strip = worker.findViewById(R.id.mw_incidentImages);
		assertEquals(Gallery.path, strip.getChildAt(strip.getChildCount() - 1).getTag());
	}

	@Test
	public void noteWrittenOfflineReachesTheServerAtTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.openRow(worker, "5001");
		// Tapping the Notes label shows the request's notes; the two existing ones must be
		// visible.
		MobileWorkerHost.clickText(worker.getWindow().getDecorView(), texts(worker).getMW_NOTES());
		assertTrue(shows(worker, "Marked for repair within 5 working days."));
		assertTrue(shows(worker, "Needs the small patching crew, not the planer."));
		String title = "Checked";

		worker.findViewById(R.id.add_note_btn).performClick();
		TestHost.idle();
		((TextView) worker.findViewById(R.id.note_title_edtTxt)).setText(title);
		((TextView) worker.findViewById(R.id.note_desc_edtTxt)).setText("Cones placed around the hole.");
		worker.findViewById(R.id.addNoteBtn).performClick();
		TestHost.idle();
		assertEquals(texts(worker).getMW_ADD_NOTE_SUCCESSFUL(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();

		assertTrue(shows(worker, "Cones placed around the hole."));
		// The new note waits with sync_status 1 and PUBLIC visibility; the title picks out its
		// row.
		assertEquals(List.of("1 PUBLIC"), column(worker, "select sync_status || ' ' || note_visibility from Note where note_title = ?", title));

		// the back key twice, to the list (Robolectric's onBackPressed only finishes the activity)
		worker.getSupportFragmentManager().popBackStackImmediate();
		// The back stack is popped twice to get back from the notes to the list, where
		// pull-to-refresh is available.
		worker.getSupportFragmentManager().popBackStackImmediate();
		TestHost.idle();
		MobileWorkerHost.pullToRefresh(worker);

		List<String> synced = column(worker, "select note_id || ' ' || sync_status from Note where note_title = ?", title);
		assertEquals(1, synced.size());
		// After the sync, the note has a numeric note_id and sync_status 0.
		assertTrue(synced.get(0), synced.get(0).matches("\\d+ 0"));
	}

	private static boolean shows(Activity activity, String text) {
		// A view counts only if it is a shown TextView whose text matches exactly; contentEquals
		// also compares styled text.
		return MobileWorkerHost.views(activity.getWindow().getDecorView()).stream()
				.anyMatch(v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
	}

	@Test
	public void noteWithoutATitleIsRefused() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.openRow(worker, "5001");
		MobileWorkerHost.clickText(worker.getWindow().getDecorView(), texts(worker).getMW_NOTES());
		// The count of notes taken before the attempt shows that the refused note added no row.
		int before = column(worker, "select note_title from Note").size();

		worker.findViewById(R.id.add_note_btn).performClick();
		TestHost.idle();
		((TextView) worker.findViewById(R.id.note_desc_edtTxt)).setText("No title given.");
		worker.findViewById(R.id.addNoteBtn).performClick();
		TestHost.idle();

		assertEquals(texts(worker).getMW_ADD_NOTE_TITLE_DESC(), MobileWorkerHost.alertMessage());
		assertEquals(before, column(worker, "select note_title from Note").size());
	}
}
