package unnamed;

import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

/**
 * Holds the flip widget's config sheet for a click that opens its edit tab.
 */
public final class FlipSheetHolder {
    public FlipWidgetConfigBottomSheet sheet;
}
