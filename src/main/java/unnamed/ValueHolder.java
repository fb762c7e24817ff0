package unnamed;

/**
 * Holds one DecorationAdapter reference, fixed at construction.
 */
public final class ValueHolder {
    public final DecorationAdapter value;

    public ValueHolder(DecorationAdapter value)
    {
        this.value = value;
    }
}
