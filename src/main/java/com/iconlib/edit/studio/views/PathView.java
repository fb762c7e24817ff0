/*
 * Shows one Path scaled to fit, with its aspect kept, centred in the largest square at the padded
 * top-left; setPath swaps the shape and redraws.
 */
package com.iconlib.edit.studio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path drawPath = new Path();
    private Path path;

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(0xFF9E9E9E);
    }

    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.path == null) {
            return;
        }
        RectF bounds = new RectF();
        this.path.computeBounds(bounds, true);
        // A path with no width or height, such as a straight line, cannot be scaled, so nothing is
        // drawn.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        Matrix matrix = new Matrix();
        // Example: a 200x100 view without padding gives size 100; bounds 10 wide and 20 tall scale
        // by 5 to 50x100, placed at x 25..75.
        matrix.setRectToRect(bounds, new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size), Matrix.ScaleToFit.CENTER);
        this.path.transform(matrix, this.drawPath);
        canvas.drawPath(this.drawPath, this.paint);
    }
}
