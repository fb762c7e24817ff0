/*
 * Holds the sixteen lowercase hexadecimal digit characters, indexed by digit value.
 */
package unnamed;

public final class CharTables {
    public static final char[] table = "0123456789abcdef".toCharArray();
}
