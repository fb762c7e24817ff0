package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Where one icon of a folder preview is drawn: top-left x and y, scale and alpha.
 */
public final class PreviewItem {
    public float x;
    public float y;
    public float scale;
    public int alpha;
    public Drawable drawable;

    public PreviewItem(float x, float y, float scale, int alpha) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.alpha = alpha;
    }
}
