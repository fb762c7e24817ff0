package unnamed;

/**
 * Live effect that lays pictures over the screen. styleId picks the overlay style; picturePaths
 * are the pictures, drawn at scale, with an edge of edgeType when edgeEnabled. custom marks an
 * item built from the user's own settings.
 */
public class OverlayItem extends LiveEffectItem {
    public final int styleId;
    public final boolean custom;
    public String[] picturePaths;
    public float scale = 1.0f;
    public boolean edgeEnabled;
    public int edgeType;

    public OverlayItem(int iconRes, int titleRes, int styleId, String name, boolean custom) {
        super(iconRes, titleRes, name);
        this.styleId = styleId;
        this.custom = custom;
    }
}
