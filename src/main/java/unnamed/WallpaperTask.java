package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A picture for the wallpaper picker's preview, read from uri; path is its file when it has one.
 * loadState is 2 once the picker has loaded it.
 */
public final class WallpaperTask extends BitmapSource {
    public final Uri uri;
    public String path;

    public WallpaperTask(Context context, Uri uri) {
        this.uri = uri;
    }
}
