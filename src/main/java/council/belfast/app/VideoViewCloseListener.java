/*
 * Click listener that finishes the VideoViewActivity it was given, closing that screen whichever
 * view was clicked.
 */
package council.belfast.app;

import android.view.View;

class VideoViewCloseListener implements View.OnClickListener {

    final VideoViewActivity activity;

    VideoViewCloseListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
