/*
 * Toggle item base whose isEnabled is final and always returns false.
 */
package unnamed;

public abstract class DisabledFeatureBase extends BaseToggleItem {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
