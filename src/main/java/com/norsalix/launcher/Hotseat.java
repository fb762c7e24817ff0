/*
 * A paged dock whose pages are CellLayouts sized to one row, or one column when the hotseat stands
 * vertically, of the profile's hotseat icon count. setup stores the callbacks and sizes the
 * existing pages, and setScreenNum adds or removes pages. Pages added before setup are not sized
 * until setup runs.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DeviceProfile;
import unnamed.LauncherAppState;
import unnamed.LauncherCallbacks;

/**
 * The dock: a row of icons (a column when the hotseat stands vertically) that may span several
 * pages, each page a CellLayout.
 */
public class Hotseat extends PagedView {
    private LauncherCallbacks callbacks;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean hasVerticalHotseat() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        // Vertical means the system configuration is landscape and its smallest width is under 600
        // dp.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && configuration.smallestScreenWidthDp < 600;
    }

    public void setup(LauncherCallbacks callbacks) {
        this.callbacks = callbacks;
        for (int i = 0; i < getChildCount(); i++) {
            setupPage(getChildAt(i));
        }
    }

    private void setupPage(View page) {
        if (!(page instanceof CellLayout)) {
            return;
        }
        CellLayout layout = (CellLayout) page;
        DeviceProfile profile = LauncherAppState.getInstance(getContext()).profileHolder.target;
        // Falls back to the layout's current column count when there is no profile or its icon
        // count is 0 or less.
        int count = profile != null && profile.numHotseatIcons > 0 ? profile.numHotseatIcons : layout.getCountX();
        if (hasVerticalHotseat()) {
            layout.setGridSize(1, count);
        } else {
            layout.setGridSize(count, 1);
        }
    }

    public void setScreenNum(int count) {
        // Shrinking always keeps at least one page: a count of 0 or less still leaves the first
        // page.
        while (getChildCount() > Math.max(1, count)) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            CellLayout page = new CellLayout(getContext());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (callbacks != null) {
                setupPage(page);
            }
        }
    }

    public CellLayout getLayout() {
        // The page at the current index, cast to CellLayout; null when there are no pages.
        return (CellLayout) getChildAt(getCurrentPage());
    }

    public int getCellYFromOrder(int rank) {
        CellLayout layout = getLayout();
        // On a vertical hotseat, rank counts up from the bottom row: with 5 rows, rank 0 gives
        // cellY 4. Otherwise the result is row 0, and also 0 when there is no current page.
        return hasVerticalHotseat() && layout != null ? layout.getCountY() - (rank + 1) : 0;
    }
}
