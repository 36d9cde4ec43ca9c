/*
 * Builds a signed-in main screen for tests without going through the login screens. citizen() or
 * guest() first writes the preferences a sign-in would leave. launch() then clears the static
 * content caches, starts the shared server, sets the language and walks from the splash through
 * startup to MainActivity with TestHost.next. ownServer and stop swap MainActivity.baseUrl to a
 * private server and back through sharedBaseUrl, so they must be called as a pair. tab, back and
 * item drive the screen shown now, each ending with TestHost.idle so posted work finishes before
 * the test asserts.
 */
package council.belfast.app;

import static council.belfast.app.TestHost.next;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import council.belfast.app.utils.AppPreferences;
import server.CouncilServer;

import java.io.File;

/**
 * A returning user starts the app from the launcher: splash, then (language already chosen)
 * straight to the main screen; plus the taps the tests make on it (a bar tab, a list or grid item).
 */
final class MainScreen {

	private MainScreen() {
	}

	/** The seeded citizen of the server stand-in (stubs/server/data/users.json), signed in earlier. */
	static MainActivity citizen() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// The user id and password go through AppPreferences. Role, council, region and country
		// are written straight to default SharedPreferences keys.
		AppPreferences.setUserId(ctx, 1001);
		AppPreferences.setPassword(ctx, "citizen123");
		PreferenceManager.getDefaultSharedPreferences(ctx).edit()
				.putString("User_Role", "CITIZEN").putString("pref_user_role_id", "2")
				.putString("user_selected_council_code", "1").putString("user_selected_council_name", "1")
				.putString("user_region_id", "1").putString("user_selected_country_code", "GB")
				.commit();
		return launch();
	}

	/** A guest, as LoginOptionsActivity leaves one (CLIENT.json's DEF_GUEST_USER_ID and default council). */
	static MainActivity guest() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		AppPreferences.setGuestUserId(ctx, 900);
		PreferenceManager.getDefaultSharedPreferences(ctx).edit()
				.putString("guest_user_council", "1").putString("guest_user_region", "1")
				.putString("guest_user_country", "GB").putString("User_Role", "GUEST")
				.commit();
		return launch();
	}

	private static MainActivity launch() throws Exception {
		// The caches are cleared before anything else, so this launch loads content from the
		// server instead of reusing what an earlier test in the same JVM left.
		forgetCachedContent();
		TestHost.server();
		TestHost.runTasksInOrder();
		// Language is set after the server setup but before the splash is built, so the splash
		// already finds a chosen language when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("Language_code", "EN").putBoolean("show_lang_dialog", false).commit();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// next returns the activity the given one started. It is called twice: splash to startup,
		// then startup to MainActivity. The cast fails if startup leads anywhere else.
		Activity startup = next(splash);
		MainActivity main = (MainActivity) next(startup);
		TestHost.idle();
		return main;
	}

	/**
	 * As in a new process, the content objects the app caches in statics are not loaded yet (the
	 * test JVM keeps statics from earlier tests, whose content may differ).
	 */
	private static void forgetCachedContent() {
		// All the cached statics are nulled together, so old and new content never mix after a
		// reload.
		MCSApplication.client = null;
		MCSApplication.clientParams = null;
		MCSApplication.textMessages = null;
		MCSApplication.lookupValues = null;
		MCSApplication.tabs = null;
		MCSApplication.userCountries = null;
	}

	/**
	 * A server stand-in of this test's own (seed state, given content folder) on a free port, made
	 * the app's server: for checks that must not see what other tests did to the shared one.
	 */
	static CouncilServer ownServer(File content) throws Exception {
		// Seed state comes from stubs/server and content from the given folder. listen(0) takes a
		// free port, which port() reads back.
		CouncilServer server = new CouncilServer(new File("stubs/server"), content);
		server.listen(0);
		// The current base URL is saved before it is replaced. A second ownServer call without
		// stop in between would save the private URL in place of the shared one.
		sharedBaseUrl = MainActivity.baseUrl;
		MainActivity.baseUrl = "http://localhost:" + server.port() + "/";
		return server;
	}

	/**
	 * Holds the shared server's base URL, and only between ownServer and stop.
	 */
	private static String sharedBaseUrl;

	/** Stops a server of ownServer and gives the app its shared server back (and forgets content it may have sent). */
	static void stop(CouncilServer own) {
		// A null argument is ignored, so a tearDown can call stop even when the test never ran
		// ownServer.
		if (own != null) {
			own.stop();
			MainActivity.baseUrl = sharedBaseUrl;
			// Content fetched from the private server is dropped, so the next launch reads from
			// the shared server again.
			forgetCachedContent();
		}
	}

	/** Taps the bar tab with the given tag: Home, More, or a TAB_ID / C_CODE / LOCAL_VIEW that MainActivity put on the bar. */
	static void tab(MainActivity main, String tag) {
		TabWidget tabs = main.findViewById(android.R.id.tabs);
		// Home maps to tab 0 and More to the last tab. Any other tag sits one place after its
		// position in MainActivity.tabIds, so a tag at index 2 is bar tab 3. An unknown tag gives
		// indexOf -1 and so index 0, which the check below rejects.
		int index = tag.equals("Home") ? 0 : tag.equals("More") ? tabs.getTabCount() - 1 : MainActivity.tabIds.indexOf(tag) + 1;
		if (index <= 0 && !tag.equals("Home")) {
			throw new AssertionError("no bar tab " + tag + " in " + MainActivity.tabIds);
		}
		tabs.getChildTabViewAt(index).performClick();
		TestHost.idle();
	}

	/**
	 * Back: pops the fragment back stack, as the framework's Activity.onBackPressed does on a
	 * device (Robolectric's shadow of onBackPressed only finishes the activity).
	 */
	static void back(MainActivity main) {
		main.getFragmentManager().popBackStackImmediate();
		TestHost.idle();
	}

	/** Taps the item showing the given text in the list or grid of the screen shown now. */
	static void item(Activity activity, String text) {
		// Only the tab content frame is searched, so lists in dialogs or elsewhere in the window
		// never match.
		AdapterView<?> list = adapterView(activity.findViewById(council.plymouth.mobile.android.app.R.id.realtabcontent));
		assertNotNull("no list on the screen", list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with a null convertView, so rows scrolled off screen are
			// searched too.
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, text) != null) {
				// The row, position and adapter id are passed as a real tap passes them, so the
				// listener receives the same arguments.
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				TestHost.idle();
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	static AdapterView<?> adapterView(View v) {
		// Hidden subtrees are skipped, so a list left behind under an invisible view is not
		// picked.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// An AdapterView with no adapter is not returned. The first visible one that has an
		// adapter, found depth first, wins.
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			return (AdapterView<?>) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first text view under v whose text equals the given one. */
	static TextView find(View v, String text) {
		// contentEquals compares the characters of the CharSequence, so styled text matches its
		// plain string.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
