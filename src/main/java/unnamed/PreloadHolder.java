package unnamed;

/**
 * Marks the display information as loaded before it is read.
 */
public final class PreloadHolder {
    public static final PreloadHolder INSTANCE = new PreloadHolder();
    public static volatile boolean loaded;

    public static PreloadHolder get() {
        loaded = true;
        return INSTANCE;
    }

    public static void initialize() {
        get();
    }

    public static void ensureLoaded() {
        get();
    }
}
