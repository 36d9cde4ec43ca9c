/*
 * Touch handler for ZoomableImageView. Each event first goes to the view's scale detector, which
 * may rescale imageMatrix through ZoomableImageScaleListener. Then one-finger drags, or any move
 * while zooming, pan the matrix within the maxOffsetX/Y limits that the scale listener computed. A
 * near-motionless press and release becomes a click. After every event the matrix is applied to
 * the view and the view is redrawn. touchMode is shared with the scale listener: 0 means none, 1
 * drag and 2 zoom.
 */
package council.belfast.app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomableImageTouchListener implements View.OnTouchListener {

    final ZoomableImageView v;

    ZoomableImageTouchListener(ZoomableImageView v) {
        this.v = v;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector must run first. The translation read next then already reflects any scale
        // applied by this event.
        v.scaleDetector.onTouchEvent(motionEvent);
        v.imageMatrix.getValues(v.matrixValues);
        float x = v.matrixValues[Matrix.MTRANS_X];
        float y = v.matrixValues[Matrix.MTRANS_Y];
        PointF currentTouch = new PointF(motionEvent.getX(), motionEvent.getY());
        // touch modes: 0 = none, 1 = drag, 2 = zoom
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.lastTouch.set(motionEvent.getX(), motionEvent.getY());
                // startTouch keeps the down point for the tap test in ACTION_UP. lastTouch is
                // moved on each pan step.
                v.startTouch.set(v.lastTouch);
                v.touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                v.lastTouch.set(motionEvent.getX(), motionEvent.getY());
                v.startTouch.set(v.lastTouch);
                v.touchMode = 2;
                break;
            case MotionEvent.ACTION_MOVE:        	
                // && binds tighter than ||, so panning happens while zooming, or while dragging
                // when zoomed above minZoom. At minimum zoom a one-finger drag does not move the
                // image.
                if (v.touchMode == 2 || v.touchMode == 1 && v.currentZoom > v.minZoom) {
                    float deltaX = currentTouch.x - v.lastTouch.x;
                    float deltaY = currentTouch.y - v.lastTouch.y;
                    float scrollX = Math.round(v.scaledWidth * v.currentZoom);
                    float scrollY = Math.round(v.scaledHeight * v.currentZoom);
                    // When the zoomed width is narrower than the view, only vertical movement is
                    // allowed, and y is kept in [-maxOffsetY, 0]. For example, y = -100,
                    // maxOffsetY 300 and deltaY -250 would reach -350, so deltaY becomes -(300 −
                    // 100) = -200 and y stops at -300.
                    if (scrollX < v.viewWidth) {
                        deltaX = 0;
                        if (y + deltaY > 0) {
                            deltaY = -y;
                        } else if (y + deltaY < -v.maxOffsetY) {
                            deltaY = -(v.maxOffsetY + y);
                        }
                    }
                    else if (scrollY < v.viewHeight) {
                        deltaY = 0;
                        if (x + deltaX > 0) {
                            deltaX = -x;
                        } else if (x + deltaX < -v.maxOffsetX) {
                            deltaX = -(v.maxOffsetX + x);
                        }
                    }
                    else {
                        // Larger than the view both ways: each axis is clamped independently, so
                        // the image edges never move inside the view.
                        if (x + deltaX > 0) {
                            deltaX = -x;
                        } else if (x + deltaX < -v.maxOffsetX) {
                            deltaX = -(v.maxOffsetX + x);
                        }
                        if (y + deltaY > 0) {
                            deltaY = -y;
                        } else if (y + deltaY < -v.maxOffsetY) {
                            deltaY = -(v.maxOffsetY + y);
                        }
                    }
                    v.imageMatrix.postTranslate(deltaX, deltaY);
                    // Deltas are measured from the previous move, not from the down point, so each
                    // step adds only its own distance.
                    v.lastTouch.set(currentTouch.x, currentTouch.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                v.touchMode = 0;
                int xDiff = (int) Math.abs(currentTouch.x - v.startTouch.x);
                int yDiff = (int) Math.abs(currentTouch.y - v.startTouch.y);
                // Less than 3 pixels of travel on both axes since the down point counts as a tap,
                // and performClick fires the view's click handling.
                if (xDiff < 3 && yDiff < 3)
                    v.performClick();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends the mode. Later moves are ignored until
                // the next ACTION_DOWN sets drag mode again.
                v.touchMode = 0;
                break;
        }
        // The matrix is applied and the view redrawn on every event. This shows both the
        // detector's scaling and the pan done above.
        v.setImageMatrix(v.imageMatrix);

        v.invalidate();
        // Returning true consumes every event. Consuming ACTION_DOWN is what keeps the move and up
        // events coming to this listener.
        return true;
    }


}
