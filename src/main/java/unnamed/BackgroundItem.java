package unnamed;

/**
 * A live effect drawn behind the desktop.
 */
public class BackgroundItem extends LiveEffectItem {
    public BackgroundItem(int rowCount, int columnCount, String name) {
        super(rowCount, columnCount, name);
    }
}
