/*
 * Picks a cache folder and creates it on construction: a LazyList folder on external storage when
 * that storage is mounted, otherwise the app's internal cache directory.
 */
package council.belfast.app.utils;

import android.content.Context;

import java.io.File;

public class CacheDirectory {

    private File cacheDir;

    public CacheDirectory(final Context context) {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "LazyList");
        else
            cacheDir = context.getCacheDir();
        // mkdirs also creates any missing parent folders.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
