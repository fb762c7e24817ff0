package unnamed;

/**
 * Provides values on request.
 */
public interface ValueProvider {
}
