package config;

/**
 * App-wide switches of the store screens.
 */
public class AppConfig {
    /** Whether back also finishes the store screen after the default back handling. */
    public static boolean finishOnBack = true;
}
