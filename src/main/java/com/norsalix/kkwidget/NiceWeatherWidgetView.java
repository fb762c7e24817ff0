package com.norsalix.kkwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.collection.dalnorio.widgets.WidgetWrapView;
import com.norsalix.launcher.LauncherKKWidgetHostView;

import unnamed.ClickDispatcher2;
import unnamed.UiActionRunnable;

/**
 * Desktop weather widget showing one of the widget box's weather designs. When attached it binds
 * the design saved for its widget id (UiActionRunnable type 8); a tap opens the weather settings
 * and refreshes afterwards (ClickDispatcher2 type 6).
 */
public class NiceWeatherWidgetView extends LauncherKKWidgetHostView {
    public final WidgetWrapView wrapView;

    public NiceWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        wrapView = new WidgetWrapView(context, null);
        addView(wrapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new ClickDispatcher2(this, 6));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new UiActionRunnable(this, 8));
    }

    /**
     * Applies the widget's saved settings by showing its design again with them.
     */
    public void applySetting(Object setting) {
        wrapView.refresh();
    }
}
