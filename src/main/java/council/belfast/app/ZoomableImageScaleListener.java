/*
 * Pinch-zoom handler for ZoomableImageView. It keeps the view's accumulated zoom between minZoom
 * and maxZoom and recomputes the pan limits maxOffsetX and maxOffsetY. It then post-scales the
 * shared imageMatrix, pulling the image back inside those limits when shrinking.
 * ZoomableImageTouchListener feeds events to this detector, reuses the same limits for panning,
 * and applies the matrix to the view after each event.
 */
package council.belfast.app;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

class ZoomableImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableImageView v;

    ZoomableImageScaleListener(ZoomableImageView v) {
        this.v = v;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // zoom mode
        v.touchMode = 2;
        // Returning true tells the detector to keep the gesture and deliver onScale calls.
        // touchMode 2 matches the zoom mode of the touch listener.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float prevZoom = v.currentZoom;
        // The factor is rescaled so the matrix lands exactly on the limit. For example, with
        // currentZoom 2.8, maxZoom 3 and a factor of 1.2, the product 3.36 is capped to 3 and the
        // factor becomes 3 / 2.8 ≈ 1.071.
        v.currentZoom *= scaleFactor;
        if (v.currentZoom > v.maxZoom) {
            v.currentZoom = v.maxZoom;
            scaleFactor = v.maxZoom / prevZoom;
        } else if (v.currentZoom < v.minZoom) {
            v.currentZoom = v.minZoom;
            scaleFactor = v.minZoom / prevZoom;
        }
        // Pan limits are how far the zoomed view extends beyond the view, less twice the stored
        // translation scaled by zoom. For example, viewWidth 1000, zoom 2 and translateX 0 give
        // maxOffsetX = 2000 − 1000 − 0 = 1000.
        v.maxOffsetX = ((v.viewWidth * v.currentZoom) - v.viewWidth) - (v.translateX * 2 * v.currentZoom);
        v.maxOffsetY = ((v.viewHeight * v.currentZoom) - v.viewHeight) - (v.translateY * 2 * v.currentZoom);
        // When the zoomed image is no larger than the view in either dimension, it is scaled about
        // the view centre, which keeps it centred. Otherwise it is scaled about the fingers' focus
        // point.
        if ((v.scaledWidth * v.currentZoom) <= v.viewWidth || (v.scaledHeight * v.currentZoom <= v.viewHeight)) {
            v.imageMatrix.postScale(scaleFactor, scaleFactor, v.viewWidth / 2.0F, v.viewHeight / 2.0F);
            // Only shrinking can push the image past its limits here. If the zoomed width is
            // narrower than the view, only y is pulled back into [-maxOffsetY, 0]; otherwise only
            // x is pulled back into [-maxOffsetX, 0].
            if (scaleFactor < 1) {
                v.imageMatrix.getValues(v.matrixValues);
                float x = v.matrixValues[Matrix.MTRANS_X];
                float y = v.matrixValues[Matrix.MTRANS_Y];
                if (scaleFactor < 1) {
                    if (Math.round(v.scaledWidth * v.currentZoom) < v.viewWidth) {
                        if (y < -v.maxOffsetY) {
                            v.imageMatrix.postTranslate(0, -(y + v.maxOffsetY));
                        } else if (y > 0) {
                            v.imageMatrix.postTranslate(0, -y);
                        }
                    } else {
                        if (x < -v.maxOffsetX) {
                            v.imageMatrix.postTranslate(-(x + v.maxOffsetX), 0);
                        } else if (x > 0) {
                            v.imageMatrix.postTranslate(-x, 0);
                        }
                    }
                }
            }
        }
        else {
            // The image is larger than the view in both dimensions, so zoom follows the pinch
            // centre.
            v.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            v.imageMatrix.getValues(v.matrixValues);
            float x = v.matrixValues[Matrix.MTRANS_X];
            float y = v.matrixValues[Matrix.MTRANS_Y];
            // After shrinking, both translations are clamped to [-maxOffset, 0]. For example, x =
            // 50 gives postTranslate(-50, 0), which puts the left edge back at the view's edge.
            if (scaleFactor < 1) {
                if (x < -v.maxOffsetX) {
                    v.imageMatrix.postTranslate(-(x + v.maxOffsetX), 0);
                } else if (x > 0) {
                    v.imageMatrix.postTranslate(-x, 0);
                }
                if (y < -v.maxOffsetY) {
                    v.imageMatrix.postTranslate(0, -(y + v.maxOffsetY));
                } else if (y > 0) {
                    v.imageMatrix.postTranslate(0, -y);
                }
            }
        }
        return true;
    }
}
