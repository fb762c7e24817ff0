package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * One colour of a quantized image and its pixel count. hue (degrees), saturation and lightness
 * (both 0..100) describe the colour on the percent scale; getHsl gives it on the 0..1 scale.
 */
public final class ColorSwatch {
    public final int rgb;
    public final int population;
    public float hue;
    public float saturation;
    public float lightness;
    private float[] hsl;

    public ColorSwatch(int rgb, int population) {
        this.rgb = rgb;
        this.population = population;
        float[] values = getHsl();
        this.hue = values[0];
        this.saturation = values[1] * 100f;
        this.lightness = values[2] * 100f;
    }

    public ColorSwatch(int red, int green, int blue, int population) {
        this(Color.rgb(red, green, blue), population);
    }

    public float[] getHsl() {
        if (hsl == null) {
            hsl = new float[3];
            ColorUtils.colorToHSL(rgb, hsl);
        }
        return hsl;
    }
}
