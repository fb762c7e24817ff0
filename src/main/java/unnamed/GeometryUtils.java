package unnamed;

public final class GeometryUtils {
    /**
     * base plus numerator/denominator of distance, e.g. distance 30, 3/4, base 20 gives 42.5.
     */
    public static float scaledOffset(int distance, float numerator, float denominator, float base) {
        return base + distance * numerator / denominator;
    }
}
