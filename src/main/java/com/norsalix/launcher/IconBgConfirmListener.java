/*
 * Handles the confirm button of the transparency dialog. It turns the bar position into an alpha
 * and stores it under pref_iconbg_transparent in the default preferences. It then shows the
 * percent in the activity's icon background preference when that exists, and dismisses the dialog.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.norsalix.launcher.dialog.CustomDialogBuilder;

/**
 * Saves the icon background alpha picked in the transparency dialog (the bar is the inverse of the alpha).
 */
public final class IconBgConfirmListener implements DialogInterface.OnClickListener {
    private final DrawerPrefActivity activity;
    private final Activity context;
    private final CustomDialogBuilder dialogBuilder;
    private final SeekBar seekBar;

    public IconBgConfirmListener(DrawerPrefActivity activity, Activity context, SeekBar seekBar, CustomDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.context = context;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Bar at 51 gives alpha 204, and the summary turns that back into 100 * 51 / 255 = 20%
        // with integer division.
        int alpha = 255 - seekBar.getProgress();
        // commit writes synchronously, so the value is stored before the dialog closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_iconbg_transparent", alpha).commit();
        if (activity.iconBgPref != null) {
            activity.iconBgPref.setSummary(100 * (255 - alpha) / 255 + "%");
        }
        dialogBuilder.dismiss();
    }
}
