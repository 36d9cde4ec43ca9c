/*
 * Checks the first-run path and a returning guest's start. Each test starts the local server and
 * runs AsyncTasks in order, then walks the activities with TestHost.next, which idles and builds
 * whatever the previous one started. The second test clears MCSApplication.client so that the
 * splash start behaves like a fresh process.
 */
package council.belfast.app;

import static council.belfast.app.TestHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

/** A fresh install goes from the launcher through the language choice to the login options. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
	}

	@Test
	public void freshInstallReachesLoginOptions() {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Activity startup = next(splash);
		assertTrue(startup instanceof StartupActivity);

		// On a fresh install StartupActivity shows the language dialog, and its Done button moves
		// the flow on.
		Dialog languageDialog = ShadowDialog.getLatestDialog();
		assertTrue(languageDialog.isShowing());
		languageDialog.findViewById(R.id.languageDoneButton).performClick();

		Activity features = next(startup);
		assertTrue(features instanceof FeaturesListActivity);
		features.findViewById(R.id.startButtn).performClick();
		Activity options = next(features);
		assertEquals(LoginOptionsActivity.class, options.getClass());
	}

	/** A guest's next start, in a new process, registers the device for push messages. */
	@Test
	public void returningGuestRegistersForPushAtStart() {
		AppDriver.chooseOption(AppDriver.loginOptions(), "GUEST");
		// A guest login leaves the token id empty.
		assertTrue(AppUtils.getItvTokenId(RuntimeEnvironment.getApplication()).isEmpty());
		// Clearing the static client makes the next start behave like a new process.
		MCSApplication.client = null;

		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		TestHost.idle();
		// The splash start has now stored a token id.
		assertFalse(AppUtils.getItvTokenId(RuntimeEnvironment.getApplication()).isEmpty());
	}
}
