package unnamed;

import com.android.wallpaperpicker.WallpaperPickerActivity;

public final class WallpaperLoadCallback {
    public final WallpaperPickerActivity activity;

    public WallpaperLoadCallback(WallpaperPickerActivity activity) {
        this.activity = activity;
    }
}
