package unnamed;

import android.content.Context;

/**
 * The video live wallpaper reads the path and name of its video from the "video_path_name"
 * preferences (mode 4, Context.MODE_MULTI_PROCESS, since the wallpaper service may run apart).
 */
public final class VideoWallpaperPrefs {
    public static void setVideoPath(Context context, String path) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_path", path).commit();
    }

    public static void setVideoName(Context context, String name) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_name", name).commit();
    }
}
