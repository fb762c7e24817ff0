/*
 * Holds one flag, set while an animation is in progress.
 */
package unnamed;

public final class ToggleHolder3 {
    public boolean animating;
}
