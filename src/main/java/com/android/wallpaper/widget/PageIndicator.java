package com.android.wallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numPages;
    private float location;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumPages(int numPages) {
        this.numPages = numPages;
        requestLayout();
        invalidate();
    }

    public void setLocation(float location) {
        this.location = location;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.numPages <= 1) {
            return;
        }
        float radius = getHeight() / 4.0f;
        float step = radius * 4.0f;
        float start = (getWidth() - step * (this.numPages - 1)) / 2.0f;
        float centerY = getHeight() / 2.0f;
        for (int i = 0; i < this.numPages; i++) {
            boolean active = Math.round(this.location) == i;
            this.paint.setColor(active ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + step * i, centerY, radius, this.paint);
        }
    }
}
