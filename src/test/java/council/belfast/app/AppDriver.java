/*
 * Test helper that walks the app the way a user would and reads back what the screens show.
 * loginOptions goes from splash to the options list, and chooseOption, typeLogin and loginAs
 * continue from there. Each step uses TestHost.next to get the activity the previous step started.
 * The finders search view trees depth first, so results come in layout order. Anything missing
 * fails at once with an AssertionError rather than returning null.
 */
package council.belfast.app;

import static council.belfast.app.TestHost.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.tabs.Tab;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the app as a user does, for the account and shell tests: from the launcher to the login
 * options, the login options' rows, the login form, and looks through the screens that result.
 */
final class AppDriver {

	/**
	 * Only static helpers; no instances.
	 */
	private AppDriver() {
	}

	/** A fresh install from the launcher to the login options. */
	static LoginOptionsActivity loginOptions() {
		// setup() takes the splash activity through create, start and resume, so it has already
		// started the next screen.
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Activity startup = next(splash);
		// The language dialog is the latest one shown at this point. Its done button moves startup
		// on to the features screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.languageDoneButton).performClick();
		Activity features = next(startup);
		features.findViewById(R.id.startButtn).performClick();
		return (LoginOptionsActivity) next(features);
	}

	/** Taps the login options row with that SP_CODE (LOGIN, REGISTER, GUEST) and returns the screen it opens. */
	static Activity chooseOption(LoginOptionsActivity options, String code) {
		// Matches on the options list and then clicks the same index in the ListView, so the list
		// rows must sit in the order of options.
		for (int i = 0; i < options.options.size(); i++) {
			if (options.options.get(i).getSP_CODE().equals(code)) {
				ListView list = (ListView) options.findViewById(R.id.login_options_list);
				shadowOf(list).performItemClick(i);
				return next(options);
			}
		}
		// An unknown code fails the test instead of returning null.
		throw new AssertionError("no login option " + code);
	}

	/** Types the credentials into the login form and taps Log in; the tasks run against the server. */
	static void typeLogin(UserLoginActivity login, String email, String password) {
		login.emailEdit.setText(email);
		login.passwordEdit.setText(password);
		login.findViewById(R.id.loginButton).performClick();
		// Lets the login request finish before callers check dialogs or the next screen.
		TestHost.idle();
	}

	/** From a fresh install, logs in with these credentials and returns the main screen. */
	static MainActivity loginAs(String email, String password) {
		UserLoginActivity login = (UserLoginActivity) chooseOption(loginOptions(), "LOGIN");
		typeLogin(login, email, password);
		return (MainActivity) next(login);
	}

	/**
	 * The names of the tabs on the main tab bar, in order (the bar shows icons in place of the
	 * names when CUSTOM_TABS_BG is "1", so the names come from the tabs the bar was built from).
	 */
	static List<String> tabNames(MainActivity main) {
		TabWidget widget = MainActivity.tabHost.getTabWidget();
		List<String> names = new ArrayList<String>();
		// Names come from displayedTabs because the bar may show icons only.
		for (Tab tab : main.displayedTabs) {
			names.add(tab.getTAB_NAME());
		}
		// Cross-checks the count, so a bar that does not match displayedTabs fails here instead of
		// passing on the list alone.
		if (names.size() != widget.getTabCount()) {
			throw new AssertionError(widget.getTabCount() + " tabs on the bar for " + names);
		}
		return names;
	}

	/** The message of the alert dialog shown last, or null. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog stays the latest after it is dismissed. The isShowing check makes a
		// closed dialog give null.
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
			return message == null ? null : message.toString();
		}
		return null;
	}

	/** Every view of that class under root, in layout order. */
	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		// Pre-order walk: a view is added before its children, which keeps layout order.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/** The title of each row of a list or grid of tabs (the first text of each row's view), in order. */
	static List<String> rowNames(AdapterView<?> list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, independent of which rows
			// are on screen.
			View row = list.getAdapter().getView(i, null, list);
			for (TextView text : find(row, TextView.class)) {
				// Takes the first non-empty text. A row with none adds no name, so later indices
				// then differ from row positions.
				if (text.getText().length() > 0) {
					names.add(text.getText().toString());
					break;
				}
			}
		}
		return names;
	}

	/** Taps the row with that title. */
	static void tapRow(AdapterView<?> list, String name) {
		// indexOf picks the first row with that title when titles repeat.
		int position = rowNames(list).indexOf(name);
		if (position < 0) {
			// The failure message lists the titles actually present, to show what was there.
			throw new AssertionError("no row " + name + " in " + rowNames(list));
		}
		shadowOf(list).performItemClick(position);
		TestHost.idle();
	}

	/** The text of each form field under root, by its item code (I_CODE). */
	static Map<String, String> fieldValues(View root) {
		Map<String, String> values = new HashMap<String, String>();
		for (CustomEditText field : find(root, CustomEditText.class)) {
			// Fields sharing an I_CODE overwrite each other; the last in layout order wins.
			values.put(field.getI_CODE(), field.getText().toString());
		}
		return values;
	}

	/** The form button with that action code (B_ACTION_CODE) under root. */
	static BranchButton button(View root, String actionCode) {
		for (BranchButton b : find(root, BranchButton.class)) {
			// Calling equals on actionCode keeps a button with a null code from throwing.
			if (actionCode.equals(b.getB_ACTION_CODE())) {
				return b;
			}
		}
		throw new AssertionError("no button " + actionCode);
	}
}
