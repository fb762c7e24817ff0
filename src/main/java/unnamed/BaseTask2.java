/*
 * Abstract base extending SliceAttributes; its int constructor ignores the argument.
 */
package unnamed;

public abstract class BaseTask2 extends SliceAttributes {
    public BaseTask2() {}

    public BaseTask2(int i) {}
}
