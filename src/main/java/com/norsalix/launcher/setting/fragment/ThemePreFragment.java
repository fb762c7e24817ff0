/*
 * Theme settings screen. It inflates the theme preference XML, looks up preferences by key, seeds
 * their summaries from the default shared preferences and attaches a
 * `ThemePreferenceClickListener` to each clickable entry. Each entry gets a distinct mode from 0
 * to 4, and the UI-size list gets a `DrawerGridChangeListener`. Each lookup is null-checked, so a
 * key missing from the XML only skips its wiring. The `needsSummaryUpdate` flag lets the
 * icon-theme summary be reloaded on the next `onResume`.
 */
package com.norsalix.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.CheckBoxPreference;
import com.norsalix.launcher.setting.sub.CustomPreference;
import com.norsalix.launcher.setting.sub.FontListPreference;
import com.norsalix.launcher.setting.sub.IconListPreference;

import unnamed.ConfigParser;
import unnamed.DeviceUtils;
import unnamed.ThemePreferenceClickListener;

public class ThemePreFragment extends SettingPreFragment {

    public static final int defaultSelection;
    public CustomPreference iconThemePreference;
    /**
     * When true, the next `onResume` reloads the icon theme name into the summary and clears the
     * flag, so the reload happens once per request.
     */
    public boolean needsSummaryUpdate;
    public CheckBoxPreference drawerLabelTwoLines;
    public Preference iconScalePreference;
    public Preference textSizePreference;
    public FontListPreference fontListPreference;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_theme);
        this.iconThemePreference = (CustomPreference) findPreference("pref_icon_theme");
        if (this.iconThemePreference != null) {
            this.iconThemePreference.previewHolder = new ConfigParser(this, 16);
            // Shows the stored theme app name, or `DeviceUtils.defaultThemeAppName` when none has
            // been saved.
            this.iconThemePreference.setSummary(PreferenceManager.getDefaultSharedPreferences(this.mContext)
                    .getString("pref_theme_app_name", DeviceUtils.defaultThemeAppName));
            this.iconThemePreference.setOnPreferenceClickListener(new ThemePreferenceClickListener(this, 0));
        }

        // The icon pack entry gets mode 1, while the icon theme entry above uses mode 0, so one
        // listener class tells the two apart.
        final Preference findPreference = (CustomPreference) this.findPreference("pref_icon_packs");
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new ThemePreferenceClickListener(this, 1));
        }
        drawerLabelTwoLines = (CheckBoxPreference) findPreference("pref_drawer_display_label_as_two_lines");
        IconListPreference uiSizePreference = (IconListPreference) this.findPreference("pref_theme_ui_size_mode");
        if(uiSizePreference != null)
            uiSizePreference.setOnPreferenceChangeListener(new DrawerGridChangeListener(this));
        iconScalePreference = this.findPreference("pref_icon_scale");
        if (iconScalePreference != null) {
            // The scale becomes a whole percentage by truncation, so 1.25 shows "125%" and 0.875
            // shows "87%".
            final int percent = (int) (100 * DeviceUtils.getIconScale(mContext));
            iconScalePreference.setSummary(percent + "%");
            iconScalePreference.setOnPreferenceClickListener(new ThemePreferenceClickListener(this, 2));
        }
        textSizePreference = this.findPreference("pref_theme_all_text_size");

        if (textSizePreference != null) {
            // Falls back to 1.0, which shows "100%" when no text size has been stored.
            final int percent2 = (int) (100 * PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getFloat("pref_theme_all_text_size", 1.0f));
            textSizePreference.setSummary(percent2 + "%");
            textSizePreference.setOnPreferenceClickListener(new ThemePreferenceClickListener(this, 3));
        }

        // The font scan entry gets mode 4, completing modes 0..4 across the five click targets on
        // this screen.
        final Preference findPreference3 = this.findPreference("pref_theme_scan_font");
        if (findPreference3 != null) {
            findPreference3.setOnPreferenceClickListener(new ThemePreferenceClickListener(this, 4));
        }

        this.fontListPreference = (FontListPreference) this.findPreference("pref_theme_select_font");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the summary is refreshed, so the work runs once even if the
        // preference lookup found nothing.
        if (this.needsSummaryUpdate) {
            this.needsSummaryUpdate = false;
            if (this.iconThemePreference != null) {
                this.iconThemePreference.setSummary(PreferenceManager.getDefaultSharedPreferences(this.mContext)
                        .getString("pref_theme_app_name", DeviceUtils.defaultThemeAppName));
            }
        }
    }

    static {
        // Assigned once in the static initialiser and never changed afterwards.
        defaultSelection = 0;
    }
}
