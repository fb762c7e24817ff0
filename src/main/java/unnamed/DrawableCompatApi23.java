package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.CompoundButton;

/**
 * Calls that exist from Android 6 on, and wallpaper access checks.
 */
public final class DrawableCompatApi23 {
    public static void setLargeIcon(Notification.Builder builder, Icon icon) {
        builder.setLargeIcon(icon);
    }

    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }

    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }

    /**
     * Reading the wallpaper's pixels needs storage read access from Android 8.1 on.
     */
    public static boolean canReadWallpaper(Context context) {
        return Build.VERSION.SDK_INT < 27
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The wave effect runs on the system wallpaper when "wave_wallpaper" is on and the wallpaper
     * can be read.
     */
    public static boolean shouldUseSystemWallpaper(Context context) {
        return context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).getBoolean("wave_wallpaper", false)
                && canReadWallpaper(context);
    }
}
