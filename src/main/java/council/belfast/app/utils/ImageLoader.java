/*
 * Holds the parts of an image loader: an in-memory bitmap cache, a weakly keyed and synchronized
 * map from each ImageView to the URL it should show, a cache folder created on construction, and a
 * pool of five threads.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Weak keys let an ImageView drop out of the map once it has been garbage-collected.
     */
    private Map<ImageView, String> imageViews = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    CacheDirectory fileCache;
    Context context;
    ExecutorService executorService;

    int stubImageId;

    public ImageLoader(Context context, int stubImageId) {
        this.fileCache = new CacheDirectory(context);


        this.context = context;
        executorService = Executors.newFixedThreadPool(5);
        this.stubImageId = stubImageId;
    }

}
