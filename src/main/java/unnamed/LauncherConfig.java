/*
 * Holds one static page index, shared process-wide, starting at 0.
 */
package unnamed;

public final class LauncherConfig {
    public static int lastPageIndex;
}
