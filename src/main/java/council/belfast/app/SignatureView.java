/*
 * Records a signature from touch input as one Path. On each draw it paints that path in a 12-pixel
 * black, round-capped stroke over a 320×480 ARGB_4444 bitmap. A press starts a subpath, a move
 * adds a smoothed curve once the finger has travelled at least 4 pixels on either axis, and
 * lifting draws the final segment. clear() empties the path and redraws. The path and the canvas
 * of the latest draw are public fields.
 */
package council.belfast.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
	private Paint   strokePaint;
	private float   lastX;
	private float   lastY;
	private Bitmap bitmap;
	private Paint bitmapPaint;
	public Path path;
	public Canvas canvas;
	public SignatureView(Context context, AttributeSet as) {
		super(context, as);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(12);
		
		bitmap = Bitmap.createBitmap (320, 480, Bitmap.Config.ARGB_4444);
		path = new Path();
		bitmapPaint = new Paint(Paint.DITHER_FLAG);
	}

	private void startStroke(float x, float y) {
		
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}

	private void endStroke() {
		// The path ends at the last midpoint, so this line completes the remaining half segment to
		// the last recorded point.
		path.lineTo(lastX,lastY); 
	}

	private void extendStroke(float x, float y) {
		float dX = Math.abs(x - lastX);
		float dY = Math.abs(y - lastY);
		
		// Example: with the last point at (10,10), a move to (12,15) gives dY = 5, which is at
		// least 4. The curve then uses (10,10) as control and ends at (11,12.5). A move to (12,13)
		// is ignored.
		if (dX >= 4 || dY >= 4) {
			path.quadTo (lastX, lastY, (x + lastX)/2, (y + lastY)/2);
			lastX = x;
			lastY = y;
			
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
	}

	public void clear() {
		path.reset();
		canvas	=	null;
		// Force a view drawing.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(bitmap,0.0f,0.0f,bitmapPaint);
		// Keeps the canvas from the latest draw pass in the public field; clear() sets it to null
		// until the next draw.
		this.canvas=canvas;
	
		canvas.drawPath (path, strokePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startStroke(x, y);
			invalidate();		// Necessary as our drawing only happens here.
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			extendStroke(x, y);
			invalidate();		// Necessary as our drawing only happens here.
			break;
		}

		case MotionEvent.ACTION_UP: {
			endStroke();
			
			break;
		}
		}
		if(event.getAction()==MotionEvent.ACTION_UP){
			// Returning false for ACTION_UP reports the lift as not consumed by this view.
			return false;
		}else{
			return true;
		}
		
	}
}
