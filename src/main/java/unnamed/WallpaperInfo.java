package unnamed;

import java.io.Serializable;

/**
 * An online wallpaper: its address, its full image and thumbnail, and the name its files are
 * saved under.
 */
public final class WallpaperInfo implements Serializable {
    public String fileName;
    public String url;
    public String image;
    public String thumbnail;
}
