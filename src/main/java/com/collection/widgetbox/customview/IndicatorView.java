package com.collection.widgetbox.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator under the widget editor's gallery.
 */
public class IndicatorView extends View {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
