/*
 * Static helpers that act as the user on real views under Robolectric. They find views by type or
 * item code, tap them, run queued work with TestHost.idle, and read back texts and cursor rows.
 * Robolectric does not launch screens started for a result, such as the map, the gallery and the
 * filter screen. So the helpers build those screens from the started intent and hand their results
 * back with receiveResult. reportOnServer encrypts an iSubmitReport request with AppUtils and
 * posts it through WebServiceClient, placing a report without using the UI.
 */
package council.belfast.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the citizen's reporting screens for the reporting tests: the report tab's
 * forms, the map, My Reports, and a report placed on the server the way the app sends one.
 */
public final class ReportDriver {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private ReportDriver() {
	}

	/** From a fresh install, logs the seeded citizen in through the app and returns the main screen. */
	public static MainActivity citizen() {
		return AppDriver.loginAs("citizen@example.org", "citizen123");
	}

	/** The message of the alert dialog shown last, or null. */
	public static String dialogText() {
		return AppDriver.dialogText();
	}

	/** The screen content under the main tab bar. */
	public static View content(MainActivity main) {
		return main.findViewById(R.id.realtabcontent);
	}

	/** The texts of every visible text view under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : AppDriver.find(root, TextView.class)) {
			// Hidden views and empty labels are skipped, so the list holds only what a user could
			// read.
			if (view.isShown() && view.getText().length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	/** The form field with that item code (I_CODE) under root. */
	public static CustomEditText field(View root, String code) {
		for (CustomEditText field : AppDriver.find(root, CustomEditText.class)) {
			if (code.equals(field.getI_CODE())) {
				return field;
			}
		}
		// A missing code fails the test at once and names the code, rather than passing null on to
		// the caller.
		throw new AssertionError("no field " + code);
	}

	/** From Home, opens the report tab's category list and taps that category; returns the form. */
	public static View openCategory(MainActivity main, String category) {
		// Switching to Home first makes the path the same whichever tab was showing.
		MainScreen.tab(main, "Home");
		MainScreen.item(main, "Report a problem");
		MainScreen.item(main, category);
		return content(main);
	}

	/** Taps a list field (select list, toggle) and chooses the option showing that text. */
	public static void choose(View form, String code, String option) {
		field(form, code).performClick();
		TestHost.idle();
		// Options are read from the latest dialog and compared by toString. idle after the click
		// lets the choice reach the field before the method returns.
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			if (option.equals(options.getAdapter().getItem(i).toString())) {
				shadowOf(options).performItemClick(i);
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no option " + option + " for " + code);
	}

	/** Checks the radio button showing that text. */
	public static void radio(View form, String text) {
		for (RadioButton button : AppDriver.find(form, RadioButton.class)) {
			// contentEquals compares the label's CharSequence directly, without converting a
			// styled label.
			if (text.contentEquals(button.getText())) {
				button.setChecked(true);
				return;
			}
		}
		throw new AssertionError("no radio button " + text);
	}

	/** Taps the page button showing that text (Next, Back, Submit...). */
	public static void tap(View form, String text) {
		for (BranchButton button : AppDriver.find(form, BranchButton.class)) {
			// Buttons of other pages stay in the tree but hidden, so isShown picks the one on the
			// current page.
			if (button.isShown() && text.contentEquals(button.getText())) {
				button.performClick();
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Fills the required fields of the pothole form's first page and goes to its second page. */
	public static void describePothole(View form, String title) {
		field(form, "TITLE").setText(title);
		field(form, "DESCRIPTION").setText("Deep hole in the cycle lane.");
		choose(form, "SURFACE", "Cycle lane");
		radio(form, "Yes");
		tap(form, "Next");
	}

	/**
	 * Taps the location field: the map opens with the device's fix at that place, the user taps
	 * Done, and the map's result goes back to the form.
	 */
	public static void pickLocation(MainActivity main, View form, double latitude, double longitude) {
		// The fix is set before the tap, so the map already has it when it opens.
		gpsFix(main, latitude, longitude);
		field(form, "LOCATION").performClick();
		TestHost.idle();
		// Peeking keeps the intent queued for startedForResult, while this copy is kept for
		// receiveResult.
		Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
		Activity map = startedForResult(main);
		// idle lets the map take up the fix before Done is pressed.
		TestHost.idle();
		map.findViewById(R.id.locationDoneButton).performClick();
		TestHost.idle();
		shadowOf(main).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		TestHost.idle();
	}

	/**
	 * Taps the photos field and "choose from the library": the gallery app answers with a picture
	 * (a JPEG written for it), as it does on a device.
	 */
	public static void pickPhoto(MainActivity main, View form) throws Exception {
		field(form, "PHOTOS").performClick();
		TestHost.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.alertPickFromGallery).performClick();
		TestHost.idle();
		// get, not peek, takes the request from the queue, since no gallery screen is built here;
		// its result is made up below instead.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// nanoTime keeps the file name unique across calls.
		File picture = new File(main.getExternalFilesDir(null), "pothole-" + System.nanoTime() + ".jpg");
		picture.getParentFile().mkdirs();
		// A small plain bitmap, compressed to JPEG at quality 90, gives a real image file the app
		// can decode.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Uri picked = Uri.parse("content://gallery.example/images/" + picture.getName());
		RoboCursor row = new RoboCursor();
		row.setColumnNames(Arrays.asList("_id", "datetaken", "_data"));
		row.setResults(new Object[][] {{1, System.currentTimeMillis(), picture.getAbsolutePath()}});
		// The resolver answers a query on the picked Uri with one row whose _data column is the
		// file's path, the way the media store answers.
		shadowOf(main.getContentResolver()).setCursor(picked, row);
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
		TestHost.idle();
	}

	/** A GPS fix at that place, as the device's location service would report it. */
	public static void gpsFix(Context context, double latitude, double longitude) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Enabling the provider and stamping the fix with the current time make it look like a
		// live GPS reading.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
	}

	/** Runs the activity that {@code from} started for a result and returns that activity, resumed. */
	public static Activity startedForResult(Activity from) {
		// idle first lets the click's queued work start the activity.
		TestHost.idle();
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		try {
			// The class named in the intent is loaded and built with that same intent, so its
			// extras reach the activity; setup runs it through to resumed.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens My Reports from the Home list, as the citizen does. */
	public static Activity myReports(MainActivity main) {
		MainScreen.tab(main, "Home");
		MainScreen.item(main, "My reports");
		// My Reports is a separate activity, so TestHost.next runs the one started by the tap.
		Activity reports = TestHost.next(main);
		TestHost.idle();
		return reports;
	}

	/**
	 * Drags that row sideways across the whole list, along its top edge (clear of any field in the
	 * row), and lets the dismiss animations run.
	 */
	public static void swipeAway(ListView list, int row) {
		// Robolectric does not lay views out on its own, so the list is measured and laid out at
		// 1080×1920 to give its rows screen positions.
		list.measure(1080, 1920);
		list.layout(0, 0, 1080, 1920);
		View view = list.getChildAt(row);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// One pixel below the row's top keeps the touch on the row but away from its fields.
		float y = at[1] + 1;
		long down = SystemClock.uptimeMillis();
		// The finger goes down at x 10, moves to 500 and then 1000 over 900 ms, and lifts there: a
		// drag across nearly the full width.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, 500, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, 1000, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, 1000, y, 0));
		// The dismiss animation runs on the main looper; two seconds of looper time let it finish
		// and the adapter update.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
	}

	/** The list position in My Reports of that report (the count header is position 0), or -1. */
	public static int row(ListView list, int reportId) {
		// The search starts at 1 because position 0 is the count header.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			Cursor row = (Cursor) list.getAdapter().getItem(i);
			if (row.getInt(row.getColumnIndexOrThrow("report_id")) == reportId) {
				return i;
			}
		}
		return -1;
	}

	/** The value of a column of that report's row in My Reports. */
	public static String column(ListView list, int reportId, String column) {
		// Uses row to find the position, then reads the named column from that cursor row.
		Cursor row = (Cursor) list.getAdapter().getItem(row(list, reportId));
		return row.getString(row.getColumnIndexOrThrow(column));
	}

	/**
	 * Places a new graffiti report of the signed-in user on the server, sent as the app's
	 * SubmitReportTask2 sends one, and returns its id.
	 */
	public static int reportOnServer(Context context, String description) throws Exception {
		// The report data is one question and answer pair that carries the description text.
		JSONObject answer = new JSONObject().put("QUESTION", new JSONObject().put("ID", "110501").put("VALUE", "Description"))
				.put("ANSWER", new JSONObject().put("ID", "").put("VALUE", description));
		// Session values come from AppUtils, so the report is filed under whoever is logged in on
		// context. Category 1104 and form 101 are the values ReportCategoryTest sees stored for
		// Graffiti.
		JSONObject request = new JSONObject().put("P_WS_NAME", "iSubmitReport")
				.put("P_ACCESS_KEY", AppUtils.getAccessKey(context)).put("P_CLIENT_ID", AppUtils.getClientId(context))
				.put("P_USER_ID", AppUtils.getUserId(context)).put("P_COUNCIL_ID", AppUtils.getCouncilId(context))
				.put("P_CATEGORY_ID", "1104").put("P_FORM_ID", "101").put("P_LANGUAGE_CODE", "EN")
				.put("P_REPORT_DATA", new JSONObject().put("REPORT_DATA", new JSONArray().put(answer)));
		// The request text is encrypted with the app's own routine before posting. The reply
		// carries the new report's P_REPORT_ID.
		JSONObject reply = new WebServiceClient(context).callWebService(AppUtils.encryptRequest(context, request.toString()));
		return reply.getInt("P_REPORT_ID");
	}
}
