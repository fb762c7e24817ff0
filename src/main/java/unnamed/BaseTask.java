/*
 * Abstract base with no members; subclasses supply everything themselves.
 */
package unnamed;

public abstract class BaseTask {
}
