package unnamed;

/**
 * A border colouring of the picture effect: a solid colour or a linear gradient of colors at
 * positions (null spreads them evenly); type is the stroke style of a single-colour border.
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
        this.type = 0;
        this.colors = colors;
        this.positions = positions;
    }
}
