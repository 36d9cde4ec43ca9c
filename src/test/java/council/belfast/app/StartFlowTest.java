package council.belfast.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.plymouth.mobile.android.app.R;

/** J2 to J5: a fresh install goes from the launcher through the language choice to the login options. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
	}

	private static Activity next(Activity from) {
		TestHost.idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void freshInstallReachesLoginOptions() {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Activity startup = next(splash);
		assertTrue(startup instanceof StartupActivity);

		Dialog languageDialog = ShadowDialog.getLatestDialog();
		assertTrue(languageDialog.isShowing());
		languageDialog.findViewById(R.id.languageDoneButton).performClick();

		Activity features = next(startup);
		assertTrue(features instanceof FeaturesListActivity);
		features.findViewById(R.id.startButtn).performClick();
		Activity options = next(features);
		assertEquals(LoginOptionsActivity.class, options.getClass());
	}
}
