/*
 * Mutable holder pairing a ThemeModel source with an untyped payload object.
 */
package unnamed;

public final class PairHolder {
    public ThemeModel source;
    public Object payload;
}
