/*
 * Handles clicks on the grid-size preferences of the desktop and folder settings screens. Mode 0
 * opens a maximum-folder-size dialog from the desktop fragment, confirmed by
 * `GridSizeDialogListener` mode 1. Mode 1 either opens the desktop grid dialog (confirmed by
 * `GridSizeDialogListener` mode 0) or, when `FeatureFlags2.showGridInLauncher` is set, starts
 * `Launcher` instead. Any other mode opens the folder dialog from a `FolderPreFragment`, confirmed
 * by `GridPickerConfirmListener`. Every path returns false, so the click is never marked as
 * consumed.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

import unnamed.FeatureFlags2;
import unnamed.MathUtils;
import unnamed.ThemeUtils;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final int mode;
    /**
     * Cast per mode: modes 0 and 1 need a `DesktopPreFragment` and every other mode needs a
     * `FolderPreFragment`, or the cast throws.
     */
    public final SettingPreFragment fragment;

    public PreferenceClickHandler(SettingPreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                // desktop
                final DesktopPreFragment fragment = (DesktopPreFragment) this.fragment;
                final Activity activity = fragment.getActivity();
                final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
                View view = MathUtils.inflateView(alertDialogBuilder, R.layout.two_number_picker_preference_layout, null);
                final NumberPicker rowPicker1 = (NumberPicker) view.findViewById(R.id.picker1);
                rowPicker1.setMaxValue(10);
                rowPicker1.setMinValue(2);
                rowPicker1.setValue(fragment.mProfile.intRows);
                ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
                final NumberPicker columnPicker1 = (NumberPicker) view.findViewById(R.id.picker2);
                // Folder columns range 1..5, narrower than the 2..10 rows, and the same limits are
                // used in the folder branch below.
                columnPicker1.setMaxValue(5);
                columnPicker1.setMinValue(1);
                columnPicker1.setValue(fragment.mProfile.intColumns);
                ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
                // Mode 1 in `GridSizeDialogListener` is its folder branch, which writes the folder
                // keys and updates `folderGridSizePref`.
                alertDialogBuilder.setTitle(R.string.pref_max_folder_grid_size_title).setView(view).setPositiveButton(R.string.confirm, new GridSizeDialogListener(fragment, rowPicker1, columnPicker1, activity, 1)).setNegativeButton(R.string.cancel, null).show();
                return false;
            case 1:
                // desktop
                final DesktopPreFragment desktopPreFragment = (DesktopPreFragment) this.fragment;
                // With the flag off, the size is picked in a dialog; with it on, control skips to
                // starting the launcher activity.
                if (!FeatureFlags2.showGridInLauncher) {
                    final Activity activity2 = desktopPreFragment.getActivity();
                    final MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(activity2, ThemeUtils.getDialogTheme(activity2));
                    final View view2 = MathUtils.inflateView(alertDialogBuilder2, R.layout.two_number_picker_preference_layout, null);
                    final NumberPicker rowPicker2 = (NumberPicker) view2.findViewById(R.id.picker1);
                    rowPicker2.setMaxValue(10);
                    rowPicker2.setMinValue(2);
                    // The profile values are cast to `int` because `NumberPicker` only takes
                    // `int`.
                    rowPicker2.setValue((int) desktopPreFragment.mProfile.rows);
                    ((TextView) view2.findViewById(R.id.title1)).setText(R.string.row);
                    final NumberPicker columnPicker2 = (NumberPicker) view2.findViewById(R.id.picker2);
                    columnPicker2.setMaxValue(10);
                    columnPicker2.setMinValue(2);
                    columnPicker2.setValue((int) desktopPreFragment.mProfile.columns);
                    ((TextView) view2.findViewById(R.id.title2)).setText(R.string.column);
                    alertDialogBuilder2.setTitle(R.string.pref_desktop_grid_size_title).
                            setView(view2).
                            setPositiveButton(R.string.confirm, new GridSizeDialogListener(desktopPreFragment, rowPicker2, columnPicker2, activity2, 0)).
                            setNegativeButton(R.string.cancel, null).show();
                    return false;
                }
                // Any exception while starting the launcher is ignored. Control then reaches the
                // `break` and the final return, so the result is false either way.
                try {
                    final Intent intent = new Intent(desktopPreFragment.getActivity(), Launcher.class);
                    // Starts `Launcher` with the boolean extra `show_screen_grid_layout` set to
                    // true.
                    intent.putExtra("show_screen_grid_layout", true);
                    desktopPreFragment.getActivity().startActivity(intent);
                    return false;
                } catch (Exception ignored) {
                }
                break;
            default:
                // folder
                final FolderPreFragment folderFreFrag = (FolderPreFragment) this.fragment;
                Activity activityFolder = folderFreFrag.getActivity();
                final MaterialAlertDialogBuilder alertDialogBuilder3 = new MaterialAlertDialogBuilder(activityFolder, ThemeUtils.getDialogTheme(activityFolder));
                final View view3 = MathUtils.inflateView(alertDialogBuilder3, R.layout.two_number_picker_preference_layout, null);
                final NumberPicker rowPicker3 = (NumberPicker) view3.findViewById(R.id.picker1);
                rowPicker3.setMaxValue(10);
                rowPicker3.setMinValue(2);
                rowPicker3.setValue(folderFreFrag.mProfile.intRows);
                ((TextView) view3.findViewById(R.id.title1)).setText(R.string.row);
                final NumberPicker columnPicker3 = (NumberPicker) view3.findViewById(R.id.picker2);
                columnPicker3.setMaxValue(5);
                columnPicker3.setMinValue(1);
                columnPicker3.setValue(folderFreFrag.mProfile.intColumns);
                ((TextView) view3.findViewById(R.id.title2)).setText(R.string.column);
                // Passes mode 2, which reaches `GridPickerConfirmListener`'s folder branch. It
                // passes the activity because that branch casts the context to `Activity`.
                alertDialogBuilder3.setTitle(R.string.pref_max_folder_grid_size_title).setView(view3).setPositiveButton(R.string.confirm, new GridPickerConfirmListener(folderFreFrag, rowPicker3, columnPicker3, activityFolder, 2)).setNegativeButton(R.string.cancel, null).show();
                return false;
        }

        return false;
    }
}
