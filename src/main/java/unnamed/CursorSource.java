package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * A content provider to query by uri, released with close.
 */
public interface CursorSource {
    Cursor queryUri(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
