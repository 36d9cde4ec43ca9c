/*
 * Image view drawn through its own Matrix: init switches to the MATRIX scale type and installs the
 * scale detector and touch listener, both of which get this view and work on its shared fields.
 * onMeasure records the view size and, while the zoom is 1, fits and centres the drawable. It
 * leaves scaledWidth, scaledHeight and the translations for the listeners to use.
 */
package council.belfast.app;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and then lets the user zoom it with two fingers
 * (ZoomableImageScaleListener) and drag it while zoomed (ZoomableImageTouchListener). A tap with
 * less than 3 px of movement is passed on as a click.
 */
public class ZoomableImageView extends ImageView {

	Matrix imageMatrix;
	float[] matrixValues;
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	/**
	 * 0 = none, 1 = drag, 2 = zoom.
	 */
	int touchMode = 0;
	float currentZoom = 1f;
	float minZoom = 1f;
	float maxZoom = 3f;
	/**
	 * How far the zoomed image may be moved left and up, in px; set on every scale step.
	 */
	float maxOffsetX;
	float maxOffsetY;
	float viewWidth;
	float viewHeight;
	/**
	 * Size of the image as fitted at zoom 1, and the margins that centre it.
	 */
	float scaledWidth;
	float scaledHeight;
	float translateX;
	float translateY;
	ScaleGestureDetector scaleDetector;

	public ZoomableImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ZoomableImageScaleListener(this));
		imageMatrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		// The matrix only takes effect with the MATRIX scale type; other scale types ignore it.
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomableImageTouchListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Only an unzoomed image is fitted again, so a new measure pass keeps the user's zoom.
		if (currentZoom != 1f) {
			return;
		}
		Drawable drawable = getDrawable();
		// A drawable with no intrinsic size, such as a plain color reporting -1, cannot be fitted,
		// so the matrix is left alone.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float imageWidth = drawable.getIntrinsicWidth();
		float imageHeight = drawable.getIntrinsicHeight();
		// The smaller ratio fits the whole image: 1000x500 in a 500x500 view gives min(0.5, 1.0) =
		// 0.5, drawing it at 500x250.
		float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
		imageMatrix.setScale(scale, scale);

		// Centre the fitted image; one of the two margins is 0.
		translateX = (viewWidth - scale * imageWidth) / 2f;
		// In that example translateX is 0 and translateY is (500 - 250) / 2 = 125.
		translateY = (viewHeight - scale * imageHeight) / 2f;
		imageMatrix.postTranslate(translateX, translateY);

		// Removing both margins gives the fitted size back: 500 - 0 = 500 wide and 500 - 250 = 250
		// high in the example.
		scaledWidth = viewWidth - 2 * translateX;
		scaledHeight = viewHeight - 2 * translateY;
		setImageMatrix(imageMatrix);
	}
}
