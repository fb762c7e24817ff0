/*
 * Commits key_first_running as false before closing the intro dialog, so the flag is written out
 * by the time the dialog goes away.
 */
package com.norsalix.kidzone;

import android.content.SharedPreferences;
import android.view.View;

import com.norsalix.launcher.dialog.TipDialog;

/**
 * The intro has been read: it is not shown on later runs.
 */
public class IntroConfirmListener implements View.OnClickListener {
    private final KidZoneActivity activity;
    private final SharedPreferences prefs;
    private final TipDialog dialog;

    public IntroConfirmListener(KidZoneActivity activity, SharedPreferences prefs, TipDialog dialog) {
        this.activity = activity;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        prefs.edit().putBoolean("key_first_running", false).commit();
        dialog.dismiss();
    }
}
