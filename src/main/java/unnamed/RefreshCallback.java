package unnamed;

/**
 * Something that is told to refresh when its source changed.
 */
public interface RefreshCallback {
}
