package unnamed;

/**
 * A request to pick a picture from the device: which kind of media, which source, and the theme
 * of the picker.
 */
public final class IconBundle {
    public int id;
    public Object type;
    public Object source;
    public Object theme;
}
