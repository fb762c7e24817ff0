package unnamed;

/**
 * Scale of the desktop icons relative to their normal size; 1 draws them unscaled.
 */
public final class IconScaleSettings {

    public static float iconScale = 1.0F;
}
