package com.norsalix.launcher;

import com.norsalix.launcher.cool.R;

/**
 * Styleable attribute sets of the app's own views.
 */
public final class StyleableAttrs {
    /**
     * CircularBar: 0 barColor, 1 maxProgress, 2 warningColor, 3 progressColor, 4 strokeWidth,
     * 5 mode, 6 textColor, 7 showText, 8 textSize.
     */
    public static final int[] CIRCULAR_BAR = R.styleable.CircularBar;
}
