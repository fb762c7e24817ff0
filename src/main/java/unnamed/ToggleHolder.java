/*
 * Holds one mutable flag telling whether an animation is running.
 */
package unnamed;

public final class ToggleHolder {
    public boolean animating;
}
