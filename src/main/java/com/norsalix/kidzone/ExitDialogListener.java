package com.norsalix.kidzone;

import android.view.View;

import com.norsalix.launcher.dialog.TipDialog;

/**
 * The kid zone is not enabled: the notice closes and so does the kid zone screen.
 */
public class ExitDialogListener implements View.OnClickListener {
    private final KidZoneActivity activity;
    private final TipDialog dialog;

    public ExitDialogListener(KidZoneActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
