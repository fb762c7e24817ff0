/*
 * Holds a single flag marking an animation as running.
 */
package unnamed;

public final class ToggleHolder6 {
    public boolean animating;
}
