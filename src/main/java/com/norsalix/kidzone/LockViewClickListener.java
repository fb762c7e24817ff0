package com.norsalix.kidzone;

import android.view.View;

/**
 * A tap on the time-up cover brings the time-up dialog back.
 */
public class LockViewClickListener implements View.OnClickListener {
    private final KidZoneActivity activity;

    public LockViewClickListener(KidZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimeUpDialog();
    }
}
