/*
 * Static helpers that build strings on a caller's StringBuilder or by concatenation, do small
 * layout arithmetic, fill widget update intents, find the Activity behind a context and decode
 * rounded bitmaps. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class PathUtils {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * The builder is changed in place, and the returned string includes whatever the builder held
     * before.
     */
    public static String appendAndBuild(String a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }

    /**
     * Appends the int's decimal digits and then the char. For example, builder "w=" with 5 and ')'
     * gives "w=5)".
     */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendClosing(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendPath(String a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }

    public static String buildString(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /**
     * value goes before middle: prefix "a", middle "b" and value 7 give "a7b". The builder is
     * returned so more can be appended.
     */
    public static StringBuilder buildMessage(String prefix, String middle, long value) {
        return new StringBuilder(prefix).append(value).append(middle);
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String join(String a, String separator, String b) {
        return a + separator + b;
    }

    public static String buildIdName(int index, String prefix) {
        return prefix + index;
    }

    public static String withIndex(int index, String prefix) {
        return prefix + index;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static int toDirectionCode(int direction) {
        return direction;
    }

    /**
     * Half of what is left of a after b, moved by start.
     */
    public static int centerOffset(int a, int b, int divisor, int start) {
        // Integer division truncates, so a 100, b 31, divisor 2 and start 10 give 34 + 10 = 44. A
        // divisor of 0 throws ArithmeticException.
        return (a - b) / divisor + start;
    }

    public static float computeY(int top, int iconHeight, int textHeight, int gap) {
        // Adds the four ints and widens the sum to float, for example 10 + 48 + 20 + 4 = 82.
        return top + iconHeight + textHeight + gap;
    }

    public static void setUpdateAction(String actionPrefix, int widgetId, Intent intent, String key, int value) {
        // Appending the widget id gives each widget its own action string, and the value is put
        // under key.
        intent.setAction(actionPrefix + widgetId);
        intent.putExtra(key, value);
    }

    public static void setUpdateExtras(String actionPrefix, int widgetId, Intent intent, String key, int value) {
        intent.setAction(actionPrefix + widgetId);
        intent.putExtra(key, value);
    }

    public static Activity findActivity(Context context) {
        // Walks through base contexts until it finds an Activity. It returns null for a context
        // that is not a ContextWrapper or a chain with no activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The drawable resource decoded and its corners rounded by the dimension radiusRes of
     * resContext.
     */
    public static Bitmap decodeRoundedBitmap(Context context, int drawableRes, Context resContext, int radiusRes) {
        // decodeResource returns null for a resource it cannot decode as a bitmap, and that null
        // is passed on to roundCorners.
        return BitmapTransforms.roundCorners(radiusRes, resContext, BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }

    public static Bitmap loadRoundedBitmap(Context context, int drawableRes, Context resContext, int radiusRes) {
        // Performs the same decode and rounding as decodeRoundedBitmap.
        return BitmapTransforms.roundCorners(radiusRes, resContext, BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }
}
