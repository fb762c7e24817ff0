package unnamed;

/**
 * Receives loaded online themes for target, the theme view that asked for them.
 */
public final class ThemeLoadCallback {
    public Object target;
}
