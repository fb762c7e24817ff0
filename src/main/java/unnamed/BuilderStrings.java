/*
 * Appends a value and then a suffix to the builder and returns the whole text.
 */
package unnamed;

public final class BuilderStrings {
    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
