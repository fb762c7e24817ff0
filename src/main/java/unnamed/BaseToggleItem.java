package unnamed;

/**
 * A feature that can be switched on or off.
 */
public abstract class BaseToggleItem {
    public abstract boolean isEnabled();
}
