package unnamed;

import android.net.Uri;

/**
 * Content URIs of the launcher's favorites table, which holds every desktop item including the
 * clock and weather widgets.
 */
public final class ClockWidgetUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.norsalix.launcher.settings/favorites");

    /**
     * The URI of one item, e.g. .../favorites/12 for id 12.
     */
    public static Uri getContentUri(long id) {
        return Uri.parse("content://com.norsalix.launcher.settings/favorites/" + id);
    }
}
