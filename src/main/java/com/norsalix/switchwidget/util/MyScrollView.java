package com.norsalix.switchwidget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The switch panel's scroll view. While stat is set (the switch grid is being edited) it leaves
 * touches to its children, so cells can be dragged without the panel scrolling.
 */
public class MyScrollView extends ScrollView {
    public boolean stat;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStat(boolean stat) {
        this.stat = stat;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !stat && super.onInterceptTouchEvent(ev);
    }
}
