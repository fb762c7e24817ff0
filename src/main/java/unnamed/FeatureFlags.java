/*
 * Static-only helpers: SDK checks fixed when the class loads, switches that other code sets, pixel
 * conversion and window set-up. Most window methods are aliases that forward to four workers:
 * transparentStatusBar, transparentNavigationBar, setLightStatusBar and fitSystemWindows. The bar
 * workers only OR bits into the decor view's system UI visibility. setLightStatusBar clears only
 * its own bits, so the calls can be combined in any order without undoing each other. The
 * remaining methods start activities, check the network, read a system property and turn drawables
 * into bitmaps.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Platform-level switches, build switches and the window and system bar set-up shared by the
 * screens. Screens draw behind transparent status and navigation bars; their root views take the
 * system insets as padding.
 */
public final class FeatureFlags {
    /**
     * Each flag is one comparison against SDK_INT made at class load; on API 26, for example,
     * isAdaptiveSupported is true and hasClockIconApi is false.
     */
    public static final boolean accessibilitySupported = Build.VERSION.SDK_INT >= 16;
    public static final boolean modernUi = Build.VERSION.SDK_INT >= 21;
    public static final boolean blurEnabled = Build.VERSION.SDK_INT >= 17;
    public static final boolean checkMemorySize = Build.VERSION.SDK_INT >= 16;
    public static final boolean enabled = Build.VERSION.SDK_INT >= 21;
    public static final boolean hasClockIconApi = Build.VERSION.SDK_INT >= 31;
    public static final boolean hasMediaSessionApi = Build.VERSION.SDK_INT >= 21;
    public static final boolean hasNextAlarmApi = Build.VERSION.SDK_INT >= 21;
    public static final boolean hasTextClockFormatApi = Build.VERSION.SDK_INT >= 17;
    public static final boolean isAdaptiveSupported = Build.VERSION.SDK_INT >= 26;
    public static final boolean stylusButtonSupported = Build.VERSION.SDK_INT >= 23;
    public static final boolean supportsQueryArgs = Build.VERSION.SDK_INT >= 26;
    public static final boolean useQueryArgs = Build.VERSION.SDK_INT >= 26;
    public static final boolean supportsUserHandles = Build.VERSION.SDK_INT >= 17;
    public static final boolean translucentBars = Build.VERSION.SDK_INT >= 19;
    public static final boolean useIconApi = Build.VERSION.SDK_INT >= 31;
    public static final boolean useTextClock = Build.VERSION.SDK_INT >= 17;

    /**
     * Mutable switches, false until assigned; nothing in this class reads or sets them.
     */
    public static boolean CAN_RUN_ORIGINAL_OVERVIEW;
    public static boolean hideSidebar;
    public static boolean sideBarDisabled;
    public static boolean suppressAutoCheck;
    public static boolean useDefaultBlurWallpaper;
    public static boolean useExtendedThemes;
    public static boolean useNewLayout;
    public static boolean wallpaperColorDisabled;
    public static boolean initialized;
    public static boolean isLowMemory;
    public static boolean memoryChecked;

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // applyDimension multiplies dp by the metrics' density and Math.round takes the nearest
        // pixel, e.g. 10 dp at density 2.625 gives 26.25, then 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return dpToPx((float) dp, metrics);
    }

    public static int dpToPixels(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    private static void addSystemUiFlags(View decor, int flags) {
        // ORs the new flags into the current ones so flags set earlier survive; repeating a call
        // changes nothing.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    /**
     * Transparent status bar with the content drawn behind it.
     */
    private static void transparentStatusBar(Window window) {
        // While the translucent flag is set, the system draws its own tint and the color below is
        // not used. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar in that color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays the content out under the status bar without
        // hiding the bar, which is why root views need the insets as padding.
        addSystemUiFlags(window.getDecorView(), View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Transparent navigation bar with the content drawn behind it.
     */
    private static void transparentNavigationBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // LAYOUT_HIDE_NAVIGATION here only lets content reach under the navigation bar; the bar
        // itself stays.
        addSystemUiFlags(window.getDecorView(), View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * This and the six methods after it only forward to transparentStatusBar, despite names such
     * as prepareWindow.
     */
    public static void setTransparentStatusBar(Window window) {
        transparentStatusBar(window);
    }

    public static void styleStatusBar(Window window) {
        transparentStatusBar(window);
    }

    public static void setupStatusBar(Window window) {
        transparentStatusBar(window);
    }

    public static void configureStatusBar(Window window) {
        transparentStatusBar(window);
    }

    public static void applyWindowFlags(Window window) {
        transparentStatusBar(window);
    }

    public static void prepareWindow(Window window) {
        transparentStatusBar(window);
    }

    public static void setupWindow(Window window) {
        transparentStatusBar(window);
    }

    /**
     * This and the seven methods after it only forward to transparentNavigationBar; styleWindow
     * and setupWindowInsets change nothing else.
     */
    public static void setTransparentNavigationBar(Window window) {
        transparentNavigationBar(window);
    }

    public static void styleNavigationBar(Window window) {
        transparentNavigationBar(window);
    }

    public static void setupNavigationBar(Window window) {
        transparentNavigationBar(window);
    }

    public static void applyNavigationFlags(Window window) {
        transparentNavigationBar(window);
    }

    public static void styleWindow(Window window) {
        transparentNavigationBar(window);
    }

    public static void adjustWindow(Window window) {
        transparentNavigationBar(window);
    }

    public static void configureWindow(Window window) {
        transparentNavigationBar(window);
    }

    public static void setupWindowInsets(Window window) {
        transparentNavigationBar(window);
    }

    /**
     * Both bars transparent; dark selects light bar icons, otherwise the icons are dark.
     */
    public static void setupWindow(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        transparentStatusBar(window);
        transparentNavigationBar(window);
        // dark is inverted here: dark true clears the light flags, giving white icons over dark
        // content.
        setLightStatusBar(window.getDecorView(), !dark);
    }

    /**
     * light asks for dark bar icons, drawn for a light background.
     */
    public static void setLightStatusBar(View decor, boolean light) {
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Light navigation bar icons exist from API 26; below that only the status bar flag is
        // touched.
        if (Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        int visibility = decor.getSystemUiVisibility();
        // Clearing masks out just these flags, so the layout flags set by the transparent helpers
        // stay.
        decor.setSystemUiVisibility(light ? visibility | flags : visibility & ~flags);
    }

    /**
     * The four methods from here forward light unchanged; applyDarkTheme and setLightBarIcons
     * below invert their flag first.
     */
    public static void applyStatusBarMode(View decor, boolean light) {
        setLightStatusBar(decor, light);
    }

    public static void applySystemUiFlags(View decor, boolean light) {
        setLightStatusBar(decor, light);
    }

    public static void setDecorViewStyle(View decor, boolean light) {
        setLightStatusBar(decor, light);
    }

    public static void setupDecorView(View decor, boolean light) {
        setLightStatusBar(decor, light);
    }

    public static void applyDarkTheme(Activity activity, boolean dark) {
        setLightStatusBar(activity.getWindow().getDecorView(), !dark);
    }

    /**
     * lightIcons asks for white bar icons.
     */
    public static void setLightBarIcons(Activity activity, boolean lightIcons) {
        setLightStatusBar(activity.getWindow().getDecorView(), !lightIcons);
    }

    /**
     * The view takes the system window insets as padding.
     */
    public static void fitSystemWindows(View view, boolean fit) {
        view.setFitsSystemWindows(fit);
        // Asks for the insets to be dispatched again, so the changed setting reaches the padding
        // without waiting for another inset change.
        view.requestApplyInsets();
    }

    /**
     * This and the next two methods only forward to fitSystemWindows.
     */
    public static void applyInsets(View view, boolean fit) {
        fitSystemWindows(view, fit);
    }

    public static void applyRootInsets(View view, boolean fit) {
        fitSystemWindows(view, fit);
    }

    public static void setupRootView(View view, boolean fit) {
        fitSystemWindows(view, fit);
    }

    public static void setViewVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the activity; a missing or refused target is logged, not thrown.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // A start from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform rejects it; the flag is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // The method returns nothing, so a failed start shows only in the log.
            Log.e("FeatureFlags", "Unable to start " + intent, e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network still connecting also counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The "ro.board.platform" system property, empty when it cannot be read.
     */
    public static String getBoardPlatform() {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection; get with a ""
            // default returns "" for an unset key, and any reflective failure also gives "".
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class, String.class).invoke(null, "ro.board.platform", "");
            return value != null ? value.toString() : "";
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /**
     * The drawable drawn at its intrinsic size times scale; null for no drawable.
     */
    public static Bitmap drawableToBitmap(float scale, Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Drawables without a size report -1, and createBitmap throws for a size of zero or less,
        // so each side is at least 1 px; e.g. 48 by 48 at scale 1.5 gives 72 by 72, and -1 gives
        // 1.
        int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale));
        int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable, which keeps these bounds after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A mutable ARGB_8888 copy whose pixels can be read and changed.
     */
    public static Bitmap prepareMask(Bitmap mask) {
        // copy makes a new bitmap and leaves the source untouched, whatever the source's own
        // config or mutability.
        return mask.copy(Bitmap.Config.ARGB_8888, true);
    }
}
