package unnamed;

/**
 * The single shared instance reached through Defaults.defaultInstance.
 */
public final class DefaultsCompanion {
    public static final DefaultsCompanion INSTANCE = new DefaultsCompanion();

    private DefaultsCompanion() {
    }
}
