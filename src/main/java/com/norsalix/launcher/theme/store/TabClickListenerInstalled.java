package com.norsalix.launcher.theme.store;

import android.view.View;

/**
 * The store's installed tab: shows page 1.
 */
public class TabClickListenerInstalled implements View.OnClickListener {
    private final ThemeTabActivity activity;

    public TabClickListenerInstalled(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPageChanged(1);
    }
}
