/*
 * Writes the wallpaper through the held WallpaperManager with the overloads that take a which flag
 * (API 24). They pass no crop hint, so the whole image is used, and back up as the caller asks.
 * Each returns the id the manager assigns and lets its IOException through.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

public final class NougatAppHolder extends ObfuscatedTargetHolder {
    public Context applicationContext;

    public NougatAppHolder(Context context) {
        super(context);
    }

    @Override
    public int setWallpaperStream(InputStream stream, boolean backup, int which) throws IOException {
        return ((WallpaperManager) this.target).setStream(stream, null, backup, which);
    }

    @Override
    public int setWallpaperBitmap(Bitmap bitmap, int which, boolean backup) throws IOException {
        return ((WallpaperManager) this.target).setBitmap(bitmap, null, backup, which);
    }
}
