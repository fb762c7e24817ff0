/*
 * Base for a wallpaper picker tile: subclasses must inflate their view, while every other hook
 * does nothing or answers false unless overridden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;

public abstract class PickerTile {
    /**
     * Never assigned in this class; subclasses or callers set it.
     */
    public View view;

    public abstract View inflateView(WallpaperPickerActivity activity, LayoutInflater inflater, ViewGroup parent);

    public boolean canApply() {
        return false;
    }

    public boolean canPreview() {
        return false;
    }

    public void previewWallpaper(WallpaperPickerActivity activity) {
    }

    public void applyWallpaper(WallpaperPickerActivity activity) {
    }

    public void apply(WallpaperPickerActivity activity) {
    }

    public void delete2(WallpaperPickerActivity activity) {
    }

    public void share(WallpaperPickerActivity activity) {
    }
}
