/*
 * Draws a preview tile: a rounded rectangle filled with the wallpaper background color, with a
 * fixed-size icon centered on it. The icon size, corner radius, color and icon bitmap are read
 * from resources once, in the constructor. The two rects are rebuilt from the bounds in
 * setBounds(Rect) and again at each draw with a positive width.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.norsalix.launcher.cool.R;

public final class ThemePreviewDrawable extends BitmapDrawable {

    public final Paint paint;
    public final RectF boundsRect;
    public final Rect iconRect;

    public float cornerRadius;
    public final int iconSize;

    public Bitmap icon;

    public ThemePreviewDrawable(Context context) {
        super();
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        boundsRect = new RectF();
        iconRect = new Rect();

        Resources res = context.getResources();
        iconSize = (int) res.getDimension(R.dimen.preview_icon_size);
        cornerRadius = res.getDimension(R.dimen.preview_corner);
        // The cast needs the resource to be a bitmap drawable; a vector or other drawable type
        // would throw ClassCastException.
        icon = ((BitmapDrawable) res.getDrawable(R.drawable.theme_preview_ic)).getBitmap();

        paint.setAntiAlias(true);
        paint.setColor(res.getColor(R.color.wallpaper_bg_color));
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        Rect bounds = getBounds();
        // Bounds set through setBounds(int, int, int, int) do not pass through the override below.
        // In that case the rects are computed here from the current bounds on every draw.
        if (bounds.width() > 0) {
            // The icon is centered in the bounds' own size: a width of 200 and an icon of 48 give
            // x = 76, so the icon spans 76 to 124.
            int x = (bounds.width() - iconSize) / 2;
            int y = (bounds.height() - iconSize) / 2;
            iconRect.set(x, y, x + iconSize, y + iconSize);
            boundsRect.set(bounds);
        }

        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, paint);

        // Draw icon
        if (icon != null) {
            // Restoring the color keeps the background color for the next drawRoundRect.
            int colorBackup = paint.getColor();
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(icon, null, iconRect, paint);
            paint.setColor(colorBackup);
        }
    }

    @Override
    public final void setBounds(Rect bounds) {
        super.setBounds(bounds);
        boundsRect.set(bounds);
        int x = (bounds.width() - iconSize) / 2;
        int y = (bounds.height() - iconSize) / 2;
        iconRect.set(x, y, x + iconSize, y + iconSize);
    }
}
