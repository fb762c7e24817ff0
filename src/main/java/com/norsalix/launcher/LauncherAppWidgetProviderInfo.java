/*
 * Wraps an AppWidgetProviderInfo with the launcher's placement data: default, minimum and maximum
 * spans in desktop cells, plus a label and flags. Launcher-made widgets are built from their
 * CustomAppWidget, which supplies spans directly. Installed providers go through fromProviderInfo,
 * which copies the platform object through a Parcel. computeSpans then turns its pixel sizes into
 * cells using the current DeviceProfile's cell size.
 */
package com.norsalix.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.content.pm.ActivityInfo;

import com.norsalix.launcher.widget.CustomAppWidget;

import unnamed.AppComponent;
import unnamed.DeviceProfile;
import unnamed.LauncherAppWidgetInfo;

/**
 * An app widget provider as the widget list shows it: an installed provider, or one of the
 * launcher's own widgets, with the number of desktop cells it takes.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public boolean isCustomWidget;
    public boolean configured;
    public boolean enabled = true;
    public CustomAppWidget customWidget;
    public String label;
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;
    public int cellX;
    public int cellY;
    public int maxCellX;
    public int maxCellY;

    /** One of the launcher's own widgets. */
    public LauncherAppWidgetProviderInfo(Context context, CustomAppWidget widget) {
        isCustomWidget = true;
        configured = true;
        customWidget = widget;
        provider = new ComponentName(context.getPackageName(), widget.getClass().getName());
        providerInfo = new ActivityInfo();
        providerInfo.applicationInfo = context.getApplicationInfo();
        label = widget.getLabel();
        icon = widget.getIcon();
        previewImage = widget.getPreviewImage();
        initialLayout = widget.getWidgetLayout();
        resizeMode = widget.getResizeMode();
        spanX = cellX = widget.getSpanX();
        spanY = cellY = widget.getSpanY();
        minSpanX = widget.getMinSpanX();
        minSpanY = widget.getMinSpanY();
        LauncherAppWidgetInfo info = widget.getInfo();
        // Without info or a positive maxSpan the widget cannot grow past its default span: spanX 2
        // with maxSpanX 0 gives maxCellX 2.
        maxCellX = info != null && info.maxSpanX > 0 ? info.maxSpanX : spanX;
        maxCellY = info != null && info.maxSpanY > 0 ? info.maxSpanY : spanY;
    }

    private LauncherAppWidgetProviderInfo(Parcel parcel) {
        super(parcel);
    }

    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        // An object that is already converted is returned as it is, without working out its spans
        // again.
        if (info instanceof LauncherAppWidgetProviderInfo) {
            return (LauncherAppWidgetProviderInfo) info;
        }
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel is rewound so the constructor reads from the start of what was just written.
        parcel.setDataPosition(0);
        LauncherAppWidgetProviderInfo launcherInfo = new LauncherAppWidgetProviderInfo(parcel);
        // Recycled only after construction, when nothing reads the parcel any more.
        parcel.recycle();
        launcherInfo.computeSpans(context);
        return launcherInfo;
    }

    /** Cells needed for the provider's default, minimum and maximum sizes on the current grid. */
    private void computeSpans(Context context) {
        DeviceProfile grid = AppComponent.getInstance(context).profileHolder.profile;
        // Clamped to at least 1 so a zero cell size cannot divide by zero.
        int cellWidth = Math.max(1, grid.cellWidthPx);
        int cellHeight = Math.max(1, grid.cellHeightPx);
        spanX = cellX = cellsFor(minWidth, cellWidth);
        spanY = cellY = cellsFor(minHeight, cellHeight);
        // A minimum resize size of 0 falls back to minWidth, and the result never exceeds spanX.
        minSpanX = Math.min(spanX, cellsFor(minResizeWidth > 0 ? minResizeWidth : minWidth, cellWidth));
        minSpanY = Math.min(spanY, cellsFor(minResizeHeight > 0 ? minResizeHeight : minHeight, cellHeight));
        maxCellX = spanX;
        maxCellY = spanY;
        // maxResizeWidth and maxResizeHeight exist only from API 31; below that the maximum stays
        // at the default span.
        if (Build.VERSION.SDK_INT >= 31) {
            if (maxResizeWidth > 0) {
                maxCellX = Math.max(spanX, cellsFor(maxResizeWidth, cellWidth));
            }
            if (maxResizeHeight > 0) {
                maxCellY = Math.max(spanY, cellsFor(maxResizeHeight, cellHeight));
            }
        }
    }

    private static int cellsFor(int sizePx, int cellPx) {
        // Rounds up and never returns less than 1: 250 px on 100 px cells gives 3, and 0 px gives
        // 1.
        return Math.max(1, (int) Math.ceil(sizePx / (double) cellPx));
    }
}
