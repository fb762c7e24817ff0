/*
 * Builds the More page and gives each of its three entries a click handler that opens a themed
 * confirmation dialog titled with the entry's own title. Back up confirms into
 * DialogActionListener mode 8, and restore confirms into ClickAction mode 13. Reset shows a
 * two-row list handled by ResetPreferencesListener mode 1. confirmReset opens the final dialog,
 * whose OK goes to ResetPreferencesListener mode 0. Cancel buttons pass a null listener, so they
 * only close their dialog.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import unnamed.ClickAction;
import unnamed.DialogActionListener;
import unnamed.ResetPreferencesListener;
import unnamed.ThemeUtils;

/**
 * More settings: back up the launcher's settings, restore the backup, and reset them to their
 * defaults. Back up and reset ask twice before anything is written, restore once.
 */
public class MorePreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_more);
        Preference backup = findPreference("pref_more_backup");
        if (backup != null) {
            backup.setOnPreferenceClickListener(preference -> {
                Activity activity = getActivity();
                new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                        .setTitle(preference.getTitle())
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogActionListener(this, 8))
                        .show();
                return true;
            });
        }
        Preference restore = findPreference("pref_more_restore");
        if (restore != null) {
            restore.setOnPreferenceClickListener(preference -> {
                Activity activity = getActivity();
                // Restore has a single dialog, with a message and an OK button rather than
                // Confirm.
                new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                        .setTitle(preference.getTitle())
                        .setMessage(R.string.pref_more_restore_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new ClickAction(this, 13))
                        .show();
                return true;
            });
        }
        Preference reset = findPreference("pref_more_reset");
        if (reset != null) {
            reset.setOnPreferenceClickListener(preference -> {
                Activity activity = getActivity();
                // setItems makes Confirm and Cancel list rows rather than buttons, so the listener
                // receives the tapped row's position: 0 for Confirm, 1 for Cancel.
                new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                        .setTitle(preference.getTitle())
                        .setItems(new CharSequence[]{getString(R.string.confirm), getString(R.string.cancel)}, new ResetPreferencesListener(this, 1))
                        .show();
                return true;
            });
        }
    }

    /**
     * Last question before the reset; its OK button rewrites the preferences.
     */
    public void confirmReset() {
        // The builder and theme use the current activity, so this must run while the fragment is
        // attached; otherwise getActivity returns null.
        Activity activity = getActivity();
        new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity))
                .setMessage(R.string.pref_more_reset_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new ResetPreferencesListener(this, 0))
                .show();
    }

    /**
     * Calling the reset off leaves every preference as it is.
     */
    public void cancelReset() {
    }
}
