/*
 * A single mutable flag marking whether an animation is running.
 */
package unnamed;

public final class ToggleHolder2 {
    public boolean animating;
}
