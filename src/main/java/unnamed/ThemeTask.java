/*
 * Abstract base whose subclasses supply a single no-argument execute step.
 */
package unnamed;

public abstract class ThemeTask {
    public abstract void execute();
}
