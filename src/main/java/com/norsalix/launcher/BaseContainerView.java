package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A full-screen container (such as the app drawer) that is hidden once its closing animation ends.
 */
public abstract class BaseContainerView extends FrameLayout {
    public BaseContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
