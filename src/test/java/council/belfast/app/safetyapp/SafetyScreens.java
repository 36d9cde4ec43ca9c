/*
 * Shared helpers for the safety tests: the path from a fresh launch to a safety tile, a simulated
 * location fix, dialog button presses, and lookups in the view tree of the shown screen. Rows are
 * found by rendering each adapter item and searching its views for exact text. Every helper that
 * triggers app work ends by idling, so callers inspect the screen after that work is done.
 */
package council.belfast.app.safetyapp;

import static council.belfast.app.TestHost.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.MainActivity;
import council.belfast.app.SplashScreenActivity;
import council.belfast.app.TestHost;
import council.plymouth.mobile.android.app.R;

/**
 * Brings the safety tests to their screens the way a user gets there: a fresh install started from
 * the launcher, language chosen, "Continue as guest", then the Home tile "Personal safety" and the
 * tile of the feature.
 */
final class SafetyScreens {

	private SafetyScreens() {
	}

	/** From the launcher to MainActivity as a guest, then Home → "Personal safety" → the tile. */
	static MainActivity openSafetyTile(String tile) throws Exception {
		// Both are set before any activity is built, since the splash screen starts working as
		// soon as its setup runs.
		TestHost.server();
		TestHost.runTasksInOrder();
		// setup() runs the activity through create, start, resume and visible, so the splash
		// screen can start its next activity here.
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Activity startup = next(splash);
		// The language dialog is expected on the startup screen, and Done moves on to the features
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.languageDoneButton).performClick();
		Activity features = next(startup);
		features.findViewById(R.id.startButtn).performClick();
		Activity options = next(features);
		// The login options are a plain list, so the ListView overload is used directly.
		clickRow((ListView) options.findViewById(R.id.login_options_list), "Continue as guest");
		MainActivity main = next(options);
		// Both taps go through MainActivity's content area. The tile must be a row of the Personal
		// safety list, matched by its exact text.
		clickRow(main, "Personal safety");
		clickRow(main, tile);
		return main;
	}

	/** The device's location provider reports a fix at City Hall, Belfast (54.5964, -5.9301). */
	static void deviceAtCityHall(android.content.Context context) {
		android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		here.setLatitude(54.5964);
		here.setLongitude(-5.9301);
		// Stamped with the current time so the fix counts as fresh.
		here.setTime(System.currentTimeMillis());
		// Robolectric hands the fix to registered listeners and keeps it as the last known
		// location. Callers therefore give it once the listening screen is open, as
		// NearbyPlacesTest does.
		shadowOf((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE))
				.simulateLocation(here);
		TestHost.idle();
	}

	/** Presses a button of an alert dialog; the dialog hands the click on through the main looper. */
	static void press(android.app.AlertDialog dialog, int button) {
		// getButton gives null for a button the dialog does not have, and the click then throws.
		dialog.getButton(button).performClick();
		TestHost.idle();
	}

	/** The fragment shown in the main content area. */
	static Fragment shown(Activity main) {
		// Null when nothing is in the content area.
		return main.getFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** Taps the row of the list shown in the main content area that carries the text. */
	static void clickRow(Activity main, String text) {
		// Uses the first shown list with an adapter in the content area. When there is none, the
		// list is null and the overload throws.
		clickRow(shownList(main.findViewById(R.id.realtabcontent)), text);
	}

	static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is rendered fresh with no recycled view, so rows off screen are found too.
			// Only the first matching row is clicked.
			if (findText(list.getAdapter().getView(i, null, list), text) != null) {
				// Goes to the list's item click listener with position i, as a tap on that row
				// would.
				shadowOf(list).performItemClick(i);
				TestHost.idle();
				return;
			}
		}
		// No row shows the text, so the test fails with the text it looked for.
		throw new AssertionError("no row " + text);
	}

	/** The texts of the rows of a list, in order. */
	static java.util.List<String> rowTitles(ListView list, int titleId) {
		java.util.List<String> titles = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every row must have a TextView with titleId, or this throws.
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(titleId)).getText().toString());
		}
		return titles;
	}

	static ListView shownList(View view) {
		// Hidden lists and lists without an adapter are passed over. The search is depth first,
		// and the first match wins.
		if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter() != null) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = shownList(((ViewGroup) view).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	/** The first text view under view that shows the text, or null. */
	static TextView findText(View view, String text) {
		// Exact, case-sensitive match on the whole text. contentEquals also compares styled text
		// by its characters.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
