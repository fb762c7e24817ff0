package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The picture at uri that the wallpaper picker sets.
 */
public final class ThumbnailLoader {
    public final Context context;
    public final Uri uri;

    public ThumbnailLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
