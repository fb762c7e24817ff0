package unnamed;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The swatches of an image, the swatch chosen for each target range, and the most populous
 * swatch.
 */
public final class ColorResult {
    /**
     * Leaves out near-black, near-white and the red-orange band of skin tones.
     */
    public static final SwatchFilter DEFAULT_FILTER = new SwatchFilter() {
    };

    public final List swatches;
    public final List targets;
    public final HashMap targetSwatches = new HashMap();
    public final SparseBooleanArray usedSwatches = new SparseBooleanArray();
    public final PaletteSwatch dominantSwatch;

    public ColorResult(ArrayList swatches, ArrayList targets) {
        this.swatches = swatches;
        this.targets = targets;
        PaletteSwatch dominant = null;
        int maxPopulation = Integer.MIN_VALUE;
        for (Object item : swatches) {
            PaletteSwatch swatch = (PaletteSwatch) item;
            if (swatch.population > maxPopulation) {
                dominant = swatch;
                maxPopulation = swatch.population;
            }
        }
        this.dominantSwatch = dominant;
    }

    /**
     * The colour of the most populous swatch, or defaultColor when there is none.
     */
    public int dominantColor(int defaultColor) {
        return dominantSwatch != null ? dominantSwatch.rgb : defaultColor;
    }
}
