/*
 * Wraps a view so the map screen learns when a user touch ends.
 */
package council.belfast.app.gps;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import council.belfast.app.utils.AppLog;

public class TouchWrapperLayout extends FrameLayout {

	private MapInteractionListener listener;
	private long lastTouchTime = 0;
	public TouchWrapperLayout(Context context) {
		super(context);
		try {
			// The context must be an MCSMapActivity, which serves as the listener; any other
			// context raises ClassCastException with a message.
			listener = (MCSMapActivity) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement UpdateMapAfterUserInterection");
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Uptime milliseconds, so the interval is unaffected by wall-clock changes.
			lastTouchTime = SystemClock.uptimeMillis();
			AppLog.error(getClass(), "Wrapper?" + lastTouchTime);
			break;
		case MotionEvent.ACTION_UP:
			// Notify the listener only when the touch lasted longer than 200 ms
			long currentTime = SystemClock.uptimeMillis();
			AppLog.error(getClass(), "Wrapper" + currentTime);
			// E.g. down at 1000 and up at 1150 gives 150 and no callback; up at 1250 triggers it.
			if (currentTime - lastTouchTime > 200) {
				listener.onUpdateMapAfterUserInteraction();
			}
			break;
		}
		// Every event still goes to the children, so the map keeps handling its own gestures.
		return super.dispatchTouchEvent(ev);
	}
}
