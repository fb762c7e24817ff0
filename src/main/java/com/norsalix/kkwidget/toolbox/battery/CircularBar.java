/*
 * Draws a progress gauge: in mode 0 a 270-degree ring with an optional centered percentage label,
 * and in mode 1 a filled pie wedge starting at the top. The three-argument constructor reads
 * colors, sizes, maximum, text visibility and mode once from styled attributes, and the other two
 * constructors delegate to it. setProgress clamps the value and requests a redraw. onDraw derives
 * both the label and the arc sweep from progress and maxProgress.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.norsalix.launcher.cool.R;

import unnamed.StyleableAttrs;

public class CircularBar extends View {
    private Paint paint;
    private int warningColor;
    private int progressColor;
    private int maxProgress;
    private int progress;
    private float textSize;
    private int textColor;
    private float strokeWidth;
    private boolean showText;
    private int mode;
    private int fillColor;
    private int barColor;

    public CircularBar(Context paramContext) {
        this(paramContext, null);
    }

    public CircularBar(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public CircularBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.paint = new Paint();
        // Values are read by index from this array, and the second argument is used when an
        // attribute is absent; the array is recycled once all are read.
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableAttrs.CIRCULAR_BAR);
        this.barColor = localTypedArray.getColor(0, -1);
        this.warningColor = localTypedArray.getColor(2, -65536);
        this.progressColor = localTypedArray.getColor(3, -1);
        // The unfilled track color of the mode 0 ring comes from a color resource, not from an
        // attribute.
        this.fillColor = getResources().getColor(R.color.fill_color);
        this.textColor = localTypedArray.getColor(6, -16711936);
        this.textSize = localTypedArray.getDimension(8, 15.0F);
        this.strokeWidth = localTypedArray.getDimension(4, 15.0F);
        // Must be above 0, because onDraw divides by it.
        this.maxProgress = localTypedArray.getInteger(1, 100);
        this.showText = localTypedArray.getBoolean(7, true);
        this.mode = localTypedArray.getInt(5, 0);
        localTypedArray.recycle();
    }

    /**
     * Negative values throw, and values above maxProgress are clamped, e.g. 130 with a maximum of
     * 100 stores 100. postInvalidate queues a redraw and, unlike invalidate, may be called off the
     * UI thread.
     */
    public final synchronized void setProgress(int paramInt) {
        if (paramInt < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (paramInt > this.maxProgress) {
            paramInt = this.maxProgress;
        }
        if (paramInt <= this.maxProgress) {
            this.progress = paramInt;
            postInvalidate();
        }
    }

    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The radius comes from the width only, pulled in by half the stroke so the ring stays
        // inside the view: width 200 and stroke 15 give center 100 and radius (int) 92.5 = 92.
        int radius = (int) (centerX - this.strokeWidth / 2.0F);
        this.paint.setColor(this.warningColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setAntiAlias(true);
        // The label is drawn with stroke width 0; the progress stroke width is restored after the
        // text.
        this.paint.setStrokeWidth(0.0F);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The float division keeps the fraction: progress 45 of 90 gives 50, drawn as "50%"
        // centered horizontally with its baseline half a text size below the center.
        int percent = (int) ((float) this.progress / this.maxProgress * 100.0F);
        float textWidth = this.paint.measureText(percent + "%");
        // No label is drawn at 0%, when showText is false, or outside mode 0.
        if ((this.showText) && (percent != 0) && (this.mode == 0)) {
            paramCanvas.drawText(percent + "%", centerX - textWidth / 2.0F, centerY + this.textSize / 2.0F, this.paint);
        }
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.progressColor);
        RectF localRectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Modes other than 0 and 1 draw no arc.
        switch (this.mode) {
            case 0:
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(this.fillColor);
                // The track sweeps 270 degrees clockwise from 135, where 0 is the 3 o'clock
                // position, leaving the gap at the bottom. The progress arc on top uses integer
                // math: 50 of 100 sweeps 50*270/100 = 135 degrees.
                paramCanvas.drawArc(localRectF, 135.0F, 270.0F, false, this.paint);
                this.paint.setColor(this.progressColor);
                paramCanvas.drawArc(localRectF, 135.0F, this.progress * 270 / this.maxProgress, false, this.paint);
                break;
            case 1:
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (this.progress != 0) {
                    // With useCenter true the arc becomes a wedge starting at 12 o'clock: 25 of
                    // 100 sweeps 90 degrees.
                    paramCanvas.drawArc(localRectF, -90.0F, this.progress * 360 / this.maxProgress, true, this.paint);
                }
        }
    }

    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }
}
