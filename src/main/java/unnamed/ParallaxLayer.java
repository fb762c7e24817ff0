/*
 * Plain mutable fields for one layer, all starting at zero or false.
 */
package unnamed;

public final class ParallaxLayer {
    public float uvX;
    public float uvY;
    public float offsetX;
    public float offsetY;
    public float angleX;
    public float angleY;
    public boolean hasMask;
}
