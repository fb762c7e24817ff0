package com.norsalix.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view that is re-enabled after a delay, and the resize of the launcher's own widget views to
 * their cell span.
 */
public class LauncherViewUtils extends View {
    public LauncherViewUtils(Context context) {
        super(context);
    }

    public static void resizeWidget(LauncherKKWidgetHostView view, Launcher launcher, int spanX, int spanY) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CellLayout.LayoutParams && spanX > 0 && spanY > 0) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) params;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        }
        view.requestLayout();
    }
}
