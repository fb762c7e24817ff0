/*
 * Tells the launcher how to offer the free-style widget, a 2 x 2 entry whose minimum equals its
 * default size. The spans live in one LauncherAppWidgetInfo built in the constructor, and the
 * getters read them from it.
 */
package com.norsalix.kkwidget.freestyle;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.LauncherAppWidgetInfo;

@Keep
public class FreeStyleWidget implements CustomAppWidget {
    /**
     * getInfo hands out this very object, not a copy, so spans changed through it are what the
     * span getters report.
     */
    LauncherAppWidgetInfo mInfo;

    public FreeStyleWidget() {
        mInfo = new LauncherAppWidgetInfo(8091, 5);
        mInfo.spanX = 2;
        mInfo.spanY = 2;
        mInfo.minSpanX = 2;
        mInfo.minSpanY = 2;
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return mInfo;
    }

    @Override
    public String getLabel() {
        // Looked up on each call from the application's resources, so LauncherApplication.instance
        // must already be set.
        return LauncherApplication.instance.getResources().getString(R.string.kk_free_style_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.widget_preview_free_style;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_preview_free_style;
    }

    @Override
    public int getMinSpanX() {
        return mInfo.minSpanX;
    }

    @Override
    public int getMinSpanY() {
        return mInfo.minSpanY;
    }

    @Override
    public int getSpanX() {
        return mInfo.spanX;
    }

    @Override
    public int getSpanY() {
        return mInfo.spanY;
    }

    @Override
    public int getResizeMode() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.default_widget_layout;
    }
}
