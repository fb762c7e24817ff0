/*
 * Queries a content uri for a Cursor; close releases the source.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ContentSink {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
