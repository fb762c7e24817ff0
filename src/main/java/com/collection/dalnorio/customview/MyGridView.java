package com.collection.dalnorio.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid whose pendingPosition is -1 until a position is waiting to be shown.
 */
public class MyGridView extends GridView {
    public int pendingPosition = -1;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
