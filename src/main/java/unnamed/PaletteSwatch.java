package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * One colour of a palette and how many pixels carry it.
 */
public final class PaletteSwatch {
    public final int rgb;
    public final int color;
    public final int population;
    private float[] hsl;

    public PaletteSwatch(int rgb, int population) {
        this.rgb = rgb;
        this.color = rgb;
        this.population = population;
    }

    /**
     * Hue 0..360, saturation and lightness 0..1.
     */
    public float[] getHsl() {
        if (hsl == null) {
            hsl = new float[3];
            ColorUtils.colorToHSL(rgb, hsl);
        }
        return hsl;
    }
}
