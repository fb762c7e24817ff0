/*
 * Holds a lowercase hexadecimal digit table and a shared 64-char buffer.
 */
package unnamed;

public final class HexUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] HEX_BUFFER = new char[64];
}
