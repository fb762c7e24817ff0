package unnamed;

import android.content.Context;

/**
 * Where the icon stroke is stored: the launcher's customization provider, in "icon_stroke_name"
 * or, while previewMode is on, "icon_stroke_name_preview".
 */
public final class StrokeSettings {
    public static StrokeSettings sInstance;
    public final ContentProviderHelper provider;
    public boolean previewMode;

    public StrokeSettings(Context context) {
        this.provider = new ContentProviderHelper(context.getApplicationContext(), 0);
    }

    public static synchronized StrokeSettings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StrokeSettings(context);
        }
        return sInstance;
    }
}
