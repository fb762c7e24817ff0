package unnamed;

import android.graphics.Point;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.norsalix.launcher.cool.R;

/**
 * Work of the wallpaper picker on its loader executor, by kind: 0 sets the loader's picture as the
 * wallpaper, once it is found readable, and closes the picker.
 */
public final class ThumbnailCallback implements Runnable {
    public final ThumbnailLoader loader;
    public final WallpaperPickerActivity activity;
    public final int kind;

    public ThumbnailCallback(ThumbnailLoader loader, WallpaperPickerActivity activity, int kind) {
        this.loader = loader;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Point bounds = loader.getImageBounds();
        activity.runOnUiThread(() -> {
            if (bounds == null) {
                Toast.makeText(activity, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show();
                return;
            }
            activity.s(loader.uri, null, false);
        });
    }
}
