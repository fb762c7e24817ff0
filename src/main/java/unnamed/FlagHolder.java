/*
 * Holds one mutable boolean flag, animating, shared by reference.
 */
package unnamed;

public final class FlagHolder {
    public boolean animating;
}
