package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Measures a photo frame's mask: [0] is the bounding box of the mask's opaque area (where the
 * photo goes), [1] that of its transparent area and [2] the whole mask.
 */
public final class FrameRectProvider {
    private static FrameRectProvider instance;

    public static synchronized FrameRectProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FrameRectProvider();
        }
        return instance;
    }

    public Rect[] findRects(Bitmap mask) {
        int width = mask.getWidth();
        int height = mask.getHeight();
        int[] pixels = new int[width * height];
        mask.getPixels(pixels, 0, width, 0, 0, width, height);
        // Per area: min x, min y, max x, max y; index 0 opaque, 1 transparent.
        int[][] bounds = {{width, height, -1, -1}, {width, height, -1, -1}};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] b = bounds[(pixels[y * width + x] >>> 24) != 0 ? 0 : 1];
                b[0] = Math.min(b[0], x);
                b[1] = Math.min(b[1], y);
                b[2] = Math.max(b[2], x);
                b[3] = Math.max(b[3], y);
            }
        }
        Rect[] rects = new Rect[3];
        for (int i = 0; i < 2; i++) {
            int[] b = bounds[i];
            rects[i] = b[2] < 0 ? new Rect() : new Rect(b[0], b[1], b[2] + 1, b[3] + 1);
        }
        rects[2] = new Rect(0, 0, width, height);
        return rects;
    }

    public Rect[] getFrameRects(Bitmap mask) {
        return findRects(mask);
    }
}
