/*
 * Starts a new StringBuilder holding the given text.
 */
package unnamed;

public final class BuilderUtil {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
