/*
 * Keeps bitmaps in a synchronized map from key string to soft reference, so the garbage collector
 * may clear entries under memory pressure and a lookup can find an empty reference.
 */
package council.belfast.app.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    private Map<String, SoftReference<Bitmap>> cache = Collections
            .synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
}
