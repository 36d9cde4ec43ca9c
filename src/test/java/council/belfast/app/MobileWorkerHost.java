/*
 * Shared driver for the mobile-worker tests. open signs the worker in through the real screens,
 * gives the app a private server in seed state and taps the Field work tile. finish must follow to
 * stop that server, which is kept in the static own. The other helpers find views by walking the
 * whole tree through views, then tap fields, buttons, menu rows and list rows, or fake a
 * pull-to-refresh gesture. Still others read the open alert dialog or query the local SQLite
 * database. Each tap is followed by TestHost.idle so posted work settles before the caller checks
 * results.
 */
package council.belfast.app;

import static council.belfast.app.TestHost.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.database.DatabaseManager;
import council.belfast.app.fragments.ReportListFragment;
import council.plymouth.mobile.android.app.R;

import server.CouncilServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The mobile-worker tests' common part: the council worker of the server stand-in signs in through
 * the app's own screens, field work opens as the Home tile opens it, and the screens are driven as
 * a user drives them (menus, rows, pull to refresh).
 */
public final class MobileWorkerHost {

	static final String WORKER = "worker@example.org";
	static final String PASSWORD = "worker123";

	/** Where the worker is: City Hall; the nearest unassigned request is 5004 (5 Castle Street). */
	static final double CITY_HALL_LAT = 54.5966, CITY_HALL_LNG = -5.9301;

	/**
	 * Set by open and cleared by finish.
	 */
	private static CouncilServer own;

	private MobileWorkerHost() {
	}

	/** Fresh install, language, features, login options, then the e-mail login of the worker. */
	private static UserLoginActivity signIn() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		Activity startup = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
		// After the splash, the language dialog is the latest dialog, and its done button accepts
		// the language it offers.
		ShadowDialog.getLatestDialog().findViewById(R.id.languageDoneButton).performClick();
		Activity features = next(startup);
		features.findViewById(R.id.startButtn).performClick();
		Activity options = next(features);
		ListView list = options.findViewById(R.id.login_options_list);
		// populateItems makes the list create its rows, so performItemClick can reach row 0.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(0);
		UserLoginActivity login = (UserLoginActivity) next(options);
		login.emailEdit.setText(WORKER);
		login.passwordEdit.setText(PASSWORD);
		login.findViewById(R.id.loginButton).performClick();
		TestHost.idle();
		return login;
	}

	/**
	 * Signs the worker in, then gives the app a server stand-in of the test's own in seed state
	 * (stubs/server/data: the worker holds request 5001 with task 7001; 5002 to 5005 wait
	 * unassigned) and taps the Home tile "Field work", which opens field work for the first time
	 * in the process. The device knows its place: City Hall. {@link #finish()} stops that server.
	 */
	public static MobileWorkerActivity open() throws Exception {
		UserLoginActivity login = signIn();
		// The GPS fix is set before next(login), because the Home screen reads it when it is
		// created.
		ReportDriver.gpsFix(login, CITY_HALL_LAT, CITY_HALL_LNG); // read when the Home screen is created
		MainActivity main = (MainActivity) next(login);
		// The private server replaces the shared one only after sign-in. Login therefore ran
		// against the shared server, while field work sees the private seed state.
		own = MainScreen.ownServer(new File("src/main/content"));
		// Resetting selectedSegment means the list opens on Reports whatever an earlier test in
		// this JVM chose.
		ReportListFragment.selectedSegment = "Reports"; // the static's value in a new process
		MainScreen.item(main, "Field work");
		MobileWorkerActivity worker = (MobileWorkerActivity) next(main);
		TestHost.idle();
		return worker;
	}

	/** Stops the test's own server. */
	public static void finish() {
		if (own != null) {
			own.stop();
			own = null;
		}
	}

	/** Left menu: Get next work, first form, first unit, Get work. */
	public static void getNextWork(MobileWorkerActivity worker) {
		menu(worker, R.id.left_drawer, "Get next work");
		choose(worker, "FORM", 0);
		choose(worker, "RADIUS_UNIT", 0);
		// Get work must be a shown BranchButton, so it is found only once the two choices have
		// left the form showing it.
		button(worker, "Get work").performClick();
		TestHost.idle();
	}

	/** Taps a field of a form (a choice field) and picks the row at {@code index} of its list. */
	public static void choose(Activity activity, String code, int index) {
		field(activity.getWindow().getDecorView(), code).performClick();
		TestHost.idle();
		// The choice list sits in the latest dialog. populateItems creates its rows before the
		// click.
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		shadowOf(choices).populateItems();
		shadowOf(choices).performItemClick(index);
		TestHost.idle();
	}

	/** Taps a choice field and picks the row that shows {@code text}. */
	public static void chooseText(Activity activity, String code, String text) {
		field(activity.getWindow().getDecorView(), code).performClick();
		TestHost.idle();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			// Items are compared through String.valueOf, so text must equal the item's toString.
			// Unlike choose, this reads the adapter directly and needs no populateItems.
			if (text.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
				shadowOf(choices).performItemClick(i);
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no choice " + text + " for " + code);
	}

	public static CustomEditText field(View root, String code) {
		for (View v : views(root)) {
			// The first CustomEditText with the code in depth-first order wins, so a later field
			// with the same code is never returned.
			if (v instanceof CustomEditText && code.equals(((CustomEditText) v).getI_CODE())) {
				return (CustomEditText) v;
			}
		}
		throw new AssertionError("no field " + code);
	}

	public static BranchButton button(Activity activity, String text) {
		for (View v : views(activity.getWindow().getDecorView())) {
			// isShown excludes buttons under hidden views, so a button with the same text on a
			// hidden form is not pressed.
			if (v instanceof BranchButton && v.isShown() && text.contentEquals(((BranchButton) v).getText())) {
				return (BranchButton) v;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks the row of a side menu whose title is {@code title}. */
	public static void menu(MobileWorkerActivity worker, int drawer, String title) {
		ListView list = worker.findViewById(drawer);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh and its title is read from textView1. A row without that
			// view throws here.
			TextView titleView = adapter.getView(i, null, list).findViewById(R.id.textView1);
			if (title.contentEquals(titleView.getText())) {
				shadowOf(list).performItemClick(i);
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no menu row " + title);
	}

	public static ReportListFragment list(MobileWorkerActivity worker) {
		return (ReportListFragment) worker.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The titles the list shows ("5001 - Pothole or road defect"), in order. */
	public static List<String> rows(MobileWorkerActivity worker) {
		ListView list = list(worker).getListView();
		List<String> titles = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Adapter positions count header views first, so the loop starts after them. Title i is
		// therefore adapter position i plus the header count, which openRow adds back.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.mw_report_name)).getText().toString());
		}
		return titles;
	}

	/** Taps the list row whose title starts with {@code id}. */
	public static void openRow(MobileWorkerActivity worker, String id) {
		List<String> rows = rows(worker);
		for (int i = 0; i < rows.size(); i++) {
			// Matching the id plus a space keeps 500 from matching a row titled 5001.
			if (rows.get(i).startsWith(id + " ")) {
				ListView list = list(worker).getListView();
				// The header count is added back to turn the title index into an adapter position.
				shadowOf(list).performItemClick(i + list.getHeaderViewsCount());
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no row " + id + " in " + rows);
	}

	/** Pulls the list down past the refresh threshold and lets go, as a finger does. */
	public static void pullToRefresh(MobileWorkerActivity worker) {
		ListView list = list(worker).getListView();
		// The pull is 200 dp in pixels, so density 1.5 gives 300 px. The finger moves half way,
		// then all the way, before ACTION_UP.
		float pull = 200 * worker.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// All four events share down time t and step their event time by 50 ms, so they form one
		// gesture at x 100 that starts at y 10.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + pull / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + pull, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + pull, 0));
		TestHost.idle();
	}

	/** Clicks the nearest clickable view around the shown text {@code text}. */
	public static void clickText(View root, String text) {
		for (View v : views(root)) {
			if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
				View target = v;
				// The walk goes up the parents until one has a click listener. The text view
				// itself is clicked if it has one.
				while (!target.hasOnClickListeners()) {
					target = (View) target.getParent();
				}
				target.performClick();
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no text " + text);
	}

	public static List<View> views(View root) {
		List<View> found = new ArrayList<>();
		// The root is added before its children, depth first, so list order is tree order and
		// first-match helpers pick the earliest view in the tree.
		found.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i)));
			}
		}
		return found;
	}

	/** The alert dialog shown last that is still open. */
	private static AlertDialog shownAlert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scanning from the end finds the newest dialog. ProgressDialog subclasses AlertDialog, so
		// it is excluded by name. Dismissed dialogs stay in the shown list, so isShowing is
		// checked too.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing()) {
				return (AlertDialog) shown.get(i);
			}
		}
		throw new AssertionError("no dialog is shown");
	}

	/** The open alert dialog's message. */
	public static String alertMessage() {
		return shadowOf(shownAlert()).getMessage().toString();
	}

	/** Presses OK (the positive button) on the open alert dialog. */
	public static void ok() {
		shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
	}

	/** Report ids of the local Report table that are not final. */
	public static List<String> reports(Context context) {
		// is_final is compared with the text 'false', so only rows holding that exact string count
		// as not final.
		return column(context, "select report_id from Report where is_final = 'false' order by report_id");
	}

	/** The first column of every row the query gives, as text. */
	public static List<String> column(Context context, String sql, String... args) {
		// Each call opens and closes its own readable database, and the cursor is closed before
		// the database.
		SQLiteDatabase db = DatabaseManager.getInstance(context).openReadableDatabase();
		Cursor c = db.rawQuery(sql, args);
		List<String> values = new ArrayList<>();
		while (c.moveToNext()) {
			values.add(c.getString(0));
		}
		c.close();
		db.close();
		return values;
	}
}
