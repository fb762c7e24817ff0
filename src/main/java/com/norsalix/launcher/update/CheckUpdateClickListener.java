package com.norsalix.launcher.update;

import android.view.View;

/**
 * The button shown while checking: stops waiting and closes the dialog.
 */
public class CheckUpdateClickListener implements View.OnClickListener {
    private final CheckUpdateActivity activity;

    public CheckUpdateClickListener(CheckUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
