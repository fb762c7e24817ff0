/*
 * Holds static helpers that build a message and throw an exception, a few small casts, and a week
 * count chosen by mode. weekOfMonth reads the year, month and day of date through ActivityScopes
 * and offsets from the CalendarSystem. Modes 10 and 11 count weeks within the month; 12 and any
 * other mode count within the year.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.Path;

public final class WeekField {

    public final int mode;

    public WeekField(int mode) {
        this.mode = mode;
    }

    public static LinkOption noFollowLinks() {
        return LinkOption.NOFOLLOW_LINKS;
    }

    public static Path toPath(Object value) {
        return (Path) value;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void throwIllegalArgumentOf(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentFor(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalStateWithRange(String prefix, float start, Object separator, float end) {
        // The message is prefix, start, separator and end, followed by a closing parenthesis.
        String message = new StringBuilder(prefix).append(start).append(separator).append(end).append(")").toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentForLong(String prefix, long value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The caller's builder is appended to before the throw, so its contents change.
     */
    public static void throwIllegalArgumentWithInt(StringBuilder builder, int value) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwJsonSyntax(StringBuilder builder, Object value, Throwable cause) {
        builder.append(value);
        String message = builder.toString();
        throw new JsonSyntaxException(message, cause);
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwJsonIo(Object value, String prefix) {
        // A null value throws NullPointerException from toString before the JsonIOException is
        // built.
        String message = new StringBuilder(prefix).append((Object) value.toString()).toString();
        throw new JsonIOException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * sneakyThrow lets the checked IOException escape without a throws clause; its return type
     * only lets the throw statement compile, since it never returns.
     */
    public static void throwIo(Object value, String prefix) {
        // IOException is thrown without being declared
        throw WeekField.<RuntimeException>sneakyThrow(new IOException(new StringBuilder(prefix).append(value).toString()));
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public Integer weekOfMonth(Long date, Object calendar) {
        int mode = this.mode;
        CalendarSystem calendarSystem = (CalendarSystem) calendar;
        if (mode != 10) {
            if (mode != 11) {
                if (mode != 12) {
                    // Other modes: (dayOfYear - yearStartOffset) / 7 - 1; day 20 with offset 3
                    // gives 17 / 7 = 2, then 1.
                    int value = calendarSystem.dayOfYear(ActivityScopes.year(date), ActivityScopes.month(date), ActivityScopes.dayOfMonth(date));
                    int weekDay = calendarSystem.yearStartOffset(ActivityScopes.year(date));
                    return (value - weekDay) / 7 - 1;
                } else {
                    // Mode 12: days 1 to 7 of the year give 1, and day 8 gives 2.
                    return (calendarSystem.dayOfYear(ActivityScopes.year(date), ActivityScopes.month(date), ActivityScopes.dayOfMonth(date)) - 1) / 7 + 1;
                }
            } else {
                // Mode 11: day 15 with month offset 2 gives 13 / 7 = 1, then 0.
                return (ActivityScopes.dayOfMonth(date) - calendarSystem.monthStartOffset(ActivityScopes.year(date), ActivityScopes.month(date))) / 7 - 1;
            }
        } else {
            // Mode 10: days 1 to 7 give 1, and day 29 gives 5.
            return (ActivityScopes.dayOfMonth(date) - 1) / 7 + 1;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is unchecked at run time,
     * so any Throwable is rethrown as is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
