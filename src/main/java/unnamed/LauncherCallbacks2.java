package unnamed;

/**
 * Callbacks of a screen held with its activity in an ActivityHolder.
 */
public interface LauncherCallbacks2 {
}
