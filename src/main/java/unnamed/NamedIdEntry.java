/*
 * Adds nothing to LiveEffectItem; the icon, title resource and name pass through unchanged.
 */
package unnamed;

public final class NamedIdEntry extends LiveEffectItem {

    public NamedIdEntry(int iconRes, int titleRes, String name) {
        super(iconRes, titleRes, name);
    }
}
