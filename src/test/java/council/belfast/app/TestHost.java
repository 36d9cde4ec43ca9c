/*
 * Static helpers that the Robolectric tests call in setUp and between steps. server starts the
 * shared server at most once per JVM and resets the geocode URL on every call. runTasksInOrder
 * makes AsyncTask work run synchronously, so idle can then deliver the callbacks. next combines
 * idle with building the activity that was started last.
 */
package council.belfast.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import council.belfast.app.config.AppConfig;
import server.CouncilServer;

import java.net.BindException;

/**
 * Does the host's part for the tests: the server stand-in on this machine, and AsyncTasks run in
 * order on the calling thread.
 */
public final class TestHost {

	/**
	 * Null until a start succeeds, and still null if the port was already taken.
	 */
	private static CouncilServer server;

	private TestHost() {
	}

	/**
	 * Starts the server stand-in once for the whole test run, on the port that the content names
	 * (one that is already listening there, started by hand, serves as well), and points the
	 * geocoding setting at it.
	 */
	public static synchronized void server() throws Exception {
		// Set on every call, so a test that changed it gets it back.
		AppConfig.geocodeBaseUrl = "http://localhost:" + CouncilServer.DEFAULT_PORT + "/maps/api/geocode/json";
		if (server == null) {
			try {
				server = CouncilServer.start(CouncilServer.DEFAULT_PORT);
			} catch (BindException alreadyListening) {
				// A BindException leaves server null, so a later call tries to start it again.
				return;
			}
		}
	}

	/** AsyncTask.execute then runs doInBackground at once; idle() delivers onPostExecute. */
	public static void runTasksInOrder() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Creates and resumes, as Android would, the activity that {@code from} started last. */
	public static <T extends Activity> T next(Activity from) {
		// Idling first lets posted work start the next activity.
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		try {
			// The class is loaded from the intent's component name and must be an Activity, or
			// asSubclass throws.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			@SuppressWarnings("unchecked")
			T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs everything posted to the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
