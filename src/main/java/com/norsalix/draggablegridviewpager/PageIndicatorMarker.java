/*
 * Marker view whose icon is the child with id active, looked up once inflation finishes. icon
 * stays null before that, or if the layout has no such child, which is why callers check it for
 * null.
 */
package com.norsalix.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

public class PageIndicatorMarker extends FrameLayout {
    public ImageView icon;

    public PageIndicatorMarker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PageIndicatorMarker(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.icon = (ImageView)this.findViewById(R.id.active);
    }
}
