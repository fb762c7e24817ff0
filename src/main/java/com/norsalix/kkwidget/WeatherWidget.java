/*
 * Describes the weather widget to the launcher's custom widget list. The constructor builds one
 * LauncherAppWidgetInfo placed at 4x1 cells with a pixel size from InstallState.weatherCellSize.
 * The getters return a fixed label, icon, preview and layout, and report both span and minimum
 * span as 3x1.
 */
package com.norsalix.kkwidget;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.InstallState;
import unnamed.LauncherAppWidgetInfo;

@Keep
public class WeatherWidget implements CustomAppWidget {
    LauncherAppWidgetInfo mInfo;

    public WeatherWidget() {
        mInfo = new LauncherAppWidgetInfo(8083, 5);
        mInfo.spanX = 4;
        mInfo.spanY = 1;
        // The pixel size is read once here, so later changes to InstallState.weatherCellSize do
        // not reach this instance.
        mInfo.pixelWidth = InstallState.weatherCellSize.x;
        mInfo.pixelHeight = InstallState.weatherCellSize.y;
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return mInfo;
    }

    @Override
    public String getLabel() {
        // Looked up on each call through the application singleton, which must already be set.
        return LauncherApplication.instance.getResources().getString(R.string.kk_weather_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.widget_preview_weather;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_preview_weather;
    }

    @Override
    public int getMinSpanX() {
        return 3;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getSpanX() {
        return 3;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getResizeMode() {
        return 3;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.default_widget_layout;
    }
}
