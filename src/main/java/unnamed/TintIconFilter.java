package unnamed;

/**
 * The colour theme's tint filter with its tint level and shift.
 */
public final class TintIconFilter extends BitmapStore {
    public int tintLevel;
    public int tintShift;
}
