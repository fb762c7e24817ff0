package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Entry to the theme picker's shared settings: the picker preferences (the "wallpaper"
 * preferences, ViewHolderFactory type 6, built once) and, bound to a context, whether that
 * context shows the dark theme.
 */
public final class ConfigManager {
    private static ConfigManager instance;
    private static ViewHolderFactory preferences;
    private final Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static synchronized ConfigManager get() {
        if (instance == null) {
            instance = new ConfigManager(null);
        }
        return instance;
    }

    public static ConfigManager getInstance() {
        return get();
    }

    public synchronized ViewHolderFactory getPreferences(Context context) {
        if (preferences == null) {
            preferences = new ViewHolderFactory(context.getApplicationContext(), 6);
        }
        return preferences;
    }

    public ConfigManager forContext(Context context) {
        return new ConfigManager(context);
    }

    /**
     * True when the bound context is in night mode.
     */
    public boolean isEnabled() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
