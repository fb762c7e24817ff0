package com.norsalix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

/**
 * The floating picture of a dragged item in the DragLayer. Its registration point is the touch
 * point within the bitmap, so the view follows the finger from where it was picked up.
 */
public class DragView extends View {
    public boolean hasDrawn;

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int registrationX;
    private final int registrationY;

    public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY) {
        super(context);
        this.bitmap = bitmap;
        this.registrationX = registrationX;
        this.registrationY = registrationY;
        setLayoutParams(new DragLayer.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
    }

    public int getRegistrationY() {
        return registrationY;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getDragRegionWidth() {
        return bitmap.getWidth();
    }

    void move(float touchX, float touchY) {
        setTranslationX(touchX - registrationX);
        setTranslationY(touchY - registrationY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        hasDrawn = true;
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
    }

    /** Tints the dragged picture with color; 0 removes the tint. */
    public void setColor(int color) {
        paint.setColorFilter(color != 0 ? new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) : null);
        invalidate();
    }
}
