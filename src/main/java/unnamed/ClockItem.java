package unnamed;

/**
 * Clock live effect: its dial image and mask, read from the app's assets when useAssets is set.
 */
public class ClockItem extends LiveEffectItem {
    public String imagePath;
    public String maskPath;
    public boolean useAssets;

    public ClockItem(int iconRes, int titleRes, String name) {
        super(iconRes, titleRes, name);
    }
}
