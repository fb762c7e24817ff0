/*
 * ValueNode that prints its prefix, a space, then the wrapped value, e.g. prefix "x" with value
 * "5" gives "x 5".
 */
package unnamed;

public final class LabeledValue extends ValueNode {
    public final ValueNode value;
    public final String prefix;

    public LabeledValue(String prefix, ValueNode val) {
        this.prefix = prefix;
        this.value = val;
    }

    @Override
    public final String toString() {
        return prefix + " " + value;
    }
}
