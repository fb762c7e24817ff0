/*
 * Text view that draws its text a second time, centered horizontally, with a fake-bold paint that
 * copies the view's default text color and size. After the normal draw it also draws its
 * background stretched to the full view bounds.
 */
package com.norsalix.launcher.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class HeaderTextView extends TextView {
    public Paint textPaint;

    public HeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The paint exists only after inflation finishes, so onDraw needs the view to come from an
        // inflated layout.
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable background = getBackground();
        // The bounds are reset on each draw, so the background always matches the current size.
        background.setBounds(new Rect(0, 0, getWidth(), getHeight()));
        background.draw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = getText().toString();
        textPaint.setColor(getTextColors().getDefaultColor());
        textPaint.setTextSize(getTextSize());
        // Example: width 300 and measured text 100 give x = 100; y is the baseline, so the glyphs
        // sit above the vertical center.
        int x = (getWidth() - ((int) textPaint.measureText(text))) / 2;
        int y = getHeight() / 2;
        super.onDraw(canvas);
        canvas.drawText(text, x, y, textPaint);
    }
}
