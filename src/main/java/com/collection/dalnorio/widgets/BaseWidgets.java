/*
 * Base class for the app-widget providers, with shared helpers for their RemoteViews. It turns
 * drawable names into rounded-corner bitmaps and maps stored palette indexes to colors. On
 * deletion it drops each widget's "widget_name_" entry and then sends the "widget_deleted"
 * broadcast. Subclasses call super.onDeleted before clearing their own preference files.
 */
package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.norsalix.launcher.cool.R;

public class BaseWidgets extends AppWidgetProvider {

    /**
     * getColor indexes this array, which has 20 entries, so a stored index must be in 0 to 19, or
     * be -1.
     */
    public final int[] colorPalette = new int[]{-1, -16777216, -103573, -98481, -6335957, -23294, -2838729, -331052, -15104, -15145338, -8855665, -12997463, -16718081, -14774273, -12163140, -8625922, -3904018, -553037, -1117194, -5657683};

    /**
     * Draws an anti-aliased rounded rectangle, then draws the source over it with SRC_IN, so only
     * pixels inside the rectangle are kept. The paint color matters only for its alpha. Example: a
     * 200x100 bitmap with a 20 px radius gives a 200x100 result with transparent corners. Any
     * exception returns the input unrounded.
     */
    public static Bitmap roundCornerBitmap(int dimensionRes, Context context, Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(dst);
            float radius = context.getResources().getDimensionPixelSize(dimensionRes);
            paint.setAntiAlias(true);
            // Clears the output to fully transparent so the trimmed corners stay see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-16777216);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, dst, paint);
            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static Bitmap getBitmapByName(Context context, String withoutBgName) {
        // getIdentifier returns 0 for an unknown name, and getDrawable then throws. The drawable
        // must also be a BitmapDrawable, or the cast fails.
        int id = context.getResources().getIdentifier(withoutBgName, "drawable", context.getPackageName());
        BitmapDrawable drawable = (BitmapDrawable)context.getResources().getDrawable(id, null);
        return roundCornerBitmap(R.dimen.dp_20, context, drawable.getBitmap());
    }

    public static Drawable getDrawableByName(Context context, String withoutBgName) {
        int id = context.getResources().getIdentifier(withoutBgName, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id, null);
    }

    public final int getColor(int index) {
        // -1 means "no color" and is passed through instead of being used as an index.
        return index != -1 ? this.colorPalette[index] : -1;
    }
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        for (
                int i = 0;
                i < appWidgetIds.length;
                i++) {
            int widgetId = appWidgetIds[i];
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // commit writes synchronously, so the key is gone before the broadcast below is sent.
            prefs.edit().remove("widget_name_" + widgetId).commit();
        }

        Intent intent = new Intent("widget_deleted");
        // Restricting the broadcast to this package keeps it inside the app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
