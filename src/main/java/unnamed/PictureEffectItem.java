package unnamed;

/**
 * One option of the picture effect settings: icon, title and key, and for numbered screens the
 * number shown on the icon.
 */
public final class PictureEffectItem {
    public int iconRes;
    public String title;
    public String key;
    public boolean showIndex;
    public String indexText;

    public PictureEffectItem() {
    }

    public PictureEffectItem(int iconRes, String title, String key) {
        this.iconRes = iconRes;
        this.title = title;
        this.key = key;
    }
}
