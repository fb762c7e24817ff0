/*
 * Describes a built-in widget: its default and minimum cell spans, label, icon, preview and layout
 * resources, resize mode and launcher info.
 */
package com.norsalix.launcher.widget;

import androidx.annotation.Keep;

import unnamed.LauncherAppWidgetInfo;

@Keep
public interface CustomAppWidget {
    int getSpanX();

    int getSpanY();

    int getMinSpanX();

    int getMinSpanY();

    String getLabel();

    int getIcon();

    int getPreviewImage();

    int getWidgetLayout();

    int getResizeMode();

    LauncherAppWidgetInfo getInfo();
}
