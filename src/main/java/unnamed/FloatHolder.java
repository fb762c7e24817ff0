package unnamed;

/**
 * A float value that an animation reads and writes.
 */
public final class FloatHolder {
    public float value;
}
