/*
 * A mutable flag recording whether an animation is running.
 */
package unnamed;

public final class ToggleHolder7 {
    public boolean animating;
}
