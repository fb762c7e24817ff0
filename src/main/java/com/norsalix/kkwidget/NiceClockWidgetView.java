package com.norsalix.kkwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.collection.dalnorio.widgets.WidgetWrapView;
import com.norsalix.launcher.LauncherKKWidgetHostView;

import unnamed.UiActionRunnable;

/**
 * Desktop clock widget showing one of the widget box's clock designs. When attached it binds the
 * design saved for its widget id (UiActionRunnable type 7).
 */
public class NiceClockWidgetView extends LauncherKKWidgetHostView {
    public final WidgetWrapView wrapView;

    public NiceClockWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        wrapView = new WidgetWrapView(context, null);
        addView(wrapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new UiActionRunnable(this, 7));
    }

    /**
     * Applies the widget's saved settings by showing its design again with them.
     */
    public void applySetting(Object setting) {
        wrapView.refresh();
    }
}
