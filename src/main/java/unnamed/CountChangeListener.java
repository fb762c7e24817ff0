package unnamed;

/**
 * Told when the icon count of an IconCountView is stepped up or down.
 */
public interface CountChangeListener {
}
