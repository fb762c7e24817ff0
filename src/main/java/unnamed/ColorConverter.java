/*
 * Converts 0–255 RGB components to HSL through AndroidX ColorUtils, writing into the caller's
 * three-element array.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class ColorConverter {
    public static void rgbToHsl(int red, int green, int blue, float[] hsl) {
        ColorUtils.RGBToHSL(red, green, blue, hsl);
    }
}
