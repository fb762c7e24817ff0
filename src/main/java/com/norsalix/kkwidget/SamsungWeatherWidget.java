/*
 * Tells the launcher how to offer a built-in weather widget. The constructor fills one
 * LauncherAppWidgetInfo with a fixed 4 x 2 span, which is also its minimum, and every span getter
 * reads that object back. Label, icon, preview, resize mode and layout come from fixed resources
 * or constants.
 */
package com.norsalix.kkwidget;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.LauncherAppWidgetInfo;

@Keep
public class SamsungWeatherWidget implements CustomAppWidget {
    /**
     * Built once in the constructor and returned by getInfo itself, so any change a caller makes
     * to its spans shows up in the span getters.
     */
    LauncherAppWidgetInfo mInfo;

    public SamsungWeatherWidget() {
        mInfo = new LauncherAppWidgetInfo(8095, 5);
        mInfo.spanX = 4;
        mInfo.spanY = 2;
        mInfo.minSpanX = 4;
        mInfo.minSpanY = 2;
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return mInfo;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.instance.getResources().getString(R.string.kk_samsung_weather_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.widget_preview_samsung_weather;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_preview_samsung_weather;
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
