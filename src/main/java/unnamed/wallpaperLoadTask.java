package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Sets a wallpaper drawable of the app's resources as the wallpaper; which names the screens it goes
 * to (1 is the home screen).
 */
public final class wallpaperLoadTask implements Runnable {
    public final Resources resources;
    public final int drawableRes;
    public final Context context;
    public final int which;

    public wallpaperLoadTask(Resources resources, int drawableRes, Context context, int which) {
        this.resources = resources;
        this.drawableRes = drawableRes;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        try {
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeResource(resources, drawableRes), null, true, which);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
