package unnamed;

/**
 * Loader of the online theme list.
 */
public final class ThemeDataLoader {
}
