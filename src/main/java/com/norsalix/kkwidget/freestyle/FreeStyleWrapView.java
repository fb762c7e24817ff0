/*
 * A frame layout that finds the free-style view among its direct children.
 */
package com.norsalix.kkwidget.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FreeStyleView;

public class FreeStyleWrapView extends FrameLayout {
    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeStyleView getFreeStyleWidgetView() {
        // Checks only direct children, in order, and returns the first FreeStyleView; nested ones
        // are not found, and null means none is attached.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FreeStyleView) {
                return (FreeStyleView) child;
            }
        }
        return null;
    }
}
