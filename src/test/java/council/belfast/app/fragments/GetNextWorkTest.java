/*
 * Drives the worker's Get next work flow through MobileWorkerHost and checks the result three
 * ways: the report ids held on the device, the rows of the Task table and the fragment left in
 * content_frame. Every test opens a fresh worker and tearDown finishes it, so each test starts
 * from the same reports, with 5001 and task 7001 already present. The cases are a successful
 * fetch, a form sent with a field left blank, a server that never answers, and a second send after
 * the blank-field alert.
 */
package council.belfast.app.fragments;

import static council.belfast.app.MobileWorkerHost.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import council.belfast.app.MainActivity;
import council.belfast.app.MobileWorkerActivity;
import council.belfast.app.MobileWorkerHost;
import council.belfast.app.TestHost;
import council.belfast.app.pojos.REPORT_DATA;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.List;

/** The worker asks the server for the next piece of work. */
@RunWith(RobolectricTestRunner.class)
public class GetNextWorkTest {

	/**
	 * Runs after every test, including one whose assertion failed, and pairs with the
	 * MobileWorkerHost.open call each test begins with.
	 */
	@After
	public void tearDown() {
		MobileWorkerHost.finish();
	}

	@Test
	public void getWorkAssignsAnOpenServiceRequestAndListsIt() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();

		MobileWorkerHost.getNextWork(worker);

		// the unassigned request nearest to the worker, with its new task
		assertEquals(List.of("5001", "5004"), reports(worker));
		// Two task ids: task 7001, which is on the device from the start, and the new task that
		// came with the fetched request.
		assertEquals(2, MobileWorkerHost.column(worker, "select task_id from Task").size());
		assertTrue(worker.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ReportListFragment);
		// The list shows the newest report first: 5004 was reported two days ago and 5001 six.
		// reports(worker) gives 5001 first.
		assertEquals(List.of("5004 - Graffiti", "5001 - Pothole or road defect"), MobileWorkerHost.rows(worker));
	}

	@Test
	public void getWorkWithoutAFormNamesTheMissingField() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		// Only RADIUS_UNIT is chosen, so FORM is the one required field left empty.
		MobileWorkerHost.menu(worker, R.id.left_drawer, "Get next work");
		MobileWorkerHost.choose(worker, "RADIUS_UNIT", 0);

		MobileWorkerHost.button(worker, "Get work").performClick();
		TestHost.idle();

		// The alert numbers every missing field; with only Form blank the list has a single entry.
		assertEquals("Please fill in the following fields:\n1. Form", MobileWorkerHost.alertMessage());
		// The request is not sent, so the form fragment is not replaced by the list.
		assertTrue(worker.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MobileWorkFragment);
	}

	@Test
	public void getWorkThatTheServerDoesNotAnswerKeepsTheWorkersTasks() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		// task 7001 set to In progress offline, not yet synchronised
		MobileWorkerHost.list(worker).getView().findViewById(R.id.seg_tasks).performClick();
		TestHost.idle();
		MobileWorkerHost.openRow(worker, "7001");
		worker.findViewById(R.id.btnMWSegOverview).performClick();
		TestHost.idle();
		MobileWorkerHost.chooseText(worker, "STATUS", "In progress");
		worker.findViewById(R.id.btnMWBack).performClick();
		TestHost.idle();
		// No server listens at this local port, so the fetch fails to connect.
		MainActivity.baseUrl = "http://127.0.0.1:9/"; // nothing listens there

		MobileWorkerHost.getNextWork(worker);

		// Only 5001, which was on the device before the fetch, is left; no new request arrived.
		assertEquals(List.of("5001"), reports(worker));
		// 12 and sync_status 1 are what the offline In progress edit stored, so the task is
		// unchanged and still waiting for sync.
		assertEquals(List.of("7001 12 1"), MobileWorkerHost.column(worker, "select task_id || ' ' || status || ' ' || sync_status from Task"));
	}

	@Test
	public void getWorkAfterAMissingFormSendsEachAnswerOnce() throws Exception {
		MobileWorkerActivity worker = MobileWorkerHost.open();
		MobileWorkerHost.menu(worker, R.id.left_drawer, "Get next work");
		// The fragment is kept before either send, so its reportData can still be read after a
		// successful send replaces it in content_frame.
		MobileWorkFragment form = (MobileWorkFragment) worker.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		MobileWorkerHost.choose(worker, "RADIUS_UNIT", 0);
		MobileWorkerHost.button(worker, "Get work").performClick();
		TestHost.idle();
		// Dismisses the missing-field alert. The second attempt then fills in and sends the same
		// form.
		MobileWorkerHost.ok();

		MobileWorkerHost.choose(worker, "FORM", 0);
		MobileWorkerHost.button(worker, "Get work").performClick();
		TestHost.idle();

		// the answers that went out as the request's P_DATA, by question
		List<String> questions = new ArrayList<>();
		// Sorting keeps the check independent of the order reportData holds the answers. An extra
		// copy of any answer, such as one kept from the refused first attempt, would make the list
		// longer than three.
		for (REPORT_DATA answer : form.reportData.getREPORT_DATA()) {
			questions.add(answer.getQUESTION().getVALUE());
		}
		assertEquals(List.of("Form", "Unit", "Within"), questions.stream().sorted().toList());
		assertEquals(List.of("5001", "5004"), reports(worker));
	}
}
