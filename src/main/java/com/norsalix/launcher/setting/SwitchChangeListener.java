/*
 * Stores the switch state under "use_icon_shape" in the preferences named by PrefsHelper, then
 * queues a fresh preview.
 */
package com.norsalix.launcher.setting;

import android.widget.CompoundButton;

import unnamed.PrefsHelper;

/**
 * Turns icon shapes on or off and refreshes the preview.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final IconShapeSettingActivity activity;

    public SwitchChangeListener(IconShapeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.get(activity).putBoolean(PrefsHelper.getName(activity), "use_icon_shape", isChecked);
        // Older queued refreshes are dropped, so only this one is pending.
        activity.previewHandler.removeCallbacksAndMessages(null);
        activity.previewHandler.post(new PreviewRunnable(activity));
    }
}
