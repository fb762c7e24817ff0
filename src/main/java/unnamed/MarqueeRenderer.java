package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;

/**
 * Light running around the screen edge along path: a rounded frame with topRadius and
 * bottomRadius corners and, when notchEnabled, a notch cut into the top edge. The colours sweep
 * once round the frame every cycleTime ms (0 stands still); border type 0 is a solid line, 1 dots,
 * the others dashes.
 */
public final class MarqueeRenderer extends BaseDrawable {
    public final Context context;
    public final Path path = new Path();
    public MarqueeEffectItem marqueeItem;
    public int[] colors;
    public int borderWidth;
    public int borderType;
    public int cycleTime;
    public int topRadius;
    public int bottomRadius;
    public boolean notchEnabled;
    public int notchTopWidth;
    public int notchBottomWidth;
    public int notchHeight;
    public int notchTopRadius;
    public int notchBottomRadius;
    public int width;
    public int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix rotation = new Matrix();

    public MarqueeRenderer(Context context) {
        this.context = context;
    }

    public final void applyColors(int[] colors) {
        this.colors = colors;
    }

    public final void setBorder(int borderWidth, int borderType) {
        this.borderWidth = borderWidth;
        this.borderType = borderType;
    }

    public final void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    @Override
    public final void resize(int width, int height) {
        this.width = width;
        this.height = height;
        updatePath();
    }

    public final void updatePath() {
        path.reset();
        if (width <= 0 || height <= 0) {
            return;
        }
        float inset = borderWidth / 2f;
        RectF frame = new RectF(inset, inset, width - inset, height - inset);
        float t = topRadius;
        float b = bottomRadius;
        path.moveTo(frame.left, frame.top + t);
        path.quadTo(frame.left, frame.top, frame.left + t, frame.top);
        if (notchEnabled) {
            float cx = frame.centerX();
            float topHalf = notchTopWidth / 2f;
            float bottomHalf = notchBottomWidth / 2f;
            path.lineTo(cx - topHalf - notchTopRadius, frame.top);
            path.quadTo(cx - topHalf, frame.top, cx - topHalf, frame.top + notchTopRadius);
            path.lineTo(cx - bottomHalf, frame.top + notchHeight - notchBottomRadius);
            path.quadTo(cx - bottomHalf, frame.top + notchHeight, cx - bottomHalf + notchBottomRadius, frame.top + notchHeight);
            path.lineTo(cx + bottomHalf - notchBottomRadius, frame.top + notchHeight);
            path.quadTo(cx + bottomHalf, frame.top + notchHeight, cx + bottomHalf, frame.top + notchHeight - notchBottomRadius);
            path.lineTo(cx + topHalf, frame.top + notchTopRadius);
            path.quadTo(cx + topHalf, frame.top, cx + topHalf + notchTopRadius, frame.top);
        }
        path.lineTo(frame.right - t, frame.top);
        path.quadTo(frame.right, frame.top, frame.right, frame.top + t);
        path.lineTo(frame.right, frame.bottom - b);
        path.quadTo(frame.right, frame.bottom, frame.right - b, frame.bottom);
        path.lineTo(frame.left + b, frame.bottom);
        path.quadTo(frame.left, frame.bottom, frame.left, frame.bottom - b);
        path.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (colors == null || colors.length < 2 || path.isEmpty()) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
        float turn = cycleTime > 0 ? (System.currentTimeMillis() % cycleTime) * 360f / cycleTime : 0f;
        rotation.setRotate(turn, cx, cy);
        gradient.setLocalMatrix(rotation);
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(borderType == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        if (borderType == 0) {
            paint.setPathEffect(null);
        } else if (borderType == 1) {
            paint.setPathEffect(new DashPathEffect(new float[]{0.1f, borderWidth * 2f}, 0));
        } else {
            paint.setPathEffect(new DashPathEffect(new float[]{borderWidth * 2f, borderWidth}, 0));
        }
        canvas.drawPath(path, paint);
    }
}
