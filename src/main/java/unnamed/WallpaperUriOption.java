/*
 * Wallpaper picker item backed by a Uri that can always be previewed and applied.
 */
package unnamed;

import android.net.Uri;

import com.android.wallpaperpicker.WallpaperPickerActivity;

public final class WallpaperUriOption extends WallpaperItem {
    public final Uri mUri;

    @Override
    public final boolean canApply() {
        return true;
    }

    @Override
    public final boolean canPreview() {
        return true;
    }

    public WallpaperUriOption(Uri uri) {
        super(null);
        this.mUri = uri;
    }

    @Override
    public final void previewWallpaper(WallpaperPickerActivity wallpaperPickerActivity) {
        // Hides the progress indicator, wraps the Uri with the activity in ArrayPool2, and sets it
        // asynchronously; the DispatchRunnable callback gets the same wrapper and activity.
        wallpaperPickerActivity.setProgressVisible(false);
        ArrayPool2 currentUser = new ArrayPool2(wallpaperPickerActivity, this.mUri);
        wallpaperPickerActivity.setWallpaperAsync(currentUser, true, false, null, new DispatchRunnable(this, 12, currentUser, wallpaperPickerActivity));
    }

    @Override
    public final void applyWallpaper(WallpaperPickerActivity wallpaperPickerActivity) {
        // The last argument is true only when the activity's offset is exactly 0.0f.
        wallpaperPickerActivity.applyUri(this.mUri, new WallpaperLoadCallback(wallpaperPickerActivity), wallpaperPickerActivity.offset == 0.0f);
    }
}
