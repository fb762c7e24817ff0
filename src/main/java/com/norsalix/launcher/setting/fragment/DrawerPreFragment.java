/*
 * Builds the drawer settings page from preference_drawer and sets each control's starting summary
 * or enabled state from the current values. Later changes are left to the listeners. The grid
 * entries read their rows and columns from the shared device profile and open
 * DrawerGridClickListener, with mode 0 for portrait and 1 for landscape. The label-colour switch,
 * the blur switch, the slide orientation list and the transition animation each get a
 * DrawerPreferenceListener with its own mode (1, 2, 3 and 0). The preferences whose enabled state
 * depends on those controls are kept in public fields.
 */
package com.norsalix.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.android.colorpicker.ColorPickerPreference;
import com.norsalix.launcher.cool.R;

import unnamed.DeviceUtils;
import unnamed.DrawerPreferenceListener;

/**
 * App drawer settings. Grid sizes are edited in number-picker dialogs. While the wallpaper blur
 * is on, the icon background colour and transparency are disabled; the page transition effect
 * only applies to horizontal sliding; the label colour is chosen by hand only while it does not
 * follow the background.
 */
public class DrawerPreFragment extends SettingPreFragment {
    /**
     * Each field stays null when preference_drawer has no such key, and every use in onCreate
     * checks for that first.
     */
    public Preference portraitGridSizePref;
    public Preference landscapeGridSizePref;
    public ColorPickerPreference colorPreference;
    public CheckBoxPreference mirroredSwitchPreference;
    public CheckBoxPreference blurPreference;
    public Preference blurDependentPreference;
    public Preference secondBlurDependentPreference;
    public Preference orientationDependentPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_drawer);

        portraitGridSizePref = findPreference("pref_drawer_grid_size");
        if (portraitGridSizePref != null) {
            // The summary puts rows first: 5 rows and 4 columns show as "5 x 4".
            portraitGridSizePref.setSummary(mProfile.drawerRows + " x " + mProfile.drawerColumns);
            portraitGridSizePref.setOnPreferenceClickListener(new DrawerGridClickListener(this, 0));
        }
        landscapeGridSizePref = findPreference("pref_drawer_landscape_grid_size");
        if (landscapeGridSizePref != null) {
            landscapeGridSizePref.setSummary(mProfile.landscapeDrawerRows + " x " + mProfile.landscapeDrawerColumns);
            landscapeGridSizePref.setOnPreferenceClickListener(new DrawerGridClickListener(this, 1));
        }

        colorPreference = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
        Preference transitionAnimation = findPreference("pref_drawer_transition_animation");
        if (transitionAnimation != null) {
            transitionAnimation.setOnPreferenceChangeListener(new DrawerPreferenceListener(this, 0));
        }
        mirroredSwitchPreference = (CheckBoxPreference) findPreference("pref_drawer_icon_label_color_auto_fit_by_bg");
        if (mirroredSwitchPreference != null) {
            if (colorPreference != null) {
                colorPreference.setEnabled(!mirroredSwitchPreference.isChecked());
            }
            mirroredSwitchPreference.setOnPreferenceChangeListener(new DrawerPreferenceListener(this, 1));
        }

        blurDependentPreference = findPreference("pref_drawer_iconbg_color");
        secondBlurDependentPreference = findPreference("pref_iconbg_transparent");
        blurPreference = (CheckBoxPreference) findPreference("pref_drawer_blur_wallpaper");
        if (blurPreference != null) {
            // The starting state comes from the stored setting through DeviceUtils, not from the
            // checkbox. Both dependents are set only when the blur checkbox itself exists.
            boolean blurred = DeviceUtils.isDrawerBlurWallpaper(mContext);
            if (blurDependentPreference != null) {
                blurDependentPreference.setEnabled(!blurred);
            }
            if (secondBlurDependentPreference != null) {
                secondBlurDependentPreference.setEnabled(!blurred);
            }
            blurPreference.setOnPreferenceChangeListener(new DrawerPreferenceListener(this, 2));
        }

        orientationDependentPreference = findPreference("pref_drawer_transition_effect");
        Preference slideOrientation = findPreference("pref_drawer_slide_orientation");
        if (slideOrientation != null) {
            // The first entry of the values array is taken to mean horizontal sliding.
            String horizontal = getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0];
            String orientation = DeviceUtils.getDrawerSlideOrientation(mContext);
            if (orientationDependentPreference != null) {
                // A null stored orientation never equals the horizontal value, so in that case the
                // transition effect starts disabled.
                orientationDependentPreference.setEnabled(TextUtils.equals(orientation, horizontal));
            }
            slideOrientation.setOnPreferenceChangeListener(new DrawerPreferenceListener(this, 3));
        }
    }
}
