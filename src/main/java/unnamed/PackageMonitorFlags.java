/*
 * Holds one global switch, which stays false until something sets it.
 */
package unnamed;

public final class PackageMonitorFlags {
    public static boolean enabled;
}
