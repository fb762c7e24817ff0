package com.norsalix.launcher.theme.store;

import android.view.View;

/**
 * The store's online tab: shows page 0.
 */
public class TabClickListenerOnline implements View.OnClickListener {
    private final ThemeTabActivity activity;

    public TabClickListenerOnline(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPageChanged(0);
    }
}
