package unnamed;

import com.norsalix.launcher.cool.R;

public abstract class StyleableAttrs {

    /**
     * Two attribute resource ids. Callers index this array by position, so its order is part of
     * the contract.
     */
    public static final int[] CoreAttrs = new int[]{2130968950, 2130969398};

    /**
     * CircularBar: 0 barColor, 1 maxProgress, 2 warningColor, 3 progressColor, 4 strokeWidth,
     * 5 mode, 6 textColor, 7 showText, 8 textSize.
     */
    public static final int[] CIRCULAR_BAR = R.styleable.CircularBar;

}
