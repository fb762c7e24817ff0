/*
 * Static helpers for a launcher UI. findContrastColor walks a palette's swatches and keeps one
 * that already stands out from a fixed background, ranking candidates with isGrayish and the
 * weight from darkenForHueRange. It then moves that swatch's CIELAB lightness until its contrast
 * against the background passes 4.5. The other methods stand alone: a lookup through a view's
 * direct children, a reflective fetch of the WebView provider's support-library factory, and a
 * desktop-lock dialog whose shown state lives in a caller-owned one-element boolean array.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.norsalix.launcher.cool.R;

import java.util.Collections;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ColorUtils2 {
    public static int fallbackColor = -1;
    public static boolean loggedOnce = false;

    // Picks a swatch color readable on the dark background -13619152, adjusting its lightness if needed
    public static int findContrastColor(ColorPalette palette) {
        // Swatches are visited in list order, and ties in the ranking below keep the earlier
        // swatch, so the order of the list matters.
        List swatches = Collections.unmodifiableList(palette.swatches);
        int len = swatches.size();
        PaletteSwatch swatch = null;
        for (int i = 0; i < len; i++) {
            PaletteSwatch swatch2 = (PaletteSwatch) swatches.get(i);
            int swatchColor = swatch2.color;
            // A translucent background ends the search: WeekField.throwIllegalArgument is called,
            // and 0 is returned if control comes back.
            if (Color.alpha(-13619152) != 255) {
                WeekField.throwIllegalArgument("background can not be translucent");
                return 0;
            }
            // Composite a translucent swatch over the background
            if (Color.alpha(swatchColor) < 255) {
                // Source-over compositing of the swatch onto the background, with alphas scaled to
                // 0–1: out alpha = a + b(1 − a), and each channel = swatch·a + background·b(1 −
                // a), truncated by the int casts. For example, a swatch alpha of 128 (a ≈ 0.502)
                // over an opaque background gives an out alpha of 255.
                float alpha = ((float) Color.alpha(swatchColor)) / 255.0f;
                float alpha2 = ((float) Color.alpha(-13619152)) / 255.0f;
                swatchColor = Color.argb((int) (255.0f * (alpha + (alpha2 * (1.0f - alpha)))), (int) ((((float) Color.red(swatchColor)) * alpha) + (((float) Color.red(-13619152)) * alpha2 * (1.0f - alpha))), (int) ((((float) Color.green(swatchColor)) * alpha) + (((float) Color.green(-13619152)) * alpha2 * (1.0f - alpha))), (int) ((((float) Color.blue(swatchColor)) * alpha) + (((float) Color.blue(-13619152)) * alpha2 * (1.0f - alpha))));
            }
            // Adding 0.05 to both luminances makes the ratio below the WCAG contrast ratio (L1 +
            // 0.05) / (L2 + 0.05), which stays finite even when a luminance is 0.
            double luminance = WidgetUtils.relativeLuminance(swatchColor) + 0.05d;
            double backgroundLuminance = WidgetUtils.relativeLuminance(-13619152) + 0.05d;
            // Only swatches that already stand out from the background are candidates
            if (!(Math.max(luminance, backgroundLuminance) / Math.min(luminance, backgroundLuminance) <= 2.200000047683716d)) {
                // Only swatches whose ratio exceeds 2.2 reach here, and the first one is taken
                // outright. After that, a non-grayish swatch always replaces a grayish best and a
                // grayish one never replaces a non-grayish best. Otherwise the larger
                // darkenForHueRange weight wins, and the earlier swatch keeps a tie.
                if (swatch != null) {
                    float[] hsl = swatch2.getHsl();
                    boolean prevGrayish = isGrayish(swatch.getHsl());
                    boolean grayish = isGrayish(hsl);
                    if ((darkenForHueRange(swatch) >= darkenForHueRange(swatch2) || grayish && !prevGrayish) && (!prevGrayish || grayish)) {
                        continue;
                    }
                }
                swatch = swatch2;
            }
        }

        if (swatch != null) {
            int color = swatch.color;
            // A candidate that already reaches a contrast of 4.5 is returned unchanged; only
            // weaker candidates go through the lightness search.
            if (ColorUtils.calculateContrast(color, -13619152) >= 4.5d) {
                return color;
            }
            double[] dArr = new double[3];
            ColorUtils.colorToLAB(color, dArr);
            // The search direction goes to whichever of white (-1) or black (-16777216) contrasts
            // more with the background. A tie goes to black, so the search starts from L = 0.
            boolean towardWhite = !(ColorUtils.calculateContrast(-1, -13619152) <= ColorUtils.calculateContrast(-16777216, -13619152));
            double low = 0.0d;
            double high;
            // low starts at the extreme lightness on the chosen side and high at the swatch's own
            // lightness dArr[0]. a and b stay fixed, so only lightness moves.
            if (towardWhite) {
                low = 100.0d;
                high = dArr[0];
            } else {
                high = dArr[0];
            }
            double a = dArr[1];
            double b = dArr[2];
            // Binary search on the lightness channel for a contrast above 4.5
            for (int step = 0; step < 15 && !(Math.abs(high - low) <= 1.0E-5d); step++) {
                // Each step halves the interval, moving low toward the swatch's lightness while
                // contrast stays above 4.5. With L = 40 toward white, mid = 70: if it passes, low
                // = 70, otherwise high = 70. Fifteen steps shrink a 60-unit gap to about 0.002.
                double mid = (low + high) / 2.0d;
                if (ColorUtils.calculateContrast(ColorUtils.LABToColor(mid, a, b), -13619152) > 4.5d) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            // Returns low, the last lightness that passed, or the starting extreme if none did.
            return ColorUtils.LABToColor(low, a, b);
        }
        // Fixed fallback when no swatch exceeded the 2.2 ratio, including for an empty palette.
        return -526345;
    }

    /**
     * Ranking weight for findContrastColor: the swatch population, cut to 80% via
     * WallpaperConfigUtils.round when hue is in [43, 45], saturation in [0.9, 1.0] and lightness
     * in [0.55, 0.65], all bounds inclusive. A population of 1000 inside that range passes 800 to
     * round; outside it, 1000 is returned as is.
     */
    public static final int darkenForHueRange(PaletteSwatch paletteSwatch) {
        float[] hsl = paletteSwatch.getHsl();
        int round = paletteSwatch.population;
        float f = hsl[0];
        if (!(43.0f > f) && !(f > 45.0f)) {
            f = hsl[1];
            if (!(0.9f > f) && !(f > 1.0f)) {
                f = hsl[2];
                if (!(0.55f > f) && !(f > 0.65f)) {
                    round = WallpaperConfigUtils.round(((float) round) * 0.8f);
                }
            }
        }
        return round;
    }

    /**
     * True when saturation (HSL index 1) is below 0.25 and lightness (index 2) is at least 0.75.
     * For example, s 0.1 with l 0.8 is grayish, while s 0.1 with l 0.7 is not.
     */
    public static final boolean isGrayish(float[] fArr) {
        return !(fArr[1] >= 0.25f) && !(fArr[2] < 0.75f);
    }

    /**
     * Searches only under a ViewGroup's children: each direct child's findViewById covers that
     * child and its subtree, and the first hit in child order wins. The passed view itself is
     * never matched, so a non-ViewGroup or no hit gives null.
     */
    public static View findViewByIdRecursive(int i, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View findViewById = viewGroup.getChildAt(i2).findViewById(i);
                if (findViewById != null) {
                    return findViewById;
                }
            }
        }
        return null;
    }

    /**
     * Gets the WebView provider's class loader, from the platform call on API 28 and up or from
     * the hidden static WebView.getFactory through reflection before that. It then asks the
     * provider's SupportLibReflectionUtil for createWebViewProviderFactory as an
     * InvocationHandler. Reflection failures while fetching the factory are logged and give null;
     * failures in the final lookup and call go to the caller.
     */
    public static InvocationHandler createProviderInvocationHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                factory = declaredMethod.invoke(null, new Object[0]);
            } catch (NoSuchMethodException e) {
                ErrorLogger.logError(e);
                return null;
            } catch (InvocationTargetException e2) {
                ErrorLogger.logError(e2);
                return null;
            } catch (IllegalAccessException e3) {
                ErrorLogger.logError(e3);
                return null;
            }
            classLoader = factory.getClass().getClassLoader();
        }
        // initialize=false loads the class from the provider's loader without running its static
        // initializer before the no-argument static call.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * zArr is a one-element shared flag. The dialog is shown only while zArr[0] is false, and the
     * flag is then set true, so later calls build a dialog but do not show it. The dismiss
     * listener also receives the array.
     */
    public static void showDesktopLockDialog(Context context, boolean[] zArr) {
        ViewGroup viewGroup = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_desktop_lock, null);
        ImageView imageView = viewGroup.findViewById(R.id.padlock);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, ThemeUtils.resolveDialogTheme(context));
        builder.setTitle(R.string.pref_desktop_lock_dialog_title).setView(viewGroup).setNegativeButton(R.string.cancel, new DismissClickListener(9)).setOnDismissListener(new DismissListener(zArr, 3));
        Drawable background = builder.getBackground();
        // The corner size is set on the builder's background before create(), so the built dialog
        // carries the rounded shape; other drawable types are left as they are.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(context.getResources().getDimension(R.dimen.theme_card_round_corner));
        }
        AlertDialog alertDialogHolder = builder.create();
        // The long-click handler needs the built dialog, so create() must come before this line.
        imageView.setOnLongClickListener(new PadlockLongClickListener(context, alertDialogHolder));
        if (!zArr[0]) {
            alertDialogHolder.show();
            zArr[0] = true;
        }
        // UiActionRunnable with the dialog runs 5000 ms later on the view's handler, whether or
        // not this call showed the dialog.
        viewGroup.postDelayed(new UiActionRunnable(alertDialogHolder, 26), 5000);
    }
}
