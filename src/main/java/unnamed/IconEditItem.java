package unnamed;

/**
 * An item of an icon edit page: its type key, its shown text and its icon.
 */
public class IconEditItem {
    public String type;
    public String text;
    public int iconRes;
}
