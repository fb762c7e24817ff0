package com.norsalix.launcher.setting;

import com.norsalix.launcher.BubbleTextView;

import unnamed.AppInfo2;

/**
 * Loads the preview apps' icons again in the chosen shape, then shows them in the preview row.
 * Runs on the screen's preview thread.
 */
public final class PreviewRunnable implements Runnable {
    public final IconShapeSettingActivity activity;

    public PreviewRunnable(IconShapeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (int i = 0; i < activity.modelApps.size(); i++) {
            final AppInfo2 app = (AppInfo2) activity.modelApps.get(i);
            activity.iconCache.invalidateIcon(app.componentName, app.user == null ? null : app.user.handle);
            activity.iconCache.getTitleAndIcon(app, null, false);
            final BubbleTextView view = (BubbleTextView) activity.previewViews.get(i);
            activity.runOnUiThread(() -> view.applyAppInfo(app));
        }
    }
}
