/*
 * Handles the confirm button for the drawer portrait (mode 0), drawer landscape (mode 1) and
 * folder (any other mode) grid dialogs. Each branch copies the picker values into the fragment's
 * `mProfile`, commits them to the default shared preferences and shows them as a "rows x columns"
 * summary before dismissing. The portrait branch also recomputes the drawer icon scale so icons
 * fit the new cells. The fragment is cast to `DrawerPreFragment` or `FolderPreFragment` according
 * to the mode, so the mode passed in must match the fragment that opened the dialog.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import unnamed.DeviceProfile;
import unnamed.DeviceUtils;
import unnamed.FeatureFlags2;
import unnamed.StringUtils;

public final class GridPickerConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingPreFragment fragment;
    public final NumberPicker rowPicker;
    public final NumberPicker columnPicker;
    /**
     * Must be an `Activity` for every mode except 0, because those branches cast it.
     */
    public final Context context;

    public GridPickerConfirmListener(SettingPreFragment fragment, NumberPicker rowPicker, NumberPicker columnPicker, Context context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                final DrawerPreFragment fragment = (DrawerPreFragment) this.fragment;
                this.rowPicker.getValue();
                this.columnPicker.getValue();
                fragment.mProfile.drawerRows = this.rowPicker.getValue();
                fragment.mProfile.drawerColumns = this.columnPicker.getValue();
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putInt("pref_drawer_grid_row_size", this.rowPicker.getValue()).commit();
                StringUtils.putIntPreference(this.context, this.columnPicker.getValue(), "pref_drawer_grid_cloumn_size");
                fragment.portraitGridSizePref.setSummary(this.rowPicker.getValue() + " x " + this.columnPicker.getValue());
                // Reads the stored default row and column counts. When neither chosen value
                // exceeds its default, the icon scale resets to 1.0 and the method returns early.
                // For example, with 5x5 defaults, choosing 4x5 keeps full-size icons.
                final int n = DeviceUtils.getIntPreference(this.context, "pref_drawer_grid_row_sizepref_default_size");
                final int n2 = DeviceUtils.getIntPreference(this.context, "pref_drawer_grid_cloumn_sizepref_default_size");
                final int value = this.rowPicker.getValue();
                final int value2 = this.columnPicker.getValue();
                if (value <= n && value2 <= n2) {
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putFloat("pref_drawer_icon_scale", 1.0f).commit();
                    dialog.dismiss();
                    return;
                }
                // The starting icon size comes from the base size times a factor, while each
                // shrink step below recomputes the size as base times the current scale.
                final float baseIconSize = FeatureFlags2.iconSize;
                int iconSize = (int) (FeatureFlags2.getIconSizeFactor(2, this.context) * baseIconSize);
                float n3 = DeviceUtils.getDrawerIconScale(this.context);
                final DeviceProfile mProfile = fragment.mProfile;
                final int totalWidth = mProfile.totalWidth;
                // Cell height and width use the `drawerRows` and `drawerColumns` just written from
                // the pickers, so they reflect the new grid. For example, a total height of 2000
                // with a 200 search bar and 6 rows gives 300 per row, and a width of 1080 over 6
                // columns gives 180.
                final float n6 = (float) (mProfile.totalHeight - mProfile.searchBarHeight) / mProfile.drawerRows;
                final float n7 = (float) totalWidth / mProfile.drawerColumns;
                // shrink the icon scale until the icon fits into a drawer cell
                while (n3 > 0.5f) {
                    final float size = iconSize;
                    if (!(size / n7 > 0.8f) && !(size / n6 > 0.7f)) {
                        break;
                    }
                    n3 -= 0.05f;
                    iconSize = (int) (FeatureFlags2.iconSize * n3);
                }
                // The scale is saved even when the loop ran no passes, so it then keeps the
                // previously stored value.
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putFloat("pref_drawer_icon_scale", n3).commit();
                dialog.dismiss();
                break;
            case 1:
                final DrawerPreFragment fragment2 = (DrawerPreFragment) this.fragment;
                // Casts the context to `Activity`, so landscape callers must pass an activity and
                // not an application context.
                final Activity activity = (Activity) this.context;
                this.rowPicker.getValue();
                this.columnPicker.getValue();
                fragment2.mProfile.landscapeDrawerRows = this.rowPicker.getValue();
                fragment2.mProfile.landscapeDrawerColumns = this.columnPicker.getValue();
                // Landscape rows and columns have their own keys, so changing them leaves the
                // portrait keys untouched.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("pref_drawer_landscape_grid_row_size", this.rowPicker.getValue()).commit();
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("pref_drawer_landscape_grid_cloumn_size", this.columnPicker.getValue()).commit();
                fragment2.landscapeGridSizePref.setSummary(this.rowPicker.getValue() + " x " + this.columnPicker.getValue());
                dialog.dismiss();
                break;
            default:
                // Every mode other than 0 and 1 lands here and is treated as the folder grid of a
                // `FolderPreFragment`.
                final FolderPreFragment folderPreFrag = (FolderPreFragment) this.fragment;
                Activity activityFolder = (Activity) this.context;
                this.rowPicker.getValue();
                this.columnPicker.getValue();
                folderPreFrag.mProfile.intRows = this.rowPicker.getValue();
                folderPreFrag.mProfile.intColumns = this.columnPicker.getValue();
                PreferenceManager.getDefaultSharedPreferences(activityFolder)
                        .edit().putInt("pref_max_folder_grid_row_size", this.rowPicker.getValue()).commit();
                PreferenceManager.getDefaultSharedPreferences(activityFolder)
                        .edit().putInt("pref_max_folder_grid_column_size", this.columnPicker.getValue()).commit();
                // The summary is built from the profile fields just assigned, which hold the same
                // values as the pickers.
                folderPreFrag.maxGridSizePref.setSummary(folderPreFrag.mProfile.intRows + " x " + folderPreFrag.mProfile.intColumns);
                dialog.dismiss();
        }
    }
}
