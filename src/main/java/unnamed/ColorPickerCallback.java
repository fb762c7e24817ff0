package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Receives the color picked for one swatch of a live effect's color list: the color is stored
 * at index in colors and shown on the swatch.
 */
public final class ColorPickerCallback implements ColorChangeListener {
    public final ClickHandler4 owner;
    private final ImageView swatch;
    private final int[] colors;
    private final int index;

    public ColorPickerCallback(ClickHandler4 owner, ImageView swatch, int[] colors, int index) {
        this.owner = owner;
        this.swatch = swatch;
        this.colors = colors;
        this.index = index;
    }

    @Override
    public void onColorChanged(int color) {
        colors[index] = color;
        swatch.setImageDrawable(new ColorDrawable(color));
    }
}
