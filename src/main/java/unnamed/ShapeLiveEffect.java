package unnamed;

import java.util.ArrayList;

/**
 * Picture shapes live effect. custom marks one made from the user's pictures (picturePaths, the
 * same list as imagePaths); scale sizes the pictures.
 */
public class ShapeLiveEffect extends LiveEffectItem {
    public final boolean custom;
    public ArrayList imagePaths = new ArrayList();
    public ArrayList picturePaths = imagePaths;
    public float scale = 1.0f;

    public ShapeLiveEffect(String name, int iconRes, int titleRes, boolean custom) {
        super(iconRes, titleRes, name);
        this.custom = custom;
    }
}
