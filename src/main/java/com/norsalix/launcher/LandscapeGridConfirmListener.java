/*
 * Confirm handler of the landscape grid dialog. It reads rows and columns from the two pickers
 * into the activity's shared gridConfig and saves both to the default preferences. It then shows
 * them as the preference summary and dismisses the dialog.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import com.norsalix.launcher.dialog.CustomDialogBuilder;

/**
 * Saves the landscape drawer grid picked in the grid dialog.
 */
public final class LandscapeGridConfirmListener implements DialogInterface.OnClickListener {
    private final DrawerPrefActivity activity;
    private final Activity context;
    private final CustomDialogBuilder dialogBuilder;
    private final NumberPicker rows;
    private final NumberPicker columns;

    public LandscapeGridConfirmListener(DrawerPrefActivity activity, NumberPicker rows, NumberPicker columns, Activity context, CustomDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.rows = rows;
        this.columns = columns;
        this.context = context;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // gridConfig is the activity's own object, so code holding it sees the new size without
        // reading the preferences again.
        DrawerGridConfig config = activity.gridConfig;
        config.landscapeRows = rows.getValue();
        config.landscapeColumns = columns.getValue();
        // Both keys go through one editor and one commit, so they are written together.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_drawer_landscape_grid_row_size", config.landscapeRows)
                .putInt("pref_drawer_landscape_grid_cloumn_size", config.landscapeColumns).commit();
        if (activity.landscapeGridPref != null) {
            // Shows for example 4 x 5 for four rows and five columns.
            activity.landscapeGridPref.setSummary(config.landscapeRows + " x " + config.landscapeColumns);
        }
        dialogBuilder.dismiss();
    }
}
