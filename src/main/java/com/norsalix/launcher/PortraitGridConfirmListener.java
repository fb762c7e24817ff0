/*
 * Confirms the portrait drawer grid dialog. It copies the row and column pickers into the
 * activity's grid config, writes them to default shared preferences, updates the preference
 * summary and closes the dialog.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import com.norsalix.launcher.dialog.CustomDialogBuilder;

/**
 * Saves the portrait drawer grid picked in the grid dialog.
 */
public final class PortraitGridConfirmListener implements DialogInterface.OnClickListener {
    private final DrawerPrefActivity activity;
    private final Activity context;
    private final CustomDialogBuilder dialogBuilder;
    private final NumberPicker rows;
    private final NumberPicker columns;

    public PortraitGridConfirmListener(DrawerPrefActivity activity, NumberPicker rows, NumberPicker columns, Activity context, CustomDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.rows = rows;
        this.columns = columns;
        this.context = context;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DrawerGridConfig config = activity.gridConfig;
        config.portraitRows = rows.getValue();
        config.portraitColumns = columns.getValue();
        // commit writes synchronously, so the values are stored before the dialog closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_drawer_grid_row_size", config.portraitRows)
                .putInt("pref_drawer_grid_cloumn_size", config.portraitColumns).commit();
        if (activity.drawerGridPref != null) {
            // Shows e.g. "5 x 4" for five rows and four columns; skipped when the preference is
            // null.
            activity.drawerGridPref.setSummary(config.portraitRows + " x " + config.portraitColumns);
        }
        dialogBuilder.dismiss();
    }
}
