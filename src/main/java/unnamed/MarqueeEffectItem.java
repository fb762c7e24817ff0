package unnamed;

/**
 * A live effect of light running around the screen edge.
 */
public class MarqueeEffectItem extends LiveEffectItem {
    public MarqueeEffectItem(int rowCount, int columnCount, String name) {
        super(rowCount, columnCount, name);
    }
}
