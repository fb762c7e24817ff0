package unnamed;

import java.util.List;

/**
 * A set of swatches.
 */
public final class ColorPalette {
    public final List swatches;

    public ColorPalette(List swatches) {
        this.swatches = swatches;
    }
}
