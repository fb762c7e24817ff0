/*
 * Static helpers that join strings, split leftover space, scale float differences, write
 * preferences and fill widget RemoteViews. Most of them are single expressions; the widget helpers
 * act on the RemoteViews or Intent that is passed in.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Iterator;

public final class StringUtils {
    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * The int goes last: concat(3, "x") gives "x3".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(String prefix, String value) {
        return prefix + value;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String joinPath(String base, String path) {
        return base + path;
    }

    public static String appendPath(String base, String path) {
        return base + path;
    }

    public static StringBuilder concatPath(String base, String path) {
        return new StringBuilder(base).append(path);
    }

    /**
     * Returns all of the builder's text, including what it held before.
     */
    public static String appendField(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }

    /**
     * For example, buildFileName(2, "img_", ".png") gives "img_2.png".
     */
    public static String buildFileName(int index, String prefix, String extension) {
        return prefix + index + extension;
    }

    /**
     * No width is kept; pad is simply put in front, so padLeft(7, "0") gives "07" and padLeft(12,
     * "0") gives "012".
     */
    public static String padLeft(int value, String pad) {
        return pad + value;
    }

    public static String formatLevel(int level, String prefix, String suffix) {
        return prefix + level + suffix;
    }

    /**
     * What is left of total after count times size, shared out in parts.
     */
    public static int computeSpacing(int size, int count, int total, int parts) {
        // Integer division drops the remainder: size 50, count 3, total 200 and parts 4 give (200
        // - 150) / 4 = 12. If the items exceed total the result is negative, and parts 0 throws
        // ArithmeticException.
        return (total - size * count) / parts;
    }

    /**
     * Same arithmetic as computeSpacing, for example size 50, count 3, total 200 and parts 4 give
     * 12.
     */
    public static int calcSpanCount(int size, int count, int total, int parts) {
        return (total - size * count) / parts;
    }

    public static int calcPreviewSize(int size, int count, int total, int parts) {
        return (total - size * count) / parts;
    }

    public static int computeSize(int size, int count, int total, int parts) {
        return (total - size * count) / parts;
    }

    /**
     * Linear interpolation from start towards end by fraction, plus offset.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        // Returns offset plus the fraction of end minus start: end 10, start 4, fraction 0.5 and
        // offset 4 give 3 + 4 = 7.
        return (end - start) * fraction + offset;
    }

    public static float lerp(float end, float start, float fraction, float offset) {
        // Same formula as interpolate.
        return (end - start) * fraction + offset;
    }

    public static float scaleDifferenceAndAdd(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static RuntimeException castFailure(Iterator iterator) {
        // Consumes one element and returns an exception naming it, without throwing it; an empty
        // iterator throws NoSuchElementException here instead.
        return new ClassCastException(String.valueOf(iterator.next()));
    }

    public static RuntimeException unexpectedElement(Iterator iterator) {
        return new ClassCastException(String.valueOf(iterator.next()));
    }

    /**
     * Items of a folder are grouped by folder; items outside folders have no folder.
     */
    public static boolean isGroupedFolder(FolderInfo folderInfo) {
        return folderInfo != null;
    }

    public static float getCornerSize(ImageHolder holder, int dimenRes) {
        // The dimension comes back in pixels, already scaled for the display.
        return holder.itemView.getContext().getResources().getDimension(dimenRes);
    }

    public static SharedPreferences getWidgetPrefs(Context context, int widgetId, int mode, String prefix) {
        // One preference file per widget, named prefix plus id; for example, prefix "w_" and id 12
        // open "w_12".
        return context.getSharedPreferences(prefix + widgetId, mode);
    }

    public static void putIntPreference(Context context, int value, String key) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setActionWithExtra(String actionPrefix, int widgetId, Intent intent, String key, int value) {
        // Putting the widget id in the action keeps intents for different widgets distinct,
        // because PendingIntent matching compares actions but not extras.
        intent.setAction(actionPrefix + widgetId);
        intent.putExtra(key, value);
    }

    /**
     * Sets the pending intent on the view and returns a new intent for the given action.
     */
    public static Intent setClickIntent(RemoteViews views, int viewId, PendingIntent pendingIntent, String action) {
        views.setOnClickPendingIntent(viewId, pendingIntent);
        // The click is set on the views before a new, empty intent with the action is returned.
        return new Intent(action);
    }

    /**
     * Writes into viewId the day of month of the week slot (1 is Sunday) of the week holding
     * today, where today is day date and weekday weekDay (Calendar.SUNDAY is 1).
     */
    public static void setWeekDate(int date, int slot, int weekDay, RemoteViews views, int viewId) {
        // Example: today is the 10th, a Wednesday (weekDay 4); slot 1 moves back 3 days and shows
        // 7, and slot 7 moves forward 3 days and shows 13.
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the current month and year stay, and add carries across month
        // ends, so a slot can show a day of the next or previous month.
        calendar.set(Calendar.DAY_OF_MONTH, date);
        calendar.add(Calendar.DAY_OF_MONTH, slot - weekDay);
        views.setTextViewText(viewId, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public static void setBackground(CalendarView view, int drawableRes) {
        Drawable drawable = view.getContext().getResources().getDrawable(drawableRes, null);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is used directly, with no new bitmap drawn.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Other drawables are drawn into a new bitmap of their intrinsic size, at least 1x1,
            // because drawables with no intrinsic size report -1.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the canvas, because a drawable with empty bounds draws nothing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        view.setBgItem(bitmap);
    }
}
