package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * A Newton's cradle of pictures. The pictures come from the effect's image paths, else from the
 * cache files prepared by IndexedTask kind 14, else from the bundled images until those exist.
 * They hang in a row from strings across the upper part of the screen; the outer ones swing out in
 * turn, one swing a second. An effect stored for one page (its screen index 0 or more) shows on
 * that page only.
 */
public final class NewtonCradleRenderer extends BaseDrawable {
    public static final String[] CACHE_FILE_NAMES = {"newton_cradle_1.png", "newton_cradle_2.png", "newton_cradle_3.png"};
    public final Context context;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> scaledBitmaps = new ArrayList<>();
    public ShapeLiveEffect effectItem;
    public int bitmapCount;
    public boolean imagesReady;
    public float offset;
    public float scale = 1.0f;
    private int width;
    private int height;
    private int page;
    private final Paint stringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewtonCradleRenderer(Context context) {
        this.context = context;
    }

    /**
     * Scales every picture by scale, keeping its aspect.
     */
    public final void refresh() {
        scaledBitmaps.clear();
        for (Bitmap bitmap : bitmaps) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            scaledBitmaps.add(Bitmap.createScaledBitmap(bitmap, w, h, true));
        }
        bitmapCount = bitmaps.size();
    }

    @Override
    public final void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onPageChanged(int page, int offset) {
        this.page = page;
    }

    @Override
    public final void draw(Canvas canvas) {
        int count = scaledBitmaps.size();
        int screen = effectItem == null || effectItem.custom ? -2 : ColorUtils.getScreenIndex(context, effectItem.effectId);
        if (count == 0 || width == 0 || (screen >= 0 && screen != page)) {
            return;
        }
        float size = 0;
        for (Bitmap bitmap : scaledBitmaps) {
            size = Math.max(size, bitmap.getWidth());
        }
        float top = height * 0.1f;
        float length = height * 0.3f;
        double phase = (System.currentTimeMillis() % 2000L) / 1000.0;
        float angle = (float) (Math.sin(Math.PI * (phase % 1.0)) * Math.toRadians(30));
        stringPaint.setColor(Color.LTGRAY);
        stringPaint.setStrokeWidth(2f);
        canvas.drawLine(width / 2f - size * count / 2f, top, width / 2f + size * count / 2f, top, stringPaint);
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = scaledBitmaps.get(i);
            float anchorX = width / 2f + (i - (count - 1) / 2f) * size;
            float swing = i == 0 && phase < 1.0 ? -angle : i == count - 1 && phase >= 1.0 ? angle : 0f;
            float x = anchorX + (float) Math.sin(swing) * length;
            float y = top + (float) Math.cos(swing) * length;
            canvas.drawLine(anchorX, top, x, y, stringPaint);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
        }
    }
}
