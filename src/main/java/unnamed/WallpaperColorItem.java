/*
 * Pairs a wallpaper color wrapper with an integer id. The no-argument constructor sets the id to 0
 * and leaves the wrapper null.
 */
package unnamed;

import com.android.wallpaper.util.WallpaperColorWrap;

/**
 * 壁纸项的包装类
 */
public final class WallpaperColorItem {
    public WallpaperColorWrap colorWrap;
    public final Integer colorId;

    public WallpaperColorItem() {
        colorId = 0;
    }

    public WallpaperColorItem(WallpaperColorWrap colorWrap, Integer colorId) {
        this.colorWrap = colorWrap;
        this.colorId = colorId;
    }

}
