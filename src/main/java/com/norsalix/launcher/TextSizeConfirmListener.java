/*
 * Saves the seek bar's percent as a fraction when the text size dialog is confirmed, then
 * refreshes the activity's summary and closes the dialog.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.norsalix.launcher.dialog.CustomDialogBuilder;

import common.base.extra.dialogs.DialogHelper;

/**
 * Saves the drawer label text size picked in the text size dialog.
 */
public final class TextSizeConfirmListener implements DialogInterface.OnClickListener {
    private final DrawerPrefActivity activity;
    private final Activity context;
    private final CustomDialogBuilder dialogBuilder;
    private final SeekBar seekBar;

    public TextSizeConfirmListener(DrawerPrefActivity activity, Activity context, SeekBar seekBar, CustomDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.context = context;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int percent = seekBar.getProgress();
        // The bar works in percent while the stored float is a scale: progress 85 is saved as
        // 0.85, and commit writes it before the dialog closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_drawer_text_size", percent / 100f).commit();
        // Skipped when the activity holds no text size preference.
        if (activity.textSizePref != null) {
            DialogHelper.setValueSummary(percent, "%", activity.textSizePref);
        }
        dialogBuilder.dismiss();
    }
}
