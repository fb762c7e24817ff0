/*
 * Tells the launcher how to offer a photo frame widget. A 2 x 2 span, which is also its minimum,
 * is kept in one LauncherAppWidgetInfo built in the constructor and read back by the span getters;
 * label, images, resize mode and layout are fixed.
 */
package com.norsalix.kkwidget.rahmen;

import androidx.annotation.Keep;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.LauncherAppWidgetInfo;

@Keep
public class PhotoFrameWidget implements CustomAppWidget {
    LauncherAppWidgetInfo mInfo;

    public PhotoFrameWidget() {
        mInfo = new LauncherAppWidgetInfo(8087, 5);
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
        // Read through LauncherApplication.instance on each call, so it fails if that singleton is
        // not yet set.
        return LauncherApplication.instance.getResources().getString(R.string.kk_photo_frame_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.widget_preview_photo_frame;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_preview_photo_frame;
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
        // Returns 3, the only widget description here to do so; the others return 0 or 1.
        return 3;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.default_widget_layout;
    }
}
