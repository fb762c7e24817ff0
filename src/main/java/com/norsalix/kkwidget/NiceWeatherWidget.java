/*
 * Describes the nice weather widget to the launcher's custom widget list. It holds one
 * LauncherAppWidgetInfo sized 2×2 with a minimum of 2×2, a label and preview from resources, and
 * the default widget layout. Every span getter reads back from mInfo, so changing the spans there
 * changes what the launcher is told.
 */
package com.norsalix.kkwidget;

import android.content.Context;

import androidx.annotation.Keep;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.LauncherAppWidgetInfo;

@Keep
public class NiceWeatherWidget implements CustomAppWidget {
    Context mContext;
    LauncherAppWidgetInfo mInfo;

    public NiceWeatherWidget(Context context) {
        mContext = context;
        mInfo = new LauncherAppWidgetInfo(8103, 5);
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
        return mContext.getResources().getString(R.string.kk_nice_weather_widget);
    }

    @Override
    public int getIcon() {
        // The preview drawable also serves as the icon.
        return R.drawable.widget_preview_nice_weather;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_preview_nice_weather;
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
        // 0 equals AppWidgetProviderInfo.RESIZE_NONE, which matches spans and minimum spans that
        // are both 2.
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.default_widget_layout;
    }
}
