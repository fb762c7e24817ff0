package unnamed;

/**
 * Holds one ItemConfig reference, fixed at construction.
 */
public final class ValueHolder {
    public final ItemConfig value;

    public ValueHolder(ItemConfig value)
    {
        this.value = value;
    }
}
