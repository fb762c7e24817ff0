package unnamed;

/**
 * A value of an expression tree; toString gives its text.
 */
public abstract class ValueNode {
}
