/*
 * Filters themed-icon options, keeping icon backs, and converts a packed color into hue,
 * saturation and lightness held in a ColorSwatch.
 */
package unnamed;

import android.graphics.Color;

import com.android.customization.model.decorator.IconMarkBean;

import java.util.function.Predicate;

/**
 * Kind 1 keeps the icon backs of a themed-icon list. Also converts colors to hue,
 * saturation and lightness.
 */
public final class IconFilter implements Predicate<Object> {
    public final int kind;

    public IconFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object option) {
        // Keeps only IconMarkBean options whose type is exactly "back"; all other objects, null
        // included, are dropped.
        return option instanceof IconMarkBean && "back".equals(((IconMarkBean) option).type);
    }

    /** Hue in degrees, saturation and lightness in percent. */
    public static ColorSwatch colorToHsl(int color) {
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float lightness = (max + min) / 2f;
        float hue = 0f;
        float saturation = 0f;
        // Greys have max equal to min, so their hue and saturation stay 0.
        if (max != min) {
            float delta = max - min;
            // For example pure red has max 1 and min 0, so its lightness is 0.5, not above 0.5,
            // and its saturation is 1 / (1 + 0) = 1, that is 100%.
            saturation = lightness > 0.5f ? delta / (2f - max - min) : delta / (max + min);
            if (max == r) {
                // Adding 6 when g is below b keeps the hue positive; for r = 1, g = 0, b = 0.5 it
                // is -0.5 + 6 = 5.5, times 60 = 330 degrees.
                hue = (g - b) / delta + (g < b ? 6f : 0f);
            } else if (max == g) {
                hue = (b - r) / delta + 2f;
            } else {
                hue = (r - g) / delta + 4f;
            }
            hue *= 60f;
        }
        ColorSwatch swatch = new ColorSwatch(color, 1);
        swatch.hue = hue;
        swatch.saturation = saturation * 100f;
        swatch.lightness = lightness * 100f;
        return swatch;
    }
}
