/*
 * Shows an alarm screen that starts a looping sound from the bundled alarm.mp3 asset as soon as
 * its view is built, with a mute button that opens a PIN dialog. onAttach stores the host
 * activity, onCreateView creates the MediaPlayer and calls playAlarm, and onDestroyView releases
 * the player, so the sound is tied to the view's lifetime. The dialog's two buttons get
 * DialogDismissListener and DialogCancelListener, each handed this fragment and the dialog.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import council.belfast.app.tabs.Tab;
import council.plymouth.mobile.android.app.R;

public class AlarmFragment extends Fragment implements View.OnClickListener {
	private ImageView alarmIcon;
	private Button muteButton;
	FragmentActivity activity;
	private Tab tab;
	MediaPlayer mediaPlayer;
	/**
	 * Builds a new untitled dialog from the PIN layout on each press of the mute button, wiring
	 * cancel and ok to listeners that hold this fragment and the dialog.
	 */
	private void showPinDialog() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alaram_pin_layout);
		View cancelBtn = dialog.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new DialogDismissListener(this, dialog));
		View okBtn = dialog.findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.show();
	}

	private void playAlarm() {

		// Needs mediaPlayer to be non-null, which onCreateView ensures by creating it just before
		// the call; a player that is already playing is stopped, released and replaced, since a
		// started player cannot take a new data source.
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = new MediaPlayer();
			}
			// Set the data source
			AssetFileDescriptor descriptor = activity.getAssets().openFd("alarm.mp3");
			// The offset and length pick out the asset's bytes inside the file the descriptor
			// points to.
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

            // Close the data source
            descriptor.close();
            // Prepare the MediaPlayer
			mediaPlayer.prepare();
			mediaPlayer.setVolume(2f, 2f);
			// Looping keeps the sound repeating with no end of its own; within this class only
			// onDestroyView releases the player.
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (Exception e) {
			// Any failure, such as a missing asset, is only logged, leaving the screen shown
			// without sound.
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.alaram_layout, container, false);
		muteButton = (Button) view.findViewById(R.id.mute_btn);
		alarmIcon = (ImageView) view.findViewById(R.id.alarm_icon);
		alarmIcon.setColorFilter(Color.WHITE);
		mediaPlayer = new MediaPlayer();
		muteButton.setOnClickListener(this);
		playAlarm();
		return view;
	}

	/**
	 * playAlarm and showPinDialog both use this cached activity, so they rely on onAttach having
	 * run first.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Frees the native player when the view goes away; nulling it keeps the check from
		// releasing it twice.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroyView();
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mute_btn:
			showPinDialog();
			break;
		default:
			break;
		}

	}
}
