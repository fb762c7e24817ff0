package unnamed;

/**
 * A border colouring of the picture effect: a solid colour or a linear gradient of colors at
 * positions (null spreads them evenly). type is 0 for a solid colour, 1 for a gradient, and 3 and
 * 4 for the "more" cells of the stroke list.
 */
public final class GradientShapeItem {
    public final int type;
    public final int[] colors;
    public final float[] positions;

    public GradientShapeItem(int type, int[] colors) {
        this.type = type;
        this.colors = colors;
        this.positions = null;
    }

    public GradientShapeItem(int[] colors, float[] positions) {
        this.type = 1;
        this.colors = colors;
        this.positions = positions;
    }
}
