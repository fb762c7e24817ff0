/*
 * Keeps two lazily made singletons: a plain instance whose activity list is always empty, and a
 * LauncherAppsProvider made from the application context by getInstance(Context) or init.
 * getWidgets turns the entries of getActivityList into editor items, so it yields entries only
 * where a subclass fills that list. loadIconPacks queries the package manager for icon packs, and
 * load wraps the result. The static helpers check arguments, format corners, linearize colour,
 * mirror drawables and blur bitmaps; blur shrinks the bitmap and fastBlur runs a horizontal then a
 * vertical stack-blur pass over one pixel array.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Access to the launchable activities of the device (overridden by LauncherAppsProvider), the
 * shared customization objects, icon packs, colour maths and bitmap blurring.
 */
public class ArrayHelper {
    /**
     * Returned by both getWidgetState and getComponents; nothing in this class assigns it.
     */
    public static WidgetStateUtils widgetStateUtils;
    public static ArrayList cached;

    /**
     * sRGB to CIE XYZ, D65.
     */
    public static final double[][] matrix = {
            {0.41233895, 0.35762064, 0.18051042},
            {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478}};

    private static ArrayHelper sInstance;
    private static ArrayHelper sLauncherApps;

    public ArrayList items;

    /**
     * Whether the screens are in dark mode.
     */
    public static final class DarkTheme {
        public final Context context;

        public DarkTheme(Context context) {
            this.context = context;
        }

        public boolean isEnabled() {
            // Only the night bits count, so an undefined night mode is not dark.
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Separate from the launcher-apps singleton; its getActivityList is the empty base version.
     */
    public static synchronized ArrayHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ArrayHelper();
        }
        return sInstance;
    }

    /**
     * The launcher-apps access of the device.
     */
    public static synchronized ArrayHelper getInstance(Context context) {
        if (sLauncherApps == null) {
            // Uses the application context, so the kept singleton does not hold the caller's
            // activity.
            sLauncherApps = new LauncherAppsProvider(context.getApplicationContext());
        }
        return sLauncherApps;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static WidgetStateUtils getWidgetState() {
        return widgetStateUtils;
    }

    public static WidgetStateUtils getComponents() {
        return widgetStateUtils;
    }

    /**
     * Makes a new checker on each call; the checker reads the configuration each time isEnabled is
     * called.
     */
    public DarkTheme getSettings(Context context) {
        return new DarkTheme(context);
    }

    public DarkTheme forContext(Context context) {
        return new DarkTheme(context);
    }

    /**
     * The launchable activities of a package, or of all packages for null, for one user.
     */
    public List getActivityList(String packageName, UserKey user) {
        // Empty here, so getWidgets on the plain instance returns an empty list.
        return Collections.emptyList();
    }

    /**
     * The package's launcher activities as the icon editor reads them; an activity's preview is its
     * icon at the given density.
     */
    public List getWidgets(String packageName, UserKey user) {
        ArrayList<WidgetInfoBase> widgets = new ArrayList<>();
        for (Object item : getActivityList(packageName, user)) {
            // Each entry must be an AppInfo, or the cast throws ClassCastException.
            AppInfo app = (AppInfo) item;
            widgets.add(new WidgetInfoBase() {
                @Override
                public ComponentName getComponentName() {
                    return app.getComponentName();
                }

                @Override
                public Drawable getPreview(int density, Context context) {
                    // The preview is the same icon that getIcon returns; the context argument is
                    // not read.
                    return app.getIcon(density);
                }

                @Override
                public Drawable getIcon(int density, Context context) {
                    return app.getIcon(density);
                }

                @Override
                public CharSequence getLabel() {
                    return app.getLabel();
                }

                @Override
                public ApplicationInfo getApplicationInfo() {
                    return app.getApplicationInfo();
                }
            });
        }
        return widgets;
    }

    public static ArrayHelper load(Context context) {
        ArrayHelper loaded = new ArrayHelper();
        loaded.items = loadIconPacks(context);
        return loaded;
    }

    /**
     * The installed icon packs, each once, followed by an entry that searches the store for
     * more. The pack in use ("theme_icon_pack") is marked applied.
     */
    public static ArrayList loadIconPacks(Context context) {
        PackageManager pm = context.getPackageManager();
        // The package name of the pack in use, compared with each found package below.
        String applied = PreferenceManager.getDefaultSharedPreferences(context).getString("theme_icon_pack", "");
        ArrayList<ResolveInfo> found = new ArrayList<>();
        // Four queries, two by action and two by category; a package may answer several, so the
        // results are merged before duplicates are removed.
        found.addAll(pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
        found.addAll(pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
        found.addAll(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"), 0));
        found.addAll(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"), 0));
        ArrayList packs = new ArrayList();
        HashSet<String> seen = new HashSet<>();
        for (ResolveInfo info : found) {
            String packageName = info.activityInfo.packageName;
            // HashSet.add returns false for a package seen before, so only its first match is
            // kept, and its label comes from that match.
            if (!seen.add(packageName)) {
                continue;
            }
            ThemeDataBeans bean = new ThemeDataBeans();
            bean.mThemePackageName = packageName;
            bean.mThemeName = String.valueOf(info.loadLabel(pm));
            bean.mIsIconPack = true;
            bean.mIsApply = packageName.equals(applied);
            packs.add(bean);
        }
        // Always added last, so the list has at least this one entry even when no packs are
        // installed.
        ThemeDataBeans more = new ThemeDataBeans();
        more.mIsSearchMore = true;
        packs.add(more);
        return packs;
    }

    /**
     * Takes the message first and the condition second; it throws only when the condition is
     * false.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkParallelism(int parallelism) {
        // Zero counts as invalid too.
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static String cornerToString(PathCorner corner) {
        // Joins the style and the size with a comma and no space.
        return corner.style + "," + corner.size;
    }

    /**
     * An sRGB component 0..255 as linear light 0..100.
     */
    public static float linearize(int component) {
        // For example, 128 gives 0.502, above the 0.04045 knee, so ((0.502 + 0.055) / 1.055)^2.4 *
        // 100 ≈ 21.6. A component of 10 gives 0.0392, on the linear part, so 0.0392 / 12.92 * 100
        // ≈ 0.30.
        float normalized = component / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /**
     * The drawable flipped left to right.
     */
    public static Drawable mirrorDrawable(Resources resources, Drawable drawable) {
        // Drawables without an intrinsic size report -1, so the bitmap falls back to 1 px on that
        // side.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling x by -1 around the centre flips the drawing horizontally within the same bitmap
        // bounds.
        canvas.scale(-1f, 1f, width / 2f, height / 2f);
        // Overwrites the given drawable's bounds as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * The bitmap shrunk by scale and blurred with the given radius.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius, int scale) {
        if (bitmap == null) {
            return null;
        }
        // A scale of 0 or less counts as 1. For example, 400x300 with scale 4 becomes 100x75, and
        // no side drops below 1 px.
        int width = Math.max(1, bitmap.getWidth() / Math.max(1, scale));
        int height = Math.max(1, bitmap.getHeight() / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // When createScaledBitmap hands back the input itself, canReuse is false, so the caller's
        // bitmap is copied rather than blurred in place.
        return fastBlur(small, radius, small != bitmap);
    }

    /**
     * Stack blur. With canReuse the given bitmap is blurred in place, otherwise a copy is.
     */
    public static Bitmap fastBlur(Bitmap source, int radius, boolean canReuse) {
        // In-place use also needs a mutable ARGB_8888 bitmap, since setPixels writes into it at
        // the end; any other source is copied first.
        Bitmap bitmap = canReuse && source.isMutable() && source.getConfig() == Bitmap.Config.ARGB_8888
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 0 or less returns the possibly copied bitmap unblurred.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // The window width is 2 * radius + 1 pixels, for example 5 for radius 2.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] a = new int[wh];
        int rsum, gsum, bsum, asum, x, y, i, p, yp, yi, yw;
        int[] vmin = new int[Math.max(w, h)];
        // divsum becomes (radius + 1)^2, the sum of the triangle weights. For radius 2, 6 >> 1 = 3
        // and 3 * 3 = 9 = 1 + 2 + 3 + 2 + 1.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // dv[s] = s / divsum, a lookup instead of a division per channel. A weighted sum never
        // exceeds 255 * divsum, so 256 * divsum entries are enough.
        int[] dv = new int[256 * divsum];
        for (i = 0; i < 256 * divsum; i++) {
            dv[i] = i / divsum;
        }
        yw = yi = 0;
        // A ring buffer holding the div pixels of the current window, with four channel values
        // each.
        int[][] stack = new int[div][4];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radius + 1;
        int routsum, goutsum, boutsum, aoutsum;
        int rinsum, ginsum, binsum, ainsum;
        // Horizontal pass: each row is blurred into the r, g, b and a arrays, leaving pix
        // untouched for reading.
        for (y = 0; y < h; y++) {
            rinsum = ginsum = binsum = ainsum = routsum = goutsum = boutsum = aoutsum = rsum = gsum = bsum = asum = 0;
            for (i = -radius; i <= radius; i++) {
                // Clamping the column to 0..wm repeats the edge pixel for window cells outside the
                // row.
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                sir[3] = (p >>> 24);
                // The weight falls off linearly from radius + 1 at the centre to 1 at the ends.
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                asum += sir[3] * rbs;
                // Pixels right of the centre start in the in sums; the centre and the pixels left
                // of it start in the out sums.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    ainsum += sir[3];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    aoutsum += sir[3];
                }
            }
            stackpointer = radius;
            for (x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                a[yi] = dv[asum];
                // Sliding step: subtract the out sums, drop the oldest pixel, read the new pixel
                // into its slot, add the in sums, then move the new centre from the in sums to the
                // out sums.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                asum -= aoutsum;
                // Adding div keeps the index non-negative; the slot of the oldest pixel is reused
                // for the incoming one.
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                aoutsum -= sir[3];
                // The clamped source columns depend only on x, so they are computed on the first
                // row and reused for the rest.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                sir[3] = (p >>> 24);
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                ainsum += sir[3];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                asum += ainsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                aoutsum += sir[3];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                ainsum -= sir[3];
                yi++;
            }
            // yw is the index of the next row's first pixel in pix.
            yw += w;
        }
        // Vertical pass over the columns of the horizontal result, writing the final packed pixels
        // back into pix.
        for (x = 0; x < w; x++) {
            rinsum = ginsum = binsum = ainsum = routsum = goutsum = boutsum = aoutsum = rsum = gsum = bsum = asum = 0;
            // yp starts radius rows above the top, and Math.max(0, yp) repeats row 0 for those
            // window cells.
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                sir = stack[i + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                sir[3] = a[yi];
                rbs = r1 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                asum += a[yi] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    ainsum += sir[3];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    aoutsum += sir[3];
                }
                // yp stops advancing once i reaches hm, so it ends at hm * w and the priming never
                // reads past the last row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // Alpha goes in the top byte, then red, green and blue, each divided through dv.
                pix[yi] = (dv[asum] << 24) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                asum -= aoutsum;
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                aoutsum -= sir[3];
                // Row offsets (row times w), clamped to hm and computed once on the first column.
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                sir[3] = a[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                ainsum += sir[3];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                asum += ainsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                aoutsum += sir[3];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                ainsum -= sir[3];
                yi += w;
            }
        }
        // The returned bitmap is the source itself when it was reused; otherwise it is the copy.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
