package unnamed;

/**
 * A listener kept in a FlowSource listener set.
 */
public interface ChangeListener {
}
