/*
 * Describes the analog clock widget to the launcher's custom widget list. The constructor builds
 * one LauncherAppWidgetInfo at 2x2 cells with a pixel size from InstallState.analogCellSize. The
 * getters return a fixed label, icon, preview and layout, and report default and minimum span as
 * 2x2, matching the info.
 */
package com.norsalix.kkwidget.clock;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.InstallState;
import unnamed.LauncherAppWidgetInfo;

@Keep
public class AnalogClockWidget implements CustomAppWidget {
    /**
     * Created once per instance; getInfo returns this same object each time, so a change made by
     * one caller is seen by later callers.
     */
    LauncherAppWidgetInfo mInfo;

    public AnalogClockWidget() {
        mInfo = new LauncherAppWidgetInfo(8090, 5);
        mInfo.spanX = 2;
        mInfo.spanY = 2;
        mInfo.pixelWidth = InstallState.analogCellSize.x;
        mInfo.pixelHeight = InstallState.analogCellSize.y;
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return mInfo;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.instance.getResources().getString(R.string.kk_analog_clock_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.clock_preview;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.clock_preview;
    }

    @Override
    public int getMinSpanX() {
        return 2;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }

    @Override
    public int getSpanX() {
        return 2;
    }

    @Override
    public int getSpanY() {
        return 2;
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
