/*
 * Handles the confirm button for grid dialogs opened from the desktop settings fragment. Mode 0
 * stores the desktop grid size, and any other mode stores the maximum folder grid size. Both
 * branches copy the picker values into the fragment's `mProfile`, commit them to the default
 * shared preferences, refresh the matching preference summary and dismiss the dialog.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

public final class GridSizeDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DesktopPreFragment fragment;
    public final NumberPicker rowPicker;
    public final NumberPicker columnPicker;
    /**
     * Used both as the source of the default shared preferences and as the dialog's owner.
     */
    public final Activity activity;

    public GridSizeDialogListener(DesktopPreFragment fragment,
                           NumberPicker rowPicker, NumberPicker columnPicker,
                           Activity activity, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                this.fragment.mProfile.rows = rowPicker.getValue();
                this.fragment.mProfile.columns = columnPicker.getValue();
                PreferenceManager.getDefaultSharedPreferences(activity).
                        edit().putInt("pref_desktop_grid_row_size", rowPicker.getValue()).commit();
                PreferenceManager.getDefaultSharedPreferences(activity).
                        edit().putInt("pref_desktop_grid_cloumn_size", columnPicker.getValue()).commit();
                // The `(int)` casts keep the summary in whole numbers whatever numeric type the
                // profile's `rows`/`columns` fields hold.
                fragment.desktopGridSizePref.setSummary("" + ((int)this.fragment.mProfile.rows) + " x " + ((int)this.fragment.mProfile.columns));
                dialog.dismiss();
                break;
            }
            // Writes the same two folder keys as `GridPickerConfirmListener`'s folder branch, so
            // the desktop and folder screens edit one shared stored value.
            default:
                this.rowPicker.getValue();
                this.columnPicker.getValue();
                this.fragment.mProfile.intRows = rowPicker.getValue();
                this.fragment.mProfile.intColumns = columnPicker.getValue();
                PreferenceManager.getDefaultSharedPreferences(this.activity).
                        edit().putInt("pref_max_folder_grid_row_size", rowPicker.getValue()).commit();
                PreferenceManager.getDefaultSharedPreferences(this.activity).
                        edit().putInt("pref_max_folder_grid_column_size", this.columnPicker.getValue()).commit();
                fragment.folderGridSizePref.setSummary("" + fragment.mProfile.intRows + " x " + fragment.mProfile.intColumns);
                dialog.dismiss();
        }
    }
}
