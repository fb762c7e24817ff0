/*
 * Builds a Codec from the LauncherHelper passed in as registry.
 */
package unnamed;

public interface LoaderFactory {
    Codec createSession(LauncherHelper registry);
}
