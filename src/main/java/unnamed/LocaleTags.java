package unnamed;

/**
 * Flags for reading language tags; none are set.
 */
public final class LocaleTags {
    public static int flags;

    private LocaleTags() {
    }
}
