/*
 * Builds the folder settings page. The grid entry shows the profile's folder rows and columns and
 * hands clicks to PreferenceClickHandler. The text-size and icon-scale entries show their stored
 * fraction as a percent summary and open a shared seek-bar dialog. showSeekBarDialog takes the
 * bar's maximum, starting progress and label offset from its caller, so one method serves both
 * ranges, and it picks the PrefDialogClickListener form by mode.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import unnamed.PrefDialogClickListener;
import unnamed.ThemeUtils;

/**
 * Folder settings: the largest folder grid, and the label text size and icon scale, each edited
 * with a seek bar. Text size is stored as progress / 100 (0 to 150%), icon scale as
 * (progress + 50) / 100 (50 to 150%).
 */
public class FolderPreFragment extends SettingPreFragment {
    public static final int DEFAULT_VALUE = 0;
    public Preference maxGridSizePref;
    public Preference textSizePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_folder);
        maxGridSizePref = findPreference("pref_max_folder_grid_size");
        if (maxGridSizePref != null) {
            maxGridSizePref.setSummary(mProfile.intRows + " x " + mProfile.intColumns);
            maxGridSizePref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
        }
        textSizePref = findPreference("pref_folder_text_size");
        if (textSizePref != null) {
            // The summary is computed once here; the dialog reads the stored value again at click
            // time.
            textSizePref.setSummary(percent(mContext, "pref_folder_text_size") + "%");
            textSizePref.setOnPreferenceClickListener(preference -> {
                // With offset 0 and max 150, a stored 1.2 starts the bar at 120 and the label at
                // 120%.
                showSeekBarDialog(R.string.pref_desktop_text_size_title, 150, percent(mContext, "pref_folder_text_size"), 0, 2, preference);
                return true;
            });
        }
        Preference iconScalePref = findPreference("pref_folder_icon_scale");
        if (iconScalePref != null) {
            iconScalePref.setSummary(percent(mContext, "pref_folder_icon_scale") + "%");
            iconScalePref.setOnPreferenceClickListener(preference -> {
                // The caller subtracts the offset of 50: a stored 0.9 starts the bar at 40,
                // labelled 90%.
                showSeekBarDialog(R.string.pref_icon_scale_title, 100, percent(mContext, "pref_folder_icon_scale") - 50, 50, 3, preference);
                return true;
            });
        }
    }

    /**
     * A key that is not set counts as 1.0, so both entries start at 100%; the cast truncates
     * toward zero.
     */
    private static int percent(Context context, String key) {
        return (int) (100 * PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, 1.0f));
    }

    /**
     * The bar shows progress + offset percent; mode 2 stores the folder text size, mode 3 the
     * folder icon scale.
     */
    private void showSeekBarDialog(int titleRes, int max, int progress, int offset, int mode, Preference preference) {
        Activity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        // The change listener is set only after this line, so the first label is written by hand
        // with the same offset.
        valueView.setText(seekBar.getProgress() + offset + "%");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                valueView.setText(value + offset + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Any mode other than 2 takes the second form, which is given the tapped preference
        // instead of this fragment.
        PrefDialogClickListener listener = mode == 2
                ? new PrefDialogClickListener(this, activity, seekBar, 2)
                : new PrefDialogClickListener(activity, 3, seekBar, preference);
        new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                .setTitle(titleRes)
                .setView(view)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
