package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A picture chosen by URI for the wallpaper picker; code tells how far it got (2 once its bitmap
 * is loaded).
 */
public final class ArrayPool2 {
    public final Context context;
    public final Uri uri;
    public int code;

    public ArrayPool2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
