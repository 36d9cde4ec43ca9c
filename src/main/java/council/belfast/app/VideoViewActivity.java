/*
 * onCreate prepares the window and the close button before reading the extra, so the screen can
 * always be closed. Playback starts at once when a URL is present.
 */
package council.belfast.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

/**
 * Plays the video whose URL or file path comes in the "VIDEO_URL" extra, with the standard media
 * controls. The close button finishes the activity.
 */
public class VideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_view_layout);

		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		Button closeButton = (Button) findViewById(R.id.videoCloseButton);
		closeButton.setOnClickListener(new VideoViewCloseListener(this));

		String videoUrl = getIntent().getStringExtra("VIDEO_URL");
		AppLog.info(getClass(), "VIDEO_URL===>" + videoUrl);
		// Without a URL there is nothing to play; the close button still finishes the screen.
		if (videoUrl == null || videoUrl.isEmpty()) {
			return;
		}
		MediaController mediaController = new MediaController(this);
		// Anchoring to the video view positions the controls over it.
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
		// start may be called before the video is prepared; VideoView begins playing once it is
		// ready.
		videoView.start();
	}
}
