package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.welrovan.editlib.EditInfoActivity;

/**
 * Small launcher helpers: the shared storage folder, the desktop edit lock, icon sizing and the
 * clock widget settings.
 */
public final class LauncherUtils {

    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Lets the window draw behind a transparent status bar. */
    public static void configureWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Gives the window a transparent navigation bar. */
    public static void configureNavigation(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Whether the user locked the desktop against editing. */
    public static boolean isEditLocked(Launcher launcher) {
        return DeviceUtils.isDesktopLocked(launcher);
    }

    /** The picture drawn at scale in the middle of an icon-sized bitmap. */
    public static Bitmap resizeIcon(float scale, EditInfoActivity activity, BitmapDrawable drawable) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int drawn = (int) (size * scale);
        int inset = (size - drawn) / 2;
        drawable.setBounds(inset, inset, inset + drawn, inset + drawn);
        Canvas canvas = new Canvas(result);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return result;
    }

    /** Opens the clock widget settings; 101 when a widget is being added, 102 for one in place. */
    public static void startClockSetting(Launcher launcher, int startType, boolean isDropWidget, int itemId) {
        Intent intent = new Intent(launcher, ClockSettingActivity.class);
        intent.putExtra("extra_start_type", startType);
        intent.putExtra("extra_is_drop_widget", isDropWidget);
        intent.putExtra("extra_item_id", itemId);
        launcher.startActivity(intent);
    }
}
