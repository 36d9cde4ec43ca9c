/*
 * Checks the Alarm screen's MediaPlayer under Robolectric: the tile plays the alarm asset in a
 * loop, confirming the PIN dialog stops it, cancelling leaves it playing, and leaving the screen
 * ends it. Setup installs the fake media info and the file-source key transform before the tile
 * opens, because the player is already playing by the time openSafetyTile returns. Teardown clears
 * the transform again.
 */
package council.belfast.app.safetyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import council.belfast.app.MainActivity;
import council.plymouth.mobile.android.app.R;

/** The Alarm tile sounds assets/alarm.mp3 in a loop; OK in the PIN dialog stops it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private MainActivity main;
	private MediaPlayer player;

	@Before
	public void openAlarm() throws Exception {
		// The host's media framework: every source plays for 5 s once prepared; a file source is
		// known by its first bytes, so the player's source can be compared with the asset.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// Maps a descriptor and offset to the 64 bytes found there. Two descriptors on the same
		// asset region therefore give equal DataSource keys, even though the descriptor objects
		// differ.
		DataSource.setFileDescriptorTransform(AlarmTest::firstBytes);
		main = SafetyScreens.openSafetyTile("Alarm");
		// Reads the fragment's mediaPlayer field directly, so that field must stay visible to this
		// package.
		player = ((AlarmFragment) SafetyScreens.shown(main)).mediaPlayer;
	}

	@After
	public void forgetTheSourceKeys() {
		// The transform is set through a static call, so without this reset it would carry over
		// into later test classes.
		DataSource.reset();
	}

	private static String firstBytes(FileDescriptor fd, long offset) {
		try {
			ByteBuffer head = ByteBuffer.allocate(64);
			// Reads at the given offset without moving the channel's position. A file shorter than
			// 64 bytes leaves the rest of the buffer at zero.
			new FileInputStream(fd).getChannel().read(head, offset);
			return Arrays.toString(head.array());
		} catch (IOException e) {
			// A descriptor that cannot be read fails the test instead of producing a key.
			throw new AssertionError(e);
		}
	}

	@Test
	public void alarmLoopsUntilThePinIsConfirmed() throws Exception {
		AssetFileDescriptor alarm = main.getAssets().openFd("alarm.mp3");
		// The expected key goes through the same firstBytes transform as the player's source. The
		// two compare equal only when the player was given the alarm.mp3 region.
		assertEquals(DataSource.toDataSource(alarm.getFileDescriptor(), alarm.getStartOffset(), alarm.getLength()),
				shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		main.findViewById(R.id.mute_btn).performClick();
		Dialog pin = ShadowDialog.getLatestDialog();
		assertTrue(pin.isShowing());
		pin.findViewById(R.id.okBtn).performClick();

		assertFalse(pin.isShowing());
		assertFalse(player.isPlaying());
		// The state must be STOPPED, not just "not playing". A paused player would also pass the
		// isPlaying check above.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
	}

	@Test
	public void cancellingThePinDialogKeepsTheAlarmSounding() {
		main.findViewById(R.id.mute_btn).performClick();
		Dialog pin = ShadowDialog.getLatestDialog();
		pin.findViewById(R.id.cancelBtn).performClick();

		assertFalse(pin.isShowing());
		assertTrue(player.isPlaying());
	}

	@Test
	public void leavingTheAlarmScreenSilencesIt() {
		// Back to the Personal safety list: the looping alarm stops with its screen.
		main.getFragmentManager().popBackStackImmediate();
		// Only STARTED is ruled out here, so a player that is stopped, paused or released all
		// pass.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}
}
