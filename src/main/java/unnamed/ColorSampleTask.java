package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.os.Build;

import com.norsalix.launcher.Launcher;

/**
 * Reads the colors of the new wallpaper off the main thread and tells the launcher whether its
 * labels need shadows: a light wallpaper does.
 */
public final class ColorSampleTask implements Runnable {
    public final Launcher launcher;

    public ColorSampleTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT < 27) {
            return;
        }
        WallpaperColors colors = WallpaperManager.getInstance(launcher).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        if (colors == null) {
            return;
        }
        ColorResult result = WallpaperPalette.paletteFromColors(colors);
        boolean light = result != null && WallpaperPalette.isLight(result);
        launcher.runOnUiThread(() -> {
            com.norsalix.launcher.BubbleTextView.sShadowsAlwaysOn = light;
            if (launcher.workspace != null) {
                launcher.workspace.invalidate();
            }
        });
    }
}
