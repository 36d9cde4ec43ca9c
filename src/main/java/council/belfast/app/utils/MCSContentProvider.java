/*
 * Content provider that exposes one image file, newImage.jpg in the app's files directory, under
 * baseUri. onCreate makes sure the file exists, openFile returns it read-write whatever URI is
 * requested, and getType derives a MIME type from the end of the URI. insert, delete, query and
 * update do nothing.
 */
package council.belfast.app.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/// <summary>
/// MCS Content Provider.
/// </summary>
public class MCSContentProvider extends ContentProvider {

    public static final Uri baseUri = Uri.parse("content://com.mycoucil.v5.app/");
    private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();

    static {
        // Keys are matched case-sensitively as suffixes of the whole URI string.
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
    }

    @Override
    public int delete(Uri uri, String s, String[] as) {
        // NOT USED
        return 0;
    }

    @Override
    public String getType(Uri uri) {

        String s = uri.toString();

        // A URI ending in photo.jpeg matches only .jpeg and gives image/jpeg; one ending in
        // photo.JPG or photo.jpg?x=1 matches neither and returns null.
        for (String ext : mimeTypes.keySet())
            if (s.endsWith(ext))
                return mimeTypes.get(ext);

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        // NOT USED
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            // Creates an empty placeholder so openFile can succeed before anything has been
            // written; any failure here makes onCreate return false.
            File f = new File(AppUtils.getFilesDirectory(getContext()), "newImage.jpg");
            if (!f.exists())
                f.createNewFile();
            getContext().getContentResolver().notifyChange(baseUri, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {

        // The URI is only used in the error message: the same file is always opened, and the
        // requested mode is ignored in favour of read-write.
        File file = new File(AppUtils
                .getFilesDirectory(getContext()), "newImage.jpg");

        if (!file.exists()) {
            throw new FileNotFoundException(uri.getPath());
        }
        return (ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
