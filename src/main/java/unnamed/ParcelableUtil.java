/*
 * Returns an enum constant's declaration position; a null value throws.
 */
package unnamed;

public final class ParcelableUtil {
    public static int ordinal(Enum value) {
        return value.ordinal();
    }
}
