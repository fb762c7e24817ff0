/*
 * Resets the icon shape: clears any checked shape button, stores "none", and queues a fresh
 * preview.
 */
package com.norsalix.launcher.setting;

import android.view.View;

import com.norsalix.launcher.setting.prefs.IconShapePrefs;

/**
 * Goes back to the default icon shape: no shape button stays checked.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final IconShapeSettingActivity activity;

    public ResetClickListener(IconShapeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.selectedButton != null) {
            activity.selectedButton.setChecked(false);
            activity.selectedButton = null;
        }
        IconShapePrefs.setIconShape(activity, "none");
        // Queued jobs are cleared first so refreshes for older choices do not run after this one.
        activity.previewHandler.removeCallbacksAndMessages(null);
        activity.previewHandler.post(new PreviewRunnable(activity));
    }
}
