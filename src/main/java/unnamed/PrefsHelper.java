/*
 * Holds unrelated roles in one type, chosen by the constructor. The context constructor makes the
 * per-application preferences helper (kind 0). The (int, boolean) constructor sets only kind and
 * leaves the rest for the caller to fill. The pixel constructor (kind 8) runs the palette
 * quantizer at once and keeps the swatches in colors. Fields are typed Object and cast where used,
 * so each method works only on an instance built for its role: file methods need context to be a
 * Context, and computePixelRect needs sourceRect and scale as float[] and pixelRect as int[].
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Serves three uses.
 * <p>
 * Named preference files: each call names the file and the key. getPrefsName is the app's
 * default preferences; getName is the launcher's own "com.norsalix.launcher.prefs" file.
 * <p>
 * A cover crop of a texture onto an output (kind 7): sourceRect is the visible part of the
 * texture in texture pixels (x, y, width, height), scale the texture-to-output scale per axis,
 * texCoords the visible part in 0..1, and pixelRect, from computePixelRect, the visible part in
 * scaled pixels.
 * <p>
 * The colour quantizer of a palette: the pixels reduced to at most maxColors swatches in colors.
 */
public final class PrefsHelper {
    /**
     * The cached helper, replaced whenever a call arrives with a different application context.
     */
    private static PrefsHelper sInstance;

    public Object context;
    public Object handler;
    public Object pendingWrites;

    public final int kind;
    public Object pixelRect;
    public Object savedScale;
    public Object scale;
    public Object sourceRect;
    public Object texCoords;

    public Object colors;

    public PrefsHelper(Context context) {
        this.kind = 0;
        this.context = context;
        this.pendingWrites = new HashMap();
        this.handler = new PrefsHandler(Looper.getMainLooper());
    }

    /**
     * Leaves context, handler and the crop arrays null. The caller must assign sourceRect, scale
     * and pixelRect before computePixelRect is called.
     */
    public PrefsHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The helper of the application that context belongs to. */
    public static synchronized PrefsHelper getInstance(Context context) {
        // Compared by identity with the application context, so calls from one application share
        // one instance, and a different application context object replaces it.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new PrefsHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper from(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper getPrefs(Context context) {
        return getInstance(context);
    }

    /**
     * The name Android uses for the default shared preferences file: the package name followed by
     * _preferences.
     */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPrefName(Context context) {
        return getPrefsName(context);
    }

    public static String getDefaultPrefsName(Context context) {
        return getPrefsName(context);
    }

    /**
     * The context is ignored, so every context gets the same fixed file name.
     */
    public static String getName(Context context) {
        return "com.norsalix.launcher.prefs";
    }

    private SharedPreferences file(String name) {
        // Each call looks the file up again by name in private mode. The put methods below save
        // with apply, which writes in the background.
        return ((Context) context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit(String name) {
        return file(name).edit();
    }

    public String getString(String name, String key, String defaultValue) {
        return file(name).getString(key, defaultValue);
    }

    /**
     * The icon shape stored under "internal_icon_shape"; "none" when no shape was chosen.
     */
    public String getString(String name) {
        return getString(name, "internal_icon_shape", "none");
    }

    public boolean getBoolean(String name, String key, boolean defaultValue) {
        return file(name).getBoolean(key, defaultValue);
    }

    public void putString(String name, String key, String value) {
        file(name).edit().putString(key, value).apply();
    }

    public void putBoolean(String name, String key, boolean value) {
        file(name).edit().putBoolean(key, value).apply();
    }

    /**
     * Unlike the other setters, this one takes the value as its first argument.
     */
    public void putInt(int value, String name, String key) {
        file(name).edit().putInt(key, value).apply();
    }

    /**
     * Lists the package's main activities in the launcher category, which are the entries a
     * launcher shows as icons. The list is empty when the package has none.
     */
    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public static List<ResolveInfo> queryActivities(Context context, String packageName) {
        return findActivitiesForPackage(context, packageName);
    }

    /**
     * Scales x and width by the first scale entry and y and height by the second, rounding each to
     * the nearest integer. Source {10, 20, 100, 50} with scales {2, 1.5} gives {20, 30, 200, 75}.
     * The result is written into pixelRect, and that same array is returned.
     */
    public int[] computePixelRect() {
        float[] source = (float[]) sourceRect;
        float[] scales = (float[]) this.scale;
        int[] rect = (int[]) pixelRect;
        rect[0] = Math.round(source[0] * scales[0]);
        rect[1] = Math.round(source[1] * scales[1]);
        rect[2] = Math.round(source[2] * scales[0]);
        rect[3] = Math.round(source[3] * scales[1]);
        return rect;
    }

    /**
     * Only whether filters is null matters here: a non-null array turns on the built-in allowed
     * check.
     */
    public PrefsHelper(int[] pixels, int maxColors, SwatchFilter[] filters) {
        this.kind = 8;
        this.colors = quantize(pixels, maxColors, filters != null);
    }

    private static int quantized(int color) {
        // Keeps the top 5 bits of each channel and packs them as red<<10 | green<<5 | blue into a
        // 15-bit index. For example, red 200 becomes 25.
        return ((Color.red(color) >> 3) << 10) | ((Color.green(color) >> 3) << 5) | (Color.blue(color) >> 3);
    }

    private static int expanded(int quantized) {
        int r = (quantized >> 10) & 31;
        int g = (quantized >> 5) & 31;
        int b = quantized & 31;
        // Widens 5 bits back to 8 by copying the top bits into the low bits, so 31 maps to 255 and
        // 0 to 0. For example, 25 becomes 200 | 6 = 206.
        return Color.rgb((r << 3) | (r >> 2), (g << 3) | (g >> 2), (b << 3) | (b >> 2));
    }

    /**
     * The default swatch filter: no near-black, no near-white, and not the band of skin tones.
     */
    private static boolean allowed(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // Lightness must lie strictly between 0.05 and 0.95. Hues from 10 to 37 degrees are
        // dropped only when saturation is at most 0.82, so strongly saturated oranges pass.
        return hsl[2] < 0.95f && hsl[2] > 0.05f && !(hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f);
    }

    /**
     * Median cut over colours reduced to 5 bits per channel: the box with the largest volume is
     * split at the median of its widest channel until there are maxColors boxes; each box gives
     * the population-weighted mean colour.
     */
    private static ArrayList quantize(int[] pixels, int maxColors, boolean filtered) {
        // One pixel counter per 15-bit colour, 32768 entries in all.
        final int[] histogram = new int[1 << 15];
        for (int pixel : pixels) {
            histogram[quantized(pixel)]++;
        }
        int distinct = 0;
        for (int color = 0; color < histogram.length; color++) {
            // Rejected colours are zeroed before they are counted, so they join no box and no
            // swatch.
            if (histogram[color] > 0 && filtered && !allowed(expanded(color))) {
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                distinct++;
            }
        }
        // Starts in ascending quantized order. It is later reordered in place within each box's
        // index range.
        final int[] colors = new int[distinct];
        int index = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[index++] = color;
            }
        }
        ArrayList swatches = new ArrayList();
        // With few enough distinct colours, each becomes its own swatch weighted by its pixel
        // count, and no splitting happens. No pixels give an empty list.
        if (distinct <= maxColors) {
            for (int color : colors) {
                swatches.add(new PaletteSwatch(expanded(color), histogram[color]));
            }
            return swatches;
        }
        // Boxes are inclusive index ranges into colors. The comparator puts the box with the
        // largest colour volume at the head.
        PriorityQueue<int[]> boxes = new PriorityQueue<>(maxColors, (a, b) -> volume(colors, b) - volume(colors, a));
        boxes.offer(new int[]{0, distinct - 1});
        while (boxes.size() < maxColors) {
            int[] box = boxes.poll();
            // A box of one colour cannot be split, so it is put back and all splitting stops.
            // Fewer than maxColors swatches can then result.
            if (box == null || box[1] - box[0] < 1) {
                if (box != null) {
                    boxes.offer(box);
                }
                break;
            }
            int shift = widestChannelShift(colors, box);
            Integer[] sorted = new Integer[box[1] - box[0] + 1];
            for (int i = 0; i < sorted.length; i++) {
                sorted[i] = colors[box[0] + i];
            }
            // Sorts by the chosen 5-bit channel and copies the run back, so the box's range is
            // ordered along that channel.
            Arrays.sort(sorted, (a, b) -> ((a >> shift) & 31) - ((b >> shift) & 31));
            int total = 0;
            for (int i = 0; i < sorted.length; i++) {
                colors[box[0] + i] = sorted[i];
                total += histogram[sorted[i]];
            }
            int split = box[0];
            int running = 0;
            // Splits at the first index where the running pixel count reaches half the box total,
            // never past box[1]-1, so both halves keep at least one colour. Counts 1, 1, 8 give a
            // total of 10 and a half of 5. The running sums 1 and 2 stay below it, the loop ends
            // at index 1, and the box splits into {0..1} and {2}.
            for (int i = box[0]; i < box[1]; i++) {
                running += histogram[colors[i]];
                split = i;
                if (running >= total / 2) {
                    break;
                }
            }
            boxes.offer(new int[]{box[0], split});
            boxes.offer(new int[]{split + 1, box[1]});
        }
        // Each box gives the population-weighted mean of its expanded colours, summed in longs so
        // large pixel counts cannot overflow. Boxes come out in queue iteration order, not sorted
        // by size.
        for (int[] box : boxes) {
            long red = 0;
            long green = 0;
            long blue = 0;
            int population = 0;
            for (int i = box[0]; i <= box[1]; i++) {
                int count = histogram[colors[i]];
                int rgb = expanded(colors[i]);
                red += (long) Color.red(rgb) * count;
                green += (long) Color.green(rgb) * count;
                blue += (long) Color.blue(rgb) * count;
                population += count;
            }
            if (population > 0) {
                swatches.add(new PaletteSwatch(Color.rgb((int) (red / population), (int) (green / population), (int) (blue / population)), population));
            }
        }
        return swatches;
    }

    private static int volume(int[] colors, int[] box) {
        int[] min = {31, 31, 31};
        int[] max = {0, 0, 0};
        for (int i = box[0]; i <= box[1]; i++) {
            int[] channels = {(colors[i] >> 10) & 31, (colors[i] >> 5) & 31, colors[i] & 31};
            for (int c = 0; c < 3; c++) {
                min[c] = Math.min(min[c], channels[c]);
                max[c] = Math.max(max[c], channels[c]);
            }
        }
        // Counts the 5-bit cells spanned on each axis, inclusive. A single colour has volume 1,
        // and the whole cube has 32*32*32 = 32768.
        return (max[0] - min[0] + 1) * (max[1] - min[1] + 1) * (max[2] - min[2] + 1);
    }

    private static int widestChannelShift(int[] colors, int[] box) {
        int[] min = {31, 31, 31};
        int[] max = {0, 0, 0};
        for (int i = box[0]; i <= box[1]; i++) {
            int[] channels = {(colors[i] >> 10) & 31, (colors[i] >> 5) & 31, colors[i] & 31};
            for (int c = 0; c < 3; c++) {
                min[c] = Math.min(min[c], channels[c]);
                max[c] = Math.max(max[c], channels[c]);
            }
        }
        int red = max[0] - min[0];
        int green = max[1] - min[1];
        int blue = max[2] - min[2];
        // Returns the bit shift of the channel with the largest range: 10 for red, 5 for green, 0
        // for blue. Ties prefer red, then green.
        if (red >= green && red >= blue) {
            return 10;
        }
        return green >= blue ? 5 : 0;
    }

    public final HashMap prefsCache = new HashMap();

    public void putLong(String name, String key, long value) {
        file(name).edit().putLong(key, value).apply();
    }
}
