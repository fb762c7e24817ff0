package unnamed;

/**
 * A live effect that plays frames, from a GIF (isGif, gifRes) or from drawables with their
 * durations, at pointCount places on the screen.
 */
public class FrameEffectItem extends LiveEffectItem {
    public boolean isGif;
    public int gifRes;
    public int[] frameRes;
    public int[] frameDurations;
    public int pointCount;
    public float speed;
    public float size;

    public FrameEffectItem(int rowCount, int columnCount, String name) {
        super(rowCount, columnCount, name);
    }
}
