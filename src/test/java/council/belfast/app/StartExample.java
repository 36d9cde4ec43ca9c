/*
 * Prints every screen the app shows from a cold launch, following each started activity until one
 * starts nothing. Each loop step idles the main looper, prints the current activity's visible
 * texts and any dialog still showing, then builds the next activity from the intent the current
 * one started. The run ends when that intent is null, or throws if its class name can't be loaded.
 */
package council.belfast.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as an example (not a test): with the server stand-in on this machine, Robolectric
 * starts the launcher as Android would, and each screen the app goes to is printed (activity,
 * title, visible texts, open dialog) until the app waits for the user. Run it with
 * mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// One pass per screen; the loop ends only when an activity starts nothing.
		while (true) {
			TestHost.idle();
			print(activity);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				System.out.println("-- the app waits for the user");
				return;
			}
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(screen, next).setup().get();
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		printTexts(activity.getWindow().getDecorView(), "   ");
		// The latest dialog may belong to an earlier screen, so it is printed only while it is
		// still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   [dialog]");
			printTexts(dialog.getWindow().getDecorView(), "     ");
		}
	}

	private static void printTexts(View view, String indent) {
		// A hidden view is skipped together with all its children.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out, so only views with something to read are printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), indent);
			}
		}
	}
}
