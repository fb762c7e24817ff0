package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Draws icons for the current icon theme onto bitmaps.
 */
public final class IconThemeHelper {

    private static IconThemeHelper instance;

    private final Context context;
    private IconThemeLoader loader;
    private String loaderKey;

    private IconThemeHelper(Context context) {
        this.context = context;
    }

    /** The helper of the application that context belongs to. */
    public static synchronized IconThemeHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new IconThemeHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The icon theme of the theme in use, loaded again when the theme changes; null when the theme
     * has no icon filter that can be read.
     */
    private synchronized IconThemeLoader themeLoader() {
        String theme = DeviceUtils.getThemePackageNameOrDefault(context);
        String key = theme + "/" + DeviceUtils.getThemeFileName(context);
        if (!TextUtils.equals(key, loaderKey)) {
            loaderKey = key;
            loader = new IconThemeLoader(true);
            try {
                loader.setTheme(context, theme);
            } catch (Throwable e) {
                loader = null;
            }
        }
        return loader;
    }

    /**
     * The drawable drawn at its own size, or at the launcher icon size when it has none, onto a
     * new bitmap. key names the icon in the theme (a component); an empty key is a plain icon. The
     * theme's own picture for key replaces the drawable; without one, a theme with icon backs
     * draws the drawable, scaled by the theme's scale, on a back, under the theme's upon layer.
     */
    public Bitmap createThemedIcon(Drawable drawable, String key) {
        IconThemeLoader theme = TextUtils.isEmpty(key) ? null : themeLoader();
        Drawable back = null;
        Drawable upon = null;
        float scale = 1;
        if (theme != null) {
            String name = theme.getDrawableName(key);
            Drawable own = name == null ? null : themeDrawable(theme, name);
            if (own != null) {
                drawable = own;
            } else if (theme.iconBacks != null && !theme.iconBacks.isEmpty()) {
                back = (Drawable) theme.iconBacks.get(Math.abs(key.hashCode()) % theme.iconBacks.size());
                upon = theme.iconUpons == null || theme.iconUpons.isEmpty() ? null : (Drawable) theme.iconUpons.get(0);
                scale = theme.iconScale;
            }
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = height = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final android.graphics.Rect oldBounds = drawable.copyBounds();
        if (back != null) {
            back.setBounds(0, 0, width, height);
            back.draw(canvas);
        }
        int insetX = Math.round(width * (1 - scale) / 2);
        int insetY = Math.round(height * (1 - scale) / 2);
        drawable.setBounds(insetX, insetY, width - insetX, height - insetY);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        if (upon != null) {
            upon.setBounds(0, 0, width, height);
            upon.draw(canvas);
        }
        return bitmap;
    }

    /**
     * A picture of the theme by name: a downloaded theme's own file first, else the theme
     * package's drawable; null when neither has it.
     */
    private static Drawable themeDrawable(IconThemeLoader theme, String name) {
        Drawable drawable = theme.useFallbackDrawables ? ThemeDrawableLoader.loadDrawable(name, theme.themeSuffix) : null;
        if (drawable == null && theme.context != null) {
            int id = theme.context.getResources().getIdentifier(name, "drawable", theme.packageName);
            drawable = id == 0 ? null : theme.context.getResources().getDrawable(id, null);
        }
        return drawable;
    }
}
