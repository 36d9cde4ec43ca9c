/*
 * Picasso transformation that redraws a bitmap as an anti-aliased rounded rectangle, inset by
 * margin pixels and filled from the source through a clamped BitmapShader.
 */
package council.belfast.app.myreports;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornersTransform implements Transformation
    {

        final MyReportsActivity activity;

        /**
         * Corner radius in pixels, used as both rx and ry. ReportListAdapter passes half the
         * thumbnail size, with a margin of 4.
         */
        private final int radius;
        private final int margin;

        public RoundedCornersTransform(MyReportsActivity activity1, final int radius, final int margin)
        {
            super();
            activity = activity1;
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source)
        {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The output keeps the source's size in ARGB_8888, so pixels outside the rounded
            // rectangle stay transparent.
            final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);
            // Picasso expects the source to be recycled once a different bitmap is returned.
            if (source != output)
            {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key()
        {
            return "rounded";
        }
    }
