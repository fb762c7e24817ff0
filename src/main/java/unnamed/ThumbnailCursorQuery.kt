package unnamed

import android.database.Cursor
import android.net.Uri

/**
 * Looks up the thumbnails of a media file.
 */
interface ThumbnailCursorQuery {
    fun queryThumbnails(fileUri: Uri): Cursor?
}
