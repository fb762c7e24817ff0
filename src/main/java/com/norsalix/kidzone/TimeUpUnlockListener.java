package com.norsalix.kidzone;

import android.view.View;

import com.norsalix.launcher.dialog.TipDialog;

/**
 * After time is up, only the password lets the kid zone be left.
 */
public class TimeUpUnlockListener implements View.OnClickListener {
    private final KidZoneActivity activity;
    private final TipDialog dialog;

    public TimeUpUnlockListener(KidZoneActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showVerifyDialog(new UnlockAction(activity));
    }
}
