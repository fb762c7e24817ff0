/*
 * A GridLayoutBase whose applyInsets converts the int type to flags with InsetsUtils and passes
 * them, with the item's insets, to layoutView.
 */
package unnamed;

public final class InsetsOffset extends GridLayoutBase {

    public InsetsOffset() {}

    public InsetsOffset(InsetsBatch batch) {
        super(batch);
    }

    @Override
    public void applyInsets(int type, SettingsItem insets) {
        this.layoutView.setInsets(InsetsUtils.toInsetsFlags(type), insets.getInsets());
    }
}
