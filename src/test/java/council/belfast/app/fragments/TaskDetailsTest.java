/*
 * Drives the mobile worker activity under Robolectric: each test opens the app through
 * MobileWorkerHost, edits task 7001 offline, checks the local database rows and their sync flags,
 * then pulls to refresh and checks them again. openTask is the navigation path every test shares;
 * setStatus builds on it, and complete builds on setStatus to reach the sign-off prompt and hand
 * back the signature request the worker started. Database reads go through column, and the saved
 * task form is read back from object storage by savedTaskForm.
 */
package council.belfast.app.fragments;

import static council.belfast.app.MobileWorkerHost.column;
import static council.belfast.app.MobileWorkerHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.MobileWorkerHost;
import council.belfast.app.TestHost;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * A task's details and its task form edited offline, and the sign-off that completing it asks
 * for; each reaches the server with the next synchronisation.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {

	/**
	 * Runs after every test, failed ones included, so each test starts from MobileWorkerHost.open
	 * again.
	 */
	@After
	public void tearDown() {
		MobileWorkerHost.finish();
	}

	/** Tasks segment, task 7001, its Overview page. */
	private static void openTask(MobileWorkerActivity worker) {
		// The Tasks segment is clicked and the looper idled before the row is looked up, so the
		// list shows tasks when openRow searches it.
		MobileWorkerHost.list(worker).getView().findViewById(R.id.seg_tasks).performClick();
		TestHost.idle();
		MobileWorkerHost.openRow(worker, "7001");
		worker.findViewById(R.id.btnMWSegOverview).performClick();
		TestHost.idle();
	}

	/**
	 * Progress is typed before the status is chosen, and the page is left with Back; callers check
	 * the saved rows only after that.
	 */
	private static void setStatus(MobileWorkerActivity worker, String status, String progress) {
		openTask(worker);
		MobileWorkerHost.field(worker.getWindow().getDecorView(), "PROGRESS_UPDATE").setText(progress);
		MobileWorkerHost.chooseText(worker, "STATUS", status);
		worker.findViewById(R.id.btnMWBack).performClick();
		TestHost.idle();
	}

	@Test
	public void progressAndStatusSavedOfflineReachTheServerAtTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();

		setStatus(worker, "In progress", "Cones placed around the hole");

		assertTrue(worker.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ReportListFragment);
		// Status and sync_status are joined by a space: "In progress" is stored as 12, and
		// sync_status 1 marks the row as waiting for the server.
		assertEquals(List.of("12 1"), column(worker, "select status || ' ' || sync_status from Task where task_id = 7001"));
		assertEquals(List.of("1"), column(worker, "select sync_status from TaskProgress where task_id = 7001 and progress = ?",
				"Cones placed around the hole"));

		MobileWorkerHost.pullToRefresh(worker);

		// After the sync the flag is 0 while the status stays 12.
		assertEquals(List.of("12 0"), column(worker, "select status || ' ' || sync_status from Task where task_id = 7001"));
		List<String> progress = column(worker, "select progress_id from TaskProgress where task_id = 7001 and progress = ?",
				"Cones placed around the hole");
		assertEquals(1, progress.size());
		// The progress row must now carry a progress_id other than "0"; the id found is the
		// failure message.
		assertFalse(progress.get(0), "0".equals(progress.get(0)));
	}

	/** Task 7001 started and synchronised, then completed: the sign-off asks for a signature. */
	private static ShadowActivity.IntentForResult complete(MobileWorkerActivity worker) {
		// The task is started and synchronised first, so the completion below is made on a synced
		// task.
		setStatus(worker, "In progress", "Started");
		MobileWorkerHost.pullToRefresh(worker);

		setStatus(worker, "Completed", "Patched and rolled");
		// The sign-off text must match the app's text messages; OK on that alert starts the
		// activity whose request is returned.
		assertEquals(AppUtils.getTextMessages(worker).getSIGN_OFF(), MobileWorkerHost.alertMessage());
		MobileWorkerHost.ok();
		return shadowOf(worker).getNextStartedActivityForResult();
	}

	@Test
	public void completingATaskTakesASignatureThatIsUploadedAtTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		ShadowActivity.IntentForResult request = complete(worker);
		// The signature screen is built as an activity from the very intent the worker started, so
		// it sees the same extras.
		Activity signature = Robolectric.buildActivity(SignatureCaptureFragment.class, request.intent).setup().get();
		sign(signature.findViewById(R.id.canvas));
		signature.findViewById(R.id.btnMWSave).performClick();
		assertTrue(signature.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
		// The signature is written into the files directory under the task id, here 7001.png.
		File signatureFile = new File(AppUtils.getFilesDirectory(worker), "7001.png");
		assertTrue(signatureFile.exists());
		assertEquals(List.of("7001.png TASK_SIGN 1"),
				column(worker, "select file_url || ' ' || evidence_type || ' ' || sync_status from Evidence where report_id = 7001"));

		// The two activities are not linked under Robolectric, so the OK result is handed to the
		// worker by hand.
		shadowOf(worker).receiveResult(request.intent, Activity.RESULT_OK, null);
		TestHost.idle();
		// Completion is stored as status 13, pending sync, and the task drops out of the list
		// rows.
		assertEquals(List.of("13 1"), column(worker, "select status || ' ' || sync_status from Task where task_id = 7001"));
		assertFalse(rows(worker).contains("7001 - Repair pothole"));

		MobileWorkerHost.pullToRefresh(worker);

		// After the sync the image file is gone, no evidence row is left pending and the Task row
		// itself is deleted.
		assertFalse(signatureFile.exists());
		assertEquals(List.of(), column(worker, "select file_url from Evidence where sync_status = '1'"));
		assertEquals(List.of(), column(worker, "select task_id from Task where task_id = 7001"));
	}

	/** A signature that cannot be written is no sign-off: the result is not OK and no evidence row points at it. */
	@Test
	public void signatureThatCannotBeWrittenLeavesNoSignOff() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		ShadowActivity.IntentForResult request = complete(worker);
		Activity signature = Robolectric.buildActivity(SignatureCaptureFragment.class, request.intent).setup().get();
		// A directory made at 7001.png takes the file's place before Save, so writing the image
		// there fails.
		assertTrue(new File(AppUtils.getFilesDirectory(worker), "7001.png").mkdir()); // the file's place is taken

		sign(signature.findViewById(R.id.canvas));
		signature.findViewById(R.id.btnMWSave).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(signature).getResultCode());
		assertEquals(List.of(), column(worker, "select file_url from Evidence where report_id = 7001"));
	}

	@Test
	public void taskFormAnswersAreKeptOfflineAndSentWithTheNextSync() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		openTask(worker);

		// Opens the task form by its title; the content frame then holds a ReportFormFragment.
		MobileWorkerHost.clickText(worker.getWindow().getDecorView(), "Site survey");
		assertTrue(worker.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ReportFormFragment);
		View form = worker.findViewById(R.id.content_frame);
		// Every radio button labelled "Yes" is checked, whatever question it belongs to.
		for (View v : MobileWorkerHost.views(form)) {
			if (v instanceof RadioButton && "Yes".contentEquals(((RadioButton) v).getText())) {
				((RadioButton) v).setChecked(true);
			}
		}
		MobileWorkerHost.field(form, "WORK_DONE").setText("Patched the pothole");
		MobileWorkerHost.button(worker, "Save").performClick();
		TestHost.idle();

		assertTrue(worker.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TaskDetailsFragment);
		HashMap<String, String> saved = savedTaskForm(worker);
		// IS_UPDATED "1" marks the form as not yet sent; answers are keyed by question id, so
		// "Work done" sits under 210402 in category 2104.
		assertEquals("1", saved.get("IS_UPDATED"));
		assertEquals("2104", saved.get("P_CATEGORY_ID"));
		assertEquals("Patched the pothole", saved.get("210402"));
		worker.findViewById(R.id.btnMWBack).performClick();
		TestHost.idle();

		MobileWorkerHost.pullToRefresh(worker);

		// After the sync the answers appear in QuestionAnswer under report 5001, and the kept
		// form's IS_UPDATED is reset to "0".
		List<String> answers = column(worker, "select question || ': ' || answer from QuestionAnswer where report_id = 5001");
		assertTrue(answers.toString(), answers.containsAll(List.of("Is the site safe?: Yes", "Work done: Patched the pothole")));
		assertEquals("0", savedTaskForm(worker).get("IS_UPDATED"));
	}

	/** The task form that the device keeps for task 7001. */
	private static HashMap<String, String> savedTaskForm(MobileWorkerActivity worker) {
		// Objects are stored under the class's simple name with "_" plus the user id as suffix, so
		// the form is read as the current user's.
		SurveyFormsData forms = (SurveyFormsData) ObjectStorage.loadObject(SurveyFormsData.class.getSimpleName(), worker,
				"_" + AppUtils.getUserId(worker));
		for (HashMap<String, String> form : forms.getListofSavedSurveyformDetails()) {
			if ("7001".equals(form.get("P_TASK_ID"))) {
				return form;
			}
		}
		// A missing form fails the test here rather than as a null later.
		throw new AssertionError("no saved form for task 7001");
	}

	/** A short stroke across the signature pad. */
	private static void sign(View pad) {
		// All events share the down time t and come 20 ms apart: the moves run from (50, 50) at i
		// = 1 to (170, 90) at i = 5, and UP lands on that last point at t + 200.
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
		for (int i = 1; i <= 5; i++) {
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 30 * i, 40 + 10 * i, 0));
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 90, 0));
	}
}
