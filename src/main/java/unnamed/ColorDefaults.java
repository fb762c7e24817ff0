package unnamed;

import java.util.Collections;

/**
 * The palette used before any colours are known: no swatches.
 */
public final class ColorDefaults {
    public static final ColorPalette DEFAULT = new ColorPalette(Collections.emptyList());
    public static final ColorPalette palette = DEFAULT;
}
