package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A view that floats above the launcher's content, such as a popup, and knows whether it is open.
 */
public abstract class AbstractFloatingView extends LinearLayout {
    public boolean isOpen;

    public AbstractFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Closes the view: with an animation when visible is true, at once otherwise.
     */
    public abstract void animateVisibility(boolean visible);
}
