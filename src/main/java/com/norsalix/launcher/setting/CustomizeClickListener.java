/*
 * Handles the customize choice: any checked shape button is cleared, the shape is stored, and the
 * preview is rebuilt on previewHandler.
 */
package com.norsalix.launcher.setting;

import android.view.View;

import com.norsalix.launcher.setting.prefs.IconShapePrefs;

/**
 * Picks the user's own icon shape ("customize"), which has no shape button of its own.
 */
public final class CustomizeClickListener implements View.OnClickListener {
    public final IconShapeSettingActivity activity;

    public CustomizeClickListener(IconShapeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.selectedButton != null) {
            activity.selectedButton.setChecked(false);
            activity.selectedButton = null;
        }
        IconShapePrefs.setIconShape(activity, "customize");
        // Queued jobs are dropped first so refreshes for older choices do not run after this one.
        activity.previewHandler.removeCallbacksAndMessages(null);
        activity.previewHandler.post(new PreviewRunnable(activity));
    }
}
