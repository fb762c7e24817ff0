package unnamed;

import android.app.slice.SliceMetrics;
import android.content.Context;
import android.net.Uri;

public abstract class SliceMetricsFactory {

    /**
     * SliceMetrics is framework API from level 28, so callers need that level.
     */
    public static SliceMetrics createMetrics(Context context, Uri uri) {
        return new android.app.slice.SliceMetrics(context, uri);
    }
}
