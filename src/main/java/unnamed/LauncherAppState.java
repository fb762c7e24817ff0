package unnamed;

import android.content.Context;

import com.norsalix.launcher.LauncherModel;

/**
 * The launcher's app-wide state: the screen profile, the icon cache and the model. There is one,
 * made by AppComponent.init when the app starts.
 */
public class LauncherAppState {
    public static LauncherAppState instance;
    public static LauncherAppState widgetIdHolder;

    public final Context context;
    public final ProfileHolder profileHolder;
    public final IconCache iconCache;
    public final IconCache iconProvider;
    public final IconCache dynamicIconProvider;
    public LauncherModel model;
    public LauncherModel appData;
    public boolean isInitialized;

    LauncherAppState(Context context) {
        this.context = context;
        profileHolder = new ProfileHolder(new DeviceProfile(context));
        iconCache = new IconCache(context);
        iconProvider = iconCache;
        dynamicIconProvider = iconCache;
    }

    public static LauncherAppState getInstance() {
        return instance;
    }

    public static LauncherAppState getInstance(Context context) {
        return AppComponent.getInstance(context);
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    public LauncherModel getModel() {
        return model;
    }

    /** Takes a new item id from the launcher database. */
    public long nextId() {
        return AppComponent.provider.dbHelper.generateNewItemId();
    }

    /** The item id taken last from the launcher database. */
    public long currentId() {
        return AppComponent.provider.dbHelper.maxItemId;
    }

    /** The device profile of the current screen. */
    public static final class ProfileHolder {
        public final DeviceProfile profile;
        public final DeviceProfile target;
        public final DeviceProfile value;
        public final DeviceProfile current;

        ProfileHolder(DeviceProfile profile) {
            this.profile = profile;
            this.target = profile;
            this.value = profile;
            this.current = profile;
        }
    }
}
