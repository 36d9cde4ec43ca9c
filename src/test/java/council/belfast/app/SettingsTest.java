/*
 * Covers the More tab pages and the background work tied to them, with each test starting from a
 * logged-in citizen through MainScreen. Usage rows recorded while browsing are counted with
 * SplashScreenActivity.queryNotes. pull drags the settings page to start a refresh, which sends
 * those rows and checks for a content update. One test starts its own server, serving a copy of
 * the content with ZIP_VERSION raised, and tearDown stops it. The package-replaced test lowers the
 * stored version code by one so that the next splash start treats the install as upgraded.
 */
package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import council.belfast.app.config.PrefKeys;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;
import server.CouncilServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** Settings and about us, usage statistics, the content update check and the package-replaced broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set only by refreshInstallsNewerContent, yet passed to MainScreen.stop after every test,
	 * null included.
	 */
	private CouncilServer own;

	@After
	public void tearDown() {
		MainScreen.stop(own);
	}

	/** The settings page shows the content and app versions; the message count choice is stored for the history. */
	@Test
	public void settingsShowVersionsAndStoreTheMessageCount() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Settings");

		View page = main.findViewById(R.id.realtabcontent);
		// The version value shares a parent with its label, so the search for "1" is limited to
		// that row.
		View version = (View) MainScreen.find(page, "Content version").getParent();
		assertNotNull(MainScreen.find(version, "1"));
		// The spinner is taken as child 1 of the label's parent, so this depends on that layout
		// order.
		Spinner count = (Spinner) ((ViewGroup) MainScreen.find(page, "Messages to show").getParent()).getChildAt(1);
		// Position 2 is the entry stored as "20", as the assertion below shows.
		count.setSelection(2);
		TestHost.idle();
		assertEquals("20", PreferenceManager.getDefaultSharedPreferences(main).getString("No of messages to be displayed", ""));
	}

	/** About us shows its page of the form. */
	@Test
	public void aboutUsShowsItsPage() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.tab(main, "More");
		MainScreen.item(main, "About us");

		assertNotNull(MainScreen.find(main.findViewById(R.id.realtabcontent), "About us"));
	}

	/**
	 * Usage recorded while browsing (TapHistory) is sent by a settings refresh
	 * (iUsageStats) and then deleted; the update check that follows finds the content current.
	 */
	@Test
	public void refreshSendsUsageAndFindsContentCurrent() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Messages");
		// Opening and then leaving Messages records usage rows, which must exist before the
		// refresh.
		MainScreen.back(main);
		MainScreen.item(main, "Settings");
		assertTrue(SplashScreenActivity.queryNotes(main).getCount() > 0);

		pull(main);

		// The rows are gone after the refresh: they were sent and then deleted.
		assertEquals(0, SplashScreenActivity.queryNotes(main).getCount());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("The app content is up to date: version 6.2.1", shadowOf(dialog).getMessage());
	}

	/** When the server offers newer content (higher ZIP_VERSION), a settings refresh installs it. */
	@Test
	public void refreshInstallsNewerContent() throws Exception {
		MainActivity main = MainScreen.citizen();
		// ownServer serves the copied content with ZIP_VERSION 2 and is started after login.
		own = MainScreen.ownServer(newerContent());
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Settings");

		pull(main);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("The app content has been updated to version 6.2.2", shadowOf(dialog).getMessage());
		// The client record now carries ZIP_VERSION 2 from the installed copy.
		assertEquals("2", AppUtils.getClient(main).getZIP_VERSION());
	}

	/** Usage left over from the last session is sent at the next start, before the start screen. */
	@Test
	public void leftoverUsageIsSentAtNextStart() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.tab(main, "More");
		MainScreen.item(main, "Messages");
		MainScreen.back(main);
		assertTrue(SplashScreenActivity.queryNotes(main).getCount() > 0);

		// A new splash start, with the earlier rows still stored, sends them and then starts
		// StartupActivity.
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		TestHost.idle();

		assertEquals(0, SplashScreenActivity.queryNotes(main).getCount());
		assertEquals(StartupActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The package-replaced broadcast reaches PackageUpdateReciever (which does nothing); the
	 * newer version code makes the next start extract the bundled content again.
	 */
	@Test
	public void afterPackageReplacedNextStartExtractsBundledContent() throws Exception {
		MainActivity main = MainScreen.citizen();
		// The members file in the extracted content is deleted so that the test can tell whether
		// the next start extracts the content again.
		File members = new File(AppUtils.getFilesDirectory(main) + "/" + PrefKeys.secretKeyK + "/en/" + PrefKeys.MEMBERS_FILE);
		assertTrue(members.delete());

		Application app = RuntimeEnvironment.getApplication();
		Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED);
		assertTrue(shadowOf(app).hasReceiverForIntent(replaced));
		// Delivering the broadcast alone leaves the file missing, as the check after the version
		// change shows.
		app.sendBroadcast(replaced);
		TestHost.idle();
		// Lowering the saved code by one makes the running app version look newer than the stored
		// one.
		AppUtils.saveAppVersionCode(app, AppUtils.getAppVersionCode(app) - 1); // the version before the update
		assertFalse(members.exists());
		// This splash start finds the newer version and extracts the bundled content again, which
		// restores the file.
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		TestHost.idle();
		assertTrue(members.exists());
	}

	/** Pulls the settings page down past the refresh threshold and lets the refresh run. */
	private static void pull(Activity activity) {
		// The touches go to the first view under the tab content that is an instance of r.
		View pull = find(activity.findViewById(R.id.realtabcontent), com.a.a.a.r.class);
		long t = SystemClock.uptimeMillis();
		// Down at y 10, moves to 150 and then 1000, and up at 1000, 50 ms apart: a drag of 990
		// pixels.
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 1000, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 1000, 0));
		TestHost.idle();
	}

	/**
	 * Depth-first search that returns the first view, the root included, that is an instance of
	 * type, or null if there is none.
	 */
	private static View find(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A copy of the bundled content with ZIP_VERSION 2. */
	private static File newerContent() throws Exception {
		// The path is relative to the working directory, which must be the module root.
		Path from = new File("src/main/content").toPath();
		Path to = Files.createTempDirectory("content-v2");
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// Each path keeps its place relative to the source root; Files.walk lists a
				// directory before its contents, so the directory is created before any file is
				// copied into it.
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		Path client = to.resolve("CLIENT.json");
		String json = Files.readString(client);
		// Fails at once if CLIENT.json lacks that exact text, since replace would otherwise change
		// nothing and the test would go on silently.
		assertTrue(json.contains("\"ZIP_VERSION\": \"1\""));
		Files.writeString(client, json.replace("\"ZIP_VERSION\": \"1\"", "\"ZIP_VERSION\": \"2\""));
		return to.toFile();
	}
}
