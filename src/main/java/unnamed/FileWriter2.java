package unnamed;

/**
 * Switch for writing debug output to files; off unless turned on.
 */
public final class FileWriter2 {
    public static boolean enabled;
}
