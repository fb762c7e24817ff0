/*
 * Confirm handler of the icon scale dialog. It turns the bar position into a percent and stores it
 * as a fraction under pref_drawer_icon_scale. It then hands the percent to DialogHelper for the
 * preference's summary and dismisses the dialog.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.norsalix.launcher.dialog.CustomDialogBuilder;

import common.base.extra.dialogs.DialogHelper;

/**
 * Saves the drawer icon scale picked in the icon scale dialog (bar position + 50 percent).
 */
public final class IconScaleConfirmListener implements DialogInterface.OnClickListener {
    private final DrawerPrefActivity activity;
    private final Activity context;
    private final CustomDialogBuilder dialogBuilder;
    private final Preference preference;
    private final SeekBar seekBar;

    public IconScaleConfirmListener(DrawerPrefActivity activity, Preference preference, Activity context, SeekBar seekBar, CustomDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.preference = preference;
        this.seekBar = seekBar;
        this.context = context;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The +50 matches IconScaleSeekBarListener, so the saved value is what the dialog showed:
        // bar 30 is 80% and is stored as 0.8f.
        int percent = seekBar.getProgress() + 50;
        // commit writes synchronously, before the summary changes and the dialog closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_drawer_icon_scale", percent / 100f).commit();
        DialogHelper.setValueSummary(percent, "%", preference);
        dialogBuilder.dismiss();
    }
}
