/*
 * Shows a dialog for choosing the app drawer's grid size when its preference is clicked. It uses
 * two number pickers for rows and columns, each seeded from the fragment's shared `mProfile`. The
 * confirm button hands both pickers to `GridPickerConfirmListener`, which writes the chosen values
 * back to the profile and to preferences. Cancel closes the dialog without changing anything.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import unnamed.MathUtils;
import unnamed.ThemeUtils;

public final class DrawerGridClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Selects which grid is edited: 0 edits the portrait grid, and every other value falls through
     * to the landscape branch.
     */
    public final int mode;
    public final DrawerPreFragment fragment;

    /**
     * @param mode     0 -> portrait, 1 -> landscape
     */
    public DrawerGridClickListener(DrawerPreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final DrawerPreFragment drawerPrefFrag = this.fragment;
        Activity activity;
        // Portrait reads and later writes `drawerRows`/`drawerColumns`, while the else branch uses
        // the separate landscape fields, so the two orientations keep independent sizes.
        if (this.mode == 0) {
            activity = drawerPrefFrag.getActivity();
            final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
            View view = MathUtils.inflateView(alertDialogBuilder, R.layout.two_number_picker_preference_layout, null);
            final NumberPicker rowPicker1 = (NumberPicker) view.findViewById(R.id.picker1);
            // Rows and columns are both limited to 2..10 here, and the stored profile value is
            // applied after the range is set.
            rowPicker1.setMaxValue(10);
            rowPicker1.setMinValue(2);
            rowPicker1.setValue(drawerPrefFrag.mProfile.drawerRows);
            ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
            final NumberPicker columnPicker1 = (NumberPicker) view.findViewById(R.id.picker2);
            columnPicker1.setMaxValue(10);
            columnPicker1.setMinValue(2);
            columnPicker1.setValue(drawerPrefFrag.mProfile.drawerColumns);
            ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
            // Portrait passes the application context, which works because
            // `GridPickerConfirmListener`'s mode 0 never casts its context to `Activity`; the
            // landscape branch must pass the activity itself because mode 1 does.
            final Context applicationContext = activity.getApplicationContext();
            alertDialogBuilder.setTitle(R.string.pref_drawer_portrait_grid_size_title).setView(view).setPositiveButton(R.string.confirm, new GridPickerConfirmListener(drawerPrefFrag, rowPicker1, columnPicker1, applicationContext, 0)).setNegativeButton(R.string.cancel, null).show();
            // Returning false tells the preference framework the click was not consumed, so any
            // default handling for the preference still runs.
            return false;
        } else {
            activity = drawerPrefFrag.getActivity();
            final MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
            final View view2 = MathUtils.inflateView(alertDialogBuilder2, R.layout.two_number_picker_preference_layout, null);
            final NumberPicker rowPicker2 = (NumberPicker) view2.findViewById(R.id.picker1);
            rowPicker2.setMaxValue(10);
            rowPicker2.setMinValue(2);
            rowPicker2.setValue(drawerPrefFrag.mProfile.landscapeDrawerRows);
            ((TextView) view2.findViewById(R.id.title1)).setText(R.string.row);
            final NumberPicker columnPicker2 = (NumberPicker) view2.findViewById(R.id.picker2);
            // Landscape allows up to 20 columns against 10 in portrait, since a wide screen fits
            // more columns, while rows keep the same 2..10 range.
            columnPicker2.setMaxValue(20);
            columnPicker2.setMinValue(2);
            columnPicker2.setValue(drawerPrefFrag.mProfile.landscapeDrawerColumns);
            ((TextView) view2.findViewById(R.id.title2)).setText(R.string.column);
            alertDialogBuilder2.setTitle(R.string.pref_drawer_landscape_grid_size_title).setView(view2).setPositiveButton(R.string.confirm, new GridPickerConfirmListener(drawerPrefFrag, rowPicker2, columnPicker2, activity, 1)).setNegativeButton(R.string.cancel, null).show();
            return false;
        }
    }
}
