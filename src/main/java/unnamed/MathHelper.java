package unnamed;

/**
 * Small arithmetic helpers for layout.
 */
public final class MathHelper {

    /**
     * Offset plus the scaled size divided by divisor, e.g. the centre of a scaled span.
     */
    public static float addScaledHalf(int size, float scale, float divisor, int offset) {
        return size * scale / divisor + offset;
    }
}
