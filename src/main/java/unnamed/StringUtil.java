/*
 * Appends both strings to the given builder, which keeps any earlier content, and returns all of
 * its text.
 */
package unnamed;

public final class StringUtil {
    public static String concat(String first, String second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
