/*
 * Draws a colour swatch as a circle centred in the view. It is either a flat fill of color, a
 * left-to-right gradient from color to color2, or, when more is set, three grey dots in a row
 * instead of the circle. Each setter stores its value and calls invalidate, so onDraw redraws from
 * the current fields. When stroke is set, the outline ring is drawn on top in every mode.
 */
package com.lib.liveeffect.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int color2 = Color.WHITE;
    private boolean gradient;
    private boolean stroke;
    private boolean more;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Black at alpha 0x33 (51 of 255), which gives a faint translucent outline.
        this.strokePaint.setColor(0x33000000);
        // Two density-independent pixels, e.g. 6 px on a density-3 screen.
        this.strokePaint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColor2(int color2) {
        this.color2 = color2;
        invalidate();
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
        invalidate();
    }

    public void setMore(boolean more) {
        this.more = more;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is taken off so the outline stays inside the view: a 100x80 view at
        // density 3 gives 40 − 6 = 34.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f - this.strokePaint.getStrokeWidth();
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        if (this.more) {
            // A set shader overrides the paint colour, and fillPaint is shared with the gradient
            // branch, so the shader is cleared first.
            this.fillPaint.setShader(null);
            this.fillPaint.setColor(Color.GRAY);
            // Dots of a fifth of the radius sit at −r/2, 0 and +r/2 from the centre.
            float dot = radius / 5.0f;
            canvas.drawCircle(cx - radius / 2.0f, cy, dot, this.fillPaint);
            canvas.drawCircle(cx, cy, dot, this.fillPaint);
            canvas.drawCircle(cx + radius / 2.0f, cy, dot, this.fillPaint);
        } else {
            if (this.gradient) {
                // The gradient spans the circle's horizontal diameter, and CLAMP keeps the end
                // colours beyond it. A new LinearGradient is built on every draw.
                this.fillPaint.setShader(new LinearGradient(cx - radius, cy, cx + radius, cy, this.color, this.color2, Shader.TileMode.CLAMP));
            } else {
                this.fillPaint.setShader(null);
                this.fillPaint.setColor(this.color);
            }
            canvas.drawCircle(cx, cy, radius, this.fillPaint);
        }
        if (this.stroke) {
            canvas.drawCircle(cx, cy, radius, this.strokePaint);
        }
    }
}
