package unnamed;

/**
 * How an icon's content sits in its shape: scale of the content, its offset from the centre (as
 * fractions of the icon size), the shape it has or gets, and the padding around it. flags and
 * contentScale are the drawing options of the icon editor.
 */
public final class ShapeParams {
    public float scale;
    public float offsetX;
    public float offsetY;
    public ShapeType type;
    public float padding;
    public int flags;
    public float contentScale = 1.0f;

    public ShapeParams(float scale, float offsetX, float offsetY, ShapeType type, float padding) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.type = type;
        this.padding = padding;
    }
}
