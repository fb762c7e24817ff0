package unnamed;

/**
 * Whether this build's extra features are on.
 */
public final class ExtraFeatureConfig {

    public static boolean enabled;
}
