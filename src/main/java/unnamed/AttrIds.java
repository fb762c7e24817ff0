/*
 * Exposes one shared static array holding two fixed integer identifiers.
 */
package unnamed;

/** @noinspection ALL */
public abstract class AttrIds {
    public static final int[] ATTR_IDS = {2130968577, 2130968578};
}
