/*
 * Mutable pair of two Class references, a from and a to.
 */
package unnamed;

public final class ClassPair {
    public Class fromClass;
    public Class toClass;
}
