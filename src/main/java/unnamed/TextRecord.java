/*
 * Mutable record of a named string value with a size and a type.
 */
package unnamed;

public final class TextRecord {
    public String name;
    public int size;
    public int type;
    public String value;
}
