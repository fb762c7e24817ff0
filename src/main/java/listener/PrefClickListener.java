package listener;

import android.app.AlertDialog;
import android.preference.Preference;

import com.norsalix.launcher.setting.pref.DesktopScreenManagementPrefActivity;

/**
 * Clicks of the desktop screen management settings: mode 0 explains how to add a desktop screen,
 * with the entry's title and summary in a dialog.
 */
public final class PrefClickListener implements Preference.OnPreferenceClickListener {
    private final DesktopScreenManagementPrefActivity activity;
    private final int mode;

    public PrefClickListener(DesktopScreenManagementPrefActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (mode != 0) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(preference.getTitle())
                .setMessage(preference.getSummary())
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
