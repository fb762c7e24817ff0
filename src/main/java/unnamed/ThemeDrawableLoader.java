package unnamed;

import android.graphics.drawable.Drawable;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.io.File;

/**
 * Loads an icon-theme drawable by name from the files of the downloaded theme, for names the
 * theme's package does not hold.
 */
public final class ThemeDrawableLoader {
    /**
     * The picture <theme folder>/<name>.png of the theme stored under themeFileName; null when
     * there is no such file.
     */
    public static Drawable loadDrawable(String name, String themeFileName) {
        if (name == null || themeFileName == null || themeFileName.isEmpty()) {
            return null;
        }
        File file = new File(KKStoreTabHostActivity.getThemePlayPath() + themeFileName, name + ".png");
        return file.exists() ? Drawable.createFromPath(file.getAbsolutePath()) : null;
    }
}
