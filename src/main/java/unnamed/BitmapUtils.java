/*
 * Static helpers for bitmaps and the app: the screen size for wallpapers, toasts, a feedback mail,
 * parsing a JSON feedback list, integer limits from resources, memory figures, and
 * drawable-to-bitmap, square and disc conversions. The screen fields are first set in the static
 * initializer from the system display metrics. setupActivity can later replace them with the real
 * display size. setScreenSize always stores the size in portrait order. Several methods only pass
 * their work on to FeatureFlags, PathUtils, ArrayHelper or BitmapTransforms.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bitmap helpers, toasts, memory figures and the screen size used for wallpapers.
 */
public final class BitmapUtils {
    /**
     * Always the shorter side of the display, whatever the orientation; screenHeight is the longer
     * side.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int maxWidth;
    public static int maxHeight;
    /**
     * The product is computed in long, so it cannot overflow int. Example: 1080x2400 gives
     * 2,592,000.
     */
    public static long maxPixels;

    static {
        // This runs when the class loads, so the fields hold a size before any activity calls
        // setupActivity. Math.max keeps both sides at least 1.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        setScreenSize(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels));
    }

    private static void setScreenSize(int width, int height) {
        // Example: a landscape size of 2400x1080 is stored as screenWidth 1080 and screenHeight
        // 2400.
        screenWidth = Math.min(width, height);
        screenHeight = Math.max(width, height);
        maxWidth = screenWidth;
        maxHeight = screenHeight;
        maxPixels = (long) maxWidth * maxHeight;
    }

    /**
     * Takes the real size of the activity's display as the wallpaper size, portrait.
     */
    public static void setupActivity(Activity activity) {
        Point size = new Point();
        // getRealSize counts the area under the system bars too, so the full display size is used.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        // A zero size is ignored, and the earlier values stay.
        if (size.x > 0 && size.y > 0) {
            setScreenSize(size.x, size.y);
        }
    }

    /**
     * The two overloads take their arguments in different orders: this one has the text resource
     * second, the other has the duration second and the text third.
     */
    public static Toast makeToast(Context context, int textRes, int duration) {
        return Toast.makeText(context, textRes, duration);
    }

    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Opens a mail to the feedback address.
     */
    public static void openFeedback(Activity activity) {
        // The address is read from BitmapStore.feedbackEmail each time this method runs.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + BitmapStore.feedbackEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        FeatureFlags.startActivitySafely(activity, intent);
    }

    /**
     * The feedback messages of a JSON answer: an array of objects with the message under "text"
     * (or "content") and its time in milliseconds under "time".
     */
    public static ArrayList<FeedbackMessage> parseFeedbackList(String json) {
        ArrayList<FeedbackMessage> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for entries that are not objects, and those are
                // skipped. Example: ["x", {"text":"hi"}] gives one message.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                FeedbackMessage message = new FeedbackMessage();
                // "text" is used when present. "content" is used only when "text" is missing, and
                // "" when both are missing.
                message.text = item.optString("text", item.optString("content", ""));
                // A message without "time" gets timestamp 0.
                message.timestamp = item.optLong("time", 0L);
                list.add(message);
            }
        } catch (JSONException e) {
            // On any JSONException the list is emptied, so the caller gets an empty list, never a
            // partial one or null.
            list.clear();
        }
        return list;
    }

    public static int getMaxIconBackCount(Context context) {
        return context.getResources().getInteger(R.integer.icon_back_max_count);
    }

    public static int getMaxIconDecoratorCount(Context context) {
        return context.getResources().getInteger(R.integer.icon_dec_max_count);
    }

    public static int getMaxColorCount(Context context) {
        return context.getResources().getInteger(R.integer.icon_color_max_count);
    }

    public static int getPresetCount(Context context) {
        return context.getResources().getInteger(R.integer.color_preset_count);
    }

    /**
     * availMem is in bytes, as the system reports it at this call.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * Total memory in bytes from /proc/meminfo; 0 when it cannot be read.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // Only the first line is read; in /proc/meminfo that is the MemTotal line, given in
            // kB.
            String line = reader.readLine();
            if (line != null) {
                // Removing every non-digit drops the label and the unit. Example: "MemTotal:
                // 3867528 kB" gives 3867528, which times 1024 is 3,960,348,672 bytes.
                String digits = line.replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    return Long.parseLong(digits) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException ignored) {
        }
        return 0L;
    }

    /**
     * The drawable drawn into a bitmap. defaults bit 1 takes the intrinsic width, bit 2 the
     * intrinsic height (bit 4, the bitmap config, is always ARGB_8888). A bitmap drawable of the
     * asked size gives its own bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, int defaults) {
        // Example: toBitmap passes 7, so both bits are set and the drawable's intrinsic size
        // replaces the 0x0 arguments.
        if ((defaults & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((defaults & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        // When the sizes match, the drawable's own bitmap is returned, not a copy. Changes to it
        // also show in the drawable.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return bitmap;
            }
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without an intrinsic
        // size. The clamp then gives a 1-pixel side instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved and put back, so the drawable keeps drawing where it did before.
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, 0, 0, 7);
    }

    public static Bitmap createIconBitmap(float scale, Context context, Drawable drawable) {
        return FeatureFlags.drawableToBitmap(scale, context, drawable);
    }

    /**
     * The drawable resource with its corners rounded by the dimension radiusRes.
     */
    public static Bitmap getBitmap(Context context, int drawableRes, int radiusRes) {
        return PathUtils.decodeRoundedBitmap(context, drawableRes, context, radiusRes);
    }

    public static Bitmap roundCorners(int radiusRes, Context context, Bitmap bitmap) {
        return BitmapTransforms.roundCorners(radiusRes, context, bitmap);
    }

    public static Bitmap blurBitmap(Bitmap source, boolean canReuse) {
        return ArrayHelper.fastBlur(source, 20, canReuse);
    }

    /**
     * The bitmap scaled to a size x size square.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        // Both sides get the same size, so the aspect ratio is not kept. Example: 200x100 with
        // size 64 gives 64x64.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, size), Math.max(1, size), true);
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap makeDisc(Bitmap bitmap) {
        // Example: 300x200 gives size 200. The shader then moves the source by -50 on x and 0 on
        // y, so the circle shows the horizontal centre.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
