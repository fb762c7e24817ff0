package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Screens follow the system's day or night setting.
 */
public final class ThemeHelper {
    /**
     * "dark" while the system is in night mode, "light" otherwise.
     */
    public static String getThemeMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }

    /**
     * Called before super.onCreate: an AppCompat screen is set to follow the system's night mode.
     */
    public static void applyTheme(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    public static void apply(Activity activity) {
        applyTheme(activity);
    }

    public static void setup(Activity activity) {
        applyTheme(activity);
    }
}
