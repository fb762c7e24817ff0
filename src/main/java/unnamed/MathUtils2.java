package unnamed;

public final class MathUtils2 {
    /**
     * Rounds (a + b) * scale, e.g. (0.6 + 0.4) * 255 = 255.
     */
    public static int roundScaledSum(float a, float b, int scale) {
        return Math.round((a + b) * scale);
    }
}
