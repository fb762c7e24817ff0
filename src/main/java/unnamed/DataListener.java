package unnamed;

/**
 * Listens to loaded data.
 */
public interface DataListener {
}
