package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class MathUtils3 {
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The smallest power of two not below value; 1 for values below 1.
     */
    public static int nextPowerOfTwo(int value) {
        int power = 1;
        while (power < value) {
            power <<= 1;
        }
        return power;
    }

    /**
     * The video wallpaper to play, its file path and its name, in "video_path_name" where the
     * video wallpaper service reads them.
     */
    public static void saveVideoPath(Context context, String path) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_path", path).commit();
    }

    public static void saveVideoName(Context context, String name) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_name", name).commit();
    }
}
