package com.norsalix.launcher;

import android.appwidget.AppWidgetHostView;
import android.graphics.Rect;

import unnamed.DeviceProfile;
import unnamed.LauncherAppState;

/**
 * Tells widgets how large their cells are. The sizes are in dp: the rect holds the minimum width
 * and height in left and top, and the maximum width and height in right and bottom.
 */
public class LauncherWidgetUtils {
    public final Launcher launcher;
    public final AppWidgetHostView hostView;
    public int spanX;
    public int spanY;

    public LauncherWidgetUtils(Launcher launcher, AppWidgetHostView hostView, int spanX, int spanY) {
        this.launcher = launcher;
        this.hostView = hostView;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public static void computeRect(Launcher launcher, int spanX, int spanY, Rect rect) {
        DeviceProfile profile = LauncherAppState.getInstance(launcher).profileHolder.target;
        float density = launcher.getResources().getDisplayMetrics().density;
        int width = (int) (Math.max(1, spanX) * profile.cellWidthPx / density);
        int height = (int) (Math.max(1, spanY) * profile.cellHeightPx / density);
        rect.set(width, height, width, height);
    }

    public static void resizeWidget(int spanX, int spanY, AppWidgetHostView hostView, Launcher launcher) {
        Rect rect = new Rect();
        computeRect(launcher, spanX, spanY, rect);
        hostView.updateAppWidgetSize(null, rect.left, rect.top, rect.right, rect.bottom);
    }

    public void update(boolean animate) {
        resizeWidget(spanX, spanY, hostView, launcher);
    }
}
