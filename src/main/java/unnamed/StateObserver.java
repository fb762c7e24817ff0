/*
 * Maps an input object to a result object through apply.
 */
package unnamed;

public interface StateObserver {
    Object apply(Object input);
}
