/*
 * A text view that draws the current progress value plus a percent sign over its normal text.
 * setProgress stores the value and invalidates, so onDraw repaints it; setSize only changes the
 * size used on the next draw.
 */
package com.norsalix.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.MathUtils;

public class ClearProgressTextView extends TextView {
    public final TextPaint paint = new TextPaint();
    public int progress;
    /**
     * Starts as the text size read during field initialisation. setSize overrides it without
     * triggering a redraw.
     */
    public int textSize = ((int) getTextSize());

    public ClearProgressTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        TextPaint textPaint = this.paint;
        textPaint.setColor(-1);
        textPaint.setTextSize((float) this.textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        // The label is centred horizontally using its measured width. The baseline sits half the
        // text size below 1.5 times the vertical centre; for example, height 100 and size 20 give
        // 10 + 75 = 85.
        canvas.drawText(MathUtils.concat(new StringBuilder(), this.progress, "%"), (float) (centerX - (((int) textPaint.measureText(new StringBuilder(String.valueOf(this.progress)).append("%").toString())) / 2)), (((float) this.textSize) * 0.5f) + (((float) centerY) * 1.5f), textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSize(int size) {
        this.textSize = size;
    }
}
