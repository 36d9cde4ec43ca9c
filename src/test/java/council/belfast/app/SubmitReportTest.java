/*
 * Submits reports through the form and checks what the server and the local database hold
 * afterwards. setUp saves the static MainActivity.baseUrl and tearDown restores it, since the
 * unreachable-server test points it at a closed port and the value would otherwise carry into
 * later tests. The sending test reads the report reference from the thank-you dialog and looks it
 * up in My Reports and in the database behind it.
 */
package council.belfast.app;

import static council.belfast.app.AppDriver.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.database.DatabaseManager;
import council.plymouth.mobile.android.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A report is sent with its evidence (iUploadFile, then iSubmitReport); offline and unreachable-server answers. */
@RunWith(RobolectricTestRunner.class)
public class SubmitReportTest {

	/**
	 * Static base URL captured before each test so tearDown can put it back.
	 */
	private String baseUrl;

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		baseUrl = MainActivity.baseUrl;
	}

	@After
	public void tearDown() {
		MainActivity.baseUrl = baseUrl;
	}

	/** The filled form, its place and a photo reach the server, which confirms with a reference that My Reports then shows. */
	@Test
	public void sendsTheReportWithItsPlaceAndPhoto() throws Exception {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		View form = ReportDriver.openCategory(main, "Pothole or road defect");
		// nanoTime makes the title unique, so the answer search below can't match a report that
		// the server kept from an earlier run.
		String title = "Pothole " + System.nanoTime();
		ReportDriver.describePothole(form, title);
		ReportDriver.pickLocation(main, form, 54.5995, -5.9333);
		assertEquals("5 Castle Street, Belfast BT1 1GH, UK", ReportDriver.field(form, "LOCATION").getText().toString());
		ReportDriver.pickPhoto(main, form);

		ReportDriver.tap(form, "Submit");
		assertEquals("Thank you", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		// The whole message must match, and its digits group is the report id used for every
		// lookup below.
		Matcher reference = Pattern.compile("Thank you\\. Your report has been received; its reference is (\\d+)\\.").matcher(dialogText());
		assertTrue(dialogText(), reference.matches());
		int reportId = Integer.parseInt(reference.group(1));

		ListView list = ReportDriver.myReports(main).findViewById(R.id.mylist);
		assertEquals("Pothole or road defect", ReportDriver.column(list, reportId, "category_name"));
		assertEquals("5 Castle Street, Belfast BT1 1GH, UK", ReportDriver.column(list, reportId, "incident_location"));
		DatabaseManager db = DatabaseManager.getInstance(main);
		Cursor answers = db.queryMrQuestions(db.openReadableDatabase(), reportId);
		StringBuilder all = new StringBuilder();
		// Each answer is followed by a |, so indexOf(title + "|") matches a whole answer and not
		// just the start of a longer one.
		while (answers.moveToNext()) {
			all.append(answers.getString(answers.getColumnIndexOrThrow("answer"))).append('|');
		}
		assertTrue(all.toString(), all.indexOf(title + "|") >= 0);
		assertTrue(all.toString(), all.indexOf("Cycle lane|") >= 0);
		// Exactly one stored row has a key matching image%, the single photo picked.
		assertEquals(1, db.queryReportByIdAndKey(db.openReadableDatabase(), reportId, "image%").getCount());
	}

	/** Without a network the form offers the network settings and sends nothing. */
	@Test
	public void offlineOffersTheNetworkSettings() {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		View form = ReportDriver.openCategory(main, "Graffiti");
		ReportDriver.field(form, "DESCRIPTION").setText("Tag on the wall");
		ReportDriver.radio(form, "No");
		// A null active network is how the offline state is made for the submit check.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ReportDriver.tap(form, "Submit");
		assertEquals("No internet connection. Please check your network settings.", dialogText());
	}

	/** A server that does not answer gives the failure message. */
	@Test
	public void unreachableServerSaysTheReportWasNotSent() {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		View form = ReportDriver.openCategory(main, "Graffiti");
		ReportDriver.field(form, "DESCRIPTION").setText("Tag on the wall");
		ReportDriver.radio(form, "No");
		ReportDriver.pickLocation(main, form, 54.5995, -5.9333);
		// Points requests at port 9 on this machine, where the test expects no answer.
		MainActivity.baseUrl = "http://127.0.0.1:9/";
		ReportDriver.tap(form, "Submit");
		assertEquals("Your report could not be sent. Please try again later.", dialogText());
	}
}
