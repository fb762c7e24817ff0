package unnamed;

/**
 * A live effect that bends one bitmap along segmentCount springs.
 */
public class BitmapEffectItem extends LiveEffectItem {
    public final int bitmapRes;
    public final int segmentCount;

    public BitmapEffectItem(int rowCount, int columnCount, String name, int bitmapRes, int segmentCount) {
        super(rowCount, columnCount, name);
        this.bitmapRes = bitmapRes;
        this.segmentCount = segmentCount;
    }
}
