package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Live effect that hangs one bitmap along the bottom of the screen, cut into segmentCount vertical
 * strips that each sit on a spring. A touch pushes the strips under the finger; every frame the
 * springs pull them back, each strip also dragged by its neighbours, and damping slows them.
 */
public final class launcherConfig extends ActivityScopes {
    public final Context host;
    public BitmapEffectItem effectItem;
    public ObjectHolder bitmapHolder;
    public int segmentCount;
    public float damping;
    public int iterations;
    public double[] positions;
    public double[] velocities;
    public double[] accelerations;
    public double[] targets;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private int width;
    private int height;

    public launcherConfig(Context host) {
        this.host = host;
    }

    /**
     * Puts every strip back at rest.
     */
    public final void reset() {
        for (int i = 0; i < segmentCount; i++) {
            positions[i] = 0.0;
            velocities[i] = 0.0;
            accelerations[i] = 0.0;
            targets[i] = 0.0;
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event, int[] offset) {
        if (width <= 0 || segmentCount <= 0) {
            return false;
        }
        int segment = Math.min(segmentCount - 1, Math.max(0, (int) (event.getX() * segmentCount / width)));
        // The touched strip is pushed up by a tenth of the screen height.
        velocities[segment] -= height / 10.0;
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        Bitmap bitmap = bitmapHolder == null ? null : (Bitmap) bitmapHolder.value;
        if (bitmap == null || segmentCount <= 0 || width <= 0) {
            return;
        }
        step();
        int drawHeight = bitmap.getHeight() * width / bitmap.getWidth();
        for (int i = 0; i < segmentCount; i++) {
            src.set(bitmap.getWidth() * i / segmentCount, 0, bitmap.getWidth() * (i + 1) / segmentCount, bitmap.getHeight());
            int top = height - drawHeight + (int) positions[i];
            dst.set(width * i / segmentCount, top, width * (i + 1) / segmentCount, top + drawHeight);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }

    private void step() {
        for (int pass = 0; pass < iterations; pass++) {
            for (int i = 0; i < segmentCount; i++) {
                double pull = (targets[i] - positions[i]) * 0.05;
                if (i > 0) {
                    pull += (positions[i - 1] - positions[i]) * 0.02;
                }
                if (i < segmentCount - 1) {
                    pull += (positions[i + 1] - positions[i]) * 0.02;
                }
                accelerations[i] = pull;
            }
            for (int i = 0; i < segmentCount; i++) {
                velocities[i] = (velocities[i] + accelerations[i]) * damping;
                positions[i] += velocities[i] / iterations;
            }
        }
    }
}
