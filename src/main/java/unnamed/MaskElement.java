/*
 * Settings item named "mask", holding enabled and inverted flags and horizontal and vertical
 * ranges.
 */
package unnamed;

public final class MaskElement extends BaseSettingsItem implements NamedElement {
    public Boolean enabled;
    public ElementRange horizontalRange;
    public Boolean inverted;
    public ElementRange verticalRange;

    @Override
    public final String getName() {
        return "mask";
    }
}
