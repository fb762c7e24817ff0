package com.norsalix.launcher;

import android.preference.Preference;

/**
 * Opens the label text size dialog of the drawer settings.
 */
public final class TextSizeClickListener implements Preference.OnPreferenceClickListener {
    private final DrawerPrefActivity activity;

    public TextSizeClickListener(DrawerPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showTextSizeDialog(activity);
        return true;
    }
}
