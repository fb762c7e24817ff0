package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import com.norsalix.launcher.LauncherApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The theme store's wallpaper folder and helpers to set wallpapers. wallpaperPath, baseDir and
 * basePath all name that folder ("<external files>/wallpaper/" until the store sets it); the
 * folder keeps wallpapers as .jpg, with thumb/ for thumbnails. The *Config setters keep the
 * wallpaper lists that came with the wallpaper config download.
 */
public final class WallpaperConfigs {
    public static String wallpaperPath = defaultPath();
    public static String baseDir = wallpaperPath;
    public static String basePath = wallpaperPath;
    public static String flowerConfig;
    public static String samsungConfig;
    public static String roseConfig;
    public static String foldConfig;

    private static String defaultPath() {
        LauncherApplication app = LauncherApplication.instance;
        File dir = app != null ? app.getExternalFilesDir(null) : null;
        return dir != null ? dir.getPath() + "/wallpaper/" : "";
    }

    public static void setFlowerConfig(String config) {
        flowerConfig = config;
    }

    public static void setSamsungConfig(String config) {
        samsungConfig = config;
    }

    public static void setRoseConfig(String config) {
        roseConfig = config;
    }

    public static void setFoldConfig(String config) {
        foldConfig = config;
    }

    /**
     * The wallpapers in the folder, as file paths.
     */
    public static ArrayList<String> loadLocalWallpapers() {
        ArrayList<String> wallpapers = new ArrayList<>();
        File[] files = new File(baseDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".jpg")) {
                    wallpapers.add(file.getAbsolutePath());
                }
            }
        }
        return wallpapers;
    }

    /**
     * Writes bitmap as the thumbnail thumb/<fileName> of the folder.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        File thumbs = new File(baseDir, "thumb");
        thumbs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(thumbs, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PointF getScreenSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return new PointF(size.x, size.y);
    }

    /**
     * bitmap scaled to the screen height and cut to the screen width around its centre; null for
     * null.
     */
    public static Bitmap fitToScreen(Bitmap bitmap, PointF screenSize) {
        if (bitmap == null) {
            return null;
        }
        float scale = screenSize.y / bitmap.getHeight();
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(screenSize.y));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (width <= screenSize.x) {
            return scaled;
        }
        int cropWidth = Math.round(screenSize.x);
        return Bitmap.createBitmap(scaled, (width - cropWidth) / 2, 0, cropWidth, height);
    }

    public static void saveWallpaper(Context context, Bitmap bitmap, PointF screenSize) {
        if (bitmap == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyScreenSize(Context context, PointF screenSize) {
        WallpaperManager.getInstance(context).suggestDesiredDimensions(Math.round(screenSize.x), Math.round(screenSize.y));
    }

    public static void setWallpaperResource(Context context, Resources resources, int drawableId) {
        try (InputStream in = resources.openRawResource(drawableId)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
