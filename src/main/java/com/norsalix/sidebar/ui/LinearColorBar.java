/*
 * Draws a horizontal bar of up to three colored segments, topped by a curved funnel shape that
 * joins the view's full width to one span of the bar. onSizeChanged and setShowingGreen call
 * updateGradients, which sets clipRect's vertical extent and installs gradient shaders on the fill
 * and stroke paints. onDraw then uses clipRect.top as the height of the curves and draws each
 * segment rectangle inside clipRect. The showingGreen flag picks both which span the funnel joins
 * and which fill gradient is used. The funnel paths are cached and rebuilt only when the span
 * differs from the one stored in lastLeftEdge and lastRightEdge.
 */
package com.norsalix.sidebar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearColorBar extends LinearLayout {

    /**
     * updateGradients sets top and bottom; onDraw rewrites left and right for each segment, so the
     * rectangles always run from clipRect.top to the view height.
     */
    public final Rect clipRect = new Rect();
    public final Paint rectPaint = new Paint();

    public final Path fillPath = new Path();
    public final Path strokePath = new Path();
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    /**
     * Pixel width of the outline: 2 at 240 dpi or more, otherwise 1. onDraw also uses it to move
     * the outline curves inward.
     */
    public final int strokeWidth;

    /**
     * The span the paths were last built for. Both start at 0, so a first draw whose span is 0 to
     * 0 skips the rebuild and leaves the paths empty.
     */
    public int lastLeftEdge;
    public int lastRightEdge;
    /**
     * Change it through setShowingGreen so the gradients are rebuilt and the view is redrawn.
     */
    public boolean showingGreen;

    public LinearColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips its own drawing by default, and without this onDraw would never
        // run.
        setWillNotDraw(false);

        rectPaint.setStyle(Paint.Style.FILL);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        if (getResources().getDisplayMetrics().densityDpi >= 240) {
            this.strokeWidth = 2;
        } else {
            this.strokeWidth = 1;
        }
        strokePaint.setStrokeWidth(this.strokeWidth);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // With b as barWidth, middleEdge is 2b and leftBoundary is 3b; the funnel spans 2b to 3b
        // when showingGreen and b to 2b otherwise.
        int barWidth = (int) (((float) width) * 0.0f);
        int middleEdge = barWidth + barWidth;
        int leftBoundary = middleEdge + barWidth;
        int rightBoundary;
        if (this.showingGreen) {
            rightBoundary = middleEdge;
        } else {
            rightBoundary = barWidth;
            leftBoundary = middleEdge;
        }
        // Rebuild the connecting paths only when the edges have moved
        if (!(this.lastLeftEdge == rightBoundary && this.lastRightEdge == leftBoundary)) {
            this.fillPath.reset();
            this.strokePath.reset();
            // The paths are built only for a span of positive width; otherwise both stay empty and
            // the check further down draws neither.
            if (rightBoundary < leftBoundary) {
                int y0 = this.clipRect.top;
                this.fillPath.moveTo((float) rightBoundary, (float) y0);
                // The fill runs from the span's left end at clipRect.top, curves up to just left
                // of the view at y 0, crosses the top to just right of it, and curves down to the
                // span's right end.
                this.fillPath.cubicTo((float) rightBoundary, 0.0f, -2.0f, (float) y0, -2.0f, 0.0f);
                this.fillPath.lineTo((float) (width + 1), 0.0f);
                this.fillPath.cubicTo((float) (width + 1), (float) this.clipRect.top, (float) leftBoundary, 0.0f, (float) leftBoundary, (float) this.clipRect.top);
                this.fillPath.close();
                // The stroke curves sit halfStroke pixels inside the fill's curves, toward the
                // span.
                float halfStroke = ((float) this.strokeWidth) + 0.5f;
                // Two open subpaths, one per side, so no line is stroked along the top or the
                // bottom.
                this.strokePath.moveTo(-2.0f + halfStroke, 0.0f);
                this.strokePath.cubicTo(halfStroke - 2.0f, (float) this.clipRect.top, ((float) rightBoundary) + halfStroke, 0.0f, ((float) rightBoundary) + halfStroke, (float) this.clipRect.top);
                this.strokePath.moveTo(((float) (width + 1)) - halfStroke, 0.0f);
                this.strokePath.cubicTo(((float) (width + 1)) - halfStroke, (float) this.clipRect.top, ((float) leftBoundary) - halfStroke, 0.0f, ((float) leftBoundary) - halfStroke, (float) this.clipRect.top);
            }
            this.lastLeftEdge = rightBoundary;
            this.lastRightEdge = leftBoundary;
        }
        // Both paths are built together, so testing one is enough; the fill is drawn after the
        // outline and covers its inner half.
        if (!this.strokePath.isEmpty()) {
            canvas.drawPath(this.strokePath, this.strokePaint);
            canvas.drawPath(this.fillPath, this.fillPaint);
        }
        // Segments go left to right, and each drawn one takes its width off width, so width ends
        // as what is left for the last segment.
        if (barWidth > 0) {
            this.clipRect.left = 0;
            clipRect.right = barWidth;
            rectPaint.setColor(-16737844);
            canvas.drawRect(clipRect, rectPaint);
            width -= barWidth;
        } else {
            // A negative barWidth is clamped so the next segment starts at the left edge.
            barWidth = 0;
        }
        if (barWidth < middleEdge) {
            this.clipRect.left = barWidth;
            clipRect.right = middleEdge;
            rectPaint.setColor(-16737844);
            canvas.drawRect(clipRect, rectPaint);
            width -= middleEdge - barWidth;
        } else {
            // If the second segment is empty, the third segment starts where the first one ended.
            middleEdge = barWidth;
        }
        // barWidth becomes the third segment's right end; when both earlier segments are empty, a
        // width of 300 gives a third segment from 0 to 300.
        barWidth = middleEdge + width;
        if (middleEdge < barWidth) {
            this.clipRect.left = middleEdge;
            clipRect.right = barWidth;
            rectPaint.setColor(-7829368);
            canvas.drawRect(clipRect, rectPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradients();
    }

    public final void updateGradients() {
        // The curves fill the band above clipRect.top. That band is paddingTop minus paddingBottom
        // high, and never negative.
        int bottom = getPaddingTop() - getPaddingBottom();
        if (bottom < 0) {
            bottom = 0;
        }
        this.clipRect.top = bottom;
        this.clipRect.bottom = getHeight();
        if (showingGreen) {
            // The fill gradient runs from y 0 down to 2 pixels above clipRect.top and is clamped
            // past that; showingGreen picks the color pair.
            this.fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) (this.clipRect.top - 2), 8947848, -7829368, Shader.TileMode.CLAMP));
        } else {
            this.fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) (this.clipRect.top - 2), 39372, -16737844, Shader.TileMode.CLAMP));
        }
        // The outline gradient covers only the upper half of the curve band.
        this.strokePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) (this.clipRect.top / 2), 10526880, -6250336, Shader.TileMode.CLAMP));
    }
    /**
     * Does nothing when the value is unchanged, so no new shaders are made and no redraw is asked
     * for.
     */
    public void setShowingGreen(boolean showingGreen) {
        if (this.showingGreen != showingGreen) {
            this.showingGreen = showingGreen;
            updateGradients();
            invalidate();
        }
    }
}
