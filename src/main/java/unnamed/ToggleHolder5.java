/*
 * One mutable flag telling whether an animation is under way.
 */
package unnamed;

public final class ToggleHolder5 {
    public boolean animating;
}
