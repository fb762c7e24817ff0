package unnamed;

/**
 * Told when the cached app list has been loaded.
 */
public interface AppsLoadedCallback {
    void onAppsLoaded();
}
