package unnamed;

/**
 * The shared connection to the launcher's customization provider.
 */
public final class GridControlCache {
    public static GridControlCache sInstance;
    public final ContentProviderHelper provider;

    public GridControlCache(ContentProviderHelper provider) {
        this.provider = provider;
    }
}
