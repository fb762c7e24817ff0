/*
 * A CellLayout subtype that adds no behavior of its own; both constructors pass their arguments
 * straight to CellLayout.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;

public class HotseatCellLayout extends CellLayout {
    public HotseatCellLayout(Context context) {
        super(context);
    }

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
