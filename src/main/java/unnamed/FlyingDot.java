package unnamed;

/**
 * A dot of the boost animation flying from its start point to the rocket; x and y are where it is
 * now.
 */
public final class FlyingDot {
    public float startX;
    public float startY;
    public float targetX;
    public float targetY;
    public float x;
    public float y;
}
