/*
 * A single query that returns a Cursor of thumbnail rows for a Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface LayoutApi {
    Cursor queryThumbnail(Uri uri);
}
