package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.welrovan.editlib.EditInfoActivity;

/**
 * Screen and picture helpers, and whether edited icons are fitted to a standard shape.
 */
public final class ApiFlags {
    /** Edited icons are matched against the standard icon shapes before masking. */
    public static boolean normalizeShapes = true;

    /** Lays the window out behind the system bars; immersive also hides them until swiped in. */
    public static void applyFlags(View decorView, boolean immersive) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** A mask whose pixels can be read and changed: an ARGB_8888 copy unless it already is one. */
    public static Bitmap prepareMask(Bitmap mask) {
        if (mask.getConfig() == Bitmap.Config.ARGB_8888 && mask.isMutable()) {
            return mask;
        }
        return mask.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap scaleAndCenter(float scale, EditInfoActivity activity, BitmapDrawable drawable) {
        return LauncherUtils.resizeIcon(scale, activity, drawable);
    }
}
