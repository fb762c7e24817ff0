/*
 * Draws a new bitmap on each call, so the icon shows the date at the moment it is called. All
 * sizes and positions are fractions of the icon side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The calendar app's icon drawn for today: the weekday in red above the day of the month, on a
 * white rounded square of the launcher's icon size.
 */
public final class CalendarIcon {
    public static Bitmap createIcon(Context context) {
        // Uses the platform's app icon size; the corner radius, text sizes and baselines all scale
        // from it.
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The corner radius is 22% of the side; for example, a 48 px icon gets a radius of 10.56
        // px.
        float radius = size * 0.22f;
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        Calendar now = Calendar.getInstance();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.rgb(0xF4, 0x43, 0x36));
        paint.setTextSize(size * 0.18f);
        // The short weekday name is formatted in the default locale.
        String weekday = new SimpleDateFormat("EEE", Locale.getDefault()).format(now.getTime());
        // Text is centred horizontally; the y values are baselines, at 30% of the height here and
        // 82% for the day number.
        canvas.drawText(weekday, size / 2f, size * 0.3f, paint);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The day number is half the icon height tall and bold, in black below the red weekday.
        paint.setTextSize(size * 0.5f);
        canvas.drawText(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), size / 2f, size * 0.82f, paint);
        return bitmap;
    }
}
