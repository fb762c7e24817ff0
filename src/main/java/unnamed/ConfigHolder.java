package unnamed;

/**
 * Holds the one shared configuration object; reading config makes sure it exists.
 */
public final class ConfigHolder {

    public static final ConfigHolder config = new ConfigHolder();

    private ConfigHolder() {
    }
}
