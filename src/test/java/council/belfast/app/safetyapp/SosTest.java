/*
 * Tests the SOS countdown by advancing the main looper's clock: the count drops one per second,
 * and an alert dialog reports the sending at 0 or on Send. Abort shows its own dialog and freezes
 * the count, and leaving the screen stops the countdown. Whether anything was sent is judged from
 * the latest alert dialog: being the same object seen earlier means no new dialog appeared.
 */
package council.belfast.app.safetyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import council.belfast.app.MainActivity;
import council.plymouth.mobile.android.app.R;

/** The SOS tile counts down from 10; at 0 or on Send it reports the alert sent, Abort stops it. */
@RunWith(RobolectricTestRunner.class)
public class SosTest {

	private MainActivity main;

	@Before
	public void openSos() throws Exception {
		main = SafetyScreens.openSafetyTile("SOS");
	}

	private static void wait(int seconds) {
		// Advances the main looper's clock by the given seconds and runs every task that falls
		// due, so each countdown tick fires in turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String count() {
		return ((TextView) main.findViewById(R.id.count_down_tv)).getText().toString();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void countdownReachesZeroAndReportsTheAlertSent() {
		assertTrue(SafetyScreens.shown(main) instanceof SosAlertFragment);
		assertEquals("10", count());
		// May be null or an earlier dialog; only its identity is compared later.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		wait(3);
		// 10 − 3 = 7, one tick per second.
		assertEquals("7", count());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

		// 3 + 7 = 10 seconds in all bring the count to 0.
		wait(7);
		assertEquals("0", count());
		AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(sent.isShowing());
		assertEquals("Alert sent to support@alerts.example", message(sent));

		// Ok closes the alert and goes back to the Personal safety list.
		SafetyScreens.press(sent, AlertDialog.BUTTON_POSITIVE);
		assertFalse(sent.isShowing());
		assertFalse(SafetyScreens.shown(main) instanceof SosAlertFragment);
		assertTrue(SafetyScreens.findText(main.findViewById(R.id.realtabcontent), "Personal safety") != null);
	}

	@Test
	public void abortStopsTheCountdownWithoutSending() {
		// Two ticks take the count from 10 to 8 before Abort.
		wait(2);
		main.findViewById(R.id.btn_abort).performClick();
		AlertDialog aborted = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sending Aborted", message(aborted));

		wait(15);
		// Still 8 after 15 more seconds: no tick ran after Abort, and no sent dialog followed.
		assertEquals("8", count());
		assertSame(aborted, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sendSendsAtOnce() {
		main.findViewById(R.id.btn_send).performClick();
		assertEquals("Alert sent to support@alerts.example", message(ShadowAlertDialog.getLatestAlertDialog()));
		wait(15);
		// Send stops the countdown at once, so the count never leaves 10.
		assertEquals("10", count());
	}

	@Test
	public void leavingTheScreenStopsTheCountdown() {
		wait(3);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Back to the Personal safety list before the countdown ends: no alert pops up over it later.
		main.getFragmentManager().popBackStackImmediate();
		wait(15);
		// 15 seconds after the count was at 7 is well past 0, yet the latest dialog is unchanged,
		// so the countdown's end never fired.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}
}
