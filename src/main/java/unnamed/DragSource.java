/*
 * Marker type with no methods for the object a drag starts from.
 */
package unnamed;

public interface DragSource {
}
