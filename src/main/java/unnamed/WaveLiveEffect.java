package unnamed;

import java.util.ArrayList;

/**
 * Wave live effect over pictures: picturePaths (the same list as imagePaths) are the user's
 * pictures, picturesChanged marks a new choice and hasImages that the effect has pictures to
 * show; preview marks the settings screen's preview; custom one made from the user's pictures.
 */
public class WaveLiveEffect extends LiveEffectItem {
    public boolean custom;
    public boolean hasImages;
    public boolean picturesChanged;
    public boolean preview;
    public final ArrayList imagePaths = new ArrayList();
    public final ArrayList picturePaths = imagePaths;
    public float scale = 1.0f;

    public WaveLiveEffect(int iconRes) {
        super(iconRes, 0, "Wave");
    }
}
