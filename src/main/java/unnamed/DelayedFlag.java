/*
 * Mutable holder of one boolean flag, false until set.
 */
package unnamed;

public final class DelayedFlag {
    public boolean triggered;
}
