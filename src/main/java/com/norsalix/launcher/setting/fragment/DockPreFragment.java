/*
 * Shows the dock icon size as a percentage summary and, on tap, opens a seek-bar dialog to change
 * it. onCreate reads the stored size through DeviceUtils as a fraction, where 1.0 reads as 100%,
 * and wires the click to showIconSizeDialog. The dialog's confirm button hands this fragment and
 * the seek bar to PrefDialogClickListener; cancel has no listener, so it only closes the dialog.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import unnamed.DeviceUtils;
import unnamed.PrefDialogClickListener;
import unnamed.ThemeUtils;

public class DockPreFragment extends SettingPreFragment {
    public static final int DEFAULT_VALUE = 0;
    public Preference dockIconSizePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_dock);
        this.dockIconSizePref = findPreference("pref_dock_icon_size");
        if (this.dockIconSizePref != null) {
            // The cast truncates the scaled fraction, so a stored 0.8 shows as "80%".
            this.dockIconSizePref.setSummary((int) (100 * DeviceUtils.getDockIconSize(this.mContext)) + "%");
            this.dockIconSizePref.setOnPreferenceClickListener(preference -> {
                showIconSizeDialog();
                return true;
            });
        }
    }

    private void showIconSizeDialog() {
        Activity activity = getActivity();
        // This is the same seek-bar layout that FolderPreFragment inflates for its dialogs.
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        seekBar.setMax(100);
        // The bar runs from 0 to 100 and its label adds 50, so it covers 50% to 150%; a stored 0.8
        // sets progress 30, which is shown as 80%.
        seekBar.setProgress((int) (100 * DeviceUtils.getDockIconSize(activity)) - 50);
        // The change listener is attached only after this line, so the starting label has to be
        // written here by hand.
        valueView.setText(seekBar.getProgress() + 50 + "%");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                valueView.setText(value + 50 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                .setTitle(R.string.pref_dock_icon_size_title)
                .setView(view)
                .setPositiveButton(R.string.confirm, new PrefDialogClickListener(this, activity, seekBar, 1))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
