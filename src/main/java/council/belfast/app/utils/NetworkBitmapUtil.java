package council.belfast.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NetworkBitmapUtil {
    Context context;
    
    public NetworkBitmapUtil(Context context) {
    	this.context = context;
	}
    
    /**
     * Decodes in two passes: first the bounds only, then a power-of-two subsample. Returns null if
     * the file cannot be opened.
     */
    public static Bitmap decodeScaledBitmap(File f) {
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();
			// Find the correct scale value. It should be the power of 2.
			int width = o.outWidth;
			int heigt = o.outHeight;
			final int requiredSize = 64;
			// Halves while both halves stay at least 64. A 1000x600 image gives 500x300, 250x150,
			// then 125x75 and stops there because 62 < 64, so the scale is 8.
			int scale = 1;
			while (true) {
				if (width / 2 < requiredSize || heigt / 2 < requiredSize) {
					break;
				}
				width /= 2;
				heigt /= 2;
				scale *= 2;
			}

			// Decode image with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// A power of two, so the decoder applies it exactly.
			o2.inSampleSize = scale;
			AppLog.info(NetworkBitmapUtil.class, "scaleed value" + scale);
			FileInputStream stream2 = new FileInputStream(f);
			b = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}
  
    /**
     * Copy stream; false when an exception ended the copy, possibly part way.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
		// Copies in 1024-byte chunks until read returns -1. Neither stream is closed here.
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			while (true) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
    /*
     * Checking for all possible internet providers
     * **/
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Also true while a connection is still being set up, not only once connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
