package unnamed;

/**
 * Listener a ShapeChooserView keeps for the shape picked in it.
 */
public interface ShapeSelectListener {
}
