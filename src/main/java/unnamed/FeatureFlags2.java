/*
 * Holds the launcher's platform switches, read once from the API level when the class loads, and
 * many plain static build switches that start out false. It also holds the icon size helpers. Each
 * sized icon is the base width times a per-kind factor from getIconScale, and drawIcon draws any
 * drawable centred into a bitmap of that size. The remaining helpers read system dimensions,
 * settings and the default home app, and map points between nested views.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import com.norsalix.launcher.FastBitmapDrawable;

import java.io.ByteArrayOutputStream;

/**
 * Platform switches, build switches and the icon sizes and icon bitmaps of the launcher. Icon
 * kinds: 1 desktop, 2 drawer, 3 dock, 4 folder, 5 drawer list; any other kind is drawn at the
 * base size.
 */
public final class FeatureFlags2 {
    /**
     * Each switch is fixed when the class loads. On API 29, for example, every switch up to the
     * API 27 ones is true and SUPPORTS_WINDOW_METRICS and useWindowInsets are false.
     */
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    public static final boolean SUPPORTS_OUTLINE = Build.VERSION.SDK_INT >= 21;
    public static final boolean SUPPORTS_VISIBILITY_AGGREGATED = Build.VERSION.SDK_INT >= 24;
    public static final boolean SUPPORTS_WALLPAPER_COLORS = Build.VERSION.SDK_INT >= 27;
    public static final boolean SUPPORTS_WINDOW_METRICS = Build.VERSION.SDK_INT >= 30;
    public static final boolean hasWallpaperColors = Build.VERSION.SDK_INT >= 27;
    public static final boolean canCheckDestroyed = Build.VERSION.SDK_INT >= 17;
    public static final boolean skipWhenDestroyed = Build.VERSION.SDK_INT >= 17;
    public static final boolean canRequestNotificationAccess = Build.VERSION.SDK_INT >= 22;
    public static final boolean convexOutlineSupported = Build.VERSION.SDK_INT >= 21;
    public static final boolean useRelativeDrawables = Build.VERSION.SDK_INT >= 17;
    public static final boolean useWindowInsets = Build.VERSION.SDK_INT >= 30;

    /**
     * Base icon size in pixels: the system's launcher icon size.
     */
    public static int iconWidth = Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
    /**
     * Height, size and default size all start equal to the width, so base icons are square. These
     * are non-final statics, so code that resizes icons must keep them in step.
     */
    public static int iconHeight = iconWidth;
    public static int iconSize = iconWidth;
    public static int defaultIconSize = iconWidth;
    public static float iconScale = iconWidth;
    /**
     * Starts at 0 and is not set anywhere in this class.
     */
    public static int CELL_PADDING;
    public static boolean defaultStyle;

    /**
     * These build switches default to false; in this class only isCleanupLayout starts true.
     */
    public static boolean CLOCK_SECOND_FLAVOR;
    public static boolean CLOCK_THIRD_FLAVOR;
    public static boolean CLOCK_FIFTH_FLAVOR;
    public static boolean CLOCK_SIXTH_FLAVOR;
    public static boolean CLOCK_EIGHTH_FLAVOR;
    public static boolean IOS_FLAVOR;
    public static boolean HIDE_COVER_MENU;
    public static boolean SHOW_DECORATION;
    public static boolean adFree;
    public static boolean altPopupStyle;
    public static boolean azBarStyle;
    public static boolean fullAzBarStyle;
    public static boolean lightLabelStyle;
    public static boolean batteryClockEnabled;
    public static boolean blurBatteryRamStorage;
    public static boolean cardMode;
    public static boolean simpleMode;
    public static boolean clockAutoTheme;
    public static boolean compactDrawer;
    public static boolean listDrawer;
    public static boolean searchDrawer;
    public static boolean verticalDrawer;
    public static boolean hideDrawerTabs;
    public static boolean digitalClock2Enabled;
    public static boolean extraClockEnabled;
    public static boolean kkClockEnabled;
    public static boolean rWeatherClockEnabled;
    public static boolean hideWeatherWidget;
    public static boolean editIconStyle;
    public static boolean enableTextColorFeature;
    public static boolean enabled;
    public static boolean freeStyle;
    public static boolean hasGeometryWallpaper;
    public static boolean hasHazyGreenWallpaper;
    public static boolean newColorEnabled;
    public static boolean primeCloseAdEnabled;
    public static boolean showGridInLauncher;
    public static boolean showGuideOnFirstRun;
    public static boolean showRulerHints;
    public static boolean showRulerHintsAlt;
    public static boolean themeCameraStyle;
    public static boolean themeIcons;
    public static boolean themedIcons;
    public static boolean useRecomWallpaper;
    public static boolean useRecomWallpaperAlt;
    public static boolean useRecomWallpaperLegacy;
    public static boolean whiteIconsOnDark;
    public static boolean simpleThemeList;
    public static boolean hideRoundedSquare;
    public static boolean tintBatteryIcon;
    public static boolean isCmFlavor;
    public static boolean isExtraFeatureFlavor;
    public static boolean isFreeStyleFlavor;
    public static boolean isHappyFlavor;
    public static boolean isRecommendWallpaperFlavor;
    public static boolean isRichFlavor;
    public static boolean isCompactVariant;
    public static boolean isFlatVariant;
    public static boolean isLiteVariant;
    public static boolean isMenuGuideVariant;
    public static boolean isMinimalVariant;
    public static boolean isPlainVariant;
    public static boolean isRoundSearchVariant;
    public static boolean isVariantO;
    public static boolean isVariantQ;
    public static boolean isVariantR;
    public static boolean isVariantS;
    public static boolean isVariantT;
    public static boolean isVariantU;
    public static boolean isVariantV;
    public static boolean isBasicLayout;
    public static boolean isClassicLayout;
    /** This build's sidebar: clock, favourite apps, the cleanup tool and the widgets page. */
    public static boolean isCleanupLayout = true;
    public static boolean isMinimalLayout;
    public static boolean isReversedFullLayout;
    public static boolean isReversedLayout;
    public static boolean isStandardLayout;
    public static boolean isClipStyle;
    public static boolean isShapeStyle;
    public static boolean isShapeStyleAlt;
    public static boolean isSquareStyle;
    public static boolean isSquareStyleAlt;
    public static boolean isS8Style;
    public static boolean isS8StyleAlt;

    /**
     * Maps an icon kind to its size factor. The desktop factor is the general icon scale
     * multiplied by the desktop scale. The drawer and drawer-list kinds share one factor. Unknown
     * kinds get 1, so they draw at the base width.
     */
    public static float getIconScale(int kind, Context context) {
        switch (kind) {
            case 1:
                return DeviceUtils.getIconScale(context) * DeviceUtils.getDesktopIconScale(context);
            case 2:
            case 5:
                return DeviceUtils.getDrawerIconScale(context);
            case 3:
                return DeviceUtils.getDockIconSize(context);
            case 4:
                return DeviceUtils.getFolderIconScale(context);
            default:
                return 1.0f;
        }
    }

    /**
     * Same result as getIconScale; kept as a second entry point.
     */
    public static float getIconSizeFactor(int kind, Context context) {
        return getIconScale(kind, context);
    }

    /**
     * Also returns getIconScale unchanged; no density factor is applied here.
     */
    public static float getDensityScaled(int kind, Context context) {
        return getIconScale(kind, context);
    }

    /**
     * The icon drawable of the given kind, bounded to the base size times the kind's scale.
     */
    public static FastBitmapDrawable createIconDrawable(int kind, Context context, Bitmap bitmap) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(bitmap);
        drawable.setFilterBitmap(true);
        // The cast truncates. With a 144 px base and a factor of 0.85 the bounds are 122 px square
        // (122.4 dropped to 122).
        int size = (int) (iconWidth * getIconScale(kind, context));
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /**
     * Sizes the caller's drawable in place with the same truncated square as createIconDrawable,
     * without wrapping it.
     */
    public static void applyIconSize(Context context, Drawable drawable, int kind) {
        int size = (int) (iconWidth * getIconScale(kind, context));
        drawable.setBounds(0, 0, size, size);
    }

    /**
     * The drawable drawn centred into a width x height bitmap, keeping its aspect ratio.
     */
    private static Bitmap drawIcon(Drawable drawable, int width, int height) {
        // Zero or negative sizes are raised to 1 because Bitmap.createBitmap throws for a zero
        // dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int sourceWidth = drawable.getIntrinsicWidth();
        int sourceHeight = drawable.getIntrinsicHeight();
        int drawWidth = width;
        int drawHeight = height;
        // Drawables with no intrinsic size report -1, such as a plain colour. These, and square
        // sources, fill the whole target.
        if (sourceWidth > 0 && sourceHeight > 0) {
            float ratio = (float) sourceWidth / sourceHeight;
            // Only the longer source side spans the target. A 200x100 source into 96x96 has a
            // ratio of 2, so drawHeight is 48 and top is 24, leaving 24 px transparent above and
            // below.
            if (sourceWidth > sourceHeight) {
                drawHeight = (int) (width / ratio);
            } else if (sourceHeight > sourceWidth) {
                drawWidth = (int) (height * ratio);
            }
        }
        int left = (width - drawWidth) / 2;
        int top = (height - drawHeight) / 2;
        drawable.setBounds(left, top, left + drawWidth, top + drawHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable as a bitmap of the base icon size; a bitmap drawable of that size is returned
     * as it is.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        // A bitmap drawable already at the base size gives back its own bitmap, not a copy.
        // Callers that draw on the result change the drawable's bitmap too.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.getWidth() == iconWidth && bitmap.getHeight() == iconHeight) {
                return bitmap;
            }
        }
        return drawIcon(drawable, iconWidth, iconHeight);
    }

    /**
     * Same as drawableToBitmap.
     */
    public static Bitmap scaleIcon(Drawable drawable, Context context) {
        return drawableToBitmap(drawable, context);
    }

    /**
     * The bitmap resized to the base icon size times the kind's scale.
     */
    public static Bitmap normalizeIconBitmap(int kind, Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The target is the same truncated base-times-factor square as in createIconDrawable, kept
        // at least 1 px.
        int size = Math.max(1, (int) (iconWidth * getIconScale(kind, context)));
        // A bitmap already at the target size is returned as the same instance; any other size is
        // redrawn with its aspect ratio kept.
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return drawIcon(new BitmapDrawable(context.getResources(), bitmap), size, size);
    }

    /**
     * Null, and any bitmap already at the base size, pass through unchanged. Otherwise the result
     * is a new base-size bitmap.
     */
    public static Bitmap resizeIcon(Context context, Bitmap bitmap) {
        if (bitmap == null || (bitmap.getWidth() == iconWidth && bitmap.getHeight() == iconHeight)) {
            return bitmap;
        }
        return drawIcon(new BitmapDrawable(context.getResources(), bitmap), iconWidth, iconHeight);
    }

    /**
     * The icon with a red count badge in its top right corner; counts above 99 show "99+". The
     * icon is returned unchanged for a count of 0 or less.
     */
    public static Bitmap createIconBitmap(Context context, Bitmap icon, int count, float scale) {
        if (icon == null || count <= 0) {
            return icon;
        }
        // The badge is drawn on a mutable ARGB copy, so the caller's icon is left untouched.
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The badge circle touches the top and right edges. On a 100 px icon the radius is 18, so
        // the centre is at (82, 18).
        float radius = result.getWidth() * 0.18f;
        float cx = result.getWidth() - radius;
        float cy = radius;
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, circle);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        // "99+" gets a smaller text size (0.9 of the radius instead of 1.2) so its three
        // characters fit the circle.
        text.setTextSize(radius * (count > 99 ? 0.9f : 1.2f));
        Paint.FontMetrics metrics = text.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent moves the baseline
        // down and centres the glyphs vertically on cy.
        canvas.drawText(count > 99 ? "99+" : String.valueOf(count), cx, cy - (metrics.ascent + metrics.descent) / 2, text);
        return result;
    }

    public static Bitmap tintBitmap(int color, Context context, Bitmap bitmap) {
        // Draws into a new bitmap of the same size, so the source is not changed.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour with the tint. The result
        // is a one-colour silhouette of the icon.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * [0] is the share of the icon's pixels that are not transparent; [1] is the scale that
     * brings that area down to the area of the launcher's round icon mask (380/576 of the full
     * square), at most 1.
     */
    public static float[] getHsv(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Reads every pixel at once, so memory grows with width times height ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int opaque = 0;
        for (int pixel : pixels) {
            // Pixels with alpha of 40 or less count as transparent, so faint antialiased edges do
            // not widen the measured area.
            if (Color.alpha(pixel) > 40) {
                opaque++;
            }
        }
        // An empty bitmap gives coverage 0 rather than dividing by zero.
        float coverage = pixels.length == 0 ? 0f : (float) opaque / pixels.length;
        // The scale is the square root of the mask share (about 0.66) over the coverage, capped at
        // 1. A full square (coverage 1) gives about 0.81, and coverage 0.9 gives about 0.86.
        // Coverage 0.5 gives about 1.15, capped to 1, so sparse icons are never enlarged. Zero
        // coverage gives 1.
        float scale = coverage <= 0f ? 1f : Math.min(1f, (float) Math.sqrt((380f / 576f) / coverage));
        return new float[]{coverage, scale};
    }

    public static byte[] compressBitmap(Bitmap bitmap) {
        // The buffer is pre-sized to the raw ARGB size. PNG is lossless and ignores the quality
        // argument.
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Rounds to the nearest pixel. For example, 8 dp at density 2.625 is 21 px.
     */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    private static int systemDimension(Resources resources, String name) {
        // getIdentifier returns 0 when the platform has no such dimension, and that case returns 0
        // instead of throwing.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 0 when the platform defines no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        return systemDimension(context.getResources(), "status_bar_height");
    }

    /**
     * This is the platform's defined height. It is returned whether or not a navigation bar is
     * actually shown.
     */
    public static int getNavigationBarHeight(Resources resources) {
        return systemDimension(resources, "navigation_bar_height");
    }

    /**
     * Same as getNavigationBarHeight.
     */
    public static int getNavBarHeight(Resources resources) {
        return getNavigationBarHeight(resources);
    }

    /**
     * Same as getNavigationBarHeight.
     */
    public static int bottomInset(Resources resources) {
        return getNavigationBarHeight(resources);
    }

    public static void getScreenSize(Context context, Point size) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize includes the areas under the system bars, so the result is the whole
        // display.
        manager.getDefaultDisplay().getRealSize(size);
    }

    public static boolean isRtl(Resources resources) {
        // Configuration.getLayoutDirection needs API 17 or later.
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean areAnimationsEnabled(Context context) {
        // Falls back to 1 when the setting is absent. Only an animator duration scale of exactly
        // 0, as set in developer options, counts as disabled.
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }

    /**
     * Whether this app answers the HOME intent by default.
     */
    public static boolean isDefaultLauncher(Context context) {
        // MATCH_DEFAULT_ONLY resolves the HOME intent the way the system does. A match in any
        // package other than this app's gives false.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * The label without leading and trailing white space, non-breaking spaces included.
     */
    public static String sanitizeLabel(CharSequence label) {
        if (label == null) {
            return null;
        }
        return label.toString().replaceAll("^[\\s\\u00A0]+|[\\s\\u00A0]+$", "");
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            // A missing target or a denied permission is logged and swallowed. The caller then
            // gets no result for that request code and no error.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("FeatureFlags2", "Unable to start " + intent, e);
        }
    }

    /**
     * Writes into coord the offset of view's top left corner inside ancestor.
     */
    public static void getOffsetInAncestor(View view, View ancestor, int[] coord) {
        // The offset is reset first, so coord can be reused between calls. It must hold at least
        // two entries.
        coord[0] = 0;
        coord[1] = 0;
        View current = view;
        // Only left and top are summed; scroll and transforms are ignored. If ancestor is not
        // above view, the loop climbs to the root and the result is the offset in the root.
        while (current != null && current != ancestor) {
            coord[0] += current.getLeft();
            coord[1] += current.getTop();
            ViewParent parent = current.getParent();
            // The top view's parent is not a View, so it ends the walk.
            current = parent instanceof View ? (View) parent : null;
        }
    }

    /**
     * Maps coord, a point in descendant, into ancestor's coordinates, following the scale and
     * translation of every view in between; returns the accumulated scale.
     */
    public static float getDescendantCoordRelativeToAncestor(View descendant, View ancestor, int[] coord, boolean includeRootScroll) {
        // Works in floats so the transforms of several levels do not round at each step.
        float[] point = {coord[0], coord[1]};
        float scale = 1.0f;
        View view = descendant;
        while (view != ancestor && view != null) {
            // The descendant's own scroll is skipped unless asked for, because coord is taken as
            // already inside its scrolled content.
            if (view != descendant || includeRootScroll) {
                point[0] -= view.getScrollX();
                point[1] -= view.getScrollY();
            }
            // The matrix applies the view's scale, rotation and translation about its pivot. A
            // child scaled 2 with pivot (0,0) at left 50 maps (10,10) to (70,70) and returns 2.
            Matrix matrix = view.getMatrix();
            matrix.mapPoints(point);
            point[0] += view.getLeft();
            point[1] += view.getTop();
            // Only the horizontal scale is multiplied in. A view with different X and Y scales
            // gives a return value that matches its X axis only.
            scale *= view.getScaleX();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        // The point is rounded back to whole pixels only once, after every level has been applied.
        coord[0] = Math.round(point[0]);
        coord[1] = Math.round(point[1]);
        return scale;
    }
}
